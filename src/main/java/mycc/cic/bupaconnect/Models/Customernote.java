package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One note or document row. Statement lists reuse it: the file name goes in notes and the file
 * path in insertDate.
 */
public class Customernote {
    @SerializedName("notes")
    @Expose
    public String notes;
    @SerializedName("insertDate")
    @Expose
    public String insertDate;

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }
}
