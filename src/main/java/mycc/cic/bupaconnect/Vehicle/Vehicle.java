/*
 * Describes one bookable vehicle as Gson reads it from the reply, with read-only getters, and
 * moves it between components as a Parcelable. The nullable id is parcelled as a presence byte
 * followed by the int, while seats is a plain int. The Parcel constructor and writeToParcel must
 * agree field by field: the id flag and value, four strings, the seats int, then three strings.
 */
package mycc.cic.bupaconnect.Vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A bookable vehicle. The booking times are "hh:mm" strings: the shortest and longest a booking
 * may last.
 */
public class Vehicle implements Parcelable {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Image")
    @Expose
    private String image;
    @SerializedName("Transmission")
    @Expose
    private String transmission;
    @SerializedName("Seats")
    @Expose
    private int seats;
    @SerializedName("DriverOptions")
    @Expose
    private String driverOptions;
    @SerializedName("MinBookingTime")
    @Expose
    private String minBookingTime;
    @SerializedName("MaxBookingTime")
    @Expose
    private String maxBookingTime;

    /**
     * Order must match writeToParcel.
     */
    protected Vehicle(Parcel in) {
        // A 0 byte means writeToParcel had a null id, and any other byte means an int follows. For
        // example, id 12 is written as byte 1 then 12 and comes back as 12, while a null id is
        // written as byte 0 alone and no int is read.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        description = in.readString();
        image = in.readString();
        transmission = in.readString();
        // seats is a primitive int, so it needs no presence byte; a vehicle whose reply had no
        // "Seats" key carries 0.
        seats = in.readInt();
        driverOptions = in.readString();
        minBookingTime = in.readString();
        maxBookingTime = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getTransmission() {
        return transmission;
    }

    public int getSeats() {
        return seats;
    }

    public String getDriverOptions() {
        return driverOptions;
    }

    public String getMinBookingTime() {
        return minBookingTime;
    }

    public String getMaxBookingTime() {
        return maxBookingTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte is needed because writeInt takes a primitive, and unboxing a null
        // Integer there would throw.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(transmission);
        dest.writeInt(seats);
        dest.writeString(driverOptions);
        dest.writeString(minBookingTime);
        dest.writeString(maxBookingTime);
    }

    public static final Parcelable.Creator<Vehicle> CREATOR = new Parcelable.Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };
}
