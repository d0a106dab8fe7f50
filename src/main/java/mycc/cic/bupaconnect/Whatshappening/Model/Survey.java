/*
 * Gson fills every field from the matching camelCase key. The ids, rating and survey type are
 * boxed Integers, so a key missing from the reply leaves null rather than 0, and callers that
 * unbox them must check for null first. Only notes and rating have setters; the rest stay as
 * received.
 */
package mycc.cic.bupaconnect.Whatshappening.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One feedback survey question for the user, with the user's rating and notes. The survey screen
 * writes rating and notes here before they are sent back.
 */
public class Survey {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("responseNotes")
    @Expose
    private String responseNotes;
    /**
     * Integer, so an unanswered question can keep a null rating instead of 0.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;
    @SerializedName("siteId")
    @Expose
    private Integer siteId;
    @SerializedName("surveyId")
    @Expose
    private Integer surveyId;
    /**
     * userId is a String, unlike the numeric ids above it.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("surveyType")
    @Expose
    private Integer surveyType;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getResponseNotes() {
        return responseNotes;
    }

    /**
     * Stores the text exactly as given, including an empty string or null.
     */
    public void setResponseNotes(String responseNotes) {
        this.responseNotes = responseNotes;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public Integer getSurveyId() {
        return surveyId;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getSurveyType() {
        return surveyType;
    }
}
