/*
 * Entry screen. It logs every launch extra, then checks connectivity. With a connection it waits
 * two seconds and opens MainActivity if the user is logged in, or LoginActivity if not, then
 * finishes. Without a connection it shows an alert whose button closes the screen.
 */
package mycc.cic.bupaconnect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import mycc.cic.bupaconnect.utils.ConnectionDetector;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

public class SplashActivity extends AppCompatActivity {
    /**
     * Static reference to the latest instance, assigned in onCreate.
     */
    public static SplashActivity splashActivity;
    Bundle b;
    ProgressBar pgbar;
    private LocalStorage localStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        pgbar = findViewById(R.id.pgsplash);
        localStorage = LocalStorage.getInstance(this);
        splashActivity = this;
        b = getIntent().getExtras();

        if (b != null) {

            for (String key : b.keySet()) {
                Object value = b.get(key);
                Log.d("DATA_SENT", String.format("%s %s (%s)", key,
                        value.toString(), value.getClass().getName()));
                // A launch carrying this alarm extra shows an error toast, but navigation still
                // continues below.
                if (key.contentEquals("android.intent.extra.ALARM_TARGET_TIME")) {
                    Toast.makeText(this, "Something went wrong , sorry for inconvenience", Toast.LENGTH_SHORT).show();
                }
            }
        }
        ConnectionDetector cd = new ConnectionDetector(this);
        boolean is = cd.isConnectingToInternet();
        if (is) {

            Handler mainthread = new Handler(Looper.getMainLooper());
            // Posted to the main looper, so navigation runs on the UI thread two seconds after
            // onCreate.
            mainthread.postDelayed(() -> {
                NavigateCall();

            }, 2000);

        } else {

            MessageDialog.showAlertMessage2(this, "Alert", getString(R.string.toast_no_connection), "OK", "", view -> finish(), null, false);
        }

    }

    private void NavigateCall() {
        if (localStorage.getBoolean("is_loggedin", false)) {
            Intent launchPresentScreen = new Intent(SplashActivity.this, MainActivity.class);
            launchPresentScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Launch extras are forwarded only to MainActivity; the login screen receives none.
            if (b != null) {
                launchPresentScreen.putExtras(b);
            }
            startActivity(launchPresentScreen);
        } else {
            Intent launchPresentScreen = new Intent(SplashActivity.this, LoginActivity.class);
            launchPresentScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchPresentScreen);
        }
        // Finishing keeps the back button from returning to the splash screen.
        finish();
    }
}
