package mycc.cic.bupaconnect.Chatmodule.Utilschat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the chat list request.
 */
public class Getchatpojo {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape the error arrives in.
     */
    @SerializedName("error")
    @Expose
    private Object error;
    @SerializedName("groupsList")
    @Expose
    private List<GroupsList> groupsList = null;

    public Boolean getStatus() {
        return status;
    }

    public Object getError() {
        return error;
    }

    public List<GroupsList> getGroupsList() {
        return groupsList;
    }
}
