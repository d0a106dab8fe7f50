/*
 * Gson data holder for one category, sortable by categoryName.
 */
package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category implements Comparable<Category> {
    @SerializedName("id")
    @Expose
    public Integer id;

    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON holds: a String, a Double for
     * numbers, or a List or map for nested data.
     */
    @SerializedName("name")
    @Expose
    public Object name;

    @SerializedName("icon")
    @Expose
    public String icon;

    @SerializedName("contentType")
    @Expose
    public String contentType;

    @SerializedName("categoryName")
    @Expose
    public String categoryName;

    @SerializedName("siteId")
    @Expose
    public Integer siteId;

    @SerializedName("level")
    @Expose
    public Integer level;

    @SerializedName("refCode")
    @Expose
    public String refCode;

    @SerializedName("tag")
    @Expose
    public String tag;

    @SerializedName("color")
    @Expose
    public String color;

    @SerializedName("comments")
    @Expose
    public String comments;

    @SerializedName("visible")
    @Expose
    public Boolean visible;

    @SerializedName("enabled")
    @Expose
    public Boolean enabled;

    /**
     * Also Object, so nested JSON arrives as Gson's generic List or map types rather than typed
     * classes.
     */
    @SerializedName("serviceCategories")
    @Expose
    public Object serviceCategories;


    /**
     * Sorts by categoryName ignoring case by lowercasing both sides; a null categoryName on either
     * object throws NullPointerException.
     */
    @Override
    public int compareTo(Category another) {
        return categoryName.toLowerCase().compareTo(another.categoryName.toLowerCase());
    }
}
