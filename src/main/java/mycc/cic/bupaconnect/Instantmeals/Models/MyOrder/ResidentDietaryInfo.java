/*
 * Holds one dietary entry read from JSON by id and name, plus a selection flag that carries no
 * serialized name and starts false.
 */
package mycc.cic.bupaconnect.Instantmeals.Models.MyOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResidentDietaryInfo
{
    /**
     * Starts as false, so getSelected returns false rather than null until setSelected is called,
     * and setSelected(null) would make it null.
     */
    private  Boolean isSelected=false;

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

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

    @SerializedName("dietaryInfoId")
    @Expose
    private Integer dietaryInfoId;
    @SerializedName("dietaryInfoName")
    @Expose
    private String dietaryInfoName;
}
