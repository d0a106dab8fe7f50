/*
 * Shows the bookable time slots for one vehicle and opens the booking screen when a slot is
 * tapped. When the view is created it asks the web service for the next six months of slots. The
 * response goes through successResponse to initadapter, which flattens it into customslot, fills
 * the list and builds a horizontal calendar with a red marker for each slot. Choosing a date
 * re-parses the saved raw response kept in jsonString and shows only that day's slots. The failure
 * callbacks hide the progress indicator and show a message both in a dialog and in the empty-state
 * text.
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
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.ArrayList;
import java.util.Calendar;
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

public class TimeSlotFragment extends BaseFragment implements IParserListener, SlotAdapter.onTimeClick {

    /**
     * Read from the "VehicleInfo" argument in onCreateView; its id is sent with the slot request
     * and it is passed on to the booking screen.
     */
    Vehicle vehicle;
    /*bindings*/
    FragmentTimeslotBinding binding;
    LocalStorage localStorage;
    private HorizontalCalendar horizontalCalendar;
    /**
     * One entry per individual slot, not per day: each entry pairs a booking date with one slot's
     * text and id. It is rebuilt from scratch on every parse.
     */
    public List<Vehicletime> customslot; /*original data*/
    SlotAdapter slotAdapter;
    String conDate;
    /**
     * Slots whose date matches the last selected calendar date. ParseSlots replaces it with a new
     * list on each selection.
     */
    List<Vehicletime> sortedslot = new ArrayList<>();
    /**
     * Raw body of the last successful response. It is kept so that each date selection can
     * re-parse it instead of calling the service again.
     */
    String jsonString;

    @Override
    public void onStart() {
        super.onStart();
        // Sets the shared title view owned by MainActivity each time the fragment becomes visible.
        MainActivity.textViewHome.setText("Available time slots");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The calendar is bound to the old root view, so it is cleared here; initcalendar then
        // builds a new one against the next inflated view.
        horizontalCalendar = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_timeslot, container, false);
        localStorage = LocalStorage.getInstance(activity);
        if (localStorage.getString("theme", "").length() > 0) {
            // The theme value is only applied when one is stored. It must be a string
            // Color.parseColor accepts, or parsing throws.
            binding.avivehicleslots.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));
        }
        binding.avivehicleslots.setVisibility(View.VISIBLE);
        // getArguments() must supply a Parcelable under "VehicleInfo", because initcomponents
        // reads vehicle.getId() straight afterwards.
        vehicle = getArguments().getParcelable("VehicleInfo");
        initcomponents();
        return binding.getRoot();
    }

    private void initcomponents() {
        Calendar startCal = Calendar.getInstance();
        Calendar endCale = Calendar.getInstance();
        // The request window runs from now to six months ahead. Both ends are formatted with the
        // same pattern the calendar and the date filter use.
        endCale.add(Calendar.MONTH, 6);
        String siteid = localStorage.getString("siteId", "");
        // A stored family site id, when not empty, takes the place of the user's own site id for
        // the request.
        if (localStorage.getString("family_siteid", "").length() > 0) {
            siteid = localStorage.getString("family_siteid", "");
        }
        Call<JsonElement> response = MyApplication.getWsClientListenerLocal().getvehicletimeslots(
                siteid,
                vehicle.getId(),
                Common.selDateFormat_3.format(startCal.getTime()),
                Common.selDateFormat_3.format(endCale.getTime()));
        /*api calling to get the slots*/
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_VEHICLE_TIMESLOTS, response, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The adapter gets a copy of customslot, so later re-parses that replace customslot do not
     * change the list the adapter already holds.
     */
    private void initadapter(MainActivity activity, String respnse) {
        ListingOutSlots(respnse);
        if (customslot != null && customslot.size() > 0) {
            slotAdapter = new SlotAdapter(activity, new ArrayList<>(customslot), this);
            binding.rcytimeslots.setLayoutManager(new LinearLayoutManager(activity));
            binding.rcytimeslots.setAdapter(slotAdapter);
            /*initialize the calendar*/
            initcalendar(customslot);
        } else
            binding.txtnobookings.setVisibility(View.VISIBLE);

    }

    /**
     * The calendar is built only once per view. Later calls, such as the one at the end of
     * ParseSlots, skip the builder and just attach the date listener again.
     */
    private void initcalendar(List<Vehicletime> customslot) throws IllegalStateException {
        if (horizontalCalendar == null) {
            Calendar startDate = Calendar.getInstance();
            // The visible range is eleven months either side of today, wider than the six-month
            // window the slots were fetched for.
            startDate.add(Calendar.MONTH, -11);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.MONTH, 11);
            horizontalCalendar = new HorizontalCalendar.Builder(binding.getRoot(), R.id.cal_drive_timeslot)
                    .range(startDate, endDate)
                    .configure()
                    .formatTopText("MMM")
                    .end()
                    .datesNumberOnScreen(7)
                    .addEvents(calendar -> {
                        List<CalendarEvent> events = new ArrayList<>();
                        String calCatuaerDate = Common.selDateFormat_3.format(calendar.getTime());
                        for (int i = 0; i < customslot.size(); i++) {
                            // Booking dates carry a time part after "T". Only the part before it
                            // is compared with the calendar date formatted by selDateFormat_3.
                            if (calCatuaerDate.contentEquals(customslot.get(i).getBookingDate().split("T")[0]))
                                events.add(new CalendarEvent(Color.RED));
                        }
                        return events;
                    }).build();
        }
        if (horizontalCalendar != null) {
            horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
                @Override
                public void onDateSelected(Calendar date, int position) {
                    // The Calendar is turned into JSON and read back as Dates so its year, month
                    // and day can be read as separate values.
                    Dates fdates = new Gson().fromJson(new Gson().toJson(date), Dates.class);
                    // Single-digit month and day values get a leading zero. For example, month 3
                    // and day 7 give the year followed by "-03-07", while 11 and 25 are joined
                    // unchanged.
                    if (fdates.getDayOfMonth().toString().length() == 1 && fdates.getMonth().toString().length() == 1) {
                        conDate = (fdates.getYear() + "-0" + fdates.getMonth() + "-0" + fdates.getDayOfMonth());
                    } else if (fdates.getDayOfMonth().toString().length() == 1) {
                        conDate = (fdates.getYear() + "-" + fdates.getMonth() + "-0" + fdates.getDayOfMonth());
                    } else if (fdates.getMonth().toString().length() == 1) {
                        conDate = (fdates.getYear() + "-0" + fdates.getMonth() + "-" + fdates.getDayOfMonth());
                    } else {
                        conDate = (fdates.getYear() + "-" + fdates.getMonth() + "-" + fdates.getDayOfMonth());
                    }
                    ParseSlots(conDate);
                }
            });
        }
    }

    /**
     * Re-parses the saved response before filtering, so customslot always holds the full set and
     * never a list narrowed by an earlier selection.
     */
    private void ParseSlots(String conDate) {
        ListingOutSlots(jsonString);
        sortedslot=new ArrayList<>();
        for (int i = 0; i < customslot.size(); i++) {
            // matches() treats conDate as a pattern. Because conDate holds only digits and
            // hyphens, this is the same as exact equality with the date part.
            if (customslot.get(i).getBookingDate().split("T")[0].matches(conDate))
                sortedslot.add(customslot.get(i));
        }
        if (sortedslot != null && sortedslot.size() > 0) {
            // The adapter is only given new items when the filter found some. For an empty day the
            // list is hidden below instead.
            slotAdapter.addAll(sortedslot);
        }
        if (sortedslot.size() == 0) {
            binding.rcytimeslots.setVisibility(View.GONE);
            binding.txtnobookings.setVisibility(View.VISIBLE);
            binding.txtnobookings.setText("No Time slots available for selected date");
        } else {
            binding.rcytimeslots.setVisibility(View.VISIBLE);
            binding.txtnobookings.setVisibility(View.GONE);
        }
        // The calendar already exists at this point, so this call only attaches the selection
        // listener again.
        initcalendar(customslot);
    }

    private void ListingOutSlots(String respnse) {
        try {
            // A missing, empty or literal "null" body is shown as the str_reqlogin message and
            // leaves customslot as it was.
            if (respnse == null || respnse.length() <= 0 || respnse.contentEquals("null")) {
                MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                binding.txtnobookings.setVisibility(View.VISIBLE);
                binding.txtnobookings.setText(getString(R.string.str_reqlogin));
            } else {
                if (Common.isJSONArray(respnse)) {
                    // An array body is a list of days, each holding its own time slots. The loops
                    // below turn this into one entry per slot.
                    List<Vehicletime> modlist = new Gson().fromJson(respnse, new TypeToken<List<Vehicletime>>() {
                    }.getType());
                    customslot = new ArrayList<>();
                    for (int i = 0; i < modlist.size(); i++) {
                        Vehicletime vehicletimemod = modlist.get(i);
                        for (int j = 0; j < vehicletimemod.getTimeSlots().size(); j++) {
                            TimeSlot timeSlot=vehicletimemod.getTimeSlots().get(j);
                            Vehicletime vehicletimelocal=new Vehicletime();
                            vehicletimelocal.setBookingDate(vehicletimemod.getBookingDate());
                            vehicletimelocal.setStartTime(timeSlot.getText());
                            // The slot's value becomes timeslotid; its display text becomes the
                            // start time.
                            vehicletimelocal.timeslotid=timeSlot.getValue();
                            customslot.add(vehicletimelocal);
                        }
                    }
                } else {
                    /*assume its error*/
                    JSONObject jsonObject = new JSONObject(respnse.toString());
                    // An object without an "Error" key is ignored and nothing is shown.
                    if (jsonObject.has("Error")) {
                        int errorcode = jsonObject.getInt("Error");
                        // Error code 1 shows "ErrorMessage". Any other code shows "Response". If
                        // the chosen field is empty, both fall back to str_reqlogin.
                        if (errorcode == 1) {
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
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            // Parse errors are only logged, so customslot keeps whatever value it had before.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTileCLick(Vehicletime modtime) {
        /*redirect to the next page*/
        Bundle bundle = new Bundle();
        bundle.putParcelable("Slot", modtime);
        bundle.putParcelable("Vehicle", vehicle);
        bundle.putString(getString(R.string.str_page_title), "Create booking");
        // The chosen slot and the vehicle travel to BookFragment in the bundle, with the page
        // title stored under the str_page_title key.
        replaceFragment(new BookFragment(), true, false, false, bundle);
    }

    @Override
    public void successResponse(int responseid, Object response) {
        binding.avivehicleslots.setVisibility(View.GONE);
        // initadapter parses the response passed to it directly. jsonString is only read later,
        // when a date is selected.
        initadapter(activity, response.toString());
        jsonString = response.toString();
    }

    @Override
    public void unSuccessResponse(int responseid, Object response) {
        binding.avivehicleslots.setVisibility(View.GONE);
        // A rejected request is reported with the same str_reqlogin text, both in a dialog and in
        // the empty-state view.
        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
        binding.txtnobookings.setVisibility(View.VISIBLE);
        binding.txtnobookings.setText(getString(R.string.str_reqlogin));
    }

    @Override
    public void errorResponse(int responseid, String response) {
        binding.avivehicleslots.setVisibility(View.GONE);
        // A transport error is reported the same way as an unsuccessful response.
        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
        binding.txtnobookings.setVisibility(View.VISIBLE);
        binding.txtnobookings.setText(getString(R.string.str_reqlogin));
    }

    @Override
    public void noInternetConnection(int responseid) {
        binding.avivehicleslots.setVisibility(View.GONE);
        // A missing connection uses its own message instead of str_reqlogin.
        MessageDialog.showCustomMessage(activity, getString(R.string.toast_no_connection));
        binding.txtnobookings.setVisibility(View.VISIBLE);
        binding.txtnobookings.setText(getString(R.string.toast_no_connection));
    }
}
