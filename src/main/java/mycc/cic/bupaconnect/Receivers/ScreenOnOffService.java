/*
 * Runs as a sticky service that posts an "Active" action to the server on every start command, but
 * only for users of type 5. The message names the user and the current time. onCreate registers
 * ScreenOnOffReceiver for screen-on and screen-off broadcasts, and onDestroy unregisters it.
 * Results come back through the IParserListener methods, which only log.
 */
package mycc.cic.bupaconnect.Receivers;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.LocalStorage;

import retrofit2.Call;

public class ScreenOnOffService extends Service implements IParserListener {
    /**
     * Shared 12-hour format with an am/pm marker. In an English locale, 15:07 formats as "03:07
     * pm", and postScreenCapture upper-cases that to "03:07 PM".
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    private static final String TAG = "ScreenOnOffService";
    BroadcastReceiver mReceiver = null;
    LocalStorage localStorage;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onHandleIntent(intent);
        // START_STICKY has the system recreate the service after it is killed. The intent may then
        // be null.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        localStorage = LocalStorage.getInstance(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mReceiver = new ScreenOnOffReceiver();
        registerReceiver(mReceiver, filter);
    }

    private void onHandleIntent(Intent intent) {

        try {
            // A null intent throws here, and the catch below absorbs it, so the post still
            // happens.
            Bundle extras = intent.getExtras();

            if (extras != null && extras.containsKey("screen_state")) {
                extras.getBoolean("screen_state", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try whatever the extras hold, so each start command sends one post.
        postScreenCapture("Active");
    }

    @Override
    public void onDestroy() {
        Log.i("ScreenOnOff", "Service  destroy");
        // Unregisters only if onCreate got far enough to create the receiver.
        if (mReceiver != null)
            unregisterReceiver(mReceiver);
    }


    private void postScreenCapture(String strmsg) {
        try {
            int userType = localStorage.getInt("userType", 0);
            // Only user type 5 reports. When userType was never stored it defaults to 0, so
            // nothing is sent.
            if (userType == 5) {
                Date now = new Date();

                String showTime = timeFormat.format(now);

                // Arguments, in order: an empty first value, the user id, the action text, a
                // message such as "First Last was using phone at 03:07 PM", and the site id.
                Call<JsonElement> call = MyApplication.getWsClientListenerLocal()
                        .submitAction("", localStorage.getString("id", ""), strmsg, localStorage.getString("firstName", "") + " "
                                + localStorage.getString("lastName", "") + " was using phone at " + showTime.toUpperCase(), localStorage.getString("siteId", ""));
                new WSUtils().requestForJsonObject(ScreenOnOffService.this, WSUtils.REQ_SCREEN, call, ScreenOnOffService.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void successResponse(int requestCode, Object response) {
        Log.d(TAG, response.toString());
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {

    }

    @Override
    public void errorResponse(int requestCode, String error) {
        Log.d(TAG, error);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        Log.d(TAG, getString(R.string.toast_no_connection));
    }
}
