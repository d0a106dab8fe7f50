/*
 * Gson model for a meal response that bundles a list of MealSchedule sections with free-text
 * remarks, a location id, a list of Location entries and the "NotInterested" value. Its fields are
 * private and reached only through plain getters and setters, and both lists stay null when their
 * keys are missing.
 */
package mycc.cic.bupaconnect.MealOrder.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingleMeal {

    /**
     * The same MealSchedule type that SubjectAdapter shows as headed sections.
     */
    @SerializedName("MealSchedule")
    @Expose
    private List<MealSchedule> mealSchedule= null;
    @SerializedName("MealRemarks")
    @Expose
    private String mealRemarks;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("Location")
    @Expose
    private List<Location> location = null;
    /**
     * Held as a String rather than a Boolean.
     */
    @SerializedName("NotInterested")
    @Expose
    private String notInterested;

    public List<MealSchedule> getMealSchedule() {
        return mealSchedule;
    }

    public void setMealSchedule(List<MealSchedule> mealSchedule) {
        this.mealSchedule = mealSchedule;
    }

    public String getMealRemarks() {
        return mealRemarks;
    }

    public void setMealRemarks(String mealRemarks) {
        this.mealRemarks = mealRemarks;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public List<Location> getLocation() {
        return location;
    }

    public void setLocation(List<Location> location) {
        this.location = location;
    }

    public String getNotInterested() {
        return notInterested;
    }

    public void setNotInterested(String notInterested) {
        this.notInterested = notInterested;
    }

}
