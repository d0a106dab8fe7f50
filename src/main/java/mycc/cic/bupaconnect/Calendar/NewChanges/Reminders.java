/*
 * Holds one medicine reminder as a data object that Gson maps to and from JSON through the
 * serialized names, and that Android passes between components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the fields in the same order, and CREATOR ties them
 * together for the framework. The convenience constructor fills only the medicine details, leaving
 * the user, recipient and image fields null and timeInMillis at 0.
 */
package mycc.cic.bupaconnect.Calendar.NewChanges;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reminders implements Parcelable {

    public Reminders() {

    }

    @Expose
    @SerializedName("careRecipientId")
    public String careRecipientId;
    @Expose
    @SerializedName("createdByUser")
    public String createdByUser;
    @Expose
    @SerializedName("updatedByUser")
    public String updatedByUser;
    @Expose
    @SerializedName("medicineName")
    public String medicineName;
    @Expose
    @SerializedName("instructions")
    public String instructions;
    @Expose
    @SerializedName("startDate")
    public String startDate = "";
    @Expose
    @SerializedName("endDate")
    public String endDate = "";
    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;
    @Expose
    @SerializedName("medicineType")
    public String medicineType;
    @Expose
    @SerializedName("frequency")
    public String frequency;
    @Expose
    @SerializedName("startTime")
    public String startTime = "";
    @Expose
    @SerializedName("endTime")
    public String endTime = "";
    @Expose
    @SerializedName("isRecursive")
    public Boolean isRecursive = false;
    @Expose
    @SerializedName("isCapture")
    public Boolean isCapture = false;

    public long timeInMillis;


    /**
     * Frequency is kept only for recurring reminders: with recursive false and time "8 hours",
     * frequency becomes "" and the time argument is dropped.
     */
    public Reminders(String name, String ins, String type, String startDate, String startTime, String endTime, String endDate, String time, boolean recursive, boolean isCapture) {
        this.medicineName = name;
        this.instructions = ins;
        this.medicineType = type;
        this.startDate = startDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.endDate = endDate;
        this.frequency = recursive ? time : "";
        this.isRecursive = recursive;
        this.isCapture = isCapture;
    }


    /**
     * Reads must follow writeToParcel exactly, with frequency coming after the two flag bytes even
     * though it is declared earlier; any reordering on one side only shifts every later value.
     */
    protected Reminders(Parcel in) {
        careRecipientId = in.readString();
        createdByUser = in.readString();
        updatedByUser = in.readString();
        medicineName = in.readString();
        instructions = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        imageUrl = in.readString();
        medicineType = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        // Boolean flags are stored as bytes: 0 = null, 1 = true, anything else = false
        byte isRecursiveVal = in.readByte();
        isRecursive = isRecursiveVal == 0x00 ? null : isRecursiveVal == 0x01;
        byte isCaptureVal = in.readByte();
        isCapture = isCaptureVal == 0x00 ? null : isCaptureVal == 0x01;
        frequency = in.readString();
        timeInMillis = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(careRecipientId);
        dest.writeString(createdByUser);
        dest.writeString(updatedByUser);
        dest.writeString(medicineName);
        dest.writeString(instructions);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(imageUrl);
        dest.writeString(medicineType);
        dest.writeString(startTime);
        dest.writeString(endTime);
        // Encodes null as 0, true as 1 and false as 2, so the reading side can restore all three
        // states of the boxed Boolean.
        dest.writeByte((byte) (isRecursive == null ? 0x00 : isRecursive ? 0x01 : 0x02));
        dest.writeByte((byte) (isCapture == null ? 0x00 : isCapture ? 0x01 : 0x02));
        dest.writeString(frequency);
        dest.writeLong(timeInMillis);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<Reminders> CREATOR = new Creator<Reminders>() {
        @Override
        public Reminders createFromParcel(Parcel in) {
            return new Reminders(in);
        }

        @Override
        public Reminders[] newArray(int size) {
            return new Reminders[size];
        }
    };


}
