/*
 * Holds one vehicle booking as Gson reads it from the booking list, with getters only, and passes
 * it between components as a Parcelable. The Parcel layout is the id, the booking date, a presence
 * byte with the optional time slot id, nine strings from start time to user id, and then the
 * status. The Parcel constructor and writeToParcel must keep that sequence.
 */
package mycc.cic.bupaconnect.Vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One vehicle booking as the booking list sends it. Status 1 and 2 are the bookings still open.
 */
public class VhMyOrder implements Parcelable {

    /**
     * A primitive int, so a reply without "Id" gives 0 rather than null, and the Parcel writes it
     * with no presence byte.
     */
    @SerializedName("Id")
    @Expose
    private int id;
    @SerializedName("BookingDate")
    @Expose
    private String bookingDate;
    /**
     * The only nullable number in the class; it is parcelled as a flag byte, 0 for null, followed
     * by the int only when the flag is 1.
     */
    @SerializedName("TimeSlotId")
    @Expose
    private Integer timeSlotId;
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    @SerializedName("EndTime")
    @Expose
    private String endTime;
    @SerializedName("CancelTime")
    @Expose
    private String cancelTime;
    @SerializedName("Resource")
    @Expose
    private String resource;
    @SerializedName("Image")
    @Expose
    private String image;
    // The drive option the booking was made with ("Self" or "Chauffeur"), as MyBookingAdapter reads it.
    @SerializedName("DriverOption")
    @Expose
    private String driver;
    @SerializedName("AdditionalNotes")
    @Expose
    private String additionalNotes;
    @SerializedName("RequestedBy")
    @Expose
    private String requestedBy;
    @SerializedName("UserId")
    @Expose
    private String userId;
    /**
     * A primitive int, so a missing "Status" reads as 0, and a booking with no status is not
     * counted among the open ones.
     */
    @SerializedName("Status")
    @Expose
    private int status;

    /**
     * Order must match writeToParcel.
     */
    protected VhMyOrder(Parcel in) {
        id = in.readInt();
        bookingDate = in.readString();
        // For example, slot id 7 is written as byte 1 then 7 and read back as 7; a null slot id is
        // byte 0 alone, so no int is read and the next string stays in step.
        if (in.readByte() == 0) {
            timeSlotId = null;
        } else {
            timeSlotId = in.readInt();
        }
        startTime = in.readString();
        endTime = in.readString();
        cancelTime = in.readString();
        resource = in.readString();
        image = in.readString();
        driver = in.readString();
        additionalNotes = in.readString();
        requestedBy = in.readString();
        userId = in.readString();
        status = in.readInt();
    }

    public int getId() {
        return id;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public Integer getTimeSlotId() {
        return timeSlotId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getResource() {
        return resource;
    }

    public String getImage() {
        return image;
    }

    public String getDriver() {
        return driver;
    }

    public String getAdditionalNotes() {
        return additionalNotes;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public String getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(bookingDate);
        // writeInt takes a primitive, so a null timeSlotId would throw when unboxed; the flag byte
        // avoids that.
        if (timeSlotId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(timeSlotId);
        }
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(cancelTime);
        dest.writeString(resource);
        dest.writeString(image);
        // driver holds the "DriverOption" value and is written in the same place the constructor
        // reads it back.
        dest.writeString(driver);
        dest.writeString(additionalNotes);
        dest.writeString(requestedBy);
        dest.writeString(userId);
        dest.writeInt(status);
    }

    public static final Parcelable.Creator<VhMyOrder> CREATOR = new Parcelable.Creator<VhMyOrder>() {
        @Override
        public VhMyOrder createFromParcel(Parcel in) {
            return new VhMyOrder(in);
        }

        @Override
        public VhMyOrder[] newArray(int size) {
            return new VhMyOrder[size];
        }
    };
}
