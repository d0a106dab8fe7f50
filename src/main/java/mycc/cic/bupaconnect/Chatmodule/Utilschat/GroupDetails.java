package mycc.cic.bupaconnect.Chatmodule.Utilschat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Name, description, image, creator and members of one chat group. appType is "web" for groups
 * created on the web, which the app does not manage.
 */
public class GroupDetails implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("imageURL")
    @Expose
    private String imageURL;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("appType")
    @Expose
    private String appType;
    @SerializedName("participants")
    @Expose
    private List<Participant> participants = null;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getAppType() {
        return appType;
    }

    public List<Participant> getParticipants() {
        return participants;
    }
}
