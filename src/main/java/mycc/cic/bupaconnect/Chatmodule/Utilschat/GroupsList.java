package mycc.cic.bupaconnect.Chatmodule.Utilschat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat of the user's chat list. An empty groupName marks a one-to-one chat, shown with the
 * other participant's name and image; a named group is shown with its own name and image.
 */
public class GroupsList {

    @SerializedName("groupId")
    @Expose
    private Integer groupId;
    @SerializedName("groupName")
    @Expose
    private String groupName;
    @SerializedName("groupImageURL")
    @Expose
    private String groupImageURL;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("participantName")
    @Expose
    private String participantName;
    @SerializedName("participantImageURL")
    @Expose
    private String participantImageURL;
    @SerializedName("participantsCount")
    @Expose
    private Integer participantsCount;
    /**
     * Last message of the chat, null when nothing was sent yet.
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Time of the last message as "yyyy-MM-dd HH:mm:ss", null when nothing was sent yet.
     */
    @SerializedName("sentDateTime")
    @Expose
    private String sentDateTime;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("isEnabled")
    @Expose
    private Boolean isEnabled;
    @SerializedName("residentId")
    @Expose
    private String residentId;
    @SerializedName("siteId")
    @Expose
    private Integer siteId;

    public Integer getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupImageURL() {
        return groupImageURL;
    }

    public String getUserId() {
        return userId;
    }

    public String getParticipantName() {
        return participantName;
    }

    public String getParticipantImageURL() {
        return participantImageURL;
    }

    public Integer getParticipantsCount() {
        return participantsCount;
    }

    public String getMessage() {
        return message;
    }

    public String getSentDateTime() {
        return sentDateTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public String getResidentId() {
        return residentId;
    }

    public Integer getSiteId() {
        return siteId;
    }
}
