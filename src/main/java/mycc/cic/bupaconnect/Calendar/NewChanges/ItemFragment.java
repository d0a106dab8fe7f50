/*
 * Runs a scheduler screen: a horizontal date strip, a list of one month's events fetched from a
 * web service, an editor for adding or editing personal events, and requests to reschedule or
 * cancel visits. A month fetch starts in onResume through initComponents and requestForCalender,
 * and the reply comes back through successResponse into parseReminders. parseReminders fills three
 * lists: every item in the reply, the items on or after conLocalDate, and the items of one chosen
 * day. It then feeds the list adapter, builds the date strip and sets local alarms. The last reply
 * body is kept in jsonString so that picking another day in the same month re-filters it without a
 * new fetch. Month and year are shared through MyApplication, and the ids used in requests come
 * from localStorage.
 */
package mycc.cic.bupaconnect.Calendar.NewChanges;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.model.CalendarEvent;
import devs.mulham.horizontalcalendar.utils.CalendarEventsPredicate;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Bookingsystem.Videopkg.Bookingvideo;
import mycc.cic.bupaconnect.Calendar.CalenderAdapter;
import mycc.cic.bupaconnect.Database.Reminders;
import mycc.cic.bupaconnect.Database.SetReminders;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Constants;
import mycc.cic.bupaconnect.Models.SchedulerEvent;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentItemListBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.PopupUtils;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as the listener for its own web requests (IParserListener), for taps on event rows
 * (IEventClick) and for the add button (OnClickListener). Each request passes a WSUtils request
 * code, and the reply callbacks switch on that code to find the parser to run.
 */
public class ItemFragment extends BaseFragment implements MyItemRecyclerViewAdapter.OnListFragmentInteractionListener,
        IParserListener, CalenderAdapter.IEventClick, View.OnClickListener {
    /**
     * The event the user last tapped, or a blank SchedulerEvent when the add flow starts. The
     * dialog callbacks read it after the tap handler has returned.
     */
    private SchedulerEvent event;
    private CalenderAdapter adapter;
    private FragmentItemListBinding binding;

    private CustomEditText edtTitle;
    /**
     * The fragment's argument bundle. Visit-id keys are removed from it once they have been used,
     * and it is cleared after any reschedule or cancel reply.
     */
    Bundle b;
    /**
     * The events whose startdate text equals the chosen day. Only the single-day view fills it.
     */
    private List<SchedulerEvent> sortedRemindersList;
    /**
     * Raw body of the last calendar reply. parseReminders runs on it again when a day in the same
     * month is chosen and before a video visit opens.
     */
    String jsonString;
    private CustomEditText edtDesc, edtStartDate, edtEndDate, edtStartTime, edtEndTime, txtwebTitle, edtweb;
    private ImageView ivStartDate, ivEndDate, ivStartTime, ivEndTime;
    private LocalStorage localStorage;
    /**
     * Values picked for the start fields. The month is 0-based, as java.util.Calendar expects, so
     * a field reading 07/03/... gives startDay 7 and startMonth 2.
     */
    private int startHour, startMinute, startDay, startMonth, startYear;
    /**
     * The same values for the end fields. They are kept separately so that the end pickers can
     * reopen on the last end value.
     */
    private int endHour, endMinute, endDay, endMonth, endYear;
    /**
     * Start and end instants. The time listeners build them, validateAddEvent rebuilds them from
     * the field text, and the ordering checks compare them.
     */
    private Date fromTime, toTime;
    private CustomTextView tvSaveEvent;
    /**
     * Format patterns. selDateFormat matches the dd/MM/yyyy text in the date fields.
     * DateFormatupload turns that date into MM/dd/yyyy for the add and edit request, so day 7 of
     * month 3 goes out as 03/07/...
     */
    private SimpleDateFormat selDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    private SimpleDateFormat DateFormatupload = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    private SimpleDateFormat selDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * True only on the local edit path. validateAddEvent reads it to send the existing event id,
     * and requestForAddEvent reads it to call editEvent instead of addEvent, then resets it.
     */
    private boolean isEdit = false;
    HorizontalCalendar.Builder builder;
    /**
     * conDate is the chosen day as dd/MM/yyyy text, and conLocalDate is the same day parsed to a
     * Date. Events before conLocalDate are left out of the upcoming list.
     */
    String conDate = "";
    Date conLocalDate = null;
    /**
     * Built only once, by the first initCalender call. Later calls reuse it and only replace its
     * listener and redraw it.
     */
    HorizontalCalendar horizontalCalendar = null;
    private SimpleDateFormat selDateFormatAPI = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * First day of the fetched month, in yyyy-MM-dd form, as sent to getCalendarPro.
     */
    private String strSelDate;
    /**
     * remindersList holds every parsed item in the reply. masterremindersList holds only those
     * starting on or after conLocalDate, and it is the source for alarms and the month view.
     */
    private List<SchedulerEvent> remindersList, masterremindersList;
    /**
     * Alarm records rebuilt on each Configure* call and handed to SetReminders as one batch.
     */
    List<Reminders> remindersList22;
    /**
     * Visit id taken from the arguments. After each parse, the event with this visitID gets its
     * action popup opened automatically. Only parseProcuraEvents resets it.
     */
    String tempvisitId = "";

    /**
     * Framework date listener for the start date. It pads day and month to two digits by prefixing
     * "0" and keeping the last two characters, so day 7 becomes "07" and day 17 becomes "017",
     * which is cut to "17". The month argument is 0-based, hence the +1.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            startDay = dayOfMonth;
            startMonth = monthOfYear;
            startYear = year;
            String tempDay = "0" + String.valueOf(dayOfMonth);
            String tempMonth = "0" + String.valueOf(monthOfYear + 1);

            tempDay = tempDay.substring(tempDay.length() - 2);
            tempMonth = tempMonth.substring(tempMonth.length() - 2);

            edtStartDate.setText(tempDay + "/" + tempMonth + "/" + year);
        }
    };

    /**
     * Same padding as the start listener, but it writes the end fields and the end date text.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener_end = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            endDay = dayOfMonth;
            endMonth = monthOfYear;
            endYear = year;
            String tempDay = "0" + String.valueOf(dayOfMonth);
            String tempMonth = "0" + String.valueOf(monthOfYear + 1);

            tempDay = tempDay.substring(tempDay.length() - 2);
            tempMonth = tempMonth.substring(tempMonth.length() - 2);

            edtEndDate.setText(tempDay + "/" + tempMonth + "/" + year);
        }
    };

    /**
     * Joins the stored start date with the chosen time into fromTime, then shows the time
     * formatted by Common.getTime.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListner = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            startHour = hourOfDay;
            startMinute = minute;
            Calendar cal = Calendar.getInstance();
            cal.set(startYear, startMonth, startDay, startHour, startMinute);
            fromTime = cal.getTime();
            edtStartTime.setText(Common.getTime(hourOfDay, minute));
        }
    };

    /**
     * Builds toTime from the start date fields plus the chosen end time, so toTime is the end time
     * on the start day.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListner_end = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            endHour = hourOfDay;
            endMinute = minute;
            Calendar cal = Calendar.getInstance();
            cal.set(startYear, startMonth, startDay, endHour, endMinute);
            toTime = cal.getTime();
            edtEndTime.setText(Common.getTime(hourOfDay, minute));
        }
    };

    /**
     * Sets the shared title view in MainActivity to the "pagetitle" argument. The title falls back
     * to "My Scheduler" when there are no arguments or the value is empty.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            if (getArguments().getString("pagetitle", "") != null
                    && getArguments().getString("pagetitle", "").length() > 0) {
                MainActivity.textViewHome.setText(getArguments().getString("pagetitle"));
            } else {
                MainActivity.textViewHome.setText("My Scheduler");
            }
        } else {
            MainActivity.textViewHome.setText("My Scheduler");
        }
    }

    /**
     * The binding is built once and kept in a field. When the fragment comes back from the back
     * stack it returns the same root, so the date strip and lists are not rebuilt here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (binding == null) {
            initializesystem(inflater);
        }
        return binding.getRoot();
    }

    /**
     * Inflates the layout, sets up the horizontal tile list and the add button, and applies the
     * stored theme colour to the loading indicator. It also seeds the shared month and year and
     * reads the visit or family arguments.
     */
    private void initializesystem(LayoutInflater inflater) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_item_list, null, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        binding.list.setLayoutManager(layoutManager);
        // Tiles come from DummyContent.ITEMS, and their taps arrive at onTileClick.
        binding.list.setAdapter(new MyItemRecyclerViewAdapter(DummyContent.ITEMS, this));
        binding.eventadd.setOnClickListener(this);
        localStorage = LocalStorage.getInstance(activity);
        // Copies the stored theme colour, or "#3F51B5" if none is stored, into user.ThemeColor.
        // The later widget tinting and dialogs read it from there.
        MyApplication.getInstance().user.ThemeColor = localStorage.getString("theme", "#3F51B5");
        if (localStorage.getString("theme", "#3F51B5") != null && localStorage.getString("theme", "#3F51B5").length() > 0) {
            binding.avischedule.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "#3F51B5")));
        }
        // Seeds MyApplication.month and year to the current month, so the first date selection is
        // compared with the month that initComponents fetches.
        InitializeCurrents();
        b = getArguments();
        if (b != null) {
            // key_visitId is checked first. When present and non-empty it is copied to tempvisitId
            // and removed from the arguments, so a rebuilt view does not pick it up again.
            if (b.containsKey("key_visitId")) {
                if (b.getString("key_visitId") != null && b.getString("key_visitId").length() > 0) {
                    tempvisitId = b.getString("key_visitId");
                    b.remove("key_visitId");
                }
            } else if (b.containsKey("id")) {
                if (MyApplication.getInstance().user.userType == 2) {
                    localStorage.putString("family_id", b.getString("id"));
                    localStorage.putString("family_siteid", b.getString("siteId"));
                    MyApplication.getInstance().user.familyName = b.getString("name");
                } else if (MyApplication.getInstance().user.userType == 7) {
                    localStorage.putString("family_id", b.getString("id"));
                    localStorage.putString("family_siteid", b.getString("siteId"));
                    MyApplication.getInstance().user.familyName = b.getString("name");
                }
            }
        }


    }

    /**
     * Users of types 5, 6, 10 and 35 on Android 13 or later who lack exact-alarm permission first
     * see a prompt. "Yes" opens the system settings page without loading the calendar. "No" loads
     * it anyway. Every other case loads at once. onResume runs again after the user returns from
     * settings, so the check repeats then.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (localStorage.getInt("userType", 0) == 5
                || localStorage.getInt("userType", 0) == 6
                || localStorage.getInt("userType", 0) == 10
                || localStorage.getInt("userType", 0) == 35) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                if (!alarmManager.canScheduleExactAlarms()) {
                    MessageDialog.showAlertMessage2(activity, "Reminder Setting", "To Enable 10 minutes reminders in your app you will be redirected to Alarms & Reminders page.\n\nGo to " + getString(R.string.app_name) + " app turn on \"Alarm setting & Reminders\".\n\nIf you want to proceed press yes / no to Ignore this setting ?", "Yes", "No", view -> {
                        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                        activity.startActivity(intent);
                    }, view -> {
                        initComponents();
                    }, true);

                } else {
                    initComponents();
                }
            } else {
                initComponents();
            }
        } else {
            initComponents();
        }
    }

    /**
     * Starts a fresh month load. It empties the three lists, replaces the adapter, sets conDate
     * and conLocalDate to today, tints the add button and fetches the month from its first day.
     */
    private void initComponents() {
        remindersList = new ArrayList<>();
        masterremindersList = new ArrayList<>();
        sortedRemindersList = new ArrayList<>();
        setReminderAdapter();

        Calendar c1 = Calendar.getInstance();
        // Formatting and then parsing with selDateFormat_2 keeps only that format's fields.
        // conLocalDate then compares equal to event dates parsed the same way in parseReminders.
        conDate = Common.selDateFormat_2.format(c1.getTime());
        try {
            conLocalDate = Common.selDateFormat_2.parse(conDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            binding.eventadd.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.getInstance().user.ThemeColor)));
        }

        // Moving to day 1 makes the request cover the whole month. If today is the 18th, the date
        // sent is the 1st of the same month, formatted as yyyy-MM-dd.
        c1.set(Calendar.DAY_OF_MONTH, 1);
        strSelDate = selDateFormatAPI.format(c1.getTime());
        // Type 5 sends its own id and siteId. Other types send the stored family ids, and
        // requestForCalender adds their own id as userid.
        if (localStorage.getInt("userType", 0) == 5) {
            requestForCalender(localStorage.getString("id", ""),
                    localStorage.getString("siteId", ""),
                    selDateFormatAPI.format(c1.getTime()));
        } else {
            requestForCalender(localStorage.getString("family_id", ""),
                    localStorage.getString("family_siteid", ""),
                    selDateFormatAPI.format(c1.getTime()));
        }
    }

    /**
     * Builds the date strip on first use, covering 11 months before and after today with 7 days on
     * screen. On every call it sets a new date listener and redraws the strip, so markers follow
     * the current remindersList.
     */
    private void initCalender() {
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -11);

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 11);

        if (horizontalCalendar == null) {
            horizontalCalendar = new HorizontalCalendar.Builder(binding.getRoot(), R.id.calendarView)
                    .range(startDate, endDate)
                    .configure()
                    .formatTopText("MMM")
                    .end()
                    .datesNumberOnScreen(7)
                    .addEvents(new CalendarEventsPredicate() {
                        @Override
                        public List<CalendarEvent> events(Calendar date) {
                            // Returning null, when no events are loaded, means the day shows no
                            // marker. Otherwise one red marker is added per matching event, so a
                            // day with three events gets three.
                            List<CalendarEvent> events = null;
                            if (remindersList != null && remindersList.size() > 0) {


                                events = new ArrayList<>();
                                SimpleDateFormat summaryDateFormat;
                                // dd/MM/yyyy gives the same text that parseReminders writes into
                                // startdate, so a plain string comparison finds the events of that
                                // day.
                                summaryDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                String listdate = summaryDateFormat.format(date.getTime());
                                for (int index = 0; index < remindersList.size(); index++) {
                                    if (listdate.contentEquals(remindersList.get(index).startdate)) {
                                        events.add(new CalendarEvent(Color.RED));
                                    }
                                }
                            }
                            return events;
                        }
                    })
                    .build();

        }
        // The listener is replaced on every initCalender call. Only the newest one, which reads
        // the current lists, handles selections.
        if (horizontalCalendar != null) {

            horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
                @Override
                public void onDateSelected(Calendar date, int position) {

                    // Gson turns the chosen Calendar into JSON and reads it back as Dates, which
                    // gives the day, month and year as separate values.
                    Gson gson = new Gson();
                    String json = gson.toJson(date);
                    Dates user = gson.fromJson(json, Dates.class);


                    // Pads one-digit day and month with "0" to match the dd/MM/yyyy text of event
                    // dates. Day 5 and month 11 give "05/11/...", and day 12 and month 3 give
                    // "12/03/...".
                    if (user.getDayOfMonth().toString().length() == 1 && user.getMonth().toString().length() == 1) {
                        conDate = "0" + user.getDayOfMonth() + "/0" + user.getMonth() + "/" + user.getYear();
                    } else if (user.getDayOfMonth().toString().length() == 1) {
                        conDate = "0" + user.getDayOfMonth() + "/" + user.getMonth() + "/" + user.getYear();
                    } else if (user.getMonth().toString().length() == 1) {
                        conDate = user.getDayOfMonth() + "/0" + user.getMonth() + "/" + user.getYear();
                    } else {
                        conDate = user.getDayOfMonth() + "/" + user.getMonth() + "/" + user.getYear();
                    }

                    try {
                        conLocalDate = Common.selDateFormat_2.parse(conDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Log.d("onselecteddate", conDate);


                    int month = MyApplication.month;
                    int year = MyApplication.year;

                    // Moving to a different month or year than MyApplication.month and year means
                    // the cached reply no longer covers it, so the lists are emptied and the first
                    // day of the new month is fetched. Staying in the same month only re-filters
                    // the cached jsonString to the chosen day.
                    if (!user.getMonth().equals(month) || !user.getYear().equals(year)) {
                        MyApplication.date = user.getDayOfMonth();
                        MyApplication.month = user.getMonth();
                        MyApplication.year = user.getYear();

                        remindersList = new ArrayList<>();
                        masterremindersList = new ArrayList<>();
                        sortedRemindersList = new ArrayList<>();
                        setReminderAdapter();
                        // Builds the first day of the new month as yyyy-MM-01, padding a one-digit
                        // month. Month 4 gives "...-04-01".
                        if (user.getMonth().toString().length() == 1) {
                            strSelDate = user.getYear() + "-0" + user.getMonth() + "-01";
                        } else {
                            strSelDate = user.getYear() + "-" + user.getMonth() + "-01";
                        }
                        if (MyApplication.getInstance().user.userType == 5) {
                            requestForCalender(localStorage.getString("id", ""),
                                    localStorage.getString("siteId", ""),
                                    strSelDate);
                        } else {
                            requestForCalender(localStorage.getString("family_id", ""),
                                    localStorage.getString("family_siteid", ""),
                                    strSelDate);
                        }

                    } else {
                        // Same month: the cached reply is parsed again with conDate as the filter,
                        // so only that day's events are listed and no request is sent.
                        parseReminders(jsonString, conDate);
                    }
                }
            });

            // Redraws the strip so that markers reflect the lists just parsed. Any exception
            // raised here is caught and ignored.
            try {
                horizontalCalendar.refresh();

            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows the loading indicator and asks for one month's events. userid stays empty for type 5
     * users, and other types send their stored id. The reply arrives in successResponse, or in one
     * of the error callbacks, under REQ_GET_CALENDER_PRO.
     */
    public void requestForCalender(String familyid, String familysiteid, String strSelectedDate) {
        binding.avischedule.setVisibility(View.VISIBLE);
        String userid = "";
        if (localStorage.getInt("userType", 0) != 5) {
            userid = localStorage.getString("id", "");
        }
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getCalendarPro(familyid,
                familysiteid,
                strSelectedDate, userid);

        WSUtils.requestForJsonObject(activity, WSUtils.REQ_GET_CALENDER_PRO, call, this);
    }

    /**
     * A new adapter is attached on each call, which removes the rows shown before. Callers empty
     * the lists first.
     */
    private void setReminderAdapter() {
        adapter = new CalenderAdapter(activity, this);
        LinearLayoutManager lManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.rcycevents.setLayoutManager(lManager);
        binding.rcycevents.setAdapter(adapter);
    }

    /**
     * Routes each reply by request code. The add, delete and reschedule requests show a loading
     * dialog, which is hidden here. The calendar fetch uses the avischedule indicator, which
     * parseReminders hides.
     */
    @Override
    public void successResponse(int reqCode, Object response) {
        switch (reqCode) {
            case WSUtils.REQ_GET_CALENDER_PRO:
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                // conDate goes back to today's text. parseReminders gets no date, so it shows the
                // month's upcoming events rather than one day, and it builds the strip.
                conDate = dateFormat.format(new Date());
                parseReminders(response.toString(), null);
                jsonString = response.toString();

                break;
            case WSUtils.REQ_ADD_EVENT:
                Common.hideLoadingDialog();
                parseAddEvent(response.toString());
                break;
            case WSUtils.REQ_DELETE_EVENT:
                Common.hideLoadingDialog();
                parseDeleteEvent(response.toString());
                break;
            case WSUtils.REQ_PROCURA_CHANGE:
                Common.hideLoadingDialog();
                parseProcuraEvents(response.toString());
                break;
        }
    }

    /**
     * Handles a reschedule or cancel reply. It first consumes the visit arguments and tempvisitId
     * so the auto popup does not come back. "error" 0 shows the "response" text, 1 shows
     * "errorMessage", and any other value shows the whole JSON. Each path ends in
     * showProcuraResponse, which reloads the month.
     */
    private void parseProcuraEvents(String response) {

        if (b != null) {
            b.remove("key_visitId");
            b.clear();

        }
        tempvisitId = "";
        if (Common.isJSONValid(response)) {
            try {
                JSONObject jObj = new JSONObject(response);
                int error = jObj.getInt("error");
                if (error == 0) {
                    String output = jObj.getString("response");
                    showProcuraResponse(output);

                } else if (error == 1) {
                    String errorMessage = jObj.getString("errorMessage");
                    showProcuraResponse(errorMessage);

                } else {
                    // The pattern "\\\"" is a regex for one literal double quote, so the text
                    // {"error":2} is shown as {error:2}.
                    showProcuraResponse(jObj.toString().replaceAll("\\\"", ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that fails to parse as JSON, or lacks the expected keys, is shown as raw
                // text with its double quotes removed.
                showProcuraResponse(response.replaceAll("\\\"", ""));
            }

        } else {

            showProcuraResponse(response.replaceAll("\\\"", ""));

        }


    }

    /**
     * Shows the server text. Once the user dismisses it, the strip moves to today, the lists and
     * adapter are reset, and the current month is fetched again from its first day. Add, delete
     * and reschedule replies all end here, so each of them refreshes the screen.
     */
    private void showProcuraResponse(String strResponse) {

        MessageDialog.showAlertMessage(activity, strResponse,
                view -> {
                    Calendar c1 = Calendar.getInstance();

                    if (horizontalCalendar != null) {
                        horizontalCalendar.selectDate(c1, true);
                    }
                    remindersList = new ArrayList<>();
                    masterremindersList = new ArrayList<>();
                    sortedRemindersList = new ArrayList<>();

                    setReminderAdapter();
                    Calendar c2 = Calendar.getInstance();
                    c2.set(Calendar.DAY_OF_MONTH, 1);
                    // Type 5 takes its ids from the user held by MyApplication. Other types read
                    // the stored family keys.
                    if (MyApplication.getInstance().user.userType == 5) {
                        requestForCalender(MyApplication.getInstance().user.id,
                                MyApplication.getInstance().user.siteId,
                                selDateFormatAPI.format(c2.getTime()));
                    } else {
                        requestForCalender(localStorage.getString("family_id", ""),
                                localStorage.getString("family_siteid", ""),
                                selDateFormatAPI.format(c2.getTime()));

                    }
                }, null, false);
    }

    /**
     * Hides the calendar indicator. The loading dialog is hidden only for the action requests,
     * which are the ones that showed it. The server response text is shown as a toast.
     */
    @Override
    public void unSuccessResponse(int reqCode, Object response) {
        binding.avischedule.setVisibility(View.GONE);
        if (reqCode == WSUtils.REQ_ADD_EVENT || reqCode == WSUtils.REQ_DELETE_EVENT || reqCode == WSUtils.REQ_PROCURA_CHANGE) {
            Common.hideLoadingDialog();
        }
        Toast.makeText(activity, response.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns the reply's "items" array into SchedulerEvent objects and shows either one day (date
     * given) or the month's upcoming events (date null). It then resets local alarms and opens the
     * popup for a pending visit id. The three lists are emptied first, so each call reflects only
     * this reply.
     */
    private void parseReminders(String response, String date) {


        remindersList.clear();
        sortedRemindersList.clear();
        masterremindersList.clear();

        try {
            JSONObject jsonObject = new JSONObject(response);

            // If "items" is missing, getJSONArray throws. The exception is caught below, the lists
            // stay empty and the "no events" text is shown.
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject NewApiResponse = jsonArray.getJSONObject(i);

                    try {
                        // For user types 6, 10 and 35, "Booking Appointment" items that belong to
                        // another familyid are skipped. If "name" or "familyid" is missing, the
                        // exception is caught here and the item is kept.
                        if (MyApplication.getInstance().user.userType == 6
                                || MyApplication.getInstance().user.userType == 10
                                || MyApplication.getInstance().user.userType == 35) {
                            if (NewApiResponse.getString("name").equalsIgnoreCase("Booking Appointment")) {
                                if (!NewApiResponse.getString("familyid").equalsIgnoreCase(localStorage.getString("id", ""))) {
                                    continue;
                                }
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Gson maps the item's JSON fields onto SchedulerEvent.
                    SchedulerEvent reminders = new Gson().fromJson(NewApiResponse.toString(), SchedulerEvent.class);
                    try {
                        // A missing or empty imgurl is replaced by a fixed placeholder image
                        // address, so rows always have an image address.
                        if (reminders.imgurl == null || (reminders.imgurl != null && (reminders.imgurl.equals("")))) {
                            reminders.imgurl = "https://sandbox.example/images/white.png";
                        }

                    } catch (Exception e) {
                        reminders.imgurl = "https://sandbox.example/images/white.png";
                    }
                    // timeInMillis is computed before the dates are rewritten, so
                    // Common.getTimeInMillis receives the server's date text.
                    reminders.timeInMillis = Common.getTimeInMillis(reminders.startdate, reminders.starttime);
                    // startdate and enddate are changed from the selDateFormat_1 form to the
                    // selDateFormat_2 form. A date that fails to parse throws out of the loop to
                    // the outer catch, which drops that item and every later one but keeps those
                    // already added.
                    Date startdate = Common.selDateFormat_1.parse(reminders.startdate);
                    reminders.startdate = Common.selDateFormat_2.format(startdate);
                    if (reminders.enddate != null && reminders.enddate.length() > 0) {
                        Date enddate = Common.selDateFormat_1.parse(reminders.enddate);
                        reminders.enddate = Common.selDateFormat_2.format(enddate);
                    }

                    // Every item goes into remindersList, which feeds strip markers and day views.
                    // An item dated before conLocalDate, such as yesterday when conLocalDate is
                    // today, stays out of the upcoming list and gets no alarm. One dated on
                    // conLocalDate itself is kept.
                    Date currentplan = Common.selDateFormat_2.parse(reminders.startdate);
                    remindersList.add(reminders);
                    if (currentplan.equals(conLocalDate) || currentplan.after(conLocalDate)) {
                        // Kept events are also appended to the app-wide SchedulerEvents list.
                        MyApplication.getInstance().SchedulerEvents.add(reminders);
                        masterremindersList.add(reminders);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (remindersList != null && remindersList.size() > 0) {
            if (date != null) {
                for (int i = 0; i < remindersList.size(); i++) {
                    // matches treats date as a regex. dd/MM/yyyy text holds only digits and
                    // slashes, so in practice this is an exact text match.
                    if (remindersList.get(i).startdate.matches(date)) {
                        sortedRemindersList.add(remindersList.get(i));
                    }
                }
                // The day view does not call initCalender, so the strip keeps its existing state.
                adapter.addAll(sortedRemindersList);
                if (sortedRemindersList.size() == 0) {
                    binding.rcycevents.setVisibility(View.GONE);
                    binding.txtNoEventView.setVisibility(View.VISIBLE);
                    binding.txtNoEventView.setText("No events available for selected date");
                } else {
                    binding.rcycevents.setVisibility(View.VISIBLE);
                    binding.txtNoEventView.setVisibility(View.GONE);
                }
            } else {

                // The month view lists the upcoming events. Both branches call initCalender, so
                // the strip exists after the first reply even when the month is empty.
                if (masterremindersList != null && masterremindersList.size() > 0) {
                    adapter.addAll(masterremindersList);

                    binding.rcycevents.setVisibility(View.VISIBLE);
                    binding.txtNoEventView.setVisibility(View.GONE);
                    initCalender();
                } else {
                    binding.rcycevents.setVisibility(View.GONE);
                    binding.txtNoEventView.setVisibility(View.VISIBLE);
                    binding.txtNoEventView.setText("No events available in this month");
                    initCalender();
                }

            }
        } else {

            binding.rcycevents.setVisibility(View.GONE);
            binding.txtNoEventView.setVisibility(View.VISIBLE);
            if (date == null) {
                binding.txtNoEventView.setText("No events available in this month");
                initCalender();
            } else {
                binding.txtNoEventView.setText("No events available for selected date");
            }


        }

        // Local alarms are set anew from every reply, an empty one too, so that a cancelled
        // event's alarm goes. User type 5 schedules every upcoming event. Types 6, 10 and 35
        // schedule only appointments and virtual visits. On Android 13 and later, both paths run
        // only when exact alarms are allowed.
        if (localStorage.getInt("userType", 0) == 5) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager.canScheduleExactAlarms()) {
                    Configurelocalreminders();

                }
            } else {
                Configurelocalreminders();
            }
        } else {
            if (localStorage.getInt("userType", 0) == 6
                    || localStorage.getInt("userType", 0) == 10
                    || localStorage.getInt("userType", 0) == 35) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                    if (alarmManager.canScheduleExactAlarms()) {
                        Configureappointments();
                    }

                } else {
                    Configureappointments();
                }

            }

        }
        binding.avischedule.setVisibility(View.GONE);

        // When a visit id came in the arguments, the event with that visitID opens the same edit
        // and cancel popup as a tap. Edit opens the reschedule dialog when the event has a
        // visitID. Cancel asks for confirmation and sends a cancel request with an empty new time,
        // while events without a visitID go to onDeleteEvent.
        if (tempvisitId != null && tempvisitId.length() > 0) {
            for (int i = 0; i < remindersList.size(); i++) {
                String visitID = remindersList.get(i).visitID;
                if (visitID != null && visitID.length() > 0 && visitID.contentEquals(tempvisitId)) {
                    SchedulerEvent event = remindersList.get(i);
                    PopupUtils.EventSelection(activity, event, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (event.visitID != null && event.visitID.length() > 0) {
                                addEditCalenderEvent(event, true);
                            } else {
                                addEditCalenderEvent(event, false);

                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (event.visitID != null && event.visitID.length() > 0) {
                                MessageDialog.showAlertMessage2(activity, "Cancel Event",
                                        "Are you sure, you want to cancel this event?", "Yes", "No",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String familyName = "";
                                                String residentName = "";


                                                // When a family name is set on the user, the
                                                // signed-in person's first and last name are sent as
                                                // familyName and the stored family name as
                                                // residentName. Otherwise the person's own name is
                                                // residentName and familyName stays empty. Names "A"
                                                // and "B" give "A B".
                                                if (MyApplication.getInstance().user.familyName != null
                                                        && MyApplication.getInstance().user.familyName.length() > 0) {
                                                    familyName = localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", "");
                                                    residentName = MyApplication.getInstance().user.familyName;
                                                } else {
                                                    residentName = localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", "");
                                                }
                                                Common.showLoadingDialog(activity);
                                                saveEventProc(event.visitID, "", familyName, residentName, true);
                                            }
                                        }, null, true);
                            } else {
                                onDeleteEvent(event.id);
                            }
                        }
                    });
                }
            }
        }
    }

    private void parseAddReminders(String response) {

    }

    /**
     * Only events whose names contain "Booking Appointment" or "Virtual Visit" get alarms. The
     * batch, even an empty one, replaces the alarms set before.
     */
    private void Configureappointments() {
        SetReminders reminderTask = new SetReminders(activity);

        remindersList22 = new ArrayList<>();

        for (int i = 0; i < masterremindersList.size(); i++) {
            SchedulerEvent Plans = masterremindersList.get(i);
            // This is a case-sensitive substring test, so a name such as "Virtual Visit - review"
            // also gets an alarm.
            if (Plans.name.contains("Booking Appointment") || Plans.name.contains("Virtual Visit")) {
                IntiateReminders(Plans);
            }
        }

        reminderTask.execute(remindersList22);
    }

    /**
     * Every upcoming event, meaning those on or after conLocalDate, is turned into an alarm. The
     * list is rebuilt on each call, and even an empty one replaces the alarms set before.
     */
    private void Configurelocalreminders() {
        SetReminders reminderTask = new SetReminders(activity);

        remindersList22 = new ArrayList<>();

        for (int i = 0; i < masterremindersList.size(); i++) {
            SchedulerEvent planName = masterremindersList.get(i);
            IntiateReminders(planName);
        }

        reminderTask.execute(remindersList22);
    }

    /**
     * Turns one event into an alarm record. Events with no start date or no start time are
     * skipped. The alarm time comes from Common.getTimeInMillis22 and is stored as decimal text.
     * The event name is stored in medicineName and the description in instructions.
     */
    private void IntiateReminders(SchedulerEvent reminders) {
        if (reminders.startdate != null && reminders.startdate.length() > 0) {
            if (reminders.starttime != null && reminders.starttime.length() > 0) {

                Reminders reminder = new Reminders();
                reminder.nextAlaramSetTime = String.valueOf(Common.getTimeInMillis22(reminders.startdate, reminders.starttime));
                reminder.id = String.valueOf(reminders.id);
                reminder.medicineName = reminders.name;
                reminder.instructions = reminders.description;
                reminder.startDate = reminders.startdate;
                reminder.startTime = reminders.starttime;
                reminder.endDate = reminders.enddate;
                reminder.endTime = reminders.endtime;
                remindersList22.add(reminder);
            }
        }
    }

    /**
     * Shows the reply's "message" and then reloads through showProcuraResponse. If the body is not
     * JSON, or the message is missing or empty, nothing is shown and nothing reloads.
     */
    private void parseDeleteEvent(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("message")) {
                String message = jsonObject.getString("message");
                if (message != null && message.length() > 0) {
                    showProcuraResponse(message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Records the action, then asks for confirmation. Only "Yes" sends the delete request, and
     * "No" only closes the dialog.
     */
    private void onDeleteEvent(final Integer id) {
        callScheduler("CancelEvent");
        MessageDialog.showAlertMessage2(activity, "Cancel Event", "Are you sure, you want to cancel the event?", "Yes",
                "No", view -> requestForDeleteEvent(id)
                , null, true);

    }


    /**
     * The loading dialog shown here is hidden by whichever reply callback runs for
     * REQ_DELETE_EVENT. parseDeleteEvent handles a success.
     */
    private void requestForDeleteEvent(Integer id) {
        Common.showLoadingDialog(activity);
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().deleteEvent(String.valueOf(id));
        WSUtils.requestForJsonObject(activity, WSUtils.REQ_DELETE_EVENT, call, this);
    }

    /**
     * Transport-level failure. It has the same clean-up as unSuccessResponse, but the toast shows
     * the error text passed in.
     */
    @Override
    public void errorResponse(int reqCode, String error) {
        binding.avischedule.setVisibility(View.GONE);
        if (reqCode == WSUtils.REQ_ADD_EVENT || reqCode == WSUtils.REQ_DELETE_EVENT || reqCode == WSUtils.REQ_PROCURA_CHANGE) {
            Common.hideLoadingDialog();
        }
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tile taps and the adapter's row edit and delete callbacks do nothing here. Event actions go
     * through onEventClick instead.
     */
    @Override
    public void onTileClick(DummyContent.DummyItem mItem) {

    }

    @Override
    public void onEventDeleteClick(SchedulerEvent event) {

    }

    @Override
    public void onEventEditClick(SchedulerEvent event) {

    }

    /**
     * "AddEvent" is recorded for every click before the view id is checked. Only the add button
     * leads any further.
     */
    @Override
    public void onClick(View v) {
        callScheduler("AddEvent");
        // Adding an event first shows a note explaining that this creates a personal entry. The
        // editor opens only after "Ok" is pressed, as a new event (isEdit cleared).
        if (v.getId() == R.id.eventadd) {
            try {
                MessageDialog.showAlertMessagescheduler(getActivity(), "Note", "This is to add a personal event to your schedule.\nThis is not a request for any services.", "Ok", "Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            callScheduler("NewEvent");
                            event = new SchedulerEvent();
                            isEdit = false;
                            addEditCalenderEvent(null, false);

                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Visit and appointment events open the video screen only inside a window from 10 minutes
     * before the start until 10 minutes after the end. Other events show a popup to edit or cancel
     * them.
     */
    @Override
    public void onEventClick(final SchedulerEvent event) {
        this.event = event;
        if ((event.name != null && event.name.length() > 0) &&
                ((event.name.contains("Virtual Visit") ||
                        event.name.contains("Booking Appointment")))) {

            // Both times are joined to startdate, so the end is taken to fall on the start day.
            // With a start of 10:00 AM and an end of 10:30 AM, the window runs from 9:50 to 10:40.
            String eventStartdatetime = event.startdate.trim() + " " + event.starttime.trim();
            String eventEnddatetime = event.startdate.trim() + " " + event.endtime.trim();
            String timebp = getTimeBefore10minutes(eventStartdatetime);
            String timeap = getTimeafter10minutes(eventEnddatetime);
            // "true" from the before-check means it is too early, and "true" from the after-check
            // means the session has ended. If the before-check is "false", the session has started
            // and the after-check is evaluated. A "no value" from the before-check, meaning its
            // text did not parse, opens the video screen with no window check.
            if (timebp.contains("false")) {
                if (timeap.contains("false")) {
                    // Parses the cached reply again for the chosen day before the screen changes,
                    // so the day list is filled again. The resident id is then passed in the
                    // bundle.
                    parseReminders(jsonString, conDate);
                    Bundle bnd = new Bundle();
                    bnd.putString("residentid", event.residentid);
                    replaceFragment(new Bookingvideo(), true, false, false, bnd);
                } else if (timeap.contains("true")) {
                    MessageDialog.showCustomMessage(getActivity(), "You don't have access to the call as this session has expired");
                }
            } else if (timebp.contains("true")) {
                MessageDialog.showCustomMessage(getActivity(), "You will be connected 10 minutes before the call start");
            } else {
                Bundle bnd = new Bundle();
                bnd.putString("residentid", event.residentid);
                replaceFragment(new Bookingvideo(), true, false, false, bnd);
            }
        } else {
            // Editing an event with a visitID opens the reschedule dialog. A local event sets
            // isEdit and opens the full editor, which later sends editEvent with its id.
            PopupUtils.EventSelection(activity, event, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (event.visitID != null && event.visitID.length() > 0) {
                        addEditCalenderEvent(event, true);
                    } else {
                        isEdit = true;
                        addEditCalenderEvent(event, false);
                        callScheduler("EditEvent");
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Cancelling an event with a visitID sends a cancel request with an empty new
                    // time through saveEventProc. Local events go to onDeleteEvent, which asks
                    // again and deletes by id.
                    if (event.visitID != null && event.visitID.length() > 0) {
                        MessageDialog.showAlertMessage2(activity, "Cancel Event",
                                "Are you sure, you want to cancel this event?", "Yes", "No",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String familyName = "";
                                        String residentName = "";


                                        if (MyApplication.getInstance().user.familyName != null
                                                && MyApplication.getInstance().user.familyName.length() > 0) {
                                            familyName = localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", "");
                                            residentName = MyApplication.getInstance().user.familyName;
                                        } else {
                                            residentName = localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", "");
                                        }
                                        Common.showLoadingDialog(activity);
                                        saveEventProc(event.visitID, "", familyName, residentName, true);
                                    }
                                }, null, true);
                    } else {
                        onDeleteEvent(event.id);
                    }
                }
            });

        }
    }

    /**
     * Builds the event dialog on each call and points the shared edt* fields at its views, so
     * validateAddEvent and the picker listeners work on the latest dialog. isUpdate turns it into
     * a reschedule request that changes only the start date and time. Otherwise it adds a new
     * event (event null) or edits a local one.
     */
    private void addEditCalenderEvent(SchedulerEvent event, final boolean isUpdate) {
        final Dialog mPopupWindow = new Dialog(activity, R.style.DialogReminder);
        mPopupWindow.setContentView(R.layout.event_edit_view);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mPopupWindow.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // This overrides the MATCH_PARENT width set just before, leaving the dialog five sixths of
        // the screen wide. A 1080-pixel screen gives 1080 - 180 = 900.
        lp.width = Common.SCREEN_WIDTH - (Common.SCREEN_WIDTH / 6);
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.show();
        CustomTextView txtPopupTitle = mPopupWindow.findViewById(R.id.txteventname);
        CustomTextView title = mPopupWindow.findViewById(R.id.eventTitle);
        CustomTextView desc = mPopupWindow.findViewById(R.id.descTitle);

        CustomTextView startdate = mPopupWindow.findViewById(R.id.tvDate);
        CustomTextView enddate = mPopupWindow.findViewById(R.id.tvDateE);
        CustomTextView starttime = mPopupWindow.findViewById(R.id.tvTime);
        CustomTextView endtime = mPopupWindow.findViewById(R.id.tvTimeE);
        CustomTextView tvhead = mPopupWindow.findViewById(R.id.note_heading);

        ivStartDate = mPopupWindow.findViewById(R.id.ivStartDate);
        ivStartTime = mPopupWindow.findViewById(R.id.ivStartTime);
        ivEndDate = mPopupWindow.findViewById(R.id.ivEndDate);
        ivEndTime = mPopupWindow.findViewById(R.id.ivEndTime);
        ivStartDate = mPopupWindow.findViewById(R.id.ivStartDate);
        ivStartTime = mPopupWindow.findViewById(R.id.ivStartTime);
        ivEndDate = mPopupWindow.findViewById(R.id.ivEndDate);
        ivEndTime = mPopupWindow.findViewById(R.id.ivEndTime);


        tvSaveEvent = mPopupWindow.findViewById(R.id.tvSaveEvent);
        CustomTextView txtnamePopup = mPopupWindow.findViewById(R.id.labTitle1);
        txtwebTitle = mPopupWindow.findViewById(R.id.labname1);

        CustomTextView txtwebPopup = mPopupWindow.findViewById(R.id.webTitle);
        edtweb = mPopupWindow.findViewById(R.id.edtweb);

        edtTitle = mPopupWindow.findViewById(R.id.edtTitle);
        edtDesc = mPopupWindow.findViewById(R.id.edtDesc);
        edtStartDate = mPopupWindow.findViewById(R.id.edtStartDate);
        edtEndDate = mPopupWindow.findViewById(R.id.edtEndDate);
        edtStartTime = mPopupWindow.findViewById(R.id.edtStartTime);
        edtEndTime = mPopupWindow.findViewById(R.id.edtEndTime);

        // With no key listener the fields take no typed input, so their values come from the
        // picker icons.
        edtStartDate.setKeyListener(null);
        edtEndDate.setKeyListener(null);
        edtStartTime.setKeyListener(null);
        edtEndTime.setKeyListener(null);

        // Every accent in the dialog is tinted with the theme colour only when one is set.
        // Otherwise the layout colours remain.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            tvSaveEvent.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);

            ivStartDate.setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
            ivStartTime.setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
            ivEndDate.setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
            ivEndTime.setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);


            txtPopupTitle.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            title.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            desc.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            startdate.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            enddate.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            starttime.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            endtime.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            txtnamePopup.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            txtwebPopup.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            tvhead.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }


        // Reschedule mode greys out and disables title and description, relabels the start fields
        // as the new date and time, and hides the end fields, the web link fields and the note
        // heading.
        if (isUpdate) {
            edtTitle.setEnabled(false);
            edtTitle.setAlpha(0.5f);
            edtDesc.setEnabled(false);
            edtDesc.setAlpha(0.5f);
            startdate.setText("New Date");
            starttime.setText("New Time");
            RelativeLayout edendDate = mPopupWindow.findViewById(R.id.relendDate);
            RelativeLayout edendTime = mPopupWindow.findViewById(R.id.relendTime);
            edendDate.setVisibility(View.GONE);
            edendTime.setVisibility(View.GONE);
            txtnamePopup.setVisibility(View.GONE);
            txtwebTitle.setVisibility(View.GONE);
            txtwebPopup.setVisibility(View.GONE);
            edtweb.setVisibility(View.GONE);
            tvhead.setVisibility(View.GONE);


        }

        Date minDate = new Date();
        Date maxDate = new Date();

        // Fills the fields from the event. Parsing and formatting with selDateFormat normalises
        // the date, so 7/3/... becomes 07/03/.... If the start date fails to parse, both dates
        // stay empty, because the end date is parsed in the same try.
        if (event != null) {
            String startDate = "";
            String endDate = "";
            try {
                if (event.startdate != null && event.startdate.length() > 0) {
                    Date fromDate = selDateFormat.parse(event.startdate);
                    startDate = selDateFormat.format(fromDate);
                }
                if (event.enddate != null && event.enddate.length() > 0) {
                    Date toDate = selDateFormat.parse(event.enddate);
                    endDate = selDateFormat.format(toDate);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            edtTitle.setText(event.name);
            edtDesc.setText(event.description);
            edtStartDate.setText(startDate);
            edtEndDate.setText(endDate);
            edtStartTime.setText(event.starttime);
            edtEndTime.setText(event.endtime);
            txtPopupTitle.setText("Edit Event");
            tvhead.setVisibility(View.GONE);

            if (event.weblinkTitle != null && event.weblinkTitle.length() > 0) {
                txtwebTitle.setText(event.weblinkTitle);
            }
            if (event.hyperLinks != null && event.hyperLinks.length() > 0) {
                edtweb.setText(event.hyperLinks);
            }

        }

        // This runs after the event block so that reschedule mode replaces the "Edit Event" title
        // set there.
        if (isUpdate) {
            txtPopupTitle.setText("Request reschedule");
            tvSaveEvent.setText("Request reschedule");
        }


        tvSaveEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A reschedule needs a new start date. The new date and time text is sent as one
                // value, "date time", and the dialog closes before the request goes out.
                if (isUpdate) {

                    // Only the date is checked for emptiness here. An empty time makes the parse
                    // below fail, which shows "Please select New time".
                    if (TextUtils.isEmpty(edtStartDate.getText().toString())) {
                        Common.showToast(activity, "Please select New date");

                    } else {
                        try {
                            Calendar c1 = Calendar.getInstance();
                            // The reschedule is rejected unless the new date and time are strictly
                            // later than now, at medication_format precision. If they will not
                            // parse, no request is sent.
                            String newvisitDate1 = Common.medication_format.format(c1.getTime());
                            Date currentPlanStart = Common.medication_format.parse(newvisitDate1);
                            Date newdate = Common.medication_format.parse(edtStartDate.getText().toString() + " " + edtStartTime.getText().toString());

                            if (currentPlanStart.equals(newdate) || currentPlanStart.after(newdate)) {
                                MessageDialog.showCustomMessage(activity, "New time should be greater than current time");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            MessageDialog.showCustomMessage(activity, "Please select New time");
                            return;
                        }
                        mPopupWindow.dismiss();
                        String newvisitDate = edtStartDate.getText().toString() + " " + edtStartTime.getText().toString();
                        String familyName = "";
                        String residentName = "";


                        if (MyApplication.getInstance().user.familyName != null
                                && MyApplication.getInstance().user.familyName.length() > 0) {
                            familyName = localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", "");
                            residentName = MyApplication.getInstance().user.familyName;
                        } else {
                            residentName = localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", "");
                        }
                        Common.showLoadingDialog(activity);
                        saveEventProc(event.visitID, newvisitDate, familyName, residentName, false);
                    }

                } else {
                    // A new event passes null here. validateAddEvent reads events.id only when
                    // isEdit is set, which the local edit path sets and + clears.
                    validateAddEvent(event, mPopupWindow);
                }

            }
        });

        // Opens the material date picker on the current field value, or on today when the field is
        // empty. The earliest selectable day is today.
        ivStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callScheduler("StartDate");
                String date = edtStartDate.getText().toString().trim();
                if (!TextUtils.isEmpty(date)) {
                    // the field holds dd/MM/yyyy
                    String[] datArr = date.split("/");
                    // A field reading 07/03/... gives startDay 7 and startMonth 2, because the
                    // picker expects a 0-based month.
                    startDay = Integer.parseInt(datArr[0]);
                    startMonth = Integer.parseInt(datArr[1]) - 1;
                    startYear = Integer.parseInt(datArr[2]);

                } else {
                    final Calendar c1 = Calendar.getInstance();
                    startYear = c1.get(Calendar.YEAR);
                    startMonth = c1.get(Calendar.MONTH);
                    startDay = c1.get(Calendar.DAY_OF_MONTH);
                }
                com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                        new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                startDay = dayOfMonth;
                                startMonth = monthOfYear;
                                startYear = year;
                                String tempDay = "0" + String.valueOf(dayOfMonth);
                                String tempMonth = "0" + String.valueOf(monthOfYear + 1);

                                tempDay = tempDay.substring(tempDay.length() - 2);
                                tempMonth = tempMonth.substring(tempMonth.length() - 2);

                                edtStartDate.setText(tempDay + "/" + tempMonth + "/" + String.valueOf(year));
                                // If the picked day is today, both time fields are cleared. A time
                                // chosen for another day may already have passed today, and the
                                // start time picker sets a minimum time only for today.
                                if (Common.selDateFormat_2.format(getcurrenttime().getTime()).contentEquals(edtStartDate.getText().toString())) {
                                    if (!edtStartTime.getText().toString().isEmpty()) {
                                        edtStartTime.setText("");
                                    }
                                    if (!edtEndTime.getText().toString().isEmpty()) {
                                        edtEndTime.setText("");
                                    }

                                }
                            }
                        }, startYear, startMonth, startDay);
                if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                    dpd.setAccentColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
                }
                dpd.show(activity.getFragmentManager(), "DatePickerDialog");
                Date currentdate = new Date();
                Calendar calender1 = Calendar.getInstance();
                calender1.setTime(currentdate);
                dpd.setMinDate(calender1);
            }
        });

        // Needs a start date first. The end picker opens on the last end value, or on today, and
        // is limited so that no day before the start date can be picked.
        ivEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String startDate = edtStartDate.getText().toString().trim();

                if (TextUtils.isEmpty(startDate)) {
                    MessageDialog.showCustomMessage(activity, "Please select start date");
                } else {
                    String date = edtEndDate.getText().toString().trim();
                    callScheduler("EndDate");

                    String[] arrFrmDate = startDate.split("-");
                    if (!TextUtils.isEmpty(date)) {
                        // the field holds dd/MM/yyyy
                        String[] datArr = date.split("/");
                        endDay = Integer.parseInt(datArr[0]);
                        endMonth = Integer.parseInt(datArr[1]) - 1;
                        endYear = Integer.parseInt(datArr[2]);

                    } else {
                        final Calendar c1 = Calendar.getInstance();
                        endYear = c1.get(Calendar.YEAR);
                        endMonth = c1.get(Calendar.MONTH);
                        endDay = c1.get(Calendar.DAY_OF_MONTH);
                    }
                    com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                            new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                    endDay = dayOfMonth;
                                    endMonth = monthOfYear;
                                    endYear = year;
                                    String tempDay = "0" + String.valueOf(dayOfMonth);
                                    String tempMonth = "0" + String.valueOf(monthOfYear + 1);

                                    tempDay = tempDay.substring(tempDay.length() - 2);
                                    tempMonth = tempMonth.substring(tempMonth.length() - 2);

                                    edtEndDate.setText(tempDay + "/" + tempMonth + "/" + String.valueOf(year));
                                }
                            }, endYear, endMonth, endDay);
                    if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                        dpd.setAccentColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
                    }
                    dpd.show(activity.getFragmentManager(), "DatePickerDialog");

                    try {
                        Date date1 = selDateFormat.parse(startDate);
                        Calendar calender1 = Calendar.getInstance();
                        calender1.setTime(date1);
                        // If the start date text does not parse, the picker opens with no minimum
                        // date.
                        dpd.setMinDate(calender1);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                }

            }
        });

        // Needs a start date first. The picker opens in 12-hour mode (last argument false) on the
        // current field time, or on the current time when the field is empty.
        ivStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callScheduler("StartTime");
                if (edtStartDate.getText().toString().length() > 0) {
                    String time = edtStartTime.getText().toString().trim();
                    if (!TextUtils.isEmpty(time)) {
                        startHour = Common.changeTimeFormat(Constants.timeFormat, time);
                        String timeToDisplay = time;
                        // The AM or PM suffix is dropped before the minutes are read, so "09:30
                        // AM" becomes "09:30" and gives minute 30. The hour comes from
                        // Common.changeTimeFormat.
                        if (time.contains("AM") || time.contains("PM")) {
                            timeToDisplay = timeToDisplay.substring(0, timeToDisplay.lastIndexOf(" "));
                        }
                        String[] datArr = timeToDisplay.split(":");
                        startMinute = Integer.parseInt(datArr[1]);
                    } else {
                        final Calendar c1 = Calendar.getInstance();
                        String timeToDisplay = Constants.timeFormat.format(c1.getTime()).toUpperCase();
                        startHour = Common.changeTimeFormat(Constants.timeFormat, timeToDisplay);
                        if (timeToDisplay.contains("AM") || timeToDisplay.contains("PM")) {
                            timeToDisplay = timeToDisplay.substring(0, timeToDisplay.lastIndexOf(" "));
                        }
                        String[] datArr = timeToDisplay.split(":");
                        startMinute = Integer.parseInt(datArr[1]);
                    }
                    com.wdullaer.materialdatetimepicker.time.TimePickerDialog tpd = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                            new com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second) {
                                    startHour = hourOfDay;
                                    startMinute = minute;
                                    Calendar cal = Calendar.getInstance();
                                    cal.set(startYear, startMonth, startDay, startHour, startMinute);
                                    fromTime = cal.getTime();
                                    edtStartTime.setText(Common.getTime(startHour, startMinute));

                                }
                            }, startHour, startMinute, false);
                    if (!edtStartDate.getText().toString().isEmpty()) {
                        Date currentTime;
                        currentTime = Calendar.getInstance().getTime();
                        Date currentdate = new Date();
                        Calendar calender1 = Calendar.getInstance();
                        calender1.setTime(currentdate);
                        // When the start date is today, the picker's minimum is the current hour
                        // and minute, so no earlier time can be chosen.
                        if (Common.selDateFormat_2.format(calender1.getTime()).contentEquals(edtStartDate.getText().toString())) {
                            Date date = currentTime;
                            String currTime = Common.timeFormat.format(date);
                            String[] currentTimeData = currTime.split(":");
                            tpd.setMinTime(Integer.parseInt(currentTimeData[0]), Integer.parseInt(currentTimeData[1]), 0);


                        }
                    }


                    if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                        tpd.setAccentColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
                    }
                    tpd.show(activity.getFragmentManager(), "TimePickerDialog");
                } else {
                    MessageDialog.showCustomMessage(activity, "Please select start date before add start time");

                }
            }
        });

        // Needs a start time first. The end picker opens on the last end time, or on the current
        // time when the field is empty.
        ivEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callScheduler("EndTime");

                String startTime = edtStartTime.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    MessageDialog.showCustomMessage(activity, "Please select start time");
                } else {
                    String time = edtEndTime.getText().toString().trim();
                    if (!TextUtils.isEmpty(time)) {
                        endHour = Common.changeTimeFormat(Constants.timeFormat, time);
                        String timeToDisplay = time;
                        if (time.contains("AM") || time.contains("PM")) {
                            timeToDisplay = timeToDisplay.substring(0, timeToDisplay.lastIndexOf(" "));
                        }
                        String[] datArr = timeToDisplay.split(":");
                        endMinute = Integer.parseInt(datArr[1]);
                    } else {
                        final Calendar c1 = Calendar.getInstance();
                        String timeToDisplay = Constants.timeFormat.format(c1.getTime()).toUpperCase();
                        endHour = Common.changeTimeFormat(Constants.timeFormat, timeToDisplay);
                        if (timeToDisplay.contains("AM") || timeToDisplay.contains("PM")) {
                            timeToDisplay = timeToDisplay.substring(0, timeToDisplay.lastIndexOf(" "));
                        }
                        String[] datArr = timeToDisplay.split(":");
                        endMinute = Integer.parseInt(datArr[1]);
                    }
                    com.wdullaer.materialdatetimepicker.time.TimePickerDialog tpd = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                            new com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second) {
                                    endHour = hourOfDay;
                                    endMinute = minute;
                                    Calendar cal = Calendar.getInstance();
                                    cal.set(startYear, startMonth, startDay, endHour, endMinute);
                                    toTime = cal.getTime();
                                    edtEndTime.setText(Common.getTime(hourOfDay, minute));
                                }
                            }, endHour, endMinute, false);
                    // The start time is reformatted from Common.timeFormat11 to Common.timeFormat,
                    // split into hour and minute, and set as the end picker's minimum.
                    if (!edtStartTime.getText().toString().isEmpty()) {

                        String starttimevalue = "";
                        try {
                            Date startTime1 = Common.timeFormat11.parse(edtStartTime.getText().toString());
                            starttimevalue = Common.timeFormat.format(startTime1);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String[] startSplit = starttimevalue.split(":");
                        tpd.setMinTime(Integer.parseInt(startSplit[0]), Integer.parseInt(startSplit[1]), 0);


                    }
                    if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                        tpd.setAccentColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
                    }
                    tpd.show(activity.getFragmentManager(), "TimePickerDialog");

                }
            }
        });


        // Closing dismisses the dialog without saving, but anything already written into the
        // shared fields stays until the next dialog is built.
        LinearLayout close = mPopupWindow.findViewById(R.id.popup_ib_close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The dialog was already shown before its views were looked up. This second show call
        // comes after all listeners are attached.
        mPopupWindow.show();
    }

    /**
     * A Calendar set to the current moment, used to test whether the picked start date is today.
     */
    private Calendar getcurrenttime() {

        Date currentdate = new Date();
        Calendar calender1 = Calendar.getInstance();
        calender1.setTime(currentdate);
        return calender1;
    }

    // True when the end date lies before the start date; unparsable dates are not rejected here.
    private boolean isEndDateBeforeStartDate(String startDate, String endDate) {
        try {
            return Constants.dateFormat.parse(startDate).after(Constants.dateFormat.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks the editor fields in a fixed order and shows the first failing message, leaving the
     * dialog open. The order is title, then web title and link as a pair, start date, end date not
     * before start date, and start time. A valid form is sent as JSON through requestForAddEvent,
     * and the dialog is dismissed.
     */
    private void validateAddEvent(SchedulerEvent events, Dialog mPopupWindow) {
        String title = edtTitle.getText().toString();
        String desc = edtDesc.getText().toString();
        String startDate = edtStartDate.getText().toString().trim().length() > 0 ? edtStartDate.getText().toString() : "";
        String endDate = edtEndDate.getText().toString().trim().length() > 0 ? edtEndDate.getText().toString() : "";
        String stTime = edtStartTime.getText().toString().length() > 0 ? edtStartTime.getText().toString() : "";
        String edTime = edtEndTime.getText().toString().length() > 0 ? edtEndTime.getText().toString() : "";
        String webtitle1 = txtwebTitle.getText().toString().length() > 0 ? txtwebTitle.getText().toString() : "";
        String webe1 = edtweb.getText().toString().length() > 0 ? edtweb.getText().toString() : "";

        // fromTime and toTime are rebuilt from the start date and field times with
        // Common.newformat. When a time field is empty, the value left by the last picker stays.
        try {
            if (startDate.length() > 0 && stTime.length() > 0) {
                String concatStartDateTime = startDate + " " + stTime;
                fromTime = Common.newformat.parse(concatStartDateTime);
            }
            if (startDate.length() > 0 && edTime.length() > 0) {
                String concatEndDateTime = startDate + " " + edTime;
                toTime = Common.newformat.parse(concatEndDateTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
            MessageDialog.showCustomMessage(activity, "Please enter event title");
        } else if (webtitle1.length() > 0 && webe1.length() == 0) {
            MessageDialog.showCustomMessage(activity, "Please enter web link");
        } else if (webe1.length() > 0 && webtitle1.length() == 0) {
            MessageDialog.showCustomMessage(activity, "Please enter link title");
        } else if (TextUtils.isEmpty(startDate)) {
            MessageDialog.showCustomMessage(activity, "Please select start date");
        } else if (endDate.length() > 0 && isEndDateBeforeStartDate(startDate, endDate)) {
            MessageDialog.showCustomMessage(activity, "End Date should be after start date");
        } else if (TextUtils.isEmpty(stTime)) {
            MessageDialog.showCustomMessage(activity, "Please select start time");
        } else {
            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat dateFormat =
                    new SimpleDateFormat("dd/MM/yyyy");
            String currDate = dateFormat.format(currentTime);
            // Today's date formatted as dd/MM/yyyy, to match the field text. On today, a start
            // time at or before now is rejected, so 10:00 is refused when it is already 10:00.
            if ((startDate.trim().contentEquals(currDate)) && (fromTime.before(currentTime) || fromTime.equals(currentTime))) {
                MessageDialog.showCustomMessage(activity, "Start time should be greater than current time");
            } else if (edTime.length() > 0) {
                // When the end date equals the start date, or is empty, the end time must be
                // strictly later than the start time. With a later end date, the times are not
                // compared.
                if (startDate.equals(endDate) && (toTime.before(fromTime) || toTime.equals(fromTime))) {
                    MessageDialog.showCustomMessage(activity, "End time should be greater than start time");
                } else if (startDate.length() > 0 && endDate.length() == 0 && (toTime.before(fromTime) || toTime.equals(fromTime))) {
                    MessageDialog.showCustomMessage(activity, "End time should be greater than start time");
                } else {
                    // valid input, so send event to calendar
                    Date minDate = new Date();
                    Date maxDate = new Date();
                    String formattedEndDate = "";
                    String formattedStartDate = "";
                    try {
                        if (startDate != null && startDate.length() > 0) {
                            Date fromDate = selDateFormat.parse(startDate);
                            formattedStartDate = DateFormatupload.format(fromDate);
                        }
                        if (endDate != null && endDate.length() > 0) {
                            Date toDate = selDateFormat.parse(endDate);
                            formattedEndDate = DateFormatupload.format(toDate);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // New events send id 0. An edit sends the existing event's id.
                    int visitID = 0;
                    if (isEdit) {
                        visitID = events.id;
                    }
                    SchedulerEvent schedulerEvents = new SchedulerEvent();
                    // Type 5 users send their own id as the family id, site id and creator. Other
                    // types send the stored family ids with their own stored id as creator.
                    if (MyApplication.getInstance().user.userType == 5) {
                        schedulerEvents.addEditableItems(visitID, title, desc, formattedStartDate, formattedEndDate, stTime, edTime,
                                MyApplication.getInstance().user.id, MyApplication.getInstance().user.siteId,
                                MyApplication.getInstance().user.id, webe1, webtitle1);
                    } else {
                        schedulerEvents.addEditableItems(visitID, title, desc, formattedStartDate, formattedEndDate, stTime, edTime,
                                localStorage.getString("family_id", ""), localStorage.getString("family_siteid", ""),
                                localStorage.getString("id", ""), webe1, webtitle1);
                    }
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    String requestSchedule = gsonBuilder.create().toJson(schedulerEvents, SchedulerEvent.class);
                    requestForAddEvent(requestSchedule);
                    mPopupWindow.dismiss();
                }
            } else {
                // valid input, so send event to calendar
                Date minDate = new Date();
                Date maxDate = new Date();
                String formattedEndDate = "";
                String formattedStartDate = "";
                try {
                    if (startDate != null && startDate.length() > 0) {
                        Date fromDate = selDateFormat.parse(startDate);
                        formattedStartDate = DateFormatupload.format(fromDate);
                    }
                    if (endDate != null && endDate.length() > 0) {
                        Date toDate = selDateFormat.parse(endDate);
                        formattedEndDate = DateFormatupload.format(toDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int visitID = 0;
                if (isEdit) {
                    visitID = events.id;
                }
                SchedulerEvent schedulerEvents = new SchedulerEvent();
                if (MyApplication.getInstance().user.userType == 5) {
                    schedulerEvents.addEditableItems(visitID, title, desc, formattedStartDate, formattedEndDate, stTime, edTime,
                            MyApplication.getInstance().user.id, MyApplication.getInstance().user.siteId,
                            MyApplication.getInstance().user.id, webe1, webtitle1);
                } else {
                    schedulerEvents.addEditableItems(visitID, title, desc, formattedStartDate, formattedEndDate, stTime, edTime,
                            localStorage.getString("family_id", ""), localStorage.getString("family_siteid", ""),
                            localStorage.getString("id", ""), webe1, webtitle1);
                }
                GsonBuilder gsonBuilder = new GsonBuilder();
                String requestSchedule = gsonBuilder.create().toJson(schedulerEvents, SchedulerEvent.class);
                requestForAddEvent(requestSchedule);
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * Sends the JSON as the request body. isEdit is reset here, so the next editor opened through
     * "+" defaults to adding. Add and edit replies both arrive as REQ_ADD_EVENT and go to
     * parseAddEvent.
     */
    private void requestForAddEvent(String requestSchedule) {
        Common.showLoadingDialog(activity);
        Call<JsonElement> call;
        RequestBody body = RequestBody.create(WSUtils.MEDIA_TYPE, requestSchedule);
        if (isEdit) {
            isEdit = false;
            call = MyApplication.getWsClientListenerLocal().editEvent(body);
        } else {
            call = MyApplication.getWsClientListenerLocal().addEvent(body);
        }
        WSUtils.requestForJsonObject(activity, WSUtils.REQ_ADD_EVENT, call, this);
        callScheduler("SaveEvent");
    }

    /**
     * Shows the reply's "message", which also reloads the month. If the message is missing,
     * nothing is shown and nothing reloads.
     */
    private void parseAddEvent(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            showProcuraResponse(jsonObject.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a reschedule (isCancel false, with the new date and time text) or a cancel (isCancel
     * true, with an empty time). The id sent is the stored family_id for types 6, 10 and 35 when
     * one is stored, and the user's own id in every other case. The reply returns under
     * REQ_PROCURA_CHANGE to parseProcuraEvents.
     */
    private void saveEventProc(String visitId, String newVisitTime, String familyName, String residentName, boolean isCancel) {
        String uID = localStorage.getString("id", "");
        String newUId = uID;
        if ((localStorage.getInt("userType", 0) == 6
                || localStorage.getInt("userType", 0) == 10
                || localStorage.getInt("userType", 0) == 35)
                && (localStorage.getString("family_id", "") != null && localStorage.getString("family_id", "").length() > 0)) {
            newUId = localStorage.getString("family_id", "");
        }
        String tempNewId = newUId;
        if (localStorage.getInt("userType", 0) == 5) {
            tempNewId = localStorage.getString("id", "");
        }

        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().saveProcuraEvent(visitId, newVisitTime, familyName,
                residentName, isCancel, tempNewId);
        WSUtils.requestForJsonObject(activity, WSUtils.REQ_PROCURA_CHANGE, call, this);

        if (!isCancel) {
            callScheduler("ProcuraReschedule");
        } else {
            callScheduler("ProcuraDelete");
        }

    }

    /**
     * Passes the action name, with the section name "Scheduler", to Common.CallUserActions.
     */
    private void callScheduler(String element) {
        Common.CallUserActions(element, "Scheduler", activity, this);
    }

    /**
     * The month is stored 1-based (January as 1), matching the month value compared in
     * onDateSelected, and the year is stored as well.
     */
    private void InitializeCurrents() {
        Calendar c = Calendar.getInstance();
        MyApplication.month = c.get(Calendar.MONTH) + 1;
        MyApplication.year = c.get(Calendar.YEAR);
        MyApplication.date = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * With no connection, only the loading dialog of the add, delete and reschedule requests is
     * hidden.
     */
    @Override
    public void noInternetConnection(int reqCode) {
        if (reqCode == WSUtils.REQ_ADD_EVENT || reqCode == WSUtils.REQ_DELETE_EVENT || reqCode == WSUtils.REQ_PROCURA_CHANGE) {
            Common.hideLoadingDialog();
        }
    }

    /**
     * Returns "true" when now is strictly earlier than the start minus 10 minutes, "false"
     * otherwise, and "no value" when the text does not parse as dd/MM/yyyy hh:mm aa. Both times
     * are formatted to whole minutes before comparing. With a start of 10:00 AM, 9:49 gives "true"
     * and 9:50 gives "false".
     */
    public static String getTimeBefore10minutes(String strDate) {
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

        try {
            Calendar cal = new GregorianCalendar(TimeZone.getDefault());

            cal.setTime(df.parse(strDate));
            cal.add(Calendar.MINUTE, -10);

            DateFormat df1 = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
            df1.setTimeZone(TimeZone.getDefault());
            String tempDate = df1.format(cal.getTime());
            String target = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.getDefault()).format(new Date());
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
            if (formatter.parse(target).before(formatter.parse(tempDate))) {
                return "true";
            } else {
                return "false";
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "no value";
    }

    /**
     * Returns "true" when now is strictly later than the end plus 10 minutes, "false" otherwise,
     * and "no value" on a parse failure. Comparison is by whole minutes. With an end of 10:30 AM,
     * 10:40 gives "false" and 10:41 gives "true".
     */
    public static String getTimeafter10minutes(String strDate) {
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

        try {
            Calendar cal = new GregorianCalendar(TimeZone.getDefault());

            cal.setTime(df.parse(strDate));


            cal.add(Calendar.MINUTE, 10);


            DateFormat df1 = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
            df1.setTimeZone(TimeZone.getDefault());
            String tempDate = df1.format(cal.getTime());
            String target = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.getDefault()).format(new Date());
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
            if (formatter.parse(target).after(formatter.parse(tempDate))) {
                return "true";
            } else {
                return "false";
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "no value";
    }

    private void requestForDeleteReminder(SchedulerEvent reminders) {

    }
}
