/*
 * Gson fills the list from the reply's "userPreferences" array; it stays null when that key is
 * missing.
 */
package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreferencesMain {
    @SerializedName("userPreferences")
    @Expose
    private List<UserPreference> userPreferences = null;

    public List<UserPreference> getUserPreferences() {
        return userPreferences;
    }
}
