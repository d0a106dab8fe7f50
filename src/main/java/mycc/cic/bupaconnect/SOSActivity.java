/*
 * Shows a full-screen SOS countdown with a looping alarm sound; the user can cancel it until the
 * countdown ends. When it ends, the sound stops and the stored login name and password are posted
 * to obtain a token. On success the token is stored and an SOS call is posted with the user id and
 * names. Every request reports through the same listener callbacks, which switch on the request
 * code, so the token step must succeed before the SOS call is sent. The "Help" press and any
 * "Disconnect" are also reported, and errors from those reports never close the screen.
 */
package mycc.cic.bupaconnect;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SOSActivity extends AppCompatActivity implements IParserListener {
    /**
     * The value shown on each tick; it starts at 5 and drops by one per tick.
     */
    int counter=5;
    LocalStorage localStorage;
    private CountDownTimer sosTimer;
    /**
     * Kept in fields so onDestroy can stop the countdown and release the sound if the screen
     * closes some other way.
     */
    private MediaPlayer[] sosPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        localStorage=LocalStorage.getInstance(this);
        Common.AnalyticsLog("SOS","SOS","SOS");
        Helpclickreport("Help");
        setContentView(R.layout.activity_sos);
        final CustomTextView counttime=findViewById(R.id.txtcount);
        // A one-element array lets the timer and the click lambda null out the shared player,
        // since captured locals must be effectively final.
        final MediaPlayer[] mp = {MediaPlayer.create(this, R.raw.sos)};
        mp[0].start();
        mp[0].setLooping(true);
        // Five seconds with one-second ticks; the SOS request starts only in onFinish, so
        // cancelling before then means no call is placed.
        final CountDownTimer timer = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                counttime.setText(String.valueOf(counter));

                counter--;
            }
            public void onFinish() {
                counttime.setTextSize(30);
                counttime.setText("Contacting SOS...");
                mp[0].stop();
                mp[0].release();
                mp[0]=null;
                requestforToken();
            }
        }.start();
        sosTimer = timer;
        sosPlayer = mp;
        Button btncancel=findViewById(R.id.btnendcallsos);
        // Cancelling reports "Disconnect", stops the timer so onFinish never runs, stops the sound
        // if it is playing, and closes the screen.
        btncancel.setOnClickListener(view -> {
            Helpclickreport("Disconnect");
            if (timer != null) {
                timer.cancel();
            }
            counttime.setTextSize(20);
            counttime.setText("SOS has been disconnected");
            if(mp[0] != null&&mp[0].isPlaying()){
                mp[0].stop();
                mp[0].release();
                mp[0]=null;
            }
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here prevents onFinish from requesting a token after the screen is gone.
        if (sosTimer != null) {
            sosTimer.cancel();
        }
        if (sosPlayer != null && sosPlayer[0] != null) {
            sosPlayer[0].release();
            sosPlayer[0] = null;
        }
        super.onDestroy();
    }

    private void Helpclickreport(String strlabel) {
        Call<JsonElement> call=MyApplication.getWsClientListenerLocal().submitAction("",localStorage.getString("id",""),"SOS",
                strlabel,localStorage.getString("siteId",""));
        WSUtils.requestForJsonObject(SOSActivity.this, WSUtils.REQ_REPORT_SUBMISSION, call, this);
    }

    /**
     * The token request is sent only when both the stored login name and password are non-empty;
     * otherwise nothing is sent and the screen keeps showing "Contacting SOS...".
     */
    private void requestforToken() {
        if (localStorage.getString("login_name", "") != null && localStorage.getString("login_name", "").length() > 0)
            if (localStorage.getString("password", "") != null && localStorage.getString("password", "").length() > 0)
                try {
                    JSONObject gettokenbody = new JSONObject();
                    gettokenbody.put("userId", localStorage.getString("login_name", ""));
                    gettokenbody.put("password", localStorage.getString("password", ""));
                    RequestBody getTokenBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gettokenbody.toString());
                    Call<JsonElement> getToken = MyApplication.getWhatshappeningAPI().getwhatshappeningtoken(getTokenBody);
                    WSUtils.requestForJsonObject(this, WSUtils.REQ_WHATS_HAPPENING_LOGIN, getToken, this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
    }

    private void getSOSCalls() {
        // Posts the SOS call with the stored user id, first name and last name.
        Call<JsonElement> call=MyApplication.getWsClientListenerLocal().postSOSCall(LocalStorage.getInstance(this).getString("id",""),
                LocalStorage.getInstance(this).getString("firstName",""),LocalStorage.getInstance(this).getString("lastName",""));
        WSUtils.requestForJsonObject(this,
                WSUtils.REQ_PLACE_SOS, call, this);
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        switch (requestCode) {
            // The token from the login response is stored under "token" before the SOS call is
            // posted. A response without "token" shows the raw response and closes the screen.
            case WSUtils.REQ_WHATS_HAPPENING_LOGIN: {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String tokan = jsonObject.getString("token");
                    LocalStorage.getInstance(this).putString("token", tokan);
                    getSOSCalls();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Common.showToast(this, response.toString());
                    finish();
                }
            }
                break;
            case WSUtils.REQ_PLACE_SOS: {
                try {
                    JSONObject object = new JSONObject(response.toString());
                    // A non-empty "message" string is shown; an empty one falls back to the raw
                    // response text.
                    if (object.has("message")) {
                        if (object.getString("message") != null && object.getString("message").length() > 0)
                            Common.showToast(this, object.getString("message"));
                        else
                            Common.showToast(this, response.toString());

                    } else {
                        JSONObject obj = object.getJSONObject("message");
                        if (obj.has("Result")) {
                            if (obj.getString("Result") != null && obj.getString("Result").length() > 0)
                                Common.showToast(this, obj.getString("Result").trim());

                        }
                    }
                    // The screen closes only when the SOS response parses; a parse error shows the
                    // raw response and leaves the screen open.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Common.showToast(this, response.toString());
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        // A failed response only shows its text and leaves the screen open.
        Common.showToast(this, response.toString());
    }

    @Override
    public void errorResponse(int requestCode, String message) {
        Common.showToast(this, message);
        // Errors close the screen except for the action-report request, so a failed "Help" report
        // does not abort the SOS flow.
        if (requestCode != WSUtils.REQ_REPORT_SUBMISSION) {
            finish();
        }
    }

    @Override
    public void noInternetConnection(int requestCode) {
        // Only shows a toast; the screen stays open.
        Common.showToast(this, getString(R.string.toast_no_connection));
    }
}
