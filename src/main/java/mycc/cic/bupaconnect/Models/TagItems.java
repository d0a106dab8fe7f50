/*
 * Gson model for one tag entry, mapping the Label, DataType and Select keys into three string
 * fields.
 */
package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagItems {

    @SerializedName("Label")
    @Expose
    public String lable;
    @SerializedName("DataType")
    @Expose
    public String dataType;
    @SerializedName("Select")
    @Expose
    public String select;
}
