package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the schedule fetch: the user's availability form sits under "Data".
 */
public class ScheduleForm {
    @SerializedName("Data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
