/*
 * Loads the vehicle bookings of the signed-in user, a family member, a passed user or the stored
 * site's staff, and shows them in a list under a horizontal date strip. initcomponents chooses the
 * request, and WSUtils reports back through the IParserListener callbacks. On a JSON array,
 * successResponse keeps both the raw text and the parsed list. initadapter then lists today's and
 * later bookings, and initcalendar builds the strip. Selecting a date re-parses the kept raw text
 * in ParseSlots so the list shows only that day. Tapping a booking opens BookFragment for editing,
 * for users other than type 2.
 */
package mycc.cic.bupaconnect.Vehicle;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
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
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Calendar.NewChanges.Dates;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentTimeslotBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MyBookingFragment extends BaseFragment implements IParserListener, MyBookingAdapter.onBookingClick {
    FragmentTimeslotBinding binding;
    LocalStorage localStorage;
    HorizontalCalendar horizontalCalendar;
    /**
     * Last selected day as a zero-padded year-month-day string, built in onDateSelected.
     */
    String conDate;
    MyBookingAdapter bookingAdapter;
    /**
     * Bookings parsed from the latest array response; the calendar's event predicate reads it to
     * place markers, and ParseSlots replaces it on each date selection.
     */
    List<VhMyOrder> myOrders;
    /**
     * Raw text of the last array response, kept so ParseSlots can parse a fresh list for each
     * selected date.
     */
    String jsonString;

    @Override
    public void onStart() {
        super.onStart();
        // Copies a non-empty page-title argument into the activity's shared title view each time
        // the fragment starts.
        if (getArguments() != null && getArguments().getString(getString(R.string.str_page_title)) != null && getArguments().getString(getString(R.string.str_page_title)).length() > 0) {
            MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the strip lets initcalendar build a new one against the next inflated view
        // instead of keeping one tied to the destroyed view.
        horizontalCalendar = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_timeslot, container, false);
        localStorage = LocalStorage.getInstance(activity);
        initcomponents();
        return binding.getRoot();
    }

    private void initcomponents() {
        //Change color of aviloadingindictor

        if (localStorage.getString("theme", "").length() > 0) {
            // The stored theme string must be in a form Color.parseColor accepts, or this call
            // throws.
            binding.avivehicleslots.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));
        }
        binding.avivehicleslots.setVisibility(View.VISIBLE);
        //Api call
        Call<JsonElement> vehiclemyorders;

        // User type 2 sees one user's bookings when a userId argument is passed, otherwise all
        // staff orders for the stored site; only_staff records which of the two was requested.
        if (localStorage.getInt("userType", 0) == 2) {
            if (getArguments()!=null){
            if (getArguments().containsKey("userId")) {
                localStorage.putBoolean("only_staff",false);
                vehiclemyorders = MyApplication.getWsClientListenerLocal().getVehiclemyorders(getArguments().getString("userId"));

            } else {
                localStorage.putBoolean("only_staff",true);
                vehiclemyorders = MyApplication.getWsClientListenerLocal().getstaffVehicleOrders(localStorage.getString("siteId", ""));
            }}else {

                localStorage.putBoolean("only_staff",true);
                vehiclemyorders = MyApplication.getWsClientListenerLocal().getstaffVehicleOrders(localStorage.getString("siteId", ""));

            }
        } else {
            // Other users load their own bookings, or a family member's when family_id is
            // non-empty; in the own-id case only_staff is left as previously stored.
            String patId=localStorage.getString("id", "");
            if (localStorage.getString("family_id","")!=null&&localStorage.getString("family_id","").length() > 0){
                localStorage.putBoolean("only_staff",false);
                patId=localStorage.getString("family_id","");}
            vehiclemyorders = MyApplication.getWsClientListenerLocal().getVehiclemyorders(patId);
        }

        // The result arrives through successResponse, unSuccessResponse, errorResponse or
        // noInternetConnection with REQ_VEHICLE_MYORDERS as the request code.
        WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_VEHICLE_MYORDERS, vehiclemyorders, this);
    }

    private void initadapter() {

        List<VhMyOrder> orderList = new ArrayList<>();
        try {

            // Today is formatted and parsed back with the same pattern used for booking dates, so
            // both sides compare at that pattern's precision; a booking dated today passes the
            // equals check, and one dated yesterday is dropped.
            Calendar c = Calendar.getInstance();
            String crdate = Common.selDateFormat_2.format(c.getTime());
            Date crrdate = Common.selDateFormat_2.parse(crdate);
            for (int i = 0; i < myOrders.size(); i++) {
                VhMyOrder vhMyOrder = myOrders.get(i);
                // Only the part of the booking timestamp before "T" is used, converted from
                // selDateFormat_3 to selDateFormat_2 before parsing.
                String strbooking = vhMyOrder.getBookingDate().split("T")[0];
                String strbooking1 = Common.changeDateFormat(strbooking, Common.selDateFormat_3, Common.selDateFormat_2);
                Date bok_date = Common.selDateFormat_2.parse(strbooking1);

                if (crrdate.equals(bok_date) || bok_date.after(crrdate))
                    orderList.add(vhMyOrder);

            }


        } catch (ParseException e) {
            // A parse failure ends the loop, so orders after the bad one are not added, but the
            // orders collected before it are still listed.
            e.printStackTrace();
        }
        // With no current or future bookings the list is hidden and the empty message shown,
        // though the adapter and calendar are still set up.
        if(orderList.size() ==0){
            binding.rcytimeslots.setVisibility(View.GONE);
            binding.txtnobookings.setVisibility(View.VISIBLE);
            binding.txtnobookings.setText("No Time slots available for selected date");
        }
        bookingAdapter = new MyBookingAdapter(orderList, this);
        binding.rcytimeslots.setLayoutManager(new LinearLayoutManager(activity));
        binding.rcytimeslots.setAdapter(bookingAdapter);
        // The calendar is built only after myOrders is set, so its event predicate can mark
        // booking days.
        initcalendar();
    }

    private void initcalendar() throws IllegalStateException {
        // The strip spans eleven months back and eleven months forward from now, showing seven
        // days at a time.
        final Calendar calendar_prev = Calendar.getInstance();

        calendar_prev.add(Calendar.MONTH, -11);

        final Calendar calendar_Newdate = Calendar.getInstance();
        calendar_Newdate.add(Calendar.MONTH, 11);

        // Building happens once per view; later calls from successResponse's error paths only
        // reattach the date listener.
        if (horizontalCalendar == null) {

            horizontalCalendar = new HorizontalCalendar.Builder(binding.getRoot(), R.id.cal_drive_timeslot)
                    .range(calendar_prev, calendar_Newdate)
                    .configure().formatTopText("MMM").end()
                    .datesNumberOnScreen(7)

                    .addEvents(new CalendarEventsPredicate() {

                        @Override
                        public List<CalendarEvent> events(Calendar date) {
                            String str_date;
                            // Each booking whose date part equals the cell's day adds one red
                            // marker, so a day with two bookings gets two; with no orders it
                            // returns null and no markers are drawn.
                            if (myOrders != null && myOrders.size() > 0) {
                                List<CalendarEvent> events = new ArrayList<>();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                str_date = sdf.format(date.getTime());

                                for (int i = 0; i < myOrders.size(); i++) {
                                    if (str_date.contentEquals(myOrders.get(i).getBookingDate().split("T")[0])) {
                                        events.add(new CalendarEvent(Color.RED));
                                    }
                                }
                                return events;
                            } else return null;
                        }
                    })
                    .build();

        }
        if (null != horizontalCalendar) {
            horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
                @Override
                public void onDateSelected(Calendar date, int position) {
                    // The Calendar is round-tripped through Gson into Dates to read its year,
                    // month and day fields.
                    Dates dates = new Gson().fromJson(new Gson().toJson(date), Dates.class);

                    // Build a yyyy-MM-dd string, zero-padding single-digit month and day
                    if (dates.getDayOfMonth().toString().length() == 1 && dates.getMonth().toString().length() == 1) {
                        // For example, month 3 and day 5 yield year-03-05, the same yyyy-MM-dd
                        // form as the date part of booking timestamps.
                        conDate = dates.getYear() + "-0" + dates.getMonth().toString() + "-0" + dates.getDayOfMonth();
                    } else if (dates.getDayOfMonth().toString().length() == 1) {
                        conDate = dates.getYear() + "-" + dates.getMonth().toString() + "-0" + dates.getDayOfMonth();
                    } else if (dates.getMonth().toString().length() == 1) {
                        conDate = dates.getYear() + "-0" + dates.getMonth().toString() + "-" + dates.getDayOfMonth();
                    } else {
                        conDate = dates.getYear() + "-" + dates.getMonth().toString() + "-" + dates.getDayOfMonth();
                    }

                    ParseSlots(conDate);
                }
            });
        }


    }

    private void ParseSlots(String conDate) {
        // Existing orders are discarded and rebuilt from jsonString, so each selection starts from
        // the full response rather than an earlier day's filter.
        if (myOrders != null && myOrders.size() > 0) {
            myOrders.clear();
            myOrders = new ArrayList<>();
        }
        String jsonStr = jsonString;
        Gson gson = new Gson();
        Type type = new TypeToken<List<VhMyOrder>>() {
        }.getType();
        List<VhMyOrder> vhMyOrders = gson.fromJson(jsonStr, type);
        if (vhMyOrders != null && vhMyOrders.size() > 0) {
            myOrders.addAll(vhMyOrders);

            List<VhMyOrder> billList = new ArrayList<>();
            for (int i = 0; i < vhMyOrders.size(); i++) {
                // The selected day is used as the pattern; made only of digits and dashes, it
                // matches only the identical date string.
                if (vhMyOrders.get(i).getBookingDate().split("T")[0].matches(conDate))
                    billList.add(vhMyOrders.get(i));
            }
            // The adapter's rows are replaced only when the day has bookings; otherwise the list
            // is hidden and the old rows stay in the adapter.
            if (billList.size() > 0)
                bookingAdapter.addAll(billList);
            if (billList.size() == 0) {
                binding.rcytimeslots.setVisibility(View.GONE);
                binding.txtnobookings.setVisibility(View.VISIBLE);
                binding.txtnobookings.setText("No Time slots available for selected date");
            } else {
                binding.rcytimeslots.setVisibility(View.VISIBLE);
                binding.txtnobookings.setVisibility(View.GONE);
            }
        } else {
            binding.rcytimeslots.setVisibility(View.GONE);
            binding.txtnobookings.setVisibility(View.VISIBLE);
            binding.txtnobookings.setText("No Time slots available for selected date");
        }
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        // The loading indicator is hidden before any branch, so it clears on every successful
        // callback.
        binding.avivehicleslots.setVisibility(View.GONE);
        try {

            if (requestCode == WSUtils.REQ_VEHICLE_MYORDERS) {

                // Empty text or the literal "null" counts as a failed request and shows the
                // str_reqlogin message.
                if (response.toString() != null && response.toString().length() > 0 && !response.toString().contentEquals("null")) {

                    if (Common.isJSONArray(response.toString())) {


                        // Array responses are the bookings themselves; myOrders must be filled
                        // before initadapter reads it.
                        jsonString = response.toString();
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<VhMyOrder>>() {
                        }.getType();
                        myOrders = gson.fromJson(response.toString(), type);
                        initadapter();
                    } else {
                        // A non-array body is read as a status object: Error equal to 1 shows
                        // ErrorMessage, any other Error value shows Response, and each falls back
                        // to the str_reqlogin text when empty.
                        JSONObject jsonObject = new JSONObject(response.toString());


                        if (jsonObject.has("Error")) {
                            if (jsonObject.getInt("Error") == 1) {
                                if (jsonObject.getString("ErrorMessage") != null && jsonObject.getString("ErrorMessage").length() > 0) {
                                    MessageDialog.showCustomMessage(activity, jsonObject.getString("ErrorMessage"));
                                    binding.txtnobookings.setVisibility(View.VISIBLE);
                                    binding.txtnobookings.setText(jsonObject.getString("ErrorMessage"));
                                } else {
                                    MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                                    binding.txtnobookings.setVisibility(View.VISIBLE);
                                    binding.txtnobookings.setText(getString(R.string.str_reqlogin));
                                }
                            } else {
                                if (jsonObject.getString("Response") != null && jsonObject.getString("Response").length() > 0) {
                                    MessageDialog.showCustomMessage(activity, jsonObject.getString("Response"));
                                    binding.txtnobookings.setVisibility(View.VISIBLE);
                                    binding.txtnobookings.setText(jsonObject.getString("Response"));
                                } else {
                                    MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                                    binding.txtnobookings.setVisibility(View.VISIBLE);
                                    binding.txtnobookings.setText(getString(R.string.str_reqlogin));
                                }

                            }
                            // The strip is still built so the screen has a calendar without
                            // bookings; an object that has no Error key gets no message and no
                            // calendar.
                            initcalendar();
                        }
                    }

                } else {
                    MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                    binding.txtnobookings.setVisibility(View.VISIBLE);
                    binding.txtnobookings.setText(getString(R.string.str_reqlogin));
                    initcalendar();
                }
            }
        } catch (JsonSyntaxException e) {
            // Malformed booking JSON is only logged, which leaves no list and no calendar on
            // screen.
            e.printStackTrace();
        } catch (JSONException e) {
            // A missing or wrongly typed key in the status object lands here and gets the same
            // fallback message and calendar.
            e.printStackTrace();
            MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
            binding.txtnobookings.setVisibility(View.VISIBLE);
            binding.txtnobookings.setText(getString(R.string.str_reqlogin));
            initcalendar();
        }

    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        binding.avivehicleslots.setVisibility(View.GONE);

        // Failed responses and transport errors show the generic message without building the
        // calendar.
        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
    }

    @Override
    public void errorResponse(int requestCode, String message) {
        binding.avivehicleslots.setVisibility(View.GONE);

        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
    }

    @Override
    public void noInternetConnection(int requestCode) {

        binding.avivehicleslots.setVisibility(View.GONE);
        MessageDialog.showCustomMessage(activity, getString(R.string.toast_no_connection));
    }

    @Override
    public void onTileClick(VhMyOrder vhMyOrder) {
        // Only users other than type 2 can open a booking; it is passed to BookFragment as a
        // parcelable with an update title, and vehicle_self is set to true.
        if (localStorage.getInt("userType", 0) != 2) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("MyOrder", vhMyOrder);
            bundle.putString(getString(R.string.str_page_title), "Update booking");
            MyApplication.localStorage.putBoolean("vehicle_self",true);
            replaceFragment(new BookFragment(), true, false, false, bundle);

        }
    }
}
