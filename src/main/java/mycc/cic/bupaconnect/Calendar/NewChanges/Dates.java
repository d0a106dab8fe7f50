package mycc.cic.bupaconnect.Calendar.NewChanges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The day picked in a horizontal calendar, read back from Gson's JSON form of a
 * java.util.Calendar ({"year":..,"month":..,"dayOfMonth":..,...}). Gson writes Calendar.MONTH,
 * which counts from 0, so getMonth adds one: March comes back as 3.
 */
public class Dates {

    @SerializedName("year")
    @Expose
    private Integer year;
    @SerializedName("month")
    @Expose
    private Integer month;
    @SerializedName("dayOfMonth")
    @Expose
    private Integer dayOfMonth;

    public Integer getYear() {
        return year;
    }

    public Integer getMonth() {
        return month + 1;
    }

    public Integer getDayOfMonth() {
        return dayOfMonth;
    }
}
