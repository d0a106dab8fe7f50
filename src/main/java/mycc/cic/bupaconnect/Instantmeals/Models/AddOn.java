/*
 * Gson model for one add-on group from a JSON response: its name and id, the chosen item's id and
 * name, the list of Option2 choices and whether only one may be picked.
 */
package mycc.cic.bupaconnect.Instantmeals.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddOn {

    /**
     * SerializedName binds each field to its JSON key, and Expose keeps it in when Gson is set to
     * take only exposed fields.
     */
    @SerializedName("optionName")
    @Expose
    private String optionName;
    @SerializedName("optionId")
    @Expose
    private Integer optionId;
    @SerializedName("optionItemId")
    @Expose
    private Integer optionItemId;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a string, a
     * number, a map or a list.
     */
    @SerializedName("optionItemName")
    @Expose
    private Object optionItemName;
    @SerializedName("optionList")
    @Expose
    private List<Option2> optionList = null;
    @SerializedName("isSingleSelection")
    @Expose
    private Boolean isSingleSelection;
    @SerializedName("optionItemIds")
    @Expose
    private Object optionItemIds;

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public Integer getOptionItemId() {
        return optionItemId;
    }

    public void setOptionItemId(Integer optionItemId) {
        this.optionItemId = optionItemId;
    }

    public Object getOptionItemName() {
        return optionItemName;
    }

    public void setOptionItemName(Object optionItemName) {
        this.optionItemName = optionItemName;
    }

    public List<Option2> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<Option2> optionList) {
        this.optionList = optionList;
    }

    public Boolean getIsSingleSelection() {
        return isSingleSelection;
    }

    public void setIsSingleSelection(Boolean isSingleSelection) {
        this.isSingleSelection = isSingleSelection;
    }

    public Object getOptionItemIds() {
        return optionItemIds;
    }

    public void setOptionItemIds(Object optionItemIds) {
        this.optionItemIds = optionItemIds;
    }

}
