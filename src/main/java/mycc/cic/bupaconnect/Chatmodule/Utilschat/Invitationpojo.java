/*
 * Gson fills it from the invitations reply. status is a Boolean that may be null, and
 * invitationList stays null when the reply has no such key, so it must be checked before
 * iterating.
 */
package mycc.cic.bupaconnect.Chatmodule.Utilschat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the pending invitations request.
 */
public class Invitationpojo {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("invitationList")
    @Expose
    private List<InvitationList> invitationList = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<InvitationList> getInvitationList() {
        return invitationList;
    }
}
