/*
 * Describes one ordered meal item as exchanged in JSON whose keys start with a capital letter,
 * such as "ItemId" and "Quantity". It carries ids, a name, dietary name and info strings, an image
 * address, a quantity, a cost, a list of ResidentDietaryInfo entries and a list of AddOn entries.
 * Gson fills the fields through their serialized names, and each accessor reads or writes one
 * field with no checks.
 */
package mycc.cic.bupaconnect.Instantmeals.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mycc.cic.bupaconnect.Instantmeals.Models.MyOrder.ResidentDietaryInfo;

public class Order
{

    public  List<ResidentDietaryInfo> getDietaryinfodata() {
        return dietaryinfodata;
    }

    public void setDietaryinfodata(List<ResidentDietaryInfo> dietaryinfodata) {
        this.dietaryinfodata = dietaryinfodata;
    }

    @SerializedName("ItemId")
    @Expose
    private Integer itemId;

    @SerializedName("MealItemOrderId")
    @Expose
    private Integer mealItemOrderId;

    @SerializedName("ItemName")
    @Expose
    private String itemName;

    /**
     * The JSON keys are spelled "DiatreyName" and "DiatreyInfo", and changing the serialized names
     * would stop these fields from matching the incoming data.
     */
    @SerializedName("DiatreyName")
    @Expose
    private String diatreyName;

    @SerializedName("DiatreyInfo")
    @Expose
    private String diatreyInfo;

    @SerializedName("ImageURL")
    @Expose
    private String imageURL;

    /**
     * Quantity and cost are separate Integer values with no total derived here, and either is null
     * when its key is missing.
     */
    @SerializedName("Quantity")
    @Expose
    private  Integer quantity;

    @SerializedName("Cost")
    @Expose
    private  Integer cost;

    @SerializedName("OrderId")
    @Expose
    private  Integer orderId;

    /**
     * This list is read from "MealDietaryInfo". ResidentDietaryInfo has a no-argument constructor,
     * so Gson runs its initializer, and each element's selection flag begins false unless the JSON
     * carries that field.
     */
    @SerializedName("MealDietaryInfo")
    @Expose
    private List<ResidentDietaryInfo> dietaryinfodata;

    @SerializedName("AddOns")
    @Expose
    private List<AddOn> addOns;

    public List<AddOn> getAddOns() {
        return addOns;
    }

    public void setAddOns(List<AddOn> addOns) {
        this.addOns = addOns;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }


    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Integer getMealItemOrderId() {
        return mealItemOrderId;
    }

    public void setMealItemOrderId(Integer mealItemOrderId) {
        this.mealItemOrderId = mealItemOrderId;
    }


    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public String getDiatreyInfo() {
        return diatreyInfo;
    }

    public void setDiatreyInfo(String diatreyInfo) {
        this.diatreyInfo = diatreyInfo;
    }

    public String getDiatreyName() {
        return diatreyName;
    }

    public void setDiatreyName(String diatreyName) {
        this.diatreyName = diatreyName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

}
