/*
 * Gson data holder for one meal item ordered for a date, with its category, cost, pay flags and
 * nested option groups; each Option holds OptionList choices that carry their own isSelected flag.
 */
package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DayMeal {

    @SerializedName("OrderId")
    @Expose
    public Integer orderId;
    @SerializedName("MealItemOrderId")
    @Expose
    public Integer mealItemOrderId;
    @SerializedName("RequestedForDate")
    @Expose
    public String requestedForDate;
    @SerializedName("SubCategoryId")
    @Expose
    public Integer subCategoryId;
    @SerializedName("SubCategoryName")
    @Expose
    public String subCategoryName;
    @SerializedName("CategoryId")
    @Expose
    public Integer categoryId;
    @SerializedName("CategoryName")
    @Expose
    public String categoryName;
    @SerializedName("ItemId")
    @Expose
    public Integer itemId;
    @SerializedName("ItemName")
    @Expose
    public String itemName;
    @SerializedName("IsSingleSelection")
    @Expose
    public Boolean isSingleSelection;
    @SerializedName("Cost")
    @Expose
    public Double cost;
    @SerializedName("ALUPay")
    @Expose
    public Boolean aLUPay;
    @SerializedName("ILUPay")
    @Expose
    public Boolean iLUPay;
    @SerializedName("MLUPay")
    @Expose
    public Boolean mLUPay;
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("DiatreyName")
    @Expose
    public String diatreyName;
    @SerializedName("DiatreyInfo")
    @Expose
    public String diatreyInfo;
    @SerializedName("ImageURL")
    @Expose
    public String imageURL;
    @SerializedName("ResidentCat")
    @Expose
    public String residentCat;
    @SerializedName("Options")
    @Expose
    public List<Option> options;

    public boolean isItemSelected;


    /**
     * Static nested, so it can be created without an enclosing DayMeal instance.
     */
    public static class Option {

        @SerializedName("OptionId")
        @Expose
        public Integer optionId;
        @SerializedName("OptionName")
        @Expose
        public String optionName;
        @SerializedName("IsSingleSelection")
        @Expose
        public Boolean isSingleSelection;

        public int optId;
        public String optSelId;

        /**
         * The only constructor sets optId and optSelId and leaves the JSON fields null. With no
         * no-argument constructor, Gson creates Option without running any constructor, so parsed
         * options keep optId 0 and optSelId null unless the JSON has keys of those names.
         */
        public Option(int optId, String optSelId) {
            this.optId = optId;
            this.optSelId = optSelId;
        }

        /**
         * An absent "OptionList" key leaves this null, so check before iterating.
         */
        @SerializedName("OptionList")
        @Expose
        public List<OptionList> optionList = null;
    }

    public static class OptionList {

        @SerializedName("OptionItemId")
        @Expose
        public Integer optionItemId;
        @SerializedName("OptionItemName")
        @Expose
        public String optionItemName;
        /**
         * Boxed, so a missing key gives null rather than false.
         */
        @SerializedName("IsSelected")
        @Expose
        public Boolean isSelected;

    }

}
