/*
 * Category entry parsed by Gson, plus a selection flag that the picker sets and reads.
 */
package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A meal category of the picker. isselected is kept on the phone only.
 */
public class CategData {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("available")
    @Expose
    private boolean available;

    /**
     * Has no SerializedName or Expose; it starts false until setIsselected is called.
     */
    private boolean isselected;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * A primitive, so a missing available key reads as false.
     */
    public boolean getAvailable() {
        return available;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
