/*
 * Gson model for one orderable meal item, mapped from JSON keys through @SerializedName, with
 * names, category ids, an image URL, a cost, boolean flags and a list of options. Two fields
 * without annotations, mealItemTempOrderId and isItemSelected, hold local selection state that
 * ChapterAdapter reads and updates each time it binds a card. The nested Option and OptionList
 * classes mirror the option JSON, while the options field itself holds DayMeal.Option objects.
 */
package mycc.cic.bupaconnect.MealOrder.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mycc.cic.bupaconnect.Models.DayMeal;

public class MealItem {

    @SerializedName("ItemId")
    @Expose
    public Integer itemId;
    @SerializedName("ItemName")
    @Expose
    public String itemName;
    /**
     * Defaults to an empty string because Gson builds MealItem through its implicit no-arg
     * constructor, which runs this initializer. SubjectAdapter therefore forwards "" when the key
     * is absent, though an explicit JSON null still overwrites it.
     */
    @SerializedName("SubCategoryName")
    @Expose
    public String subCategoryName = "";
    @SerializedName("DiatreyInfo")
    @Expose
    public String diatreyInfo;
    @SerializedName("DiatreyName")
    @Expose
    public String diatreyName;
    @SerializedName("Description")
    @Expose
    public String description;

    @SerializedName("ImageURL")
    @Expose
    public String imageURL;
    @SerializedName("CategoryName")
    @Expose
    public String categoryName;
    @SerializedName("ResidentCat")
    @Expose
    public String residentCat;
    @SerializedName("Options")
    @Expose
    public List<DayMeal.Option> options = null;

    @SerializedName("MealItemOrderId")
    @Expose
    public Integer mealItemOrderId = 0;
    @SerializedName("OrderId")
    @Expose
    public Integer orderId;

    @SerializedName("IsSingleSelection")
    @Expose
    public Boolean isSingleSelection;
    @SerializedName("SubCategoryId")
    @Expose
    public Integer subCategoryId;
    @SerializedName("CategoryId")
    @Expose
    public Integer categoryId;
    @SerializedName("RequestedForDate")
    @Expose
    public String requestedForDate;
    /**
     * A boxed Double, which is null when the key is missing.
     */
    @SerializedName("Cost")
    @Expose
    public Double cost;
    @SerializedName("ALUPay")
    @Expose
    public Boolean aLUPay;
    @SerializedName("MLUPay")
    @Expose
    public Boolean mLUPay;
    @SerializedName("ILUPay")
    @Expose
    public Boolean iLUPay;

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

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getResidentCat() {
        return residentCat;
    }

    public void setResidentCat(String residentCat) {
        this.residentCat = residentCat;
    }

    public List<DayMeal.Option> getOptions() {
        return options;
    }

    public void setOptions(List<DayMeal.Option> options) {
        this.options = options;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public Integer getMealItemOrderId() {
        return mealItemOrderId;
    }

    public void setMealItemOrderId(Integer mealItemOrderId) {
        this.mealItemOrderId = mealItemOrderId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the boxed flag, which may be null, so callers that unbox it must handle that case.
     */
    public Boolean getSingleSelection() {
        return isSingleSelection;
    }

    public void setSingleSelection(Boolean singleSelection) {
        isSingleSelection = singleSelection;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getRequestedForDate() {
        return requestedForDate;
    }

    public void setRequestedForDate(String requestedForDate) {
        this.requestedForDate = requestedForDate;
    }

    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public Boolean getaLUPay() {
        return aLUPay;
    }

    public void setaLUPay(Boolean aLUPay) {
        this.aLUPay = aLUPay;
    }

    public Boolean getmLUPay() {
        return mLUPay;
    }

    public void setmLUPay(Boolean mLUPay) {
        this.mLUPay = mLUPay;
    }

    public Boolean getiLUPay() {
        return iLUPay;
    }

    public void setiLUPay(Boolean iLUPay) {
        this.iLUPay = iLUPay;
    }

    /**
     * Any non-zero value makes ChapterAdapter show the card as selected; ChapterAdapter unboxes
     * this field, so it must stay non-null.
     */
    public Integer mealItemTempOrderId = 0;

    public boolean isItemSelected() {
        return isItemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        isItemSelected = itemSelected;
    }

    /**
     * ChapterAdapter sets this to true whenever mealItemTempOrderId is non-zero, so it can be true
     * even when the user never picked the item.
     */
    public boolean isItemSelected;

    public static class Option {

        /**
         * This is Option's only constructor, so there is no no-arg constructor, and Gson creates
         * parsed instances without running any constructor. optId and optSelId have no JSON
         * mapping and stay 0 and null unless set here.
         */
        public Option(int optId, String optSelId) {
            this.optId = optId;
            this.optSelId = optSelId;
        }

        @SerializedName("OptionId")
        @Expose
        public Integer optionId;
        @SerializedName("OptionName")
        @Expose
        public String optionName;
        @SerializedName("IsSingleSelection")
        @Expose
        public Boolean isSingleSelection;
        @SerializedName("OptionList")
        @Expose
        public List<DayMeal.OptionList> optionList = null;
        public int optId;
        public String optSelId;

    }
        /**
         * Mirrors the keys of DayMeal.OptionList; isSelected is boxed and stays null when its key
         * is missing.
         */
        public static class OptionList {

            @SerializedName("OptionItemId")
            @Expose
            public Integer optionItemId;
            @SerializedName("OptionItemName")
            @Expose
            public String optionItemName;
            @SerializedName("IsSelected")
            @Expose
            public Boolean isSelected;



        }
}
