/*
 * Gson fills each field from the JSON key in its SerializedName annotation, and the getters return
 * the stored values. Entries arrive inside the participants list of GroupDetails.
 */
package mycc.cic.bupaconnect.Chatmodule.Utilschat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One member of a chat group. Serializable because the group details travel in a Bundle.
 */
public class Participant implements Serializable {

    /**
     * Serializing into a Bundle needs every field to be serializable as well; String and Boolean
     * are, so any new field must keep to such types.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("imageURL")
    @Expose
    private String imageURL;
    @SerializedName("roleName")
    @Expose
    private String roleName;
    @SerializedName("addByUserId")
    @Expose
    private String addByUserId;
    @SerializedName("invitationStatus")
    @Expose
    private String invitationStatus;
    /**
     * A missing key leaves null, so unboxing it into a boolean would throw.
     */
    @SerializedName("isNotificationEnabled")
    @Expose
    private Boolean isNotificationEnabled;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getAddByUserId() {
        return addByUserId;
    }

    public String getInvitationStatus() {
        return invitationStatus;
    }

    public Boolean getIsNotificationEnabled() {
        return isNotificationEnabled;
    }
}
