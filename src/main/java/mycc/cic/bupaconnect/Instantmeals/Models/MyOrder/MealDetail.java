/*
 * Holds one ordered meal line as Gson-mapped fields with plain getters and setters, and moves it
 * between Android components as a single JSON string: writeToParcel serializes the whole object
 * with Gson and CREATOR parses that string back into a new instance. Both directions use a default
 * Gson, so the Parcel form and the order JSON share the same keys and the nested AddOn and
 * ResidentDietaryInfo lists.
 */
package mycc.cic.bupaconnect.Instantmeals.Models.MyOrder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mycc.cic.bupaconnect.Instantmeals.Models.AddOn;

/**
 * Gson model of one meal line of a placed order (the "mealDetails" of DataOrders). The same object
 * is sent back when the order is updated, so the keys below are also the update's keys.
 */
public class MealDetail implements Parcelable {

    @SerializedName("itemId")
    @Expose
    private Integer itemId;
    @SerializedName("itemName")
    @Expose
    private String itemName;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The diatrey keys are spelled as in the JSON; changing these SerializedName values breaks
     * both reading the order and sending the update.
     */
    @SerializedName("diatreyName")
    @Expose
    private String diatreyName;
    @SerializedName("diatreyInfo")
    @Expose
    private String diatreyInfo;
    @SerializedName("imageURL")
    @Expose
    private String imageURL;
    /**
     * Quantity, cost and total are boxed and null when absent; arithmetic on them then throws.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("cost")
    @Expose
    private Integer cost;
    @SerializedName("totalCost")
    @Expose
    private Integer totalCost;
    @SerializedName("mealDietaryInfo")
    @Expose
    private List<ResidentDietaryInfo> mealDietaryInfo;
    @SerializedName("addOns")
    @Expose
    private List<AddOn> addOns;

    /**
     * Gson uses this no-argument constructor when it builds the object, so any field left out of
     * the JSON stays null.
     */
    public MealDetail() {
    }

    /**
     * The whole line travels through the Parcel as its JSON text, lists included.
     */
    public static final Creator<MealDetail> CREATOR = new Creator<MealDetail>() {
        @Override
        public MealDetail createFromParcel(Parcel in) {
            // Expects exactly the one string writeToParcel wrote; if that string is null, fromJson
            // returns null and so does this method.
            return new Gson().fromJson(in.readString(), MealDetail.class);
        }

        @Override
        public MealDetail[] newArray(int size) {
            return new MealDetail[size];
        }
    };

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiatreyName() {
        return diatreyName;
    }

    public void setDiatreyName(String diatreyName) {
        this.diatreyName = diatreyName;
    }

    public void setDiatreyInfo(String diatreyInfo) {
        this.diatreyInfo = diatreyInfo;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public Integer getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(Integer totalCost) {
        this.totalCost = totalCost;
    }

    /**
     * The list itself is returned, not a copy, so edits made through it change this line and what
     * is later serialized.
     */
    public List<ResidentDietaryInfo> getMealDietaryInfo() {
        return mealDietaryInfo;
    }

    public void setMealDietaryInfo(List<ResidentDietaryInfo> mealDietaryInfo) {
        this.mealDietaryInfo = mealDietaryInfo;
    }

    public List<AddOn> getAddOns() {
        return addOns;
    }

    public void setAddOns(List<AddOn> addOns) {
        this.addOns = addOns;
    }

    @Override
    public int describeContents() {
        // Zero because only a string is written, never a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A default Gson leaves out null fields, so a null quantity, cost or list is read back as
        // null; flags are not used.
        dest.writeString(new Gson().toJson(this));
    }
}
