/*
 * Gson data holder for one interest tile with its colour, description, image and link fields.
 * tileID, status and siteID are primitives, so a missing key reads as 0 or false rather than null,
 * unlike the String fields.
 */
package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Interests {
    @SerializedName("tileID")
    @Expose
    public  int tileID;

    @SerializedName("tileName")
    @Expose
    public  String tileName;

    @SerializedName("tileColor")
    @Expose
    public  String tileColor;

    @SerializedName("tileDescription")
    @Expose
    public  String tileDescription;

    @SerializedName("imgURL")
    @Expose
    public  String imgURL;

    @SerializedName("refLink")
    @Expose
    public  String refLink;

    @SerializedName("contentType")
    @Expose
    public  String contentType;

    @SerializedName("contentLink")
    @Expose
    public  String contentLink;

    @SerializedName("imgID")
    @Expose
    public  String imgID;

    @SerializedName("status")
    @Expose
    public  boolean status;

    @SerializedName("siteID")
    @Expose
    public  int siteID;

    @SerializedName("residentID")
    @Expose
    public  String residentID;


}
