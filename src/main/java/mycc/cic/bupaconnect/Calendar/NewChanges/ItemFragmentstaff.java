/*
 * Shows a staff member's schedule as a horizontal date strip above a vertical list of events. On
 * first creation it records today's day, month and year in MyApplication's static fields, stores
 * any family selection from the arguments, and requests calendar data from the web service.
 * successResponse caches the JSON text, and parseReminders turns each item into a SchedulerEvent,
 * rewrites its dates and sorts it into lists: one for the red markers on the strip and one for the
 * events shown below it. Selecting a day re-filters the cached JSON for that dd/MM/yyyy date, or
 * fetches again when the year differs from the stored one. Tapping an event checks the current
 * time against a window from 10 minutes before its start to 10 minutes after its end before it
 * opens the video booking screen.
 */
package mycc.cic.bupaconnect.Calendar.NewChanges;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.model.CalendarEvent;
import devs.mulham.horizontalcalendar.utils.CalendarEventsPredicate;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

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
import mycc.cic.bupaconnect.Database.SetReminders;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.SchedulerEvent;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentItemListBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class ItemFragmentstaff extends BaseFragment implements MyItemRecyclerViewAdapter.OnListFragmentInteractionListener,
        IParserListener, CalenderAdapter.IEventClick, View.OnClickListener
{

    List<Reminders> remindersList22;
    Bundle b;
    /**
     * Selected day as dd/MM/yyyy. It is reset to today on each successful response and set by
     * onDateSelected, and onEventClick passes it back into parseReminders.
     */
    String conDate;
    private FragmentItemListBinding binding;
    private LocalStorage localStorage;
    private int startYear, startMonth, startDay;
    private int endYear, endMonth, endDay;
    private int startHour, endHour;
    private int startMinute, endMinute;
    private ImageView ivStartDate, ivStartTime, ivEndDate, ivEndTime;
    private Date fromTime, toTime;
    private SimpleDateFormat selDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
            Locale.getDefault());
    private SimpleDateFormat DateFormatupload = new SimpleDateFormat("MM/dd/yyyy",
            Locale.getDefault());
    private SimpleDateFormat selDateFormat = new SimpleDateFormat("dd/MM/yyyy",
            Locale.getDefault());
    private CustomEditText edtTitle, edtDesc, edtStartDate, edtStartTime, edtEndDate, edtEndTime;
    private boolean isEdit = false;
    HorizontalCalendar.Builder builder;
    private CustomTextView tvSaveEvent;
    /**
     * Holds every event from the last parse and is read by the calendar's event predicate each
     * time it draws a day.
     */
    private List<SchedulerEvent> remindersList;
    /**
     * Events whose start date equals the selected day, rebuilt on each parse that is given a date.
     */
    private List<SchedulerEvent> sortedRemindersList;
    /**
     * Events from the stored date onwards, shown when no day is selected; it is reset only in
     * initComponents and when a different year is selected, not at the start of parseReminders.
     */
    private List<SchedulerEvent> masterremindersList;
    private CalenderAdapter adapter;
    /**
     * Raw JSON from the last successful calendar request, parsed again on each date selection and
     * event tap without another network call.
     */
    String jsonString;
    private SchedulerEvent event;
    /**
     * Built once by initCalender and set back to null only when onCreateView inflates a new
     * binding.
     */
    HorizontalCalendar horizontalCalendar = null;
    private SimpleDateFormat selDateFormatAPI = new SimpleDateFormat("yyyy-MM-dd",
            Locale.getDefault());
    /**
     * First day of the requested month in yyyy-MM-dd form.
     */
    private String strSelDate;
    String tempvisitId = "";

    /**
     * Sets the toolbar title from the page-title argument, falling back to "My Scheduler" when the
     * fragment has no arguments.
     */
    @Override
    public void onStart()
    {
        super.onStart();

        if (getArguments() != null)
        {
            String title = getArguments().getString(getString(R.string.str_page_title));
            MainActivity.textViewHome.setText(title);
        }
        else
        {
            MainActivity.textViewHome.setText("My Scheduler");
        }

    }

    /**
     * The binding is kept across view re-creation, so the setup below and the first request run
     * only on the first call; later calls return the same root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        if (binding == null)
        {
            horizontalCalendar = null;
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_item_list, null, false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                    false);
            binding.list.setLayoutManager(layoutManager);

            binding.list.setAdapter(new MyItemRecyclerViewAdapter(DummyContent.ITEMS, this));

            binding.eventadd.setOnClickListener(this);

            // The add button is hidden here, and its click handler does nothing.
            binding.eventadd.setVisibility(View.GONE);

            localStorage = LocalStorage.getInstance(activity);

            // The theme colour is cached on the user object so initComponents can tint the add
            // button with it.
            MyApplication.getInstance().user.ThemeColor = localStorage.getString("theme",
                    "#3F51B5");

            // Color.parseColor throws IllegalArgumentException for text it cannot parse; this
            // check only rules out an empty value.
            if (localStorage.getString("theme", "#3F51B5") != null && localStorage.getString("theme", "#3F51B5").length() > 0)
            {
                binding.avischedule.setIndicatorColor(
                        Color.parseColor(localStorage.getString("theme", "#3F51B5")));
            }

            // Must run before any parse, because parseReminders compares every event date against
            // the static day, month and year set here.
            InitializeCurrents();

            b = this.getArguments();

            if (b != null)
            {
                if (b.containsKey("key_visitId"))
                {
                    // The visit id is read once and removed from the argument bundle, so a later
                    // read of the same arguments does not see it.
                    if (b.getString("key_visitId") != null && b.getString("key_visitId").length() > 0)
                    {
                        tempvisitId = b.getString("key_visitId");
                        b.remove("key_visitId");
                    }
                }
                else
                {
                    // For user types 2 and 7 the chosen family's id and site are stored;
                    // initComponents reads family_id for every user type other than 5.
                    if (b.containsKey("id") && MyApplication.getInstance().user.userType == 2)
                    {
                        localStorage.putString("family_id", b.getString("id"));
                        localStorage.putString("family_siteid", b.getString("siteId"));
                        MyApplication.getInstance().user.familyName = b.getString("name");

                    }
                    else if (b.containsKey("id") && MyApplication.getInstance().user.userType == 7)
                    {
                        localStorage.putString("family_id", b.getString("id"));
                        localStorage.putString("family_siteid", b.getString("siteId"));
                        MyApplication.getInstance().user.familyName = b.getString("name");

                    }
                }

            }

            initComponents();

        }


        return binding.getRoot();
    }

    /**
     * The lists are created before the request because parseReminders clears remindersList and
     * sortedRemindersList without checking for null.
     */
    private void initComponents()
    {
        remindersList = new ArrayList<>();
        masterremindersList = new ArrayList<>();
        sortedRemindersList = new ArrayList<>();
        setReminderAdapter();
        Calendar calendar = Calendar.getInstance();
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0)
        {
            binding.eventadd.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.getInstance().user.ThemeColor)));
        }

        // first day of the current month
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // Moves to day 1 of the current month, so for example the 17th of a month becomes the 1st
        // of that month in yyyy-MM-dd form.
        strSelDate = selDateFormatAPI.format(calendar.getTime());


        // User type 5 requests with its own stored id; every other type uses the family id stored
        // from the arguments.
        if (localStorage.getInt("userType", 0) == 5)
        {
            requestForCalender(localStorage.getString("id", ""), localStorage.getString("siteId", ""),
                    selDateFormatAPI.format(calendar.getTime()));
        }
        else
        {
            requestForCalender(localStorage.getString("family_id", ""),
                    localStorage.getString("siteId", ""), selDateFormatAPI.format(calendar.getTime()));

        }

    }

    /**
     * Builds the date strip once, covering a range from 11 months before today to 11 months after
     * it, and attaches the selection listener on each call.
     */
    private void initCalender()
    {
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.MONTH, -11);

        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.MONTH, 11);


        if (horizontalCalendar == null)
        {
            horizontalCalendar = new HorizontalCalendar.Builder(binding.getRoot(), R.id.calendarView)
                    .range(nextYear, lastYear)
                    .configure()
                    .formatTopText("MMM")
                    .end()
                    .datesNumberOnScreen(7)

                    .addEvents(new CalendarEventsPredicate()
                    {
                        // Called for each day the strip shows: the day is formatted as dd/MM/yyyy
                        // and one red marker is added per event whose start date has the same
                        // text. It returns null when there are no events, so no markers are drawn.
                        @Override
                        public List<CalendarEvent> events(Calendar date)
                        {
                            List<CalendarEvent> events = null;
                            if (remindersList != null && remindersList.size() > 0)
                            {
                                events = new ArrayList<>();

                                int color = Color.RED;
                                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
                                String formatted = format1.format(date.getTime());

                                for (int i = 0; i < remindersList.size(); i++)
                                {
                                    // A match needs startdate to already hold the dd/MM/yyyy text
                                    // that parseReminders writes into it.
                                    if ((formatted).contentEquals(remindersList.get(i).startdate))
                                        events.add(new CalendarEvent(color));

                                }

                            }
                            return events;
                        }
                    })
                    .build();
        }

        if (horizontalCalendar != null)
        {

            // The listener is set again on every call, replacing the one set before.
            horizontalCalendar.setCalendarListener(new HorizontalCalendarListener()
            {
                @Override
                public void onDateSelected(Calendar date, int position)
                {

                    Gson gg = new Gson();
                    // Converts the Calendar into a Dates object by passing it through Gson's JSON
                    // form, which carries year, month and day-of-month fields.
                    Dates dates = gg.fromJson(gg.toJson(date), Dates.class);

                    // Pads the day and month with zeros, so for example day 5 and month 11 become
                    // "05/11/" followed by the year.
                    if (dates.getDayOfMonth().toString().length() == 1 && dates.getMonth().toString().length() == 1)
                    {
                        conDate = "0" + dates.getDayOfMonth() + "/0" + dates.getMonth() + "/" + dates.getYear();
                    }
                    else if (dates.getDayOfMonth().toString().length() == 1)
                    {
                        conDate = "0" + dates.getDayOfMonth() + "/" + dates.getMonth() + "/" + dates.getYear();
                    }
                    else if (dates.getMonth().toString().length() == 1)
                    {
                        conDate = dates.getDayOfMonth() + "/0" + dates.getMonth() + "/" + dates.getYear();
                    }
                    else
                    {
                        conDate = dates.getDayOfMonth() + "/" + dates.getMonth() + "/" + dates.getYear();
                    }

                    Log.d("onselecteddate", conDate);

                    int month = MyApplication.month;
                    int year = MyApplication.year;
                    // another year selected: reload the calendar from the server
                    if (dates.getYear() > year || dates.getYear() < year)
                    {
                        MyApplication.date = dates.getDayOfMonth();
                        MyApplication.month = dates.getMonth();
                        MyApplication.year = dates.getYear();
                        remindersList = new ArrayList<>();
                        masterremindersList = new ArrayList<>();
                        sortedRemindersList = new ArrayList<>();

                        setReminderAdapter();

                        // Pads the month, so month 7 gives year + "-07-01".
                        if (dates.getMonth().toString().length() == 1)
                        {
                            strSelDate = dates.getYear() + "-0" + dates.getMonth() + "-01";

                        }
                        else
                        {
                            strSelDate = dates.getYear() + "-" + dates.getMonth() + "-01";
                        }

                        if (localStorage.getInt("userType", 0) == 5)
                        {
                            requestForCalender(localStorage.getString("id", ""),
                                    localStorage.getString("siteId", ""), strSelDate);
                        }
                        else
                        {
                            requestForCalender(localStorage.getString("family_id", ""),
                                    localStorage.getString("siteId", ""), strSelDate);
                        }
                    }
                    else
                    {
                        parseReminders(jsonString, conDate);
                    }
                }
            });
        }

    }

    /**
     * Shows the progress indicator and sends the staff calendar call for the given site; the
     * result comes back through successResponse, unSuccessResponse or errorResponse with
     * REQ_GET_CALENDER_PRO.
     */
    public void requestForCalender(String family_id, String siteid, String mynth)
    {
        binding.avischedule.setVisibility(View.VISIBLE);

        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getstaffCalendarPro(
                siteid);

        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(activity, WSUtils.REQ_GET_CALENDER_PRO, call, this);

    }

    /**
     * Creates a new adapter on each call, dropping whatever the list showed before; parseReminders
     * then fills it with addAll.
     */
    private void setReminderAdapter()
    {

        adapter = new CalenderAdapter(activity, this);
        LinearLayoutManager linearLayoutManager_1 = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        binding.rcycevents.setLayoutManager(linearLayoutManager_1);
        binding.rcycevents.setAdapter(adapter);

    }

    /**
     * conDate is reset to today so that an event tap made before any day is selected filters the
     * list for today. The parse runs in month mode with a null date, and the JSON is cached
     * afterwards for later re-filtering.
     */
    @Override
    public void successResponse(int requestCode, Object response)
    {
        if (requestCode == WSUtils.REQ_GET_CALENDER_PRO)
        {

            conDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(
                    new Date());

            parseReminders(response.toString(), null);
            jsonString = response.toString();
        }


    }

    /**
     * Hides the progress indicator and shows the failure text as a toast.
     */
    @Override
    public void unSuccessResponse(int requestCode, Object response)
    {
        binding.avischedule.setVisibility(View.GONE);
        Toast.makeText(activity, response.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * A null date means month mode, which shows masterremindersList and builds the date strip; a
     * non-null dd/MM/yyyy date shows only events starting on that day. A null or malformed
     * response, or a failing item, is caught below, and the display step still runs with whatever
     * was parsed before the failure.
     */
    private void parseReminders(String response, String date)
    {

        remindersList.clear();
        sortedRemindersList.clear();

        try
        {

            JSONObject jObject = new JSONObject(response);
            JSONArray jsonArray = jObject.getJSONArray("items");

            JSONObject object = null;

            if (jsonArray != null && jsonArray.length() > 0)
            {
                for (int i = 0; i < jsonArray.length(); i++)
                {

                    object = jsonArray.getJSONObject(i);

                    Gson gson = new Gson();
                    SchedulerEvent schedulerEvent = gson.fromJson(object.toString(),
                            SchedulerEvent.class);

                    try
                    {
                        // A missing or empty image URL is replaced with a fixed default image URL.
                        if (schedulerEvent.imgurl == null || schedulerEvent.imgurl != null && schedulerEvent.imgurl.equals(""))
                        {
                            schedulerEvent.imgurl = "http://res.cloudinary.com/checkedincare/image/upload/v1504788572/scheduler/care-companion-new.png";
                        }
                    }
                    catch (Exception e)
                    {
                        schedulerEvent.imgurl = "http://res.cloudinary.com/checkedincare/image/upload/v1504788572/scheduler/care-companion-new.png";

                    }

                    // timeInMillis is computed from the server's raw start date, before the next
                    // lines rewrite it.
                    schedulerEvent.timeInMillis = Common.getTimeInMillis(schedulerEvent.startdate, schedulerEvent.starttime);

                    // The start date is parsed with selDateFormat_1 and rewritten with
                    // selDateFormat_2; the strip markers and the day filter compare against this
                    // rewritten text.
                    Date fromDate = Common.selDateFormat_1.parse(schedulerEvent.startdate);
                    schedulerEvent.startdate = Common.selDateFormat_2.format(fromDate);

                    if (schedulerEvent.enddate != null && schedulerEvent.enddate.length() > 0)
                    {
                        Date endDate_1 = Common.selDateFormat_1.parse(schedulerEvent.enddate);
                        schedulerEvent.enddate = Common.selDateFormat_2.format(endDate_1);
                    }

                    String gotmonth = (String) DateFormat.format("MM", fromDate);
                    String gotyear = (String) DateFormat.format("yyyy", fromDate);
                    String gotDate = (String) DateFormat.format("dd", fromDate);



                    // Every parsed event goes into remindersList whatever its date, so the strip
                    // marks all of them.
                    remindersList.add(schedulerEvent);

                    // First branch: events in the stored month and year on or after the stored
                    // day. Second branch: a later month number in the stored year or a later one.
                    // Third branch: a later year with a month not after the stored one, which goes
                    // to the master list only. E.g. with stored month 6, an event in month 8 takes the second
                    // branch and one in month 3 of the same year is skipped.
                    if (MyApplication.date <= Integer.parseInt(gotDate) && MyApplication.month == Integer.parseInt(gotmonth) && MyApplication.year == Integer.parseInt(gotyear))
                    {
                        // In month mode, events from the first two branches are also appended to
                        // the app-wide SchedulerEvents list.
                        if (date == null)
                        {
                            MyApplication.getInstance().SchedulerEvents.add(schedulerEvent);
                        }
                        masterremindersList.add(schedulerEvent);

                    }
                    else if (MyApplication.year <= Integer.parseInt(gotyear) && MyApplication.month < Integer.parseInt(gotmonth))
                    {
                        if (date == null)
                        {
                            MyApplication.getInstance().SchedulerEvents.add(schedulerEvent);
                        }
                        masterremindersList.add(schedulerEvent);

                    }
                    else if ((MyApplication.year < Integer.parseInt(gotyear)))
                    {
                        masterremindersList.add(schedulerEvent);

                    }


                }

            }


        }
        catch (Exception e)
        {

            e.printStackTrace();
        }

        if (remindersList != null && remindersList.size() > 0)
        {
            if (date != null)
            {
                for (int i = 0; i < remindersList.size(); i++)
                {
                    // matches treats date as a regular expression; a dd/MM/yyyy value holds only
                    // digits and slashes, so it behaves as an exact text comparison.
                    if (remindersList.get(i).startdate.matches(date))

                    {
                        sortedRemindersList.add(remindersList.get(i));
                    }
                }


                adapter.addAll(sortedRemindersList);
                if (sortedRemindersList.size() == 0)
                {
                    binding.rcycevents.setVisibility(View.GONE);
                    binding.txtNoEventView.setVisibility(View.VISIBLE);
                    binding.txtNoEventView.setText("No events available for selected date");
                }
                else
                {
                    binding.rcycevents.setVisibility(View.VISIBLE);
                    binding.txtNoEventView.setVisibility(View.GONE);
                }
            }
            else
            {
                // The strip is built whether or not any events fall on or after the stored date,
                // so markers from remindersList still appear.
                if (masterremindersList != null && masterremindersList.size() > 0)
                {
                    adapter.addAll(masterremindersList);
                    binding.rcycevents.setVisibility(View.VISIBLE);
                    binding.txtNoEventView.setVisibility(View.GONE);
                    initCalender();
                }
                else
                {

                    binding.rcycevents.setVisibility(View.GONE);
                    binding.txtNoEventView.setVisibility(View.VISIBLE);
                    binding.txtNoEventView.setText("No events available in this month");
                    initCalender();
                }

            }

            //calendar sycronizer

            if (localStorage.getInt("userType", 0) == 5)
            {
                SetReminders setReminder = new SetReminders(activity);
                remindersList22 = new ArrayList<Reminders>();
                for (int i = 0; i < masterremindersList.size(); i++)
                {

                    SchedulerEvent event = masterremindersList.get(i);
                }

                if (remindersList22.size() > 0)
                {
                    setReminder.execute(remindersList22);
                }
            }
            else if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35)
            {
                SetReminders setReminder = new SetReminders(activity);
                remindersList22 = new ArrayList<Reminders>();
                for (int i = 0; i < masterremindersList.size(); i++)
                {

                    SchedulerEvent event = masterremindersList.get(i);
                }

                if (remindersList22.size() > 0)
                {
                    setReminder.execute(remindersList22);
                }
            }

        }
        else
        {
            // No events were parsed at all; in month mode the strip is still built so that the
            // user can pick another date.
            binding.rcycevents.setVisibility(View.GONE);
            binding.txtNoEventView.setVisibility(View.VISIBLE);

            if (date == null)
            {
                binding.txtNoEventView.setText("No events available in this month");
                initCalender();
            }
            else
            {
                binding.txtNoEventView.setText("No events available for selected date");
            }

        }


        // Reached on every path because exceptions are caught above, so the progress indicator is
        // always hidden.
        binding.avischedule.setVisibility(View.GONE);
    }

    @Override
    public void errorResponse(int requestCode, String response)
    {
        binding.avischedule.setVisibility(View.GONE);
        Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

            case R.id.eventadd:
            {
                break;
            }

        }
    }

    /**
     * The end time is built with the start date, so an event is treated as ending on the day it
     * starts. Both strings must fit "dd/MM/yyyy hh:mm aa", so starttime and endtime need text such
     * as "10:00 AM".
     */
    @Override
    public void onEventClick(SchedulerEvent event)
    {
        this.event = event;
        if (event.name != null && event.name.length() > 0)
        {
            String startTime = event.startdate.trim() + " " + event.starttime.trim();
            String endTime = event.startdate.trim() + " " + event.endtime.trim();

            String before10min = getTimeBefore10minutes(startTime);
            String after10min = getTimeafter10minutes(endTime);

            // "false" from the first check means now is not before start minus 10 minutes, and
            // "false" from the second means now is not after end plus 10 minutes. For a 10:00 AM
            // to 10:30 AM event, access is therefore allowed from 9:50 to 10:40.
            if (before10min.contains("false"))
            {
                if (after10min.contains("false"))
                {
                    // The list is filtered again for conDate before leaving, so it shows the
                    // selected day when the user comes back.
                    parseReminders(jsonString, conDate);
                    Bundle bundle = new Bundle();
                    bundle.putString("residentid", event.residentid);

                    // Without arguments the default page title is passed.
                    bundle.putString(getString(R.string.str_page_title), getArguments() != null ? getArguments().getString(getString(R.string.str_page_title)) : "My Scheduler");
                    replaceFragment(new Bookingvideo(), true, false, false, bundle);

                }
                else if (after10min.contains("true"))
                {
                    MessageDialog.showCustomMessage(getActivity(), "You don't have access to the call as this session has expired");
                }
            }
            else if (before10min.contains("true"))
            {
                MessageDialog.showCustomMessage(getActivity(), "You will be connected 10 minutes before the call start");
            }
            else
            {
                // Reached when the start time could not be parsed ("no value"); the booking screen
                // then opens with no time check.
                Bundle bundle = new Bundle();
                bundle.putString("residentid", event.residentid);
                bundle.putString(getString(R.string.str_page_title), getArguments() != null ? getArguments().getString(getString(R.string.str_page_title)) : "My Scheduler");
                replaceFragment(new Bookingvideo(), true, false, false, bundle);
            }

        }
    }

    @Override
    public void onEventEditClick(SchedulerEvent event)
    {

    }

    @Override
    public void onEventDeleteClick(SchedulerEvent event)
    {

    }


    @Override
    public void onTileClick(DummyContent.DummyItem mItem)
    {

    }

    /**
     * Calendar.MONTH counts from zero, so 1 is added; parseReminders compares the stored month
     * with the two-digit MM value of each event.
     */
    private void InitializeCurrents()
    {
        Calendar c = Calendar.getInstance();
        MyApplication.month = c.get(Calendar.MONTH) + 1;
        MyApplication.year = c.get(Calendar.YEAR);
        MyApplication.date = c.get(Calendar.DAY_OF_MONTH);

    }

    @Override
    public void noInternetConnection(int requestCode)
    {

    }

    /**
     * Returns the text "true" when now is earlier than dateStr minus 10 minutes, "false"
     * otherwise, and "no value" when parsing fails. The current time is formatted and parsed with
     * the same minute-level pattern, so seconds are dropped. For example, with a start of 10:00
     * AM, 9:49 gives "true" and 9:50 gives "false".
     */
    public static String getTimeBefore10minutes(String dateStr)
    {
        String newDateString = "";
        // No locale is given, so the AM/PM markers are read in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa"); //Date and time
        try
        {

            Calendar c = new GregorianCalendar(TimeZone.getDefault());
            c.setTime(sdf.parse(dateStr));
            c.add(Calendar.MINUTE, -10);

            final SimpleDateFormat hh = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

            hh.setTimeZone(TimeZone.getDefault());

            String formattedTime = hh.format(c.getTime());

            String currentDateandTime = new SimpleDateFormat("dd/MM/yyyy hh:mm aa",
                    Locale.getDefault()).format(new Date());


            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
            if (format.parse(currentDateandTime).before(format.parse(formattedTime)))

            {
                newDateString = "true";
            }
            else
            {
                newDateString = "false";

            }


        }
        catch (ParseException e)
        {
            e.printStackTrace();
            newDateString = "no value";
        }
        return newDateString;
    }

    /**
     * Mirror of getTimeBefore10minutes: returns "true" when now is later than dateStr plus 10
     * minutes, "false" otherwise, and "no value" on a parse failure. For an end of 10:30 AM, 10:40
     * gives "false" and 10:41 gives "true".
     */
    public static String getTimeafter10minutes(String dateStr)
    {
        String newDateString = "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa"); //Date and time
        try
        {

            Calendar c = new GregorianCalendar(TimeZone.getDefault());
            c.setTime(sdf.parse(dateStr));
            c.add(Calendar.MINUTE, 10);

            final SimpleDateFormat hh = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

            hh.setTimeZone(TimeZone.getDefault());

            String formattedTime = hh.format(c.getTime());

            String currentDateandTime = new SimpleDateFormat("dd/MM/yyyy hh:mm aa",
                    Locale.getDefault()).format(new Date());


            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
            if (format.parse(currentDateandTime).after(format.parse(formattedTime)))

            {
                newDateString = "true";
            }
            else
            {
                newDateString = "false";

            }


        }
        catch (ParseException e)
        {
            e.printStackTrace();
            newDateString = "no value";
        }
        return newDateString;
    }

}
