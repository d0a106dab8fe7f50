/*
 * Holds the header of one order as sent in JSON: who requested and last changed it, its id,
 * location, category, requested date and time, remarks, total price and options. Gson fills the
 * fields by their serialized names, and each getter and setter only reads or writes one field. The
 * flag getters use is-prefixed names, and the guest flag's setter is setGuestMeal.
 */
package mycc.cic.bupaconnect.Instantmeals.Models.MyOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetails {
    public String getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    public String getLastmodifiedby() {
        return lastmodifiedby;
    }

    public void setLastmodifiedby(String lastmodifiedby) {
        this.lastmodifiedby = lastmodifiedby;
    }

    public boolean isIsorderupdate() {
        return isorderupdate;
    }

    public void setIsorderupdate(boolean isorderupdate) {
        this.isorderupdate = isorderupdate;
    }

    public boolean isGuestMeal() {
        return isGuestMeal;
    }

    public void setGuestMeal(boolean guestMeal) {
        isGuestMeal = guestMeal;
    }

    /**
     * The Java field names differ in case from the JSON keys "requestedBy" and "lastModifiedBy",
     * so the annotations must stay in place if the fields are renamed.
     */
    @SerializedName("requestedBy")
    @Expose
    private  String requestedBy;

    @SerializedName("lastModifiedBy")
    @Expose
    private  String lastmodifiedby;

    /**
     * The three flags are primitive booleans, so a missing or null key leaves them false instead
     * of null, unlike the Integer and String fields.
     */
    @SerializedName("isOrderUpdated")
    @Expose
    private boolean isorderupdate;

    @SerializedName("isOrderCancelled")
    @Expose
    private boolean isordercancel;



    public boolean isIsordercancel() {
        return isordercancel;
    }

    public void setIsordercancel(boolean isordercancel) {
        this.isordercancel = isordercancel;
    }

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("remarks")
    @Expose
    private  String remarks;

    /**
     * These Integer fields hold null when the key is absent, and a JSON value with a fractional
     * part cannot be read into them, which makes Gson fail.
     */
    @SerializedName("totalPrice")
    @Expose
    private Integer totalPrice;
    @SerializedName("orderId")
    @Expose
    private Integer orderId;
    @SerializedName("locationID")
    @Expose
    private Integer locationID;

    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    /**
     * Date and time stay as the raw strings from the JSON, and no parsing or format check happens
     * here.
     */
    @SerializedName("requestedForDate")
    @Expose
    private String requestedForDate;
    @SerializedName("requestedForTime")
    @Expose
    private String requestedForTime;
    @SerializedName("isGuestMeal")
    @Expose
    private boolean isGuestMeal;
    /**
     * Declared as Object, so Gson fills it with the generic structure the JSON holds: a map for an
     * object, a list for an array or a Double for a number. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("options")
    @Expose
    private Object options;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }




    public Integer getLocationID() {
        return locationID;
    }

    public void setLocationID(Integer locationID) {
        this.locationID = locationID;
    }



    public String getRequestedForDate() {
        return requestedForDate;
    }

    public void setRequestedForDate(String requestedForDate) {
        this.requestedForDate = requestedForDate;
    }

    public String getRequestedForTime() {
        return requestedForTime;
    }

    public void setRequestedForTime(String requestedForTime) {
        this.requestedForTime = requestedForTime;
    }

    public Object getOptions() {
        return options;
    }

    public void setOptions(Object options) {
        this.options = options;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
