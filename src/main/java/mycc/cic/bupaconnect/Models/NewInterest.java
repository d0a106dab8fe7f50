/*
 * Parcelable, Gson-mapped record for an interest tile: its id, name, description, owner and site
 * ids, content type and link, status, image id and colour. Gson fills it from JSON through the
 * @SerializedName keys, while writeToParcel and the Parcel constructor move it between Android
 * components. The two Parcel methods must read and write the same ten values in the same order,
 * and addinterests or updateinterests overwrite the fields in place.
 */
package mycc.cic.bupaconnect.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewInterest implements Parcelable {

    @Expose
    @SerializedName("TileID")
    public int TileID;
    @Expose
    @SerializedName("Tilename")
    public String Tilename;
    @Expose
    @SerializedName("TileDescription")
    public String TileDescription;
    @Expose
    @SerializedName("ResidentID")
    public String ResidentID;
    @Expose
    @SerializedName("SiteID")
    public int SiteID;
    @Expose
    @SerializedName("ContentType")
    public String ContentType;
    @Expose
    @SerializedName("ContentLink")
    public String ContentLink;
    @Expose
    @SerializedName("Status")
    public int Status;
    @Expose
    @SerializedName("ImgID")
    public String ImgID;
    @Expose
    @SerializedName("TileColor")
    public String TileColor;

    public NewInterest(){

    }

    /**
     * Reads int, three strings, int, two strings, int, two strings, matching writeToParcel
     * exactly; a field added or moved in one method must change in the other, or every later value
     * is read from the wrong slot.
     */
    protected NewInterest(Parcel in) {
        TileID = in.readInt();
        Tilename = in.readString();
        TileDescription = in.readString();
        ResidentID = in.readString();
        SiteID = in.readInt();
        ContentType = in.readString();
        ContentLink = in.readString();
        Status = in.readInt();
        ImgID = in.readString();
        TileColor = in.readString();

    }

    /**
     * Sets every field except TileID, so a new instance keeps TileID at 0 and a reused one keeps
     * its earlier id.
     */
    public void addinterests(String tilename, String tiledescription, String residentid, int siteid, String contenttype, String contentlink, int status, String imgid, String tilecolor) {
        this.Tilename = tilename;
        this.TileDescription = tiledescription;
        this.ResidentID = residentid;
        this.SiteID = siteid;
        this.ContentType = contenttype;
        this.ContentLink = contentlink;
        this.Status = status;
        this.ImgID = imgid;
        this.TileColor = tilecolor;
    }

    /**
     * Same as addinterests, but also sets TileID, so all ten fields are replaced.
     */
    public void updateinterests(String tilename, String tiledescription, String residentid, int siteid, String contenttype, String contentlink, int status, String imgid, String tilecolor, int tileid) {
        this.Tilename = tilename;
        this.TileDescription = tiledescription;
        this.ResidentID = residentid;
        this.SiteID = siteid;
        this.ContentType = contenttype;
        this.ContentLink = contentlink;
        this.Status = status;
        this.ImgID = imgid;
        this.TileColor = tilecolor;
        this.TileID=tileid;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order defines the layout the Parcel constructor reads back, and the int fields are
        // written with writeInt so they cannot be null.
        dest.writeInt(TileID);
        dest.writeString(Tilename);
        dest.writeString(TileDescription);
        dest.writeString(ResidentID);
        dest.writeInt(SiteID);
        dest.writeString(ContentType);
        dest.writeString(ContentLink);
        dest.writeInt(Status);
        dest.writeString(ImgID);
        dest.writeString(TileColor);

    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel; it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<NewInterest> CREATOR = new Parcelable.Creator<NewInterest>() {
        @Override
        public NewInterest createFromParcel(Parcel in) {
            return new NewInterest(in);
        }

        @Override
        public NewInterest[] newArray(int size) {
            return new NewInterest[size];
        }
    };
}
