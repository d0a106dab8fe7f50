/*
 * Keeps the current Firebase instance ID token in a public static field and, whenever Firebase
 * reports a token refresh, reads the new token and passes it to Tools.saveFBDeviceToken.
 */
package mycc.cic.bupaconnect.FCMServices;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import mycc.cic.bupaconnect.utils.Tools;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";
    /**
     * Read once, when the class is first loaded, and replaced on each refresh.
     */
    public static String fbToken = FirebaseInstanceId.getInstance().getToken();

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        fbToken = FirebaseInstanceId.getInstance().getToken();
        // The field is updated first, so the value saved is the new token.
        sendRegistrationToServer();
    }

    private void sendRegistrationToServer() {
        Log.d(TAG, "Token refreshed");
        Tools.saveFBDeviceToken(fbToken);
    }
}
