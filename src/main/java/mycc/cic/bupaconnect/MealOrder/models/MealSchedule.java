package mycc.cic.bupaconnect.MealOrder.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One sub category of a day's menu with its meal items. The list stays null when the JSON has no
 * MealItems key.
 */
public class MealSchedule {

    @SerializedName("SubCategoryName")
    @Expose
    private String subCategoryName;
    @SerializedName("MealItems")
    @Expose
    private List<MealItem> mealItems = null;

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public List<MealItem> getMealItems() {
        return mealItems;
    }
}
