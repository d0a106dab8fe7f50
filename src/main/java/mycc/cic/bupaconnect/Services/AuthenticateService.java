/*
 * Re-authenticates the stored login every 15 seconds, on a Timer kept in MyApplication, so a
 * restart replaces the running timer instead of adding another. While MainActivity.parent is set,
 * each tick only registers that activity as the callback target. Otherwise the tick posts the
 * stored login and password through a Retrofit client built here. A reply reaches the activity
 * through Callbacks.updateClient when an activity exists. With no activity, a reply whose Id or
 * ApplicationURL reads "null" clears the user and local storage, then stops the service and the
 * timer. An unparsable reply stops them without clearing.
 */
package mycc.cic.bupaconnect.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.JsonElement;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import mycc.cic.bupaconnect.AuthWebApi.ApiInterface;
import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.User;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.utils.LocalStorage;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AuthenticateService extends Service implements IParserListener {
    private static final String TAG = "DemoService";
    /**
     * Text of the last authentication reply.
     */
    public String strResponse = "";
    Callbacks activity;
    LocalStorage localStorage;
    private static ApiInterface apiInterface;

    public AuthenticateService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        localStorage = LocalStorage.getInstance(this);
        // Each start cancels the previous stored Timer, if any, before replacing it.
        if (MyApplication.getInstance().authenticateTimer != null) {
            MyApplication.getInstance().authenticateTimer.cancel();
        }
        MyApplication.getInstance().authenticateTimer = new Timer();
        // Zero delay and a 15000 ms period: the first tick runs at once, then one every 15
        // seconds, on the Timer's own thread.
        MyApplication.getInstance().authenticateTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (MainActivity.parent != null) {
                    registerClient(MainActivity.parent);
                } else {
                    runService();
                }
            }
        }, 0, 15000);
        return super.onStartCommand(intent, flags, startId);

    }

    private void runService() {
        // Builds a new Retrofit client and ApiInterface on every tick and stores it in the static
        // field.
        apiInterface = buildRetrofit().create(ApiInterface.class);
        // Both login_name and password must be non-empty; otherwise the tick sends nothing.
        if (localStorage.getString("login_name", "") != null && localStorage.getString("login_name", "").length() > 0 &&
                localStorage.getString("password", "") != null && localStorage.getString("password", "").length() > 0) {
            Call<JsonElement> call = apiInterface.userAuthentication(localStorage.getString("login_name", ""),
                    localStorage.getString("password", ""), "");

            new WSUtils().requestForJsonObject(getBaseContext(), WSUtils.REQ_AUTHENTICATE_USER, call, this);
        }
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        if (requestCode == WSUtils.REQ_AUTHENTICATE_USER) {
            Log.d(TAG, response.toString());
            strResponse = response.toString();
            if (MainActivity.parent != null) {
                // An empty reply is not passed to the activity.
                if (strResponse != null && strResponse.length() > 0) {
                    if (activity != null) {
                        activity.updateClient(strResponse);
                    }
                }
            } else {
                try {
                    JSONObject object = new JSONObject(strResponse);
                    // Android's getString renders a JSON null as "null", so this matches both a
                    // null and the literal text. A missing key throws JSONException and goes to
                    // the catch.
                    if (object.getString("Id").contentEquals("null")
                            || object.getString("ApplicationURL").contentEquals("null")) {
                        MyApplication.getInstance().user = new User();
                        localStorage.clearLocalStorage();
                        stopService(new Intent(AuthenticateService.this, AuthenticateService.class));
                        // stopService does not end the Timer thread, so the timer is cancelled
                        // separately or ticks would go on.
                        MyApplication.getInstance().authenticateTimer.cancel();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    stopService(new Intent(AuthenticateService.this, AuthenticateService.class));
                    MyApplication.getInstance().authenticateTimer.cancel();
                }
            }
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        Log.e(TAG, "unSuccessResponse: " + requestCode);
    }

    @Override
    public void errorResponse(int requestCode, String error) {
        Log.e(TAG, "errorResponse " + error);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        Log.e(TAG, "noInternetConnection");
    }

    private Retrofit buildRetrofit() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // NONE logs no request or response data.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Connect, read and write timeouts of 14 seconds each, just under the 15-second tick
        // period.
        return new Retrofit.Builder()
                .baseUrl("https://auth-service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient().newBuilder().addInterceptor(httpLoggingInterceptor)
                        .readTimeout(14, TimeUnit.SECONDS).connectTimeout(14, TimeUnit.SECONDS)
                        .writeTimeout(14, TimeUnit.SECONDS).build())
                .build();
    }

    /**
     * Assigning a MainActivity to the Callbacks field in registerClient compiles only because
     * MainActivity implements this interface.
     */
    public interface Callbacks {
        public void updateClient(String data);
    }

    public void registerClient(MainActivity activity) {
        this.activity = activity;
    }

}
