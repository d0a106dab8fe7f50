/*
 * Gson model for one day of a weekly schedule, made of the "DayName" string and the "DayMeal" list
 * of DayMeal entries, both reached through getters and setters; the list stays null when its key
 * is missing.
 */
package mycc.cic.bupaconnect.MealOrder.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeeklySchedule {

    @SerializedName("DayName")
    @Expose
    private String dayName;
    @SerializedName("DayMeal")
    @Expose
    private List<DayMeal> dayMeal = null;

    public List<DayMeal> getDayMeal() {
        return dayMeal;
    }

    public void setDayMeal(List<DayMeal> dayMeal) {
        this.dayMeal = dayMeal;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }


}
