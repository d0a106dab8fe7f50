/*
 * Gson fills these four fields from the JSON keys named in each @SerializedName, and the class
 * exposes them only through getters, with no setters. posts starts null and stays null when a
 * response has no posts key, so callers must check it before iterating.
 */
package mycc.cic.bupaconnect.Whatshappening.Utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of posts or topics, with the number of pages there are.
 */
public class MultipleResource {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("totalPages")
    @Expose
    private Integer totalPages;
    @SerializedName("posts")
    @Expose
    private List<Post> posts = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public List<Post> getPosts() {
        return posts;
    }
}
