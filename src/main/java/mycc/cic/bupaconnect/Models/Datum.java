package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One named entry of a "data" list.
 */
public class Datum {
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
