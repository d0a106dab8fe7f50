package mycc.cic.bupaconnect.Instantmeals.Models;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import mycc.cic.bupaconnect.Instantmeals.Models.MyOrder.ResidentDietaryInfo;

/**
 * Gson model of one meal item: the fields of Datumold plus its add-ons and dietary choices. The
 * public fields below are not in the JSON; they hold what the user picked on the phone (quantity,
 * date, time and category of the cart line).
 */
public class Datum extends Datumold {

    @SerializedName("addons")
    @Expose
    private List<AddOn> addons;
    @SerializedName("residentDietaryInfo")
    @Expose
    private List<ResidentDietaryInfo> residentDietaryInfo;
    @SerializedName("guestDietaryInfo")
    @Expose
    private List<ResidentDietaryInfo> guestDietaryInfo;

    public int selectedquantity;
    public boolean isadded;
    public boolean iscartavailable;
    public String selecteddate;
    public String selectedtime;
    public String selectedcategory;
    public int selectedcategId;
    public double totalprodcost;

    /**
     * Reads the fields of Datumold first, then these in the order writeToParcel wrote them. The
     * lists travel as their JSON text.
     */
    protected Datum(Parcel in) {
        super(in);
        Gson gson = new Gson();
        addons = gson.fromJson(in.readString(), new TypeToken<List<AddOn>>() {
        }.getType());
        residentDietaryInfo = gson.fromJson(in.readString(), new TypeToken<List<ResidentDietaryInfo>>() {
        }.getType());
        guestDietaryInfo = gson.fromJson(in.readString(), new TypeToken<List<ResidentDietaryInfo>>() {
        }.getType());
        selectedquantity = in.readInt();
        isadded = in.readByte() != 0;
        iscartavailable = in.readByte() != 0;
        selecteddate = in.readString();
        selectedtime = in.readString();
        selectedcategory = in.readString();
        selectedcategId = in.readInt();
        totalprodcost = in.readDouble();
    }

    public static final Creator<Datum> CREATOR = new Creator<Datum>() {
        @Override
        public Datum createFromParcel(Parcel in) {
            return new Datum(in);
        }

        @Override
        public Datum[] newArray(int size) {
            return new Datum[size];
        }
    };

    public List<AddOn> getAddons() {
        return addons;
    }

    public List<ResidentDietaryInfo> getResidentDietaryInfo() {
        return residentDietaryInfo;
    }

    public void setResidentDietaryInfo(List<ResidentDietaryInfo> residentDietaryInfo) {
        this.residentDietaryInfo = residentDietaryInfo;
    }

    public List<ResidentDietaryInfo> getGuestDietaryInfo() {
        return guestDietaryInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Gson gson = new Gson();
        dest.writeString(gson.toJson(addons));
        dest.writeString(gson.toJson(residentDietaryInfo));
        dest.writeString(gson.toJson(guestDietaryInfo));
        dest.writeInt(selectedquantity);
        dest.writeByte((byte) (isadded ? 1 : 0));
        dest.writeByte((byte) (iscartavailable ? 1 : 0));
        dest.writeString(selecteddate);
        dest.writeString(selectedtime);
        dest.writeString(selectedcategory);
        dest.writeInt(selectedcategId);
        dest.writeDouble(totalprodcost);
    }
}
