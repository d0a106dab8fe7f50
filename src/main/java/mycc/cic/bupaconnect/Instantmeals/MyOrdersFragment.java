/*
 * Shows a user's meal orders as a list under a horizontal date strip, and lets the user filter
 * them by day, open one for editing or cancel it. Loading is chained: onCreateView requests the
 * site's locations, that reply fills the location-id-to-name map and then requests the orders, and
 * the orders reply fills the list and builds the calendar. The raw orders reply is kept in
 * jsonString, so tapping a date re-filters it locally with no new request. Every network reply
 * arrives through the IParserListener callbacks, switched on the WSUtils request code, and a
 * cancellation ends by requesting the orders again.
 */
package mycc.cic.bupaconnect.Instantmeals;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.model.CalendarEvent;
import devs.mulham.horizontalcalendar.utils.CalendarEventsPredicate;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Calendar.NewChanges.Dates;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.Instantmeals.Adpaters.MyOrdersAdapter;
import mycc.cic.bupaconnect.Instantmeals.Models.DataLocation;
import mycc.cic.bupaconnect.Instantmeals.Models.MyOrder.DataOrders;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentMealMyordersBinding;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MyOrdersFragment extends BaseFragment implements IParserListener, MyOrdersAdapter.onTileClick, MyOrdersAdapter.onCancelclick {
    FragmentMealMyordersBinding binding;
    LocalStorage localStorage;
    String userid;
    HorizontalCalendar horizontalCalendar;
    /**
     * Orders parsed from the last orders reply; null until that reply arrives. The calendar's
     * event predicate reads this field each time it draws a date, so replacing or refilling it
     * changes which days get markers.
     */
    List<DataOrders> mealorders;
    /**
     * Location id to name, filled from the locations reply and handed to each adapter and, on tile
     * click, to the cart screen. It starts empty, so the adapter still gets a non-null map if that
     * reply cannot be parsed.
     */
    HashMap<Integer, String> map = new HashMap<>();
    MyOrdersAdapter myOrdersAdapter;
    /**
     * jsonString holds the raw text of the last orders reply, reparsed on each date tap; conDate
     * is the last tapped date as yyyy-MM-dd.
     */
    String jsonString,conDate;
    @Override
    public void onStart() {
        super.onStart();
        // The fragment must be created with arguments holding the page-title key, or
        // getArguments() is null and this line throws.
        MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_meal_myorders, container, false);
        localStorage = LocalStorage.getInstance(activity);

        // Locations must load first, because their success handler is what requests the orders.
        getlocations();
        return binding.getRoot();
    }

    /**
     * Builds the date strip once per view, spanning 11 months either side of today with seven days
     * visible, then attaches the date-tap listener. It runs after every orders reply, so later
     * calls only replace the listener.
     */
    private void initcalendar() throws IllegalStateException {
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -11);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 11);
        // The calendar is bound to binding.getRoot(); onDestroyView nulls it so that a recreated
        // view gets a fresh one.
        if (horizontalCalendar == null) {
            horizontalCalendar = new HorizontalCalendar.Builder(binding.getRoot(), R.id.sampletest)
                    .range(startDate, endDate)
                    .configure()
                    .formatTopText("MMM")
                    .end()
                    .datesNumberOnScreen(7)
                    .addEvents(new CalendarEventsPredicate() {
                        @Override
                        public List<CalendarEvent> events(Calendar date) {

                            List<CalendarEvent> events = null;

                            if (mealorders != null && mealorders.size() > 0) {
                                events = new ArrayList<>();

                                String dateToStr = new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());

                                for (int i = 0; i < mealorders.size(); i++) {
                                    String orderdate = mealorders.get(i).getOrderDetails().getRequestedForDate();


                                    // Order dates arrive as dd/MM/yyyy and are reformatted to
                                    // match the cell's yyyy-MM-dd, e.g. 07/03/2024 becomes
                                    // 2024-03-07. One red event is added per matching order, so
                                    // two orders on one day give two events. An unparseable date
                                    // is left as it is and never matches.
                                    if (dateToStr.contentEquals(GetTimeWithAMPMFromTime(orderdate, "dd/MM/yyyy", "yyyy-MM-dd"))) {
                                        events.add(new CalendarEvent(Color.RED));
                                    }
                                }
                            }

                            return events;
                        }
                    })
                    .build();
        }


        if (horizontalCalendar != null) {
            horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
                @Override
                public void onDateSelected(Calendar date, int position) {

                    // Round-trips the Calendar through Gson so that its year, month and day can be
                    // read as fields of Dates.
                    Dates dates = new Gson().fromJson(new Gson().toJson(date), Dates.class);

                    // Zero-pads a single-digit month and day to build yyyy-MM-dd, e.g. year 2024,
                    // month 3, day 7 gives 2024-03-07. The four branches cover padding both, only
                    // the day, only the month, or neither.
                    if (dates.getDayOfMonth().toString().length() == 1 && dates.getMonth().toString().length() == 1) {
                        conDate = dates.getYear() + "-0" + dates.getMonth() + "-0" + dates.getDayOfMonth();
                    } else if (dates.getDayOfMonth().toString().length() == 1) {
                        conDate = dates.getYear() + "-" + dates.getMonth() + "-0" + dates.getDayOfMonth();
                    } else if (dates.getMonth().toString().length() == 1) {
                        conDate = dates.getYear() + "-0" + dates.getMonth() + "-" + dates.getDayOfMonth();
                    } else {
                        conDate = dates.getYear() + "-" + dates.getMonth() + "-" + dates.getDayOfMonth();
                    }
                    ParseSlots(conDate);

                }
            });

        }
    }

    /**
     * Filters the cached orders reply down to one day. mealorders is cleared and refilled with
     * every order, not just that day's, so the calendar markers keep covering all days; only the
     * adapter gets the filtered list.
     */
    private void ParseSlots(String conDate) {

        mealorders.clear();
        String responce = jsonString;

        try {

            JSONArray jsonArray = new JSONObject(responce.toString()).getJSONArray("data");

            Type type = new TypeToken<ArrayList<DataOrders>>() {
            }.getType();
            List<DataOrders> orders = new Gson().fromJson(jsonArray.toString(), type);
            mealorders.addAll(orders);
            List<DataOrders> sortedarray = new ArrayList<>();

            for (int i = 0; i < orders.size(); i++) {
                String selectdate = GetTimeWithAMPMFromTime(mealorders.get(i).getOrderDetails().getRequestedForDate(), "dd/MM/yyyy", "yyyy-MM-dd");

                // matches() is a regex test, but conDate holds only digits and hyphens, so it acts
                // as an exact comparison.
                if (selectdate.matches(conDate)) {
                    sortedarray.add(orders.get(i));
                }
                // This update runs inside the loop, once per order. The screen ends in the state
                // left by the last pass: the list of matches if any order matched, otherwise the
                // no-data text.
                if (sortedarray.size() > 0) {
                    binding.tvNoDataMealorders.setVisibility(View.GONE);
                    binding.rcymealmyorders.setVisibility(View.VISIBLE);

                    myOrdersAdapter = new MyOrdersAdapter(activity, sortedarray, this, this, map);
                    binding.rcymealmyorders.setLayoutManager(new LinearLayoutManager(activity));
                    binding.rcymealmyorders.setAdapter(myOrdersAdapter);
                } else {
                    binding.tvNoDataMealorders.setVisibility(View.VISIBLE);
                    binding.rcymealmyorders.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses whose orders to load and requests them. It defaults to the stored user id. A
     * userType of 2 switches to a non-empty "id" argument, while other user types switch to a
     * non-empty stored family_id.
     */
    private void initComponents() {
        binding.avimealmyorders.setVisibility(View.VISIBLE);
        userid = localStorage.getString("id", "");

        int userType = localStorage.getInt("userType", 0);

        if (userType == 2) {
            if (getArguments() != null && getArguments().getString("id") != null && getArguments().getString("id").length() > 0) {
                userid = getArguments().getString("id");
            }
        } else if (localStorage.getString("family_id", "").length() > 0) {
            userid = localStorage.getString("family_id", "");
        }

        Call<JsonElement> call = MyApplication.getWhatshappeningAPI().getMealmyorders(userid);
        // The reply comes back in successResponse under REQ_MEALORDER_MYORDERS.
        WSUtils.requestForJsonObject(activity, WSUtils.REQ_MEALORDER_MYORDERS, call, this);

    }


    /**
     * Requests the locations for the stored siteId; the spinner stays visible until a callback
     * hides it.
     */
    private void getlocations() {
        binding.avimealmyorders.setVisibility(View.VISIBLE);
        Call<JsonElement> call = MyApplication.getWhatshappeningAPI().getlocations(localStorage.getString("siteId", ""));
        WSUtils.requestForJsonObject(activity, WSUtils.REQ_MEALORDER_LOCATIONS, call, this);

    }


    @Override
    public void successResponse(int requestCode, Object response) {
        // Every reply hides the spinner first; the cancel branch turns it back on for its
        // follow-up reload.
        binding.avimealmyorders.setVisibility(View.GONE);
        switch (requestCode) {
            case WSUtils.REQ_MEALORDER_LOCATIONS:
                try {

                    JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("data");

                    Type type = new TypeToken<ArrayList<DataLocation>>() {
                    }.getType();
                    Gson gson = new Gson();

                    // The map is replaced only after the "data" array has been read, so a reply
                    // without that array keeps the previous map.
                    map = new HashMap<>();
                    List<DataLocation> objects = gson.fromJson(jsonArray.toString(), type);
                    int i = 0;
                    while (i < objects.size()) {
                        DataLocation dataLocation = objects.get(i);
                        // A repeated location id keeps the name of its last occurrence.
                        map.put(dataLocation.getLocationId(), dataLocation.getLocationName());

                        i++;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
                // Runs after the try, so the orders are requested even when the locations could
                // not be parsed.
                initComponents();
                break;
            case WSUtils.REQ_MEALORDER_MYORDERS:


                try {

                    // Cached for ParseSlots, which re-filters it for each tapped date.
                    jsonString = response.toString();

                    JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("data");
                    
                    Type type = new TypeToken<ArrayList<DataOrders>>() {
                    }.getType();
                    // Replaces the list that the calendar predicate reads; the full, unfiltered
                    // list is shown until a date is tapped.
                    mealorders = new Gson().fromJson(jsonArray.toString(), type);

                    if (mealorders != null && mealorders.size() > 0) {
                        binding.tvNoDataMealorders.setVisibility(View.GONE);
                        binding.rcymealmyorders.setVisibility(View.VISIBLE);

                        myOrdersAdapter = new MyOrdersAdapter(activity, mealorders, this, this, map);
                        binding.rcymealmyorders.setLayoutManager(new LinearLayoutManager(activity));
                        binding.rcymealmyorders.setAdapter(myOrdersAdapter);
                    } else {
                        binding.tvNoDataMealorders.setVisibility(View.VISIBLE);
                        binding.rcymealmyorders.setVisibility(View.GONE);
                    }

                    // Reached only when the reply parsed, so a malformed reply leaves no calendar
                    // built.
                    initcalendar();

                } catch (JSONException e) {
                    binding.tvNoDataMealorders.setVisibility(View.VISIBLE);
                    binding.rcymealmyorders.setVisibility(View.GONE);

                }

                break;
            case WSUtils.REQ_MEALORDER_CANCEL:

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
        
                    // getBoolean throws when "succeeded" is missing; that lands in the catch,
                    // which shows the generic message.
                    boolean success = jsonObject.getBoolean("succeeded");

                    if (success) {


                        if (jsonObject.getString("messages") != null && jsonObject.getString("messages").length() > 0) {
                            // The messages value is shown with square brackets and double quotes
                            // removed, so text such as ["Order cancelled"] displays as Order
                            // cancelled.
                            MessageDialog.showCustomMessage(activity, jsonObject.getString("messages").replace("[", "").replace("]", "").replaceAll("\\\"", ""));
                        }

                    } else {
                        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                }

                // Reloads whatever the outcome, so the list shows the server's state after either
                // a success or a failure.
                binding.avimealmyorders.setVisibility(View.VISIBLE);

                // Reload the order list after a cancellation
                Call<JsonElement> call2 = MyApplication.getWhatshappeningAPI().getMealmyorders(userid);
                WSUtils.requestForJsonObject(activity, WSUtils.REQ_MEALORDER_MYORDERS, call2, this);

                break;
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object errorResponse) {
        binding.avimealmyorders.setVisibility(View.GONE);
        // A failed or errored request of any kind shows the same message, and no retry is made.
        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
    }

    @Override
    public void errorResponse(int requestCode, String errorMessage) {
        binding.avimealmyorders.setVisibility(View.GONE);
        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
    }

    @Override
    public void noInternetConnection(int requestCode) {
        binding.avimealmyorders.setVisibility(View.GONE);
        MessageDialog.showCustomMessage(activity, getString(R.string.toast_no_connection));
    }

    @Override
    public void onclick(DataOrders dataOrders) {

        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.str_page_title), "Update Order");
        bundle.putString("orderdate", dataOrders.getOrderDetails().getRequestedForDate());
        bundle.putSerializable("locations", map);
        bundle.putParcelable("clickorder", dataOrders);
        if (dataOrders.getOrderDetails().isGuestMeal()) {
            bundle.putString("Type", "Guest");
        } else {
            bundle.putString("Type", "User");
        }
        replaceFragment(new CartFragment(), true, false, false, bundle);
    }


    @Override
    public void OnTileCancel(final DataOrders dataOrders) {
        // Only the Yes button cancels; No is given a null listener.
        MessageDialog.showAlertMessage2(getActivity(), "Message", "Are you sure, you want to cancel the order ?", "Yes", "No", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelOrder(dataOrders.getOrderDetails().getOrderId());
            }
        }, null, true);
    }

    /**
     * Posts orderId and RequestedBy as a JSON body. RequestedBy always uses the stored "id", not
     * the possibly substituted userid that was used for loading.
     */
    private void cancelOrder(Integer orderId) {
        binding.avimealmyorders.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("RequestedBy", localStorage.getString("id", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(WSUtils.MEDIA_TYPE, jsonObject.toString());

        Call<JsonElement> call = MyApplication.getWhatshappeningAPI().cancelmealorder(body);
        WSUtils.requestForJsonObject(activity, WSUtils.REQ_MEALORDER_CANCEL, call, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the calendar tied to the old view, so initcalendar builds a new one against the
        // next view.
        horizontalCalendar = null;
    }
    /**
     * Parses Time24 with the first pattern and formats it with the second. Here it only converts
     * dates, e.g. 07/03/2024 in dd/MM/yyyy becomes 2024-03-07 in yyyy-MM-dd. On a ParseException
     * the input is returned unchanged.
     */
    public String GetTimeWithAMPMFromTime(String Time24, String Format24, String Format12) {

        String DateIn12hours = "";
        SimpleDateFormat sdf = new SimpleDateFormat(Format24);
        Date date;

        try {
            date = sdf.parse(Time24);

            // The same formatter is reused by swapping its pattern after parsing.
            sdf.applyPattern(Format12);
            DateIn12hours = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();

            DateIn12hours = Time24;
        }
        return DateIn12hours;
    }
}
