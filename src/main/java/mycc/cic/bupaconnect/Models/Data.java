/*
 * Gson data holder for one user's working preferences and schedule, with PascalCase JSON keys
 * mapped by @SerializedName onto private fields reached through getters and setters. Hours and the
 * minimum break are kept as unparsed Strings. The flags are boxed Booleans that stay null when
 * their key is absent, and the two leave entries are lists of Strings.
 */
package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public   class Data {
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("CurrentContractHours")
    @Expose
    private String currentContractHours;
    @SerializedName("DesiredContractHours")
    @Expose
    private String desiredContractHours;
    @SerializedName("MinimumBreakBetweenShifts")
    @Expose
    private String minimumBreakBetweenShifts;
    @SerializedName("SleepOver")
    @Expose
    private Boolean sleepOver;
    @SerializedName("FullDayCare")
    @Expose
    private Boolean fullDayCare;
    /**
     * "6HoursCare" starts with a digit and cannot be a Java name, so the key is mapped onto
     * _6HoursCare here and exposed through get6HoursCare and set6HoursCare.
     */
    @SerializedName("6HoursCare")
    @Expose
    private Boolean  _6HoursCare;
    /**
     * The list fields start as null and stay null when the key is missing, so callers must
     * null-check before iterating.
     */
    @SerializedName("AnnualLeave")
    @Expose
    private List<String> annualLeave = null;
    @SerializedName("PersonalLeave")
    @Expose
    private List<String> personalLeave = null;
    /**
     * Gson builds each Schedule element from the JSON array using the List's generic type.
     */
    @SerializedName("Schedule")
    @Expose
    private List<Schedule> schedule = null;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentContractHours() {
        return currentContractHours;
    }

    public void setCurrentContractHours(String currentContractHours) {
        this.currentContractHours = currentContractHours;
    }

    public String getDesiredContractHours() {
        return desiredContractHours;
    }

    public void setDesiredContractHours(String desiredContractHours) {
        this.desiredContractHours = desiredContractHours;
    }

    public String getMinimumBreakBetweenShifts() {
        return minimumBreakBetweenShifts;
    }

    public void setMinimumBreakBetweenShifts(String minimumBreakBetweenShifts) {
        this.minimumBreakBetweenShifts = minimumBreakBetweenShifts;
    }

    public Boolean getSleepOver() {
        return sleepOver;
    }

    public void setSleepOver(Boolean sleepOver) {
        this.sleepOver = sleepOver;
    }

    public Boolean getFullDayCare() {
        return fullDayCare;
    }

    public void setFullDayCare(Boolean fullDayCare) {
        this.fullDayCare = fullDayCare;
    }

    public Boolean get6HoursCare() {
        return _6HoursCare;
    }

    public void set6HoursCare(Boolean _6HoursCare) {
        this._6HoursCare = _6HoursCare;
    }

    public List<String> getAnnualLeave() {
        return annualLeave;
    }

    public void setAnnualLeave(List<String> annualLeave) {
        this.annualLeave = annualLeave;
    }

    public List<String> getPersonalLeave() {
        return personalLeave;
    }

    public void setPersonalLeave(List<String> personalLeave) {
        this.personalLeave = personalLeave;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Schedule> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<Schedule> schedule) {
        this.schedule = schedule;
    }
}
