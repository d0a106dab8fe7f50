/*
 * Shows the active booking time slots for the current user's site and opens Updatebooking for a
 * tapped slot. onCreateView picks the site id from LocalStorage by user type, shows a spinner and
 * calls loadTimeSlots. That call sends the request through WSUtils with REQ_Booking_30dayTimeSlots
 * and this fragment as listener. successResponse refills five parallel lists and hands them to a
 * Bookingcreateadapter; the failure callbacks hide the spinner and show the empty label and a
 * re-login message. onResume removes this screen once Bookingmain.bookingstatusvalue is set.
 */
package mycc.cic.bupaconnect.Bookingsystem;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Bookingsystem.Adapter.Bookingcreateadapter;
import mycc.cic.bupaconnect.Bookingsystem.Model.RecyclerItemClickListener;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements IParserListener raw, so responseObject arrives as Object and is turned back into text
 * before parsing.
 */
public class Bookingcreate extends BaseFragment implements IParserListener {
    View v;
    LocalStorage localStorage;
    TextView norecord1;
    CustomTextView textViewHometext;
    AVLoadingIndicatorView avHome;

    /**
     * Parallel lists, where index i in each describes the same slot. successResponse clears all
     * five and appends to them together, and the item click reads all five at the tapped position.
     */
    ArrayList<String> bookingid = new ArrayList<>();
    ArrayList<String> bookingdate = new ArrayList<>();
    ArrayList<String> practiceId = new ArrayList<>();
    ArrayList<String> bookingstarttime = new ArrayList<>();
    ArrayList<String> bookingendtime = new ArrayList<>();
    RecyclerView recyclerView;
    Bookingcreateadapter recyleviewadapter;
    String heading = "Time Slots";
    int pos = 0;
    /**
     * key_siteId stays empty for user types outside the branches in onCreateView, and the request
     * is then sent with an empty site id.
     */
    String key_Id = "", key_siteId = "";

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.textViewHome.setText(heading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so the close happens once. Removal runs only when the fragment
        // in R.id.homeFragment is a Bookingcreate, and the back stack is then popped too.
        if (Bookingmain.bookingstatusvalue) {
            Bookingmain.bookingstatusvalue = false;

            Fragment fragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
            if (fragment instanceof Bookingcreate) {
                FragmentTransaction fragmentTransaction = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.bookingcreate, container, false);
        localStorage = LocalStorage.getInstance(getActivity());
        key_Id = localStorage.getString("id", "");
        // User types 6, 10 and 35 read family_siteid, 5 reads siteId, and 2 or 7 take the static
        // Bookingmain.siteidforstaffside. Any other value, including the default 0 when userType
        // is unset, matches no branch.
        if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {
            key_siteId = localStorage.getString("family_siteid", "");
        } else if (localStorage.getInt("userType", 0) == 5) {
            key_siteId = localStorage.getString("siteId", "");
        } else if (localStorage.getInt("userType", 0) == 2 || localStorage.getInt("userType", 0) == 7) {
            key_siteId = Bookingmain.siteidforstaffside;
        }

        /*--UI controls id--*/
        norecord1 = v.findViewById(R.id.norecord1);
        avHome = v.findViewById(R.id.avihomepage);
        norecord1.setVisibility(View.GONE);


        recyclerView = v.findViewById(R.id.recyclerviewbookingcreate);
        String color = MyApplication.getInstance().user.backgroundimg;
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The tapped position indexes the parallel lists directly, so the adapter must show rows
        // in list order. The slot's start, end, date, site and id go to Updatebooking in a Bundle.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        pos = position;
                        Updatebooking fragment = new Updatebooking();
                        Bundle bundle = new Bundle();
                        bundle.putString("idtest", "1");
                        bundle.putString("starttime", bookingstarttime.get(position));
                        bundle.putString("endtime", bookingendtime.get(position));
                        bundle.putString("date", bookingdate.get(position));
                        bundle.putString("practiceId", practiceId.get(position));
                        bundle.putString("bookingid", bookingid.get(position));
                        replaceFragment(fragment, true, false, false, bundle);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));

        avHome.setVisibility(View.VISIBLE);
        // The views above must be found before this call: when offline, WSUtils calls
        // noInternetConnection synchronously, and that touches avHome and norecord1.
        loadTimeSlots();
        if (localStorage.getString("theme", "") != null
                && localStorage.getString("theme", "").length() > 0) {
            avHome.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));

        }

        return v;
    }


    private void loadTimeSlots() {
        // Only the time of day is sent, in 12-hour form with a marker: 14:05 becomes 02:05 PM. The
        // default locale decides the marker text, so the string differs between device languages.
        SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        String currentDateTimeString = sdf1.format(new Date());
        Call<JsonElement> mRequest = MyApplication.getBookingAPI().GetTimeSlotsFor30Days(key_siteId, currentDateTimeString);
        WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_Booking_30dayTimeSlots, mRequest, Bookingcreate.this);
    }

    @Override
    public void successResponse(int requestCode, Object responseObject) {
        // String.valueOf on a Gson element yields its JSON text, which org.json parses again. If
        // the reply was a JSON array, new JSONObject throws and the catch shows the re-login
        // message.
        String myResponse = String.valueOf(responseObject);
        try {

            if (requestCode == WSUtils.REQ_Booking_30dayTimeSlots) {

                JSONObject mJsObject = new JSONObject(myResponse);
                JSONObject mJsObject1;
                // A substring test on the whole reply, so the word appearing in any value also
                // passes and getJSONArray then decides. When it is absent, the lists are not
                // cleared and keep the previous load's rows.
                if (myResponse.contains("timeslots")) {
                    JSONArray mJsArray = mJsObject.getJSONArray("timeslots");
                    bookingid.clear();
                    practiceId.clear();
                    bookingdate.clear();
                    bookingstarttime.clear();
                    bookingendtime.clear();
                    for (int i = 0; i < mJsArray.length(); i++) {
                        mJsObject1 = mJsArray.getJSONObject(i);
                        // Only slots whose status is active, ignoring case, are kept. getString
                        // throws when a key is missing, which ends the loop with earlier rows kept
                        // and the adapter not updated.
                        if (mJsObject1.getString("status").equalsIgnoreCase("active")) {
                            bookingid.add(mJsObject1.getString("id"));
                            practiceId.add(mJsObject1.getString("siteId"));
                            bookingdate.add(mJsObject1.getString("slotDate"));
                            bookingstarttime.add(mJsObject1.getString("startTime"));
                            bookingendtime.add(mJsObject1.getString("finishTime"));
                        }

                    }
                }


                // A new adapter is built on each load with rows; with none, only the empty label
                // changes and any earlier adapter stays attached.
                if (bookingid.size() != 0) {
                    norecord1.setVisibility(View.GONE);
                    recyleviewadapter = new Bookingcreateadapter(getActivity(), bookingid, bookingdate, bookingstarttime, bookingendtime, practiceId);
                    recyclerView.setAdapter(recyleviewadapter);
                }
                else{
                    norecord1.setVisibility(View.VISIBLE);
                }

            } else if (requestCode == WSUtils.REQ_Booking_create) {
                Toast.makeText(getActivity(),myResponse,Toast.LENGTH_SHORT).show();
            }
        } catch
        (Exception e) {
            e.printStackTrace();
            // The reply can arrive after the user has left; getString needs an attached fragment,
            // so the message is skipped then.
            if (!isAdded()) return;

            String strReLogin = getString(R.string.str_reqlogin);

            MessageDialog.showCustomMessage(getActivity(), strReLogin);

        }
        // Runs on the normal path, and on the exception path while the screen is shown, so the
        // spinner always stops.
        avHome.setVisibility(View.GONE);
    }

    @Override
    public void unSuccessResponse(int requestCode, Object responseObject) {

        // Shows the empty state and, unless the screen was left, the re-login message whatever
        // the requestCode.
        avHome.setVisibility(View.GONE);
        norecord1.setVisibility(View.VISIBLE);
        if (!isAdded()) return;
        String strReLogin = getString(R.string.str_reqlogin);

        MessageDialog.showCustomMessage(getActivity(), strReLogin);


    }

    /**
     * The error text is ignored, so an HTTP failure, a transport error and a 409 all show the same
     * re-login message.
     */
    @Override
    public void errorResponse(int requestCode, String error) {

        avHome.setVisibility(View.GONE);
        norecord1.setVisibility(View.VISIBLE);
        if (!isAdded()) return;
        String strReLogin = getString(R.string.str_reqlogin);

        MessageDialog.showCustomMessage(getActivity(), strReLogin);

    }

    /**
     * Reached synchronously from loadTimeSlots inside onCreateView, so getString runs while the
     * fragment is attached.
     */
    @Override
    public void noInternetConnection(int requestCode) {
        avHome.setVisibility(View.GONE);
        norecord1.setVisibility(View.VISIBLE);
        String strReLogin = getString(R.string.str_reqlogin);

        MessageDialog.showCustomMessage(getActivity(), strReLogin);
    }

}
