/*
 * Plain holder for one selectable option: its id, group header, item name, whether it is selected
 * and whether its group allows only one pick. The constructor sets all five values, and setters
 * change them later.
 */
package mycc.cic.bupaconnect.Instantmeals.Models;

public class CustomOptions {

    private String optionheader;
    private String optionItemName;
    private int optionId;

    /**
     * The default of false is always replaced by the constructor. The field is only null if a
     * setter passes null.
     */
    private Boolean isSelected = false;
    private Boolean isSingleSelect;

    /**
     * Arguments go in this order: id, header, item name, selected, single-selection.
     */
    public CustomOptions(int optionID, String optionHead, String optionName, boolean selected,boolean isSingle) {
        this.optionId = optionID;
        this.optionheader = optionHead;
        this.optionItemName = optionName;
        this.isSelected = selected;
        this.isSingleSelect=isSingle;
    }

    public String getOptionheader() {
        return optionheader;
    }

    public void setOptionheader(String optionheader) {
        this.optionheader = optionheader;
    }

    public String getOptionItemName() {
        return optionItemName;
    }

    public void setOptionItemName(String optionItemName) {
        this.optionItemName = optionItemName;
    }

    /**
     * Returns the selected flag; it is read as getSelected, without an "is" prefix.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    /**
     * True when the option's group allows only one selected item.
     */
    public Boolean getSingleSelect() {
        return isSingleSelect;
    }

    public void setSingleSelect(Boolean singleSelect) {
        isSingleSelect = singleSelect;
    }
}
