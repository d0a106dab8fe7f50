/*
 * Maps one option item from JSON: its id, its name and whether it is selected, under
 * "optionItemId", "optionItemName" and "isSelected".
 */
package mycc.cic.bupaconnect.Instantmeals.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Option2 {

    @SerializedName("optionItemId")
    @Expose
    private Integer optionItemId;
    @SerializedName("optionItemName")
    @Expose
    private String optionItemName;
    /**
     * This is a boxed Boolean, so an absent key leaves it null rather than false, and callers
     * unboxing it into a boolean must handle null first.
     */
    @SerializedName("isSelected")
    @Expose
    private Boolean isSelected;

    public Integer getOptionItemId() {
        return optionItemId;
    }

    public void setOptionItemId(Integer optionItemId) {
        this.optionItemId = optionItemId;
    }

    public String getOptionItemName() {
        return optionItemName;
    }

    public void setOptionItemName(String optionItemName) {
        this.optionItemName = optionItemName;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

}
