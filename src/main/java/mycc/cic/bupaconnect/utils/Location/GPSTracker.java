/*
 * Reads a position once, in the constructor, from the last-known fixes of the GPS and network
 * providers; nothing is requested or updated afterwards. Callers check canGetLocation before using
 * getLatitude and getLongitude, which stay 0.0 when no fix was taken. A fresher reading needs a
 * new tracker.
 */
package mycc.cic.bupaconnect.utils.Location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * One-shot location read: the newest last-known fix from the GPS or network provider, taken
 * when the tracker is built. canGetLocation is false when no permission, no enabled provider or
 * no fix is available.
 */
public class GPSTracker {
    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        // Either fine or coarse permission is enough to try. With neither, the constructor returns
        // early and canGetLocation stays false.
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!permitted || locationManager == null) {
            return;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // The newest fix wins by timestamp, not by accuracy: a network fix five seconds
                // newer than the GPS fix replaces it.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        if (best != null) {
            latitude = best.getLatitude();
            longitude = best.getLongitude();
            canGetLocation = true;
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
