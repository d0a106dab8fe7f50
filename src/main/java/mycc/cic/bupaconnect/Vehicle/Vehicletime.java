/*
 * Holds a booking date with its start time, resources and list of slots as Gson reads them, plus a
 * public timeslotid that code sets directly. It crosses components as a Parcelable: the three
 * strings first, then the slot list as a single JSON string, then timeslotid as a presence byte
 * and an optional int.
 */
package mycc.cic.bupaconnect.Vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A date of the time slot reply with its slots. TimeSlotFragment also uses it for one flattened
 * slot: the date, the slot text in startTime and the slot id in timeslotid.
 */
public class Vehicletime implements Parcelable {

    @SerializedName("BookingDate")
    @Expose
    private String bookingDate;
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    @SerializedName("Resources")
    @Expose
    private String resources;
    @SerializedName("TimeSlots")
    @Expose
    private List<TimeSlot> timeSlots = null;

    /**
     * Has no SerializedName or Expose, unlike the JSON fields; it is public and set directly, and
     * it survives a Parcel through its own presence byte.
     */
    public Integer timeslotid;

    public Vehicletime() {
    }

    /**
     * Order must match writeToParcel. The slot list travels as its JSON text.
     */
    protected Vehicletime(Parcel in) {
        bookingDate = in.readString();
        startTime = in.readString();
        resources = in.readString();
        // Gson rebuilds the list from the JSON text; a null list was written as the text "null",
        // which reads back as null.
        timeSlots = new Gson().fromJson(in.readString(), new TypeToken<List<TimeSlot>>() {
        }.getType());
        if (in.readByte() == 0) {
            timeslotid = null;
        } else {
            timeslotid = in.readInt();
        }
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getResources() {
        return resources;
    }

    public List<TimeSlot> getTimeSlots() {
        return timeSlots;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookingDate);
        dest.writeString(startTime);
        dest.writeString(resources);
        // Gson turns the TimeSlot list into one string, so the Parcel needs no Parcelable
        // TimeSlot; an empty list becomes "[]" and comes back empty.
        dest.writeString(new Gson().toJson(timeSlots));
        if (timeslotid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(timeslotid);
        }
    }

    public static final Parcelable.Creator<Vehicletime> CREATOR = new Parcelable.Creator<Vehicletime>() {
        @Override
        public Vehicletime createFromParcel(Parcel in) {
            return new Vehicletime(in);
        }

        @Override
        public Vehicletime[] newArray(int size) {
            return new Vehicletime[size];
        }
    };
}
