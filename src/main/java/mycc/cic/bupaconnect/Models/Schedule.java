package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One week of a staff schedule. Each day holds the strings the server sends: the availability
 * text first ("Available", "UnAvailable" ...) and, when available, the "from to until" hours next.
 */
public class Schedule {
    @SerializedName("Monday")
    @Expose
    private List<String> monday = null;
    @SerializedName("Tuesday")
    @Expose
    private List<String> tuesday = null;
    @SerializedName("Wednesday")
    @Expose
    private List<String> wednesday = null;
    @SerializedName("Thursday")
    @Expose
    private List<String> thursday = null;
    @SerializedName("Friday")
    @Expose
    private List<String> friday = null;
    @SerializedName("Saturday")
    @Expose
    private List<String> saturday = null;
    @SerializedName("Sunday")
    @Expose
    private List<String> sunday = null;

    public List<String> getMonday() {
        return monday;
    }

    public List<String> getTuesday() {
        return tuesday;
    }

    public List<String> getWednesday() {
        return wednesday;
    }

    public List<String> getThursday() {
        return thursday;
    }

    public List<String> getFriday() {
        return friday;
    }

    public List<String> getSaturday() {
        return saturday;
    }

    public List<String> getSunday() {
        return sunday;
    }
}
