/*
 * Gathers the fields of one vehicle booking through setters, with no getters, and Gson writes them
 * as JSON under the annotated keys. Every field is a String except the id and the time slot id, so
 * dates, times and the pickup flag travel as text in whatever format the caller builds.
 */
package mycc.cic.bupaconnect.Vehicle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a vehicle booking request, built by BookFragment and sent as Gson writes it. Fields left
 * unset are left out of the JSON.
 */
public class RequestObj {

    /**
     * A primitive int, unlike the other fields, so it can never be null; it is sent even when
     * setId was never called, with the value 0.
     */
    @SerializedName("Id")
    @Expose
    private int id;
    @SerializedName("BookingDate")
    @Expose
    private String bookingDate;
    /**
     * Integer rather than int, so a slot that was never set stays null instead of looking like
     * slot id 0.
     */
    @SerializedName("TimeSlotId")
    @Expose
    private Integer timeSlotId;
    @SerializedName("Resource")
    @Expose
    private String resource;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("AdditionalNotes")
    @Expose
    private String additionalNotes;
    /**
     * DriverOption and Driver are separate keys, set by separate setters.
     */
    @SerializedName("DriverOption")
    @Expose
    private String driverOption;
    @SerializedName("Driver")
    @Expose
    private String driver;
    @SerializedName("Destination")
    @Expose
    private String destination;
    /**
     * The reach and pickup times are plain strings; no format is enforced here, so the caller must
     * send what the server expects.
     */
    @SerializedName("DestinationReachTime")
    @Expose
    private String destinationreachtime;
    @SerializedName("PickupLocation")
    @Expose
    private String pickupLocation;
    @SerializedName("PickupTime")
    @Expose
    private String pickuptime;
    /**
     * "true" or "false" as a string.
     */
    @SerializedName("IsPickupRequired")
    @Expose
    private String ispickuprequired;

    public void setId(int id) {
        this.id = id;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setTimeSlotId(Integer timeSlotId) {
        this.timeSlotId = timeSlotId;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAdditionalNotes(String additionalNotes) {
        this.additionalNotes = additionalNotes;
    }

    public void setDriverOption(String driverOption) {
        this.driverOption = driverOption;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDestinationreachtime(String destinationreachtime) {
        this.destinationreachtime = destinationreachtime;
    }

    public void setPickupLocation(String pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public void setPickuptime(String pickuptime) {
        this.pickuptime = pickuptime;
    }

    public void setIspickuprequired(String ispickuprequired) {
        this.ispickuprequired = ispickuprequired;
    }
}
