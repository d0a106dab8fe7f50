/*
 * Gson data holder for one invoice with its amounts, funder and payment flags.
 */
package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Invoices {

    @SerializedName("invoiceNumber")
    @Expose
    public String invoiceNumber;
    @SerializedName("invoiceID")
    @Expose
    public String invoiceID;
    @SerializedName("clientID")
    @Expose
    public String clientID;
    /**
     * The date is kept as the raw JSON string, unparsed.
     */
    @SerializedName("date")
    @Expose
    public String date;
    /**
     * Amounts are boxed Floats, so a missing key gives null and unboxing it into a float throws
     * NullPointerException. A float keeps only about seven significant digits: for example,
     * 1234567.89 is stored as 1234567.875.
     */
    @SerializedName("amount")
    @Expose
    public Float amount;
    @SerializedName("outstandingAmount")
    @Expose
    public Float outstandingAmount;
    @SerializedName("funderCode")
    @Expose
    public String funderCode;
    @SerializedName("funderName")
    @Expose
    public String funderName;
    @SerializedName("clientOrderDescription")
    @Expose
    public String clientOrderDescription;
    @SerializedName("dataExists")
    @Expose
    public Boolean dataExists;
    @SerializedName("isPayable")
    @Expose
    public Boolean isPayable;

}
