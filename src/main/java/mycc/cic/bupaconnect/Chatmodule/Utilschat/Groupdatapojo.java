package mycc.cic.bupaconnect.Chatmodule.Utilschat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the group details request. Serializable because it is handed on to the add-participant
 * screen in a Bundle.
 */
public class Groupdatapojo implements Serializable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("groupDetails")
    @Expose
    private GroupDetails groupDetails;

    public Boolean getStatus() {
        return status;
    }

    public GroupDetails getGroupDetails() {
        return groupDetails;
    }
}
