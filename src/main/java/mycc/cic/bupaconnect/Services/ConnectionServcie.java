/*
 * Samples connectivity every 5 seconds, on a Timer kept in MyApplication, and records in shared
 * fields there when a connection gap starts and ends. NoConn is true while connected. A tick with
 * no network clears it and stamps NNStartTime once, but only while MainActivity.parent is set and
 * NoConn is true. Every connected tick sets NoConn back and overwrites NNEndTime, so NNEndTime
 * keeps moving forward while the network is up.
 */
package mycc.cic.bupaconnect.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;

public class ConnectionServcie extends Service {
    public ConnectionServcie() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * True as soon as any network reports CONNECTED. Returns false when the manager or the network
     * array is null, or when no network is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null)
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancels the timer from an earlier start so only one sampling loop runs.
        if (MyApplication.getInstance().connectionTimer != null) {
            MyApplication.getInstance().connectionTimer.cancel();
        }
        MyApplication.getInstance().connectionTimer = new Timer();
        MyApplication.getInstance().connectionTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (isConnectingToInternet()) {
                        // Uses the default locale, so 14:05:09 becomes "02:05:09 PM" in English.
                        SimpleDateFormat simpleLogFormat = new SimpleDateFormat("hh:mm:ss aa");
                        MyApplication.getInstance().NNEndTime = simpleLogFormat.format(new Date()).toString();
                        MyApplication.getInstance().NoConn = true;
                    } else if (MainActivity.parent != null) {
                        if (MyApplication.getInstance().NoConn) {
                            MyApplication.getInstance().NoConn = false;
                            SimpleDateFormat simpleLogFormat = new SimpleDateFormat("hh:mm:ss aa");
                            MyApplication.getInstance().NNStartTime = simpleLogFormat.format(new Date()).toString();
                        }
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        }, 0, 5000);
        return super.onStartCommand(intent, flags, startId);
    }

}
