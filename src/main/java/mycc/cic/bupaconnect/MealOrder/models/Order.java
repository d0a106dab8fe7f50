/*
 * Gson-mapped ordered item that also travels through a Parcel as three values in fixed order
 * (itemId, itemName, requestedForDate), written by writeToParcel and read back by the Parcel
 * constructor through CREATOR.
 */
package mycc.cic.bupaconnect.MealOrder.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ordered item of a day meal: its id, name and the date it is ordered for.
 */
public class Order implements Parcelable {

    @SerializedName("ItemId")
    @Expose
    private int itemId;
    @SerializedName("ItemName")
    @Expose
    private String itemName;
    /**
     * Comes as yyyy-MM-ddT...
     */
    @SerializedName("RequestedForDate")
    @Expose
    private String requestedForDate;

    /**
     * Sets only the name; itemId stays 0 and requestedForDate null.
     */
    public Order(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Order must match writeToParcel.
     */
    protected Order(Parcel in) {
        // Reads an int and then two strings; a new field must be added at the same position here
        // and in writeToParcel.
        itemId = in.readInt();
        itemName = in.readString();
        requestedForDate = in.readString();
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getRequestedForDate() {
        return requestedForDate;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemId);
        dest.writeString(itemName);
        dest.writeString(requestedForDate);
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild Orders from a Parcel.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
