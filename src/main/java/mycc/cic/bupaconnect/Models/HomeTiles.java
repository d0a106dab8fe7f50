/*
 * Gson data holder for one tile, with its text, colours, link URLs and display flags, declared
 * Parcelable.
 */
package mycc.cic.bupaconnect.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeTiles  implements Parcelable {

    @SerializedName("tag")
    @Expose
    public String tag;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("title")
    @Expose
    public  String title = "";

    @SerializedName("contenttype")
    @Expose
    public String contenttype;

    @SerializedName("level")
    @Expose
    public String level;

    @SerializedName("icon")
    @Expose
    public String icon;

    @SerializedName("color")
    @Expose
    public String color;

    @SerializedName("refcode")
    @Expose
    public String refcode;

    @SerializedName("comments")
    @Expose
    public String comments;

    @SerializedName("visible")
    @Expose
    public Boolean visible;

    @SerializedName("enabled")
    @Expose
    public Boolean enabled;

    @SerializedName("userType")
    @Expose
    public  String userType;

    @SerializedName("baseurl")
    @Expose
    public  String baseurl;

    @SerializedName("successurl")
    @Expose
    public  String successurl;

    @SerializedName("successurl1")
    @Expose
    public  String successurl1;


    /**
     * The Java name differs from the key: "fileurl" fills fileURL, as "bottomNavigationBar" fills
     * bottoNavigationBar below.
     */
    @SerializedName("fileurl")
    @Expose
    public  String fileURL;

    /**
     * These flags start false and showtext starts true. HomeTiles has an implicit no-argument
     * constructor, so Gson runs these initialisers and a key missing from the JSON keeps its
     * default.
     */
    @SerializedName("bottomNavigationBar")
    @Expose
    public Boolean bottoNavigationBar =false;

    @SerializedName("isSavePhoto")
    @Expose
    public Boolean isSavePhoto =false;

    @SerializedName("export")
    @Expose
    public Boolean export =false;

    @SerializedName("nok")
    @Expose
    public Boolean nok =false;


    /**
     * Style strings default to "" rather than null when the key is missing.
     */
    @SerializedName("icontype")
    @Expose
    public String icontype = "";

    @SerializedName("fontcolor")
    @Expose
    public String fontcolor = "";

    @SerializedName("btncolor")
    @Expose
    public String btncolor = "";


    @SerializedName("showtext")
    @Expose
    public Boolean showtext = true;

    /**
     * Has no Gson annotations and starts as "".
     */
    public String originalTag = "";


    /**
     * Returns 0, declaring no special objects such as file descriptors in the parcel contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
