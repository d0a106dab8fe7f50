/*
 * Shows the family's last known location on a map with gestures locked. onCreateView sets the
 * toolbar title and starts a chain: a login request with stored credentials, then, once a token
 * arrives and is stored, a location request by familyId. parseLocationDetails writes the
 * coordinates and last-seen time into static fields and asks for the map; onMapReady either places
 * a marker with address and time or, when both coordinates are 0.0, zooms out over a fixed point
 * and may show a "not available" label. Error responses also ask for the map, which then draws
 * whatever the static fields hold.
 */
package mycc.cic.bupaconnect.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.Location.Common;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TrackFragment extends BaseFragment implements OnMapReadyCallback, IParserListener {

    private SupportMapFragment mapFragment;
    private LocalStorage localStorage;
    private AVLoadingIndicatorView avlocation;


    /**
     * Static, so these values are shared by every instance and outlive the fragment; a latitude
     * and longitude of both 0.0 mean no known location.
     */
    public static String strLastSeen = "";
    public static Double dtlat = 0.0;
    public static Double dtlng = 0.0;

    CustomTextView txtnoloc;

    /**
     * Default label for the no-location case; parseLocationDetails may replace it before the map
     * is drawn.
     */
    private String strloclabel = "Location details not available";

    @Override
    public View onCreateView(LayoutInflater mInflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = mInflater.inflate(R.layout.fragment_track, container, false);

        txtnoloc = (CustomTextView) view.findViewById(R.id.txtnoLoc);

        localStorage = LocalStorage.getInstance(activity);

        avlocation = (AVLoadingIndicatorView) view.findViewById(R.id.avilocation);

        // Title order: the page-title argument if non-empty, else "<family_name> Location", else
        // "My Location".
        if ((getArguments().getString(getString(R.string.str_page_title)) != null) && (getArguments().getString(getString(R.string.str_page_title)).length() > 0)) {
            MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
        } else {
            if ((localStorage.getString("family_name", "") != null) && (localStorage.getString("family_name", "").length() > 0)) {
                MainActivity.textViewHome.setText(localStorage.getString("family_name", "") + " Location");
            } else {
                MainActivity.textViewHome.setText("My Location");
            }
        }

        // The map is a child fragment declared in this layout; getMapAsync is called only after a
        // web response.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.homemap);


        // Starts the call chain: the location request is sent only after the token reply succeeds.
        requestforToken();

        return view;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Scrolling and zooming are turned off, so the map only shows the point or view chosen
        // below.
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        LatLng tmpLatLng = new LatLng(dtlat, dtlng);
        String strAddress;
        // Both coordinates at 0.0 mark no location, so reverse geocoding is skipped and "No
        // Record" is used.
        if (dtlat == 0.0 && dtlng == 0.0) {
            strAddress = "No Record";
        } else {
            strAddress = Common.getCompleteAddressString(activity, dtlat, dtlng);
        }
        if (dtlat == 0.0 && dtlng == 0.0) {
            // Animates over 5000 ms to zoom 3.5 at a fixed point; the label is shown only when a
            // family name is stored.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-26.00, 132.00), 3.5f), 5000, null);
            if ((localStorage.getString("family_name", "") != null) && (localStorage.getString("family_name", "").length() > 0)) {
                txtnoloc.setVisibility(View.VISIBLE);
                txtnoloc.setText(strloclabel);
            }
        } else {
            txtnoloc.setVisibility(View.GONE);
            // The marker uses the stored family name, the resolved address and the last-seen text
            // from the location reply.
            Common.ShowMarker(activity, googleMap, null, tmpLatLng, localStorage.getString("family_name", ""), strAddress, strLastSeen);

        }
        // Runs on both branches, so the spinner is hidden once the map is set up.
        avlocation.hide();
    }

    private void GetLatLongs() {
        // The reply is tagged REQ_LOCATION and handled by parseLocationDetails.
        Call<JsonElement> mCall = MyApplication.getWhatshappeningAPI().getLocDetails(MyApplication.getInstance().user.familyId);
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(activity, WSUtils.REQ_LOCATION, mCall, this);
    }


    private void requestforToken() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Login name and password come from LocalStorage and are sent as a JSON body with keys
            // userId and password.
            jsonObject.put("userId", localStorage.getString("login_name", ""));
            jsonObject.put("password", localStorage.getString("password", ""));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            Call<JsonElement> call = MyApplication.getWhatshappeningAPI().getwhatshappeningtoken(body);
            WSUtils wsUtils = new WSUtils();
            wsUtils.requestForJsonObject(activity, WSUtils.REQ_WHATS_HAPPENING_LOGIN, call, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void successResponse(int responseCode, Object responseObj) {
        if (responseCode == WSUtils.REQ_WHATS_HAPPENING_LOGIN) {
            try {
                JSONObject jsonObject = new JSONObject(responseObj.toString());
                // If the reply has no "token" key, getString throws and the catch draws the map
                // without fetching a location.
                String strToken = jsonObject.getString("token");
                LocalStorage.getInstance(activity).putString("token", strToken);
                GetLatLongs();
            } catch (JSONException e) {
                e.printStackTrace();
                mapFragment.getMapAsync(TrackFragment.this);
            }

        } else if (responseCode == WSUtils.REQ_LOCATION) {
            parseLocationDetails(responseObj);
        }
    }

    @Override
    public void unSuccessResponse(int responseCode, Object responseObj) {
        // Any failed call still draws the map, using the static values, which may be left from an
        // earlier visit or still be 0.0.
        mapFragment.getMapAsync(TrackFragment.this);
    }

    @Override
    public void errorResponse(int responseCode, String responseObj) {
        mapFragment.getMapAsync(TrackFragment.this);
    }

    private void parseLocationDetails(Object responseObj) {
        try {
            JSONObject jsonObject = new JSONObject(responseObj.toString());
            // A false status resets the coordinates to 0.0, which shows the no-location view.
            if (jsonObject.getBoolean("status")) {
                JSONObject locJSON = jsonObject.getJSONObject("userLocation");
                String strlat = locJSON.getString("latitude");
                String strlong = locJSON.getString("longitude");
                // optString returns "" for a missing modifiedDate, so createdDate is used instead;
                // a missing createdDate makes getString throw into the catch.
                if ((locJSON.optString("modifiedDate") != null) && (locJSON.optString("modifiedDate").length() > 0)) {
                    strLastSeen = locJSON.getString("modifiedDate");
                } else if ((locJSON.getString("createdDate") != null) && (locJSON.getString("createdDate").length() > 0)) {
                    strLastSeen = locJSON.getString("createdDate");
                }
                // Non-numeric text makes Double.valueOf throw NumberFormatException, handled by
                // the catch below.
                dtlat = Double.valueOf(strlat);
                dtlng = Double.valueOf(strlong);
                // A reply of exactly 0.0, 0.0 counts as no location and sets the label, with the
                // family name when one is stored.
                if ((dtlat == 0.0) && (dtlng == 0.0)) {
                    dtlat = 0.0;
                    dtlng = 0.0;
                    if ((localStorage.getString("family_name", "") != null) && (localStorage.getString("family_name", "").length() > 0)) {
                        strloclabel = localStorage.getString("family_name", "") + " location details not available";
                    } else {
                        strloclabel = "Location details not available";
                    }
                }
            } else {
                dtlat = 0.0;
                dtlng = 0.0;
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            dtlat = 0.0;
            dtlng = 0.0;
            if ((localStorage.getString("family_name", "") != null) && (localStorage.getString("family_name", "").length() > 0)) {
                strloclabel = localStorage.getString("family_name", "") + " " + responseObj.toString().replaceAll("\\\"", "");
            } else {
                strloclabel = responseObj.toString().replaceAll("\\\"", "");
            }
        }
        // Reached on every path, so the map is requested whether parsing worked or not.
        mapFragment.getMapAsync(TrackFragment.this);
    }

    /**
     * Nothing happens on this callback, so the map is not requested here.
     */
    @Override
    public void noInternetConnection(int responseFor) {

    }
}
