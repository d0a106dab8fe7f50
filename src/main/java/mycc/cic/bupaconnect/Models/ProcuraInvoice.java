/*
 * Holds one invoice id and its date as Gson reads them from "invoiceID" and "date", with getters
 * only, and passes them between components as a Parcelable. The two strings go into the Parcel and
 * come back out in the same order.
 */
package mycc.cic.bupaconnect.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One invoice of the care provider: its id and its date ("date time").
 */
public class ProcuraInvoice implements Parcelable {
    @SerializedName("invoiceID")
    @Expose
    private String invoiceID;
    @SerializedName("date")
    @Expose
    private String date;

    /**
     * Order must match writeToParcel.
     */
    protected ProcuraInvoice(Parcel in) {
        invoiceID = in.readString();
        date = in.readString();
    }

    public String getInvoiceID() {
        return invoiceID;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int describeContents() {
        // Returning 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // invoiceID goes first and date second, matching the order of the reads in the Parcel
        // constructor, so a reordering here must be repeated there.
        dest.writeString(invoiceID);
        dest.writeString(date);
    }

    public static final Parcelable.Creator<ProcuraInvoice> CREATOR = new Parcelable.Creator<ProcuraInvoice>() {
        @Override
        public ProcuraInvoice createFromParcel(Parcel in) {
            return new ProcuraInvoice(in);
        }

        @Override
        public ProcuraInvoice[] newArray(int size) {
            return new ProcuraInvoice[size];
        }
    };
}
