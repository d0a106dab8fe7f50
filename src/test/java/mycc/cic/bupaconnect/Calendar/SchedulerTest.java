package mycc.cic.bupaconnect.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import backend.BackendServer;
import backend.SchedulerApi;
import mycc.cic.bupaconnect.Calendar.NewChanges.ItemFragment;
import mycc.cic.bupaconnect.FCMServices.MyFirebaseMessagingService;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MainActivityTest;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.ReminderDialogActivity;
import mycc.cic.bupaconnect.ReminderNotificationReceiver;
import mycc.cic.bupaconnect.ScreenCheck;
import mycc.cic.bupaconnect.Services.EventReminderReceiver;
import mycc.cic.bupaconnect.Services.MedicationReminderReceiver;
import mycc.cic.bupaconnect.Services.MedicationService;
import mycc.cic.bupaconnect.databinding.FragmentItemListBinding;
import mycc.cic.bupaconnect.utils.Common;

/**
 * The scheduler and its reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void device() {
        // The user has allowed exact alarms (Alarms & reminders); the device plays the alert tone.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The clock reads midday, so an event 30 minutes ahead is today's at any hour of the run.
        MainActivityTest.setZone(new SimpleTimeZone((12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) * 3600000, "Midday"));
    }

    @After
    public void zoneBack() {
        MainActivityTest.setZone(ZONE);
    }

    private static final TimeZone ZONE = TimeZone.getDefault();


    /**
     * A resident adds an event; it is listed, gets its alarm, and the alarm shows it. Renamed,
     * it is reminded once under its new name; a deleted event is not reminded.
     */
    @Test
    public void residentsNewEventIsListedAndItsAlarmShowsTheReminder() {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        FragmentItemListBinding list = openScheduler(main);

        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, 30);
        String today = Common.selDateFormat_2.format(start.getTime());
        String at = Common.getTime(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
        addEvent(main, list, "Hairdresser", "Wash and set", start, at);
        assertTrue(rows(list).contains("Hairdresser"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        MainActivityTest.await(() -> reminder(alarms, "Hairdresser") != null);
        ShadowAlarmManager.ScheduledAlarm alarm = reminder(alarms, "Hairdresser");
        assertNotNull(alarm);
        assertEquals(Common.getTimeInMillis22(today, at) - 10 * 60000, alarm.getTriggerAtMs());

        // The alarm goes off: the system hands its intent to the receiver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new ReminderNotificationReceiver().onReceive(main, fired);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReminderDialogActivity.class.getName(), shown.getComponent().getClassName());
        ReminderDialogActivity dialog = Robolectric.buildActivity(ReminderDialogActivity.class, shown).setup().get();
        assertEquals("Hairdresser", ((TextView) dialog.findViewById(R.id.rm_txtviewname)).getText().toString());
        assertEquals("Wash and set", ((TextView) dialog.findViewById(R.id.rm_txtviewdesp)).getText().toString());
        assertEquals(today + " - " + today, ((TextView) dialog.findViewById(R.id.rm_txtviewdate)).getText().toString());
        assertEquals(at, ((TextView) dialog.findViewById(R.id.rm_txtviewtime)).getText().toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(dialog));

        // An edit closed unsaved: + then opens a new event, which is added.
        tapEvent(main, list, "Hairdresser", R.id.btnedit);
        click(ShadowDialog.getLatestDialog(), R.id.popup_ib_close);
        addEvent(main, list, "Podiatrist", "Nail care", start, at);
        tapEvent(main, list, "Hairdresser", R.id.btnedit);
        Dialog editor = ShadowDialog.getLatestDialog();
        ((TextView) editor.findViewById(R.id.edtTitle)).setText("Hair and nails");
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        editor.findViewById(R.id.tvSaveEvent).performClick();
        answer("Event updated successfully");
        tapEvent(main, list, "Podiatrist", R.id.btndelete);
        answer("Are you sure, you want to cancel the event?");
        answer("Event cancelled successfully");
        // Opened again, the scheduler sets its alarms anew: the renamed event's, once.
        main.getSupportFragmentManager().popBackStackImmediate();
        openScheduler(main);
        MainActivityTest.await(() -> titles(alarms).equals(Collections.singletonList("Hair and nails")));
        assertEquals(Collections.singletonList("Hair and nails"), titles(alarms));
    }

    /** An event's dates picked in the date dialog for a later day: it is listed on that day of the strip, not today. */
    @Test
    public void eventForALaterDayShowsOnThatDay() {
        MainActivity main = MainActivityTest.openMain("ron.green", "Resident#2024", null);
        FragmentItemListBinding list = openScheduler(main);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 2);
        addEvent(main, list, "Book club", "In the library", later, Common.getTime(10, 0));
        MainActivityTest.tapDay(list.getRoot().findViewById(R.id.calendarView), Calendar.getInstance());
        MainActivityTest.await(() -> !rows(list).contains("Book club"));
        assertFalse(rows(list).contains("Book club"));
        MainActivityTest.tapDay(list.getRoot().findViewById(R.id.calendarView), later);
        MainActivityTest.await(() -> rows(list).contains("Book club"));
        assertEquals(Collections.singletonList("Book club"), rows(list));
    }

    /** Cancelling the last upcoming event takes its alarm away. */
    @Test
    public void cancellingTheLastUpcomingEventTakesItsAlarmAway() {
        MainActivity main = MainActivityTest.openMain("ron.green", "Resident#2024", null);
        FragmentItemListBinding list = openScheduler(main);
        // Ron's other events of the month are cancelled first, so the new one is his last.
        while (!rows(list).isEmpty()) {
            cancel(main, list, rows(list).get(0));
        }
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, 30);
        addEvent(main, list, "Chess", "In the lounge", start, Common.getTime(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        MainActivityTest.await(() -> titles(alarms).contains("Chess"));
        assertEquals(Collections.singletonList("Chess"), titles(alarms));
        cancel(main, list, "Chess");
        // Opened again, the scheduler sets its alarms anew: none.
        main.getSupportFragmentManager().popBackStackImmediate();
        openScheduler(main);
        MainActivityTest.await(() -> titles(alarms).isEmpty());
        assertEquals(Collections.emptyList(), titles(alarms));
    }

    /** A day of the month a year before, then the event's day in that month: the event's month is loaded and it is listed. */
    @Test
    public void sameMonthOfAnotherYearShowsThatYearsEvents() {
        MainActivity main = MainActivityTest.openMain("ron.green", "Resident#2024", null);
        FragmentItemListBinding list = openScheduler(main);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        addEvent(main, list, "Choir", "In the chapel", next, Common.getTime(10, 0));
        // The strip starts on that day a year before; Ron swipes back to it, then forward to the event's day.
        Calendar yearBefore = (Calendar) next.clone();
        yearBefore.add(Calendar.YEAR, -1);
        RecyclerView strip = list.getRoot().findViewById(R.id.calendarView);
        strip.scrollToPosition(0);
        MainActivityTest.tapDay(strip, yearBefore);
        MainActivityTest.await(() -> list.avischedule.getVisibility() == View.GONE);
        strip.scrollToPosition((int) Math.round((next.getTimeInMillis() - yearBefore.getTimeInMillis()) / 86400000.0));
        MainActivityTest.tapDay(strip, next);
        MainActivityTest.await(() -> rows(list).contains("Choir"));
        assertEquals(Collections.singletonList("Choir"), rows(list));
    }

    /** A visit's reschedule to today, which clears the time it had: no request goes without a new time. */
    @Test
    public void rescheduleToTodayAsksForTheNewTimeFirst() {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        FragmentItemListBinding list = openScheduler(main);
        Calendar visitDay = Calendar.getInstance();
        visitDay.add(Calendar.DAY_OF_MONTH, 2);
        MainActivityTest.tapDay(list.getRoot().findViewById(R.id.calendarView), visitDay);
        tapEvent(main, list, "Personal care visit", R.id.btnedit);
        Dialog editor = ShadowDialog.getLatestDialog();
        assertEquals("09:00 AM", text(editor, R.id.edtStartTime));
        editor.findViewById(R.id.ivStartDate).performClick();
        MainActivityTest.pickDate(main, Calendar.getInstance());
        assertEquals("", text(editor, R.id.edtStartTime));
        editor.findViewById(R.id.tvSaveEvent).performClick();
        MainActivityTest.await(() -> !message().isEmpty());
        assertEquals("Please select New time", message());
    }

    /** A medication reminder pushed to staff; ACCEPT reports the dose to the server. */
    @Test
    public void staffAcceptsAPushedMedicationReminderAndTheDoseIsReported() {
        MainActivityTest.openMain("kim.nurse", "Nurse#2024", null);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        background(app);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@push")
                .addData("title", "Reminder Notifications").addData("body", "Rita: morning tablets due")
                .addData("MedicineId", "88").addData("Medtrackid", "301").build());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Rita: morning tablets due", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("ACCEPT", posted.actions[0].title.toString());

        new MedicationReminderReceiver().onReceive(app, shadowOf(posted.actions[0].actionIntent).getSavedIntent());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MedicationService.class.getName(), start.getComponent().getClassName());
        int before = SchedulerApi.medicationReports().size();
        Robolectric.buildIntentService(MedicationService.class, start).create().handleIntent();
        MainActivityTest.await(() -> SchedulerApi.medicationReports().size() > before);
        JsonObject report = SchedulerApi.medicationReports().get(before);
        assertEquals("1002", report.get("staffid").getAsString());
        assertEquals("88", report.get("medicineid").getAsString());
        assertEquals("301", report.get("medtrackid").getAsString());
    }

    /** An event reminder while the app is in the background is posted as a notification. */
    @Test
    public void eventReminderInTheBackgroundIsPostedAndOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        background(app);
        Intent reminder = new Intent(app, EventReminderReceiver.class)
                .putExtra("id", 12).putExtra("title", "Bingo").putExtra("message", "Starts at 2 PM in the hall");
        new EventReminderReceiver().onReceive(app, reminder);
        Notification posted = shadowOf(manager).getNotification(12);
        assertEquals("Bingo", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Starts at 2 PM in the hall", posted.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(manager.getNotificationChannel(posted.getChannelId()));
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The app's process is in the background (no screen of it shown). */
    private static void background(Application app) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.uid = Process.myUid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    private static FragmentItemListBinding openScheduler(MainActivity main) {
        MainActivityTest.tapTile(main, "My Scheduler");
        assertTrue(shown(main) instanceof ItemFragment);
        FragmentItemListBinding list = DataBindingUtil.getBinding(shown(main).getView());
        MainActivityTest.await(() -> list.avischedule.getVisibility() == View.GONE);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        return list;
    }

    /** Adds an event of one day through the editor, its dates picked in the date dialog, as the resident does; waits for the list to load again. */
    private static void addEvent(MainActivity main, FragmentItemListBinding list, String title, String description, Calendar day, String at) {
        list.eventadd.performClick();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        click(ShadowDialog.getLatestDialog(), R.id.btnCok);
        Dialog editor = ShadowDialog.getLatestDialog();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        ((TextView) editor.findViewById(R.id.edtTitle)).setText(title);
        ((TextView) editor.findViewById(R.id.edtDesc)).setText(description);
        editor.findViewById(R.id.ivStartDate).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        MainActivityTest.pickDate(main, day);
        editor.findViewById(R.id.ivEndDate).performClick();
        MainActivityTest.pickDate(main, day);
        assertEquals(Common.selDateFormat_2.format(day.getTime()), text(editor, R.id.edtEndDate));
        ((TextView) editor.findViewById(R.id.edtStartTime)).setText(at);
        editor.findViewById(R.id.tvSaveEvent).performClick();
        answer("Event added successfully");
        // the list loads again (an event of another month is not in it)
        MainActivityTest.await(() -> list.avischedule.getVisibility() == View.GONE);
    }

    /** Taps the event's row in the list, then this button of the event's popup. */
    private static void tapEvent(MainActivity main, FragmentItemListBinding list, String name, int button) {
        MainActivityTest.await(() -> rows(list).contains(name));
        list.rcycevents.getChildAt(rows(list).indexOf(name)).findViewById(R.id.btnview).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        click(ShadowDialog.getLatestDialog(), button);
    }

    /** Cancels the listed event through its popup; waits for the list to load again. */
    private static void cancel(MainActivity main, FragmentItemListBinding list, String name) {
        tapEvent(main, list, name, R.id.btndelete);
        answer("Are you sure, you want to cancel the event?");
        answer("Event cancelled successfully");
        MainActivityTest.await(() -> list.avischedule.getVisibility() == View.GONE);
    }

    /** Waits for the message dialog with this text and presses its first button. */
    private static void answer(String message) {
        MainActivityTest.await(() -> text(ShadowDialog.getLatestDialog(), R.id.tvMessage).equals(message));
        click(ShadowDialog.getLatestDialog(), R.id.btnyes);
    }

    /** The titles of the reminder alarms set, sorted. */
    private static List<String> titles(ShadowAlarmManager alarms) {
        List<String> titles = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = alarm.operation != null ? shadowOf(alarm.operation).getSavedIntent() : null;
            if (intent != null && intent.getStringExtra("title") != null) {
                titles.add(intent.getStringExtra("title"));
            }
        }
        Collections.sort(titles);
        return titles;
    }

    private static ShadowAlarmManager.ScheduledAlarm reminder(ShadowAlarmManager alarms, String title) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = alarm.operation != null ? shadowOf(alarm.operation).getSavedIntent() : null;
            if (intent != null && title.equals(intent.getStringExtra("title"))) {
                return alarm;
            }
        }
        return null;
    }

    /** The event names in the scheduler's list. */
    private static List<String> rows(FragmentItemListBinding list) {
        layout(list.rcycevents);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.rcycevents.getChildCount(); i++) {
            names.add(((TextView) list.rcycevents.getChildAt(i).findViewById(R.id.txteventname)).getText().toString());
        }
        return names;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        // laid out alone here: its screen lays it out again in its place
        view.requestLayout();
    }

    /** The text of the message dialog on top. */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return text(dialog, R.id.tvMessage22) + text(dialog, R.id.tvMessage);
    }

    private static String text(Dialog dialog, int id) {
        TextView view = dialog != null ? dialog.findViewById(id) : null;
        return view != null ? view.getText().toString() : "";
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }
}
