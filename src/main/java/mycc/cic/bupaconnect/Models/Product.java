/*
 * Gson model whose fields each map to the JSON key named in @SerializedName, covering availability
 * times, quantity, cost, waiting-list settings, availability and prepay flags, and service
 * selections. Products sort alphabetically by name with case ignored, through compareTo.
 */
package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Product implements Comparable<Product> {

    @SerializedName("maxWaitingList")
    @Expose
    public int maxWaitingList;
    @SerializedName("availableFromTime")
    @Expose
    public String availableFromTime;
    @SerializedName("availableToTime")
    @Expose
    public String availableToTime;
    @SerializedName("availableQuantity")
    @Expose
    public int availableQuantity;
    @SerializedName("cost")
    @Expose
    public String cost;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("icon")
    @Expose
    public String icon;
    /**
     * Fields typed Object accept any JSON shape, so Gson stores whatever structure arrives and
     * callers must check its runtime type before use.
     */
    @SerializedName("servicecategory")
    @Expose
    public Object servicecategory;
    @SerializedName("servicecategoryid")
    @Expose
    public Integer servicecategoryid;
    @SerializedName("serviceCatalouge")
    @Expose
    public Object serviceCatalouge;
    @SerializedName("siteid")
    @Expose
    public Integer siteid;
    @SerializedName("tag")
    @Expose
    public String tag;
    @SerializedName("services")
    @Expose
    public Object services;
    /**
     * Stays null unless the JSON carries the key, so callers must check for null before iterating.
     */
    @SerializedName("selectedServices")
    @Expose
    public List<String> selectedServices = null;
    @SerializedName("serviceCategories")
    @Expose
    public Object serviceCategories;
    /**
     * takesWaitingList and availableQuantity are primitives and read as false or 0 when absent,
     * while the boxed Boolean flags below read as null, and unboxing such a null throws
     * NullPointerException.
     */
    @SerializedName("takesWaitingList")
    @Expose
    public boolean takesWaitingList;
    @SerializedName("availableDays")
    @Expose
    public String availableDays;
    @SerializedName("isAvilableResident")
    @Expose
    public Boolean isAvilableResident;
    @SerializedName("isAvilableFamily")
    @Expose
    public Boolean isAvilableFamily;
    @SerializedName("isResidentPrePay")
    @Expose
    public Boolean isResidentPrePay;
    @SerializedName("isFamilyPrePay")
    @Expose
    public Boolean isFamilyPrePay;
    @SerializedName("contentType")
    @Expose
    public String contentType;



    public String strSelectedServices;

    @Override
    public int compareTo(Product product) {
        // Both names are lower-cased before comparing, so "apple" sorts before "Banana", whereas
        // plain compareTo would put "Banana" first because uppercase letters precede lowercase;
        // both names must be non-null.
        return this.name.toLowerCase().compareTo(product.name.toLowerCase());
    }
}
