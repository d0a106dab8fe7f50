package mycc.cic.bupaconnect.Whatshappening.Utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One client a post is aimed at. The update screen reads clientId back from the post's JSON.
 */
public class PostClient {

    @SerializedName("clientId")
    @Expose
    private String clientId;
}
