/*
 * Carries one module's notification settings as Gson reads them from the reply: a numeric module
 * id, its name and description, and three switches kept as strings. Only the switches have
 * setters, so a screen can flip SMS, email or notification while the id, name and description stay
 * as received.
 */
package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Notification settings of one module. The three flags are the strings "true" or "false" as the
 * server sends them.
 */
public class UserPreference {
    @SerializedName("moduleId")
    @Expose
    private Integer moduleId;
    @SerializedName("moduleName")
    @Expose
    private String moduleName;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("isSMS")
    @Expose
    private String isSMS;
    @SerializedName("isEmail")
    @Expose
    private String isEmail;
    @SerializedName("isNotification")
    @Expose
    private String isNotification;

    public Integer getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getDescription() {
        return description;
    }

    public String getIsSMS() {
        return isSMS;
    }

    /**
     * Stores whatever string it is given; nothing here checks that it is "true" or "false", so
     * callers must pass one of those.
     */
    public void setIsSMS(String isSMS) {
        this.isSMS = isSMS;
    }

    public String getIsEmail() {
        return isEmail;
    }

    public void setIsEmail(String isEmail) {
        this.isEmail = isEmail;
    }

    public String getIsNotification() {
        return isNotification;
    }

    public void setIsNotification(String isNotification) {
        this.isNotification = isNotification;
    }
}
