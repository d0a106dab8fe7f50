package mycc.cic.bupaconnect.utils.Location;

import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Locale;

/**
 * Map helpers for the location screen.
 */
public class Common {

    /**
     * The address lines of the first geocoder match, comma separated; empty when none is found.
     */
    public static String getCompleteAddressString(Activity activity, double latitude, double longitude) {
        StringBuilder strAdd = new StringBuilder();
        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address returnedAddress = addresses.get(0);
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    if (i > 0) {
                        strAdd.append(", ");
                    }
                    strAdd.append(returnedAddress.getAddressLine(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAdd.toString();
    }

    /**
     * Puts a marker titled with the person's name at the position, with the address and last-seen
     * time as its snippet. icon, when given, replaces the default pin.
     */
    public static void ShowMarker(Activity activity, GoogleMap googleMap, Bitmap icon, LatLng latLng, String title, String address, String lastSeen) {
        MarkerOptions options = new MarkerOptions().position(latLng).title(title).snippet(address + "\n" + lastSeen);
        if (icon != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(icon));
        }
        googleMap.addMarker(options).showInfoWindow();
    }
}
