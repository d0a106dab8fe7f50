/*
 * Parcelable holder for a question id, its answers and a user id, which Gson also reads and writes
 * under the capitalized JSON keys QuestionId, Answers and UserId.
 */
package mycc.cic.bupaconnect.Database;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DadQuetionAns implements Parcelable {
    @Expose
    @SerializedName("QuestionId")
    public String QuestionId;
    @Expose
    @SerializedName("Answers")
    public String Answers;
    @Expose
    @SerializedName("UserId")
    public String UserId;


    public DadQuetionAns(String questionId, String answers, String userId) {
        this.QuestionId = questionId;
        this.Answers = answers;
        this.UserId = userId;
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; the two orders must
     * stay in step.
     */
    protected DadQuetionAns(Parcel in) {
        QuestionId = in.readString();
        Answers = in.readString();
        UserId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(QuestionId);
        dest.writeString(Answers);
        dest.writeString(UserId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<DadQuetionAns> CREATOR = new Creator<DadQuetionAns>() {
        @Override
        public DadQuetionAns createFromParcel(Parcel in) {
            return new DadQuetionAns(in);
        }

        @Override
        public DadQuetionAns[] newArray(int size) {
            return new DadQuetionAns[size];
        }
    };
}
