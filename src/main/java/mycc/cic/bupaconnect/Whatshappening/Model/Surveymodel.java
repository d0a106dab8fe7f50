/*
 * Gson fills status and the survey list from the reply; both are boxed, so either one is null when
 * its key is missing and must be checked before use.
 */
package mycc.cic.bupaconnect.Whatshappening.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the feedback survey request.
 */
public class Surveymodel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("survey")
    @Expose
    private List<Survey> survey = null;

    public Boolean getStatus() {
        return status;
    }

    public List<Survey> getSurvey() {
        return survey;
    }
}
