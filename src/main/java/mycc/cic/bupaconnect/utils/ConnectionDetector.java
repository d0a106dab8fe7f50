/*
 * Asks the system ConnectivityManager for the active network and reports whether it is connected.
 * A missing service or no active network both count as offline.
 */
package mycc.cic.bupaconnect.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionDetector {
    private final Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Both checks are needed: with no active network the call gives null, and an active
            // network may not be connected yet.
            return info != null && info.isConnected();
        }
        return false;
    }
}
