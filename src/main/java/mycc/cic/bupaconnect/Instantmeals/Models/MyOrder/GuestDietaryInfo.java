/*
 * Maps one dietary entry from JSON, an id under "dietaryInfoId" and a name under
 * "dietaryInfoName", to plain getters and setters, and either field stays null when its key is
 * absent.
 */
package mycc.cic.bupaconnect.Instantmeals.Models.MyOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestDietaryInfo {
    @SerializedName("dietaryInfoId")
    @Expose
    private Integer dietaryInfoId;
    @SerializedName("dietaryInfoName")
    @Expose
    private String dietaryInfoName;

    public Integer getDietaryInfoId() {
        return dietaryInfoId;
    }

    public void setDietaryInfoId(Integer dietaryInfoId) {
        this.dietaryInfoId = dietaryInfoId;
    }

    public String getDietaryInfoName() {
        return dietaryInfoName;
    }

    public void setDietaryInfoName(String dietaryInfoName) {
        this.dietaryInfoName = dietaryInfoName;
    }
}
