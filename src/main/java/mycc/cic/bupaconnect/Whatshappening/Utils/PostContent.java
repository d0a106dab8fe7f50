package mycc.cic.bupaconnect.Whatshappening.Utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One media item of a post. The edit screens read these keys back from the post's JSON, so all
 * five are kept even where only the URL and type are read through getters.
 */
public class PostContent {

    @SerializedName("mediaType")
    @Expose
    private String mediaType;
    @SerializedName("mediaUrl")
    @Expose
    private String mediaUrl;
    @SerializedName("publicId")
    @Expose
    private String publicId;
    @SerializedName("format")
    @Expose
    private String format;
    /**
     * Length of a video; images have none.
     */
    @SerializedName("duration")
    @Expose
    private String duration;

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
