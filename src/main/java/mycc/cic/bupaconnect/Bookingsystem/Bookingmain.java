/*
 * Shows the signed-in user's virtual-visit bookings in a list and lets them add, open or cancel a
 * booking. Each onResume shows the spinner. On the first pass it fetches a booking token through
 * Requesttest, whose success stores the token and calls loadBookings; later passes call
 * loadBookings directly. The bookings response fills several parallel lists that share one index
 * per booking, and those lists feed the adapter. Cancelling goes through a confirm dialog, then
 * cancelrequest, then a result dialog whose Okay button runs onResume again so the list reloads.
 */
package mycc.cic.bupaconnect.Bookingsystem;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonElement;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Bookingsystem.Adapter.Bookinmainadapter;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class Bookingmain extends BaseFragment implements IParserListener, Bookinmainadapter.BookingMainAdaClick {
    String LOG = "Bookingfragment";
    LocalStorage localStorage;
    View v;
    RecyclerView recyclerView;
    Bookinmainadapter.BookingMainAdaClick clickListener;
    FloatingActionButton faddbookingdetails;
    TextView norecord;
    /**
     * Parallel lists: index i of bookingid, bookingdate, bookingstatus, bookingstarttime,
     * bookingendtime, practiceId, cancelbuttonshow and participantNames all describe the same
     * booking, so they must always be cleared and filled together.
     */
    ArrayList<String> bookingid = new ArrayList<String>();
    ArrayList<String> bookingdate = new ArrayList<String>();
    ArrayList<String> bookingstatus = new ArrayList<String>();
    ArrayList<String> bookingstarttime = new ArrayList<String>();
    ArrayList<String> bookingendtime = new ArrayList<String>();
    ArrayList<String> practiceId = new ArrayList<String>();
    Bookinmainadapter recyleviewadapter;
    AVLoadingIndicatorView avHome;
    ArrayList<String> cancelbuttonshow = new ArrayList<String>();
    ArrayList<String> participantNames = new ArrayList<>();

    String heading = "Book Virtual Visit";
    Bundle bundle;
    /**
     * Set by loadBookings for user types 2 and 7 from the fragment arguments; cancelrequest reads
     * it as ResidentId for those types, so a booking list must be loaded before a cancel can carry
     * the right resident.
     */
    public static String resdidentidforstaffside = "";
    public static String siteidforstaffside = "";
    public static boolean bookingstatusvalue = false;
    String key_siteId = "";
    String keyid = "";
    int pso = 0;
    /**
     * Stays 0 until a token response containing "token" has been stored; onResume uses it to
     * decide between requesting a token and loading bookings directly.
     */
    int tokenapi = 0;
    String email_token = "", password_token = "";
    public static String Virtualvisitbaseurl = "";


    @Override
    public void onStart() {
        super.onStart();
        // Only user types 2 and 7 read the fragment arguments here, so for other types bundle
        // stays null unless loadBookings already set it, and the title falls through to the stored
        // button text or the default heading.
        if (localStorage.getInt("userType", 0) == 2 || localStorage.getInt("userType", 0) == 7) {
            bundle = getArguments();
        }
        if (bundle != null && bundle.containsKey("keyuser")) {
            if (bundle.getString("keyuser").contentEquals("stafffamily")) {
                String title = heading;
                // A non-empty page-title argument overrides the default heading for the
                // staff-family view.
                if (bundle.getString(getString(R.string.str_page_title)) != null && bundle.getString(getString(R.string.str_page_title)).length() > 0) {
                    title = bundle.getString(getString(R.string.str_page_title));
                }
                MainActivity.textViewHome.setText(title);
            }
        } else {
            String btntext = localStorage.getString("btnbookvisit", "");
            if (localStorage != null) {
                if (btntext != null && btntext.length() > 0) {
                    MainActivity.textViewHome.setText(btntext);
                } else {
                    MainActivity.textViewHome.setText(heading);
                }
            } else {
                MainActivity.textViewHome.setText(heading);
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.bookingmainxml, container, false);
        localStorage = LocalStorage.getInstance(activity);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        clickListener = this;
        faddbookingdetails = (FloatingActionButton) v.findViewById(R.id.faddbookingdetails);
        norecord = (TextView) v.findViewById(R.id.norecord);

        // keyid comes from the family site id for types 6, 10 and 35, from "siteId" for type 5,
        // and stays empty for every other type.
        if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {
            keyid = localStorage.getString("family_siteid", "");
        } else if (localStorage.getInt("userType", 0) == 5) {
            keyid = localStorage.getString("siteId", "");
        }

        // The user's own id is later sent as CreatedBy when loading bookings.
        key_siteId = localStorage.getString("id", "");
        avHome = (AVLoadingIndicatorView) v.findViewById(R.id.avihomepage);
        norecord.setVisibility(View.GONE);
        // The stored theme must be a colour string that Color.parseColor accepts, otherwise it
        // throws here while the view is being created.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
            faddbookingdetails.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(localStorage.getString("theme", ""))));

            avHome.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        faddbookingdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the add action before switching to the create screen, which receives an
                // empty bundle.
                RecordVisits("AddVisit");
                Bookingcreate add_container11 = new Bookingcreate();
                Bundle bundle = new Bundle();
                replaceFragment(add_container11, true, false, false, bundle);


            }
        });
        return v;
    }
    private void RecordVisits(String value) {

        // Passes this fragment as the listener, so any callback from the logging call arrives in
        // the response methods below.
        Common.CallUserActions(value, "Virtual Visit", activity, this);
    }


    /**
     * Chooses the token endpoint from stored credentials. When both email and password are
     * non-empty they are posted to testgetToken. Otherwise the existing "token" is copied into
     * "testtoken" and only the user id is posted to RefreshToken. The same condition is checked
     * twice with unchanged values, so the body and the endpoint always match.
     */
    private void Requesttest() {
        JSONObject jsonObject = new JSONObject();
        email_token = localStorage.getString("email", "");
        password_token = localStorage.getString("password", "");
        try {
            if ((!email_token.equalsIgnoreCase("")) && (!password_token.equalsIgnoreCase(""))) {
                jsonObject.put("email", email_token);
                jsonObject.put("Password", password_token);
            } else {
                String token = localStorage.getString("token", "");
                LocalStorage.getInstance(getActivity()).putString("testtoken", token);
                jsonObject.put("userId", localStorage.getString("id", ""));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<JsonElement> responseCall;
        if ((!email_token.equalsIgnoreCase("")) && (!password_token.equalsIgnoreCase(""))) {
            responseCall = MyApplication.getBookingAPI().testgetToken(body);
        } else {
            responseCall = MyApplication.getBookingAPI().RefreshToken(body);
        }
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_Booking_Token, responseCall, this);
    }

    /**
     * Works out which resident's bookings to fetch from the user type: type 5 uses its own id,
     * types 2 and 7 use the "id" argument only when keyuser is "stafffamily", and all other types
     * use the stored family id. For staff it also records the resident and site ids in the static
     * fields. Any exception is only printed, so the spinner stays visible with no request sent.
     */
    private void loadBookings() {
        try {
            String residentid = "";
            if (localStorage.getInt("userType", 0) == 5) {
                residentid = localStorage.getString("id", "");
            } else if (localStorage.getInt("userType", 0) == 2 || localStorage.getInt("userType", 0) == 7) {
                Bundle arguments = getArguments();
                bundle = arguments;
                if (bundle != null && bundle.containsKey("keyuser")) {
                    if (bundle.getString("keyuser").contentEquals("stafffamily")) {
                        residentid = bundle.getString("id");
                        resdidentidforstaffside = residentid;
                        siteidforstaffside = bundle.getString("siteId");
                    }
                }
            } else {
                residentid = localStorage.getString("family_id", "");
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ResidentId", residentid);
            jsonObject.put("CreatedBy", key_siteId);
            Call<JsonElement> responseCall = MyApplication.getBookingAPI().GetActiveTimeSlots(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
            new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_Booking_ActiveTimeSlots, responseCall, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void successResponse(int requestCode, Object response) {

        String res = String.valueOf(response);
        // A token response without "token" still loads bookings but leaves tokenapi at 0, so the
        // next onResume asks for a token again.
        if (requestCode == WSUtils.REQ_Booking_Token) {
            try {
                JSONObject jsonObject = new JSONObject(res);
                if (jsonObject.has("token")) {
                    String reresponse = jsonObject.getString("token");
                    LocalStorage.getInstance(getActivity()).putString("testtoken", reresponse);
                    tokenapi = 1;
                }
                loadBookings();
            } catch (Exception e) {
                e.printStackTrace();
                norecord.setVisibility(View.VISIBLE);
                avHome.setVisibility(View.GONE);
                String is = getString(R.string.str_reqlogin);

                MessageDialog.showCustomMessage(getActivity(), is);
            }


        } else if (requestCode == WSUtils.REQ_Booking_cancel) {
            // The server's "message" is shown in a one-button dialog; the spinner stays visible
            // until the reload triggered from that dialog finishes.
            try {
                JSONObject jsonObject1 = new JSONObject(res);
                String message = jsonObject1.getString("message");
                alertdialogfun1(message);
            } catch (Exception e) {
                e.printStackTrace();
                avHome.setVisibility(View.GONE);
                MessageDialog.showCustomMessage(getActivity(), getString(R.string.str_reqlogin));
            }
        } else {
            try {
                if (requestCode == WSUtils.REQ_Booking_ActiveTimeSlots) {
                    JSONObject jsonObject = new JSONObject(res);
                    // A missing "bookings" array or any missing field inside a booking throws and
                    // ends in the catch below, which shows the login-required message instead of a
                    // partial list.
                    JSONArray jsonArray = jsonObject.getJSONArray("bookings");
                    // Clearing first keeps repeated resumes from appending duplicates to the
                    // parallel lists.
                    bookingid.clear();
                    practiceId.clear();
                    bookingdate.clear();
                    bookingstarttime.clear();
                    bookingendtime.clear();
                    bookingstatus.clear();
                    cancelbuttonshow.clear();
                    participantNames.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        bookingid.add(jsonObject1.getString("id"));
                        practiceId.add(jsonObject1.getString("siteId"));
                        bookingdate.add(jsonObject1.getString("bookingDate"));
                        bookingstarttime.add(jsonObject1.getString("startTime"));
                        bookingendtime.add(jsonObject1.getString("finishTime"));
                        bookingstatus.add(jsonObject1.getString("bookingStatus"));
                        participantNames.add(String.valueOf(jsonObject1.getString("participantNames")));
                        String bookingdatevalue = "";
                        // Only the part of bookingDate before "T" is kept and joined with the
                        // start time, and the result is parsed by getTimeBefore10minutes with the
                        // pattern "dd-MM-yyyy hh:mm aa".
                        bookingdatevalue = jsonObject1.getString("bookingDate").split("T")[0].trim().toString();
                        String timvalue = jsonObject1.getString("startTime").trim();

                        // "2" shows the cancel button (own active booking), "1" hides it
                        String time = getTimeBefore10minutes(bookingdatevalue + " " + timvalue);
                        if (time.contains("false")) {
                            cancelbuttonshow.add("1");
                        } else if (jsonObject1.getString("bookingStatus").contains("Cancelled") || jsonObject1.getString("bookingStatus").contains("Rejected")) {
                            cancelbuttonshow.add("1");
                        } else if (time.contains("true")) {
                            if (jsonObject1.getString("createdBy").equalsIgnoreCase(localStorage.getString("id", ""))) {
                                cancelbuttonshow.add("2");
                            } else {
                                cancelbuttonshow.add("1");
                            }
                        } else {
                            if (jsonObject1.getString("createdBy").equalsIgnoreCase(localStorage.getString("id", ""))) {
                                cancelbuttonshow.add("2");
                            } else {
                                cancelbuttonshow.add("1");
                            }
                        }
                    }

                    // A non-empty result builds a new adapter every time. An empty result shows
                    // the no-record text and only notifies an adapter left from an earlier load.
                    if (bookingid.size() != 0) {
                        norecord.setVisibility(View.GONE);

                        recyleviewadapter = new Bookinmainadapter(getActivity(), bookingid, bookingdate, bookingstatus, practiceId, bookingstarttime, bookingendtime, cancelbuttonshow, clickListener, participantNames);
                        recyclerView.setAdapter(recyleviewadapter);
                    } else {
                        norecord.setVisibility(View.VISIBLE);
                        if (recyleviewadapter != null) {
                            recyleviewadapter.notifyDataSetChanged();
                        }
                    }
                    avHome.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
                norecord.setVisibility(View.VISIBLE);
                avHome.setVisibility(View.GONE);
                String is = getString(R.string.str_reqlogin);

                MessageDialog.showCustomMessage(getActivity(), is);
            }

        }

    }


    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        // Every failure path, whatever the request code, hides the spinner, shows the empty-state
        // text and the same login-required message.
        String res = String.valueOf(response);
        norecord.setVisibility(View.VISIBLE);
        avHome.setVisibility(View.GONE);
        String is = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), is);


    }

    @Override
    public void errorResponse(int requestCode, String error) {
        String errorresponse = String.valueOf(error);
        avHome.setVisibility(View.GONE);
        norecord.setVisibility(View.VISIBLE);
        String is = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), is);

    }

    @Override
    public void noInternetConnection(int requestCode) {
        avHome.setVisibility(View.GONE);
        norecord.setVisibility(View.VISIBLE);
        String is = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), is);


    }

    @Override
    public void onResume() {
        super.onResume();
        avHome.setVisibility(View.VISIBLE);
        // The token request runs on the first resume; once a token is stored, each resume,
        // including the one called after a cancel, goes straight to loading bookings.
        if (tokenapi == 0) {
            Requesttest();
        } else {
            loadBookings();
        }
    }

    /**
     * Returns the string "true" when the current time, cut to minutes, is strictly before ten
     * minutes ahead of the given start, "false" otherwise, and "no value" if the input cannot be
     * parsed. For example, a 10:30 AM start gives a limit of 10:20 AM, so at 10:15 AM the result
     * is "true" and at 10:20 AM or 10:25 AM it is "false".
     */
    public static String getTimeBefore10minutes(String input) {
        String timeFormat = "dd-MM-yyyy hh:mm aa";

        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.ENGLISH);
        try {
            Calendar calendar = new GregorianCalendar(TimeZone.getDefault());
            Date date = sdf.parse(input);
            calendar.setTime(date);
            calendar.add(Calendar.MINUTE, -10);
            SimpleDateFormat sdf7 = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
            sdf7.setTimeZone(TimeZone.getDefault());
            String asia = sdf7.format(calendar.getTime());
            // Formatting now and the shifted start with the same pattern and parsing them back
            // drops seconds, so both values are compared at minute precision.
            String date1 = new SimpleDateFormat("dd-MM-yyyy hh:mm aa", Locale.getDefault()).format(new Date());
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
            Date d1 = sdf1.parse(date1);
            Date d2 = sdf1.parse(asia);

            if (d1.before(d2)) {
                return "true";
            } else {
                return "false";
            }

        } catch (ParseException e) {

            e.printStackTrace();
        }
        return "no value";
    }

    @Override
    public void onMainbuttonclick(int position) {
        Updatebooking add_container11 = new Updatebooking();
        Bundle bundle = new Bundle();
        bundle.putString("idtest", "2");
        // Opens the update screen for the tapped booking, passing its id from the same index of
        // the parallel list.
        bundle.putString("bookingid", bookingid.get(position));
        replaceFragment(add_container11, true, false, false, bundle);
    }

    @Override
    public void onCanclebuttonclick(int postition) {
        alertdialogfun("Are you sure, you want to cancel the booking request?", postition);
    }

    private void alertdialogfun(String str, int postion) {
        // Only the Yes button has a listener; No passes null and so just closes the dialog.
        MessageDialog.showAlertMessage2(getActivity(), "Message", str, "Yes", "No", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avHome.setVisibility(View.VISIBLE);
                cancelrequest(postion);
            }
        }, null, true);
    }

    /**
     * Sends the booking id as an integer with the user id and a ResidentId chosen by the same
     * user-type rules as loadBookings. If the id is not numeric, the catch skips the remaining
     * fields and the body is sent as built so far.
     */
    private void cancelrequest(int postion) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Id", Integer.valueOf(bookingid.get(postion)));
            jsonObject.put("UserId", localStorage.getString("id", ""));
            if (localStorage.getInt("userType", 0) == 5) {
                jsonObject.put("ResidentId", localStorage.getString("id", ""));
            } else if (localStorage.getInt("userType", 0) == 2 || localStorage.getInt("userType", 0) == 7) {
                jsonObject.put("ResidentId", resdidentidforstaffside);
            } else {
                jsonObject.put("ResidentId", localStorage.getString("family_id", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<JsonElement> responseCall = MyApplication.getBookingAPI().Bookingcancelapi(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_Booking_cancel, responseCall, this);
    }

    private void alertdialogfun1(String str) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", str, "Okay", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reruns onResume so the spinner shows and the list is fetched again after the
                // cancel result is dismissed.
                Bookingmain.this.onResume();
            }
        }, null, false);
    }
}
