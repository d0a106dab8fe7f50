/*
 * One entry of the invitations reply, filled by Gson: each field takes the JSON value under its
 * SerializedName key, and a key the reply lacks leaves the field null. The getters only return the
 * stored values.
 */
package mycc.cic.bupaconnect.Chatmodule.Utilschat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One group invitation of the user. invitationStatus is "Rejected" for an invitation the user
 * already turned down.
 */
public class InvitationList {

    /**
     * Boxed Integer, so a missing groupId reads as null rather than 0 and must be checked before
     * unboxing.
     */
    @SerializedName("groupId")
    @Expose
    private Integer groupId;
    @SerializedName("groupName")
    @Expose
    private String groupName;
    @SerializedName("groupImageURL")
    @Expose
    private String groupImageURL;
    @SerializedName("creatorName")
    @Expose
    private String creatorName;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("addByUserId")
    @Expose
    private String addByUserId;
    @SerializedName("invitationStatus")
    @Expose
    private String invitationStatus;

    public Integer getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupImageURL() {
        return groupImageURL;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getUserName() {
        return userName;
    }

    public String getAddByUserId() {
        return addByUserId;
    }

    public String getInvitationStatus() {
        return invitationStatus;
    }
}
