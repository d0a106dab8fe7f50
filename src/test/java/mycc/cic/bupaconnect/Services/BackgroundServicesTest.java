/*
 * Exercises the app's background work under Robolectric against the shared BackendServer:
 * push-token refresh, the timed session re-check, the connectivity timer, the screen-on activity
 * report, the usage log, a PDF download and two-day reminders. Most tests sign in with
 * MainActivityTest.openMain, take the service start the app queued with started(), run that
 * service through a Robolectric controller, then poll with MainActivityTest.await until the effect
 * shows in LocalStorage, MyApplication fields, the server's Store or the shadow alarm, dialog and
 * notification managers. logged() and alarm() read back what the server and AlarmManager received.
 * Tests that change shared state (a password, a timer, the default time zone) restore it in
 * finally blocks so later tests see the seeded data.
 */
package mycc.cic.bupaconnect.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.Store;
import mycc.cic.bupaconnect.FCMServices.MyFirebaseInstanceIDService;
import mycc.cic.bupaconnect.Fragments.ViewPdfFragment;
import mycc.cic.bupaconnect.LoginActivity;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MainActivityTest;
import mycc.cic.bupaconnect.ScreenCheck;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.ReminderDialogActivity;
import mycc.cic.bupaconnect.ReminderNotificationReceiver;
import mycc.cic.bupaconnect.Receivers.ScreenOnOffService;
import mycc.cic.bupaconnect.SplashActivity;
import mycc.cic.bupaconnect.utils.BackgroundNotificationService;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * The background services: push token refresh, the session re-check against the auth
 * service, the connectivity log, the resident's activity report and the usage log.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test of the class, so every sign-in and usage-log read below goes
        // to this one server and its Store.
        BackendServer.start();
    }

    /** The first service start the app asked for of that class (the host runs none by itself). */
    private static Intent started(Class<?> service) {
        // The application's shadow keeps the queue of service starts the code under test asked
        // for, in order.
        Application app = RuntimeEnvironment.getApplication();
        // Each call removes the head of the queue, so starts of other classes met before the match
        // are consumed and gone; a second call finds only starts queued after the returned one.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            // Starts without an explicit component cannot be matched by class name and are
            // skipped.
            if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // Fails the test with the class name when the queue runs dry without a match.
        throw new AssertionError("not started: " + service.getName());
    }

    /** The usage log entries after the first `from` with that client, event type and action prefix. */
    private static Store.Action logged(int from, String clientId, String eventType, String actionPrefix, int nth) {
        // Reads the server's whole list of usage-log actions; callers pass as from the size taken
        // before their sign-in, so entries from earlier tests are not counted.
        List<Store.Action> actions = BackendServer.store().actions();
        int seen = 0;
        for (int i = from; i < actions.size(); i++) {
            Store.Action a = actions.get(i);
            // The pre-increment counts only matching entries, so nth 2 returns the second match;
            // an empty prefix matches every action, because any string starts with "".
            if (clientId.equals(a.clientId) && eventType.equals(a.eventType) && a.action.startsWith(actionPrefix) && ++seen == nth) {
                return a;
            }
        }
        // Null when fewer than nth entries match, which lets callers poll with await until the
        // entry arrives.
        return null;
    }

    @Test
    public void refreshedPushTokenIsKept() {
        LocalStorage storage = LocalStorage.getInstance(RuntimeEnvironment.getApplication());
        // A known stale value is stored first, so the check at the end shows the service overwrote
        // it.
        storage.putString("fbtoken", "token-before-refresh");
        // The push client tells the app that its token changed, through the service that takes the
        // event. (It can reach no push server here, and it lives on from the first test's
        // application, so its token is whatever it holds.)
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        // Resolving the event action through the package manager checks that the manifest routes
        // it to MyFirebaseInstanceIDService, not just that the class can be built.
        ResolveInfo service = app.getPackageManager().resolveService(event, 0);
        assertEquals(MyFirebaseInstanceIDService.class.getName(), service.serviceInfo.name);
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, event).create().startCommand(0, 1);
        // The stored token has to equal whatever token the Firebase client currently reports,
        // whatever that value is.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), storage.getString("fbtoken", null));
    }

    @Test
    public void sessionIsRecheckedOnlyWhileMainIsClosedAndAnInvalidOneEndsAtLogin() throws Exception {
        Store.User frank = BackendServer.store().user("1005");
        // The original password is kept so the finally block can restore it for later tests.
        String password = frank.password;
        MainActivity main = MainActivityTest.openMain("frank.moore", "Family#2024", null);
        LocalStorage storage = LocalStorage.getInstance(main);
        try {
            // runService queues the background service starts; started() then takes the
            // AuthenticateService one from that queue.
            main.runService();
            AuthenticateService service = Robolectric.buildService(AuthenticateService.class, started(AuthenticateService.class))
                    .create().startCommand(0, 1).get();
            // Frank changes his password elsewhere: the stored login is no longer valid.
            BackendServer.store().setPassword(frank, "Changed#2025");
            // While MainActivity is open a tick only registers it for the answers; nothing is checked.
            MainActivityTest.await(() -> service.activity == main);
            assertSame(main, service.activity);
            // Real-time sleep, then idling the main looper, gives any pending tick and posted
            // answer the chance to run before asserting that no response was stored.
            Thread.sleep(1500);
            ShadowLooper.idleMainLooper();
            assertEquals("", service.strResponse);
            assertTrue(storage.getBoolean("is_loggedin", false));
            assertFalse(main.isFinishing());

            // Once MainActivity is gone, the next tick (every 15 s) logs in again at the auth
            // service, is refused and clears the stored login.
            Instrumentation host = InstrumentationRegistry.getInstrumentation();
            // Pause, stop and destroy are called in lifecycle order; after destroy the static
            // parent reference is expected to be null, which the next tick treats as MainActivity
            // being closed.
            host.callActivityOnPause(main);
            host.callActivityOnStop(main);
            host.callActivityOnDestroy(main);
            assertNull(MainActivity.parent);
            // The re-login runs on a timer, so the test polls until the stored login flag drops
            // instead of checking at once.
            MainActivityTest.await(() -> !storage.getBoolean("is_loggedin", false));
            assertFalse(storage.getBoolean("is_loggedin", false));
            assertEquals("", storage.getString("password", ""));
            // A refused login comes back as JSON whose Id is null.
            assertTrue(new JSONObject(service.strResponse).isNull("Id"));

            // The next start of the app asks for a sign-in.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Idling two seconds of main-looper time lets the splash screen's delayed step run and
            // start the next screen.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            BackendServer.store().setPassword(frank, password);
            // The timer belongs to the application object, which outlives this test, so it is
            // cancelled here to stop it ticking into later tests.
            MyApplication.getInstance().authenticateTimer.cancel();
        }
    }

    @Test
    public void connectivityLogRecordsWhenAnOutageStarts() throws Exception {
        MainActivity main = MainActivityTest.openMain("sam.staff", "Staff#2024", null);
        main.runService();
        MyApplication application = MyApplication.getInstance();
        ConnectionServcie service = Robolectric.buildService(ConnectionServcie.class, started(ConnectionServcie.class))
                .create().startCommand(0, 1).get();
        try {
            // Waits for a first online tick to record NNEndTime, the moment the device was last
            // seen online, before the network is cut.
            MainActivityTest.await(() -> application.NNEndTime.length() > 0);
            assertTrue(application.NoConn);
            assertEquals("", application.NNStartTime);
            // The device loses its network: the next tick (every 5 s) keeps when the outage began.
            ConnectivityManager networks = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (NetworkInfo network : networks.getAllNetworkInfo()) {
                // Every network type the shadow knows is replaced with a disconnected one, so no
                // network reports a connection on the next tick.
                shadowOf(networks).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        network.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
            }
            MainActivityTest.await(() -> application.NNStartTime.length() > 0);
            assertFalse(application.NoConn);
            // The times are kept as 12-hour clock strings with AM/PM; parsing both with the same
            // pattern puts them on the same day, so their difference is comparable.
            long began = new SimpleDateFormat("hh:mm:ss aa").parse(application.NNStartTime).getTime();
            long lastOnline = new SimpleDateFormat("hh:mm:ss aa").parse(application.NNEndTime).getTime();
            // Allows up to 6000 ms, one 5 s tick plus slack: last online 10:15:02 AM and outage
            // start 10:15:07 AM give 5000 and pass.
            assertTrue(began - lastOnline >= 0 && began - lastOnline <= 6000);
        } finally {
            // Cancels the application-wide connectivity timer so it does not keep running into
            // later tests.
            application.connectionTimer.cancel();
        }
    }

    @Test
    public void residentsPhoneUseIsReportedWhenTheScreenComesOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Log size before this sign-in; only entries after this index are searched.
        int before = BackendServer.store().actions().size();
        // Rita (resident 1003): her home screen starts the report service.
        MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        ServiceController<ScreenOnOffService> controller =
                Robolectric.buildService(ScreenOnOffService.class, started(ScreenOnOffService.class)).create().startCommand(0, 1);
        MainActivityTest.await(() -> logged(before, "1003", "Active", "", 1) != null);
        Store.Action report = logged(before, "1003", "Active", "", 1);
        assertNotNull(report);
        // The report text has to be the resident's name with a clock time of the form "hh:mm AM"
        // or "hh:mm PM".
        assertTrue(report.action, report.action.matches("Rita Moore was using phone at \\d\\d:\\d\\d [AP]M"));
        assertEquals("11", report.siteId);

        // Empties the queue of service starts so the assertion after the screen-off broadcast sees
        // only starts that broadcast caused.
        while (shadowOf(app).getNextStartedService() != null) {
            // the home screen's own starts, already served
        }
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered on the main looper, so it is idled before checking ScreenState.
        ShadowLooper.idleMainLooper();
        assertEquals("OFF", MyApplication.getInstance().ScreenState);
        assertNull(shadowOf(app).getNextStartedService());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        assertEquals("ON", MyApplication.getInstance().ScreenState);
        Intent again = started(ScreenOnOffService.class);
        // The extra defaults to true here, so reading false shows the screen-on start put
        // screen_state false into the intent.
        assertFalse(again.getBooleanExtra("screen_state", true));
        // The same service instance gets the new intent with start id 2, as a running service
        // would.
        controller.withIntent(again).startCommand(0, 2);
        // Counts from the same index, so the second entry starting with the name is the report
        // made after the screen came back on.
        MainActivityTest.await(() -> logged(before, "1003", "Active", "Rita Moore", 2) != null);
        assertNotNull(logged(before, "1003", "Active", "Rita Moore", 2));
        controller.destroy();
    }

    @Test
    public void signInIsKeptInTheUsageLog() {
        int before = BackendServer.store().actions().size();
        MainActivityTest.openMain("kim.nurse", "Nurse#2024", null);
        // The sign-in entry is written through the network, so the test polls until the server has
        // it.
        MainActivityTest.await(() -> logged(before, "1002", "SignIn", "Login", 1) != null);
        Store.Action signIn = logged(before, "1002", "SignIn", "Login", 1);
        assertNotNull(signIn);
        assertEquals("1002", signIn.userId);
        assertEquals("11", signIn.siteId);
    }

    @Test
    public void pdfScreensDownloadSavesTheDocumentInDownloads() throws Exception {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        // The media permission is granted before any tap on the PDF screen.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The Residents Handbook tile is a pdf tile with export set: its address takes the site id;
        // the PDF screen keeps it for the download.
        MainActivityTest.tapTile(main, "Documents", "Residents Handbook");
        MainActivityTest.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.homeFragment) instanceof ViewPdfFragment);
        Fragment pdf = main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
        assertEquals(View.VISIBLE, pdf.getView().findViewById(R.id.laypdfextended).getVisibility());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // The private pdfFile field, read by reflection, gives the bytes the screen is showing,
        // compared with the saved file at the end.
        byte[] shown = Files.readAllBytes(ReflectionHelpers.<File>getField(pdf, "pdfFile").toPath());
        pdf.getView().findViewById(R.id.add_fab).performClick();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // The add button is tapped first and then the download button, in that order.
        pdf.getView().findViewById(R.id.add_download_fab).performClick();

        Intent download = started(BackgroundNotificationService.class);
        // The download address has to carry site id 11, the document name with its space encoded
        // as "+", and version 2.0.
        assertEquals("https://app-server.example/api/Documents/GetSiteDocument?siteid=11&name=Residents+Handbook&ver=2.0",
                download.getStringExtra("url"));
        assertEquals("Residents Handbook", download.getStringExtra("filename"));
        // Common.URL_FILES is static and set by the download, so its earlier value is kept to
        // prove it changed.
        String before = Common.URL_FILES;
        // The dialog showing before the download is kept so the wait below ends only when a newer
        // dialog appears.
        Dialog earlier = ShadowDialog.getLatestDialog();
        Robolectric.buildService(BackgroundNotificationService.class, download).create().startCommand(0, 1);
        MainActivityTest.await(() -> ShadowDialog.getLatestDialog() != earlier);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Document has been downloaded", ((TextView) done.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        // The same document as the screen shows, as a new PDF in the public Downloads folder.
        File saved = new File(Common.URL_FILES);
        assertFalse(saved.getPath().equals(before));
        assertEquals(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), saved.getParentFile());
        assertTrue(saved.getName(), saved.getName().startsWith("Residents Handbook") && saved.getName().endsWith(".pdf"));
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // ISO-8859-1 maps every byte to one character, so the raw PDF bytes decode without failure
        // and the plain text inside can be searched.
        assertTrue(new String(bytes, "ISO-8859-1").contains("Visiting hours 9am to 8pm"));
        assertTrue(Arrays.equals(shown, bytes));
        // The completion notification is expected under id 0.
        Notification note = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Residents Handbook", shadowOf(note).getContentTitle().toString());
        assertEquals("Download Completed", shadowOf(note).getContentText().toString());
    }

    @Test
    public void eachDayOfAnEventOfTwoDaysIsReminded() {
        Application app = RuntimeEnvironment.getApplication();
        // Exact alarms are allowed so the scheduler's alarm calls can go through.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Every media source reports a duration of 1000 ms, so any sound the reminder prepares has
        // media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TimeZone zone = TimeZone.getDefault();
        // The zone offset is set so local time reads midday: with UTC hour 9 the offset is +3 h,
        // with UTC hour 20 it is -8 h, and both give a local hour of 12.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The clock reads midday: Rita adds an event from half an hour ahead today until tomorrow.
        MainActivityTest.setZone(new SimpleTimeZone((12 - utcHour) * 3600000, "Midday"));
        try {
            MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
            MainActivityTest.tapTile(main, "My Scheduler");
            main.findViewById(R.id.eventadd).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnCok).performClick();
            Dialog editor = ShadowDialog.getLatestDialog();
            Calendar start = Calendar.getInstance();
            // Half an hour ahead keeps today's reminder in the future, so its alarm is scheduled.
            start.add(Calendar.MINUTE, 30);
            ((TextView) editor.findViewById(R.id.edtTitle)).setText("Physio");
            editor.findViewById(R.id.ivStartDate).performClick();
            MainActivityTest.pickDate(main, start);
            editor.findViewById(R.id.ivEndDate).performClick();
            Calendar end = (Calendar) start.clone();
            // The end is the next calendar day, which makes the event span two days.
            end.add(Calendar.DAY_OF_MONTH, 1);
            MainActivityTest.pickDate(main, end);
            ((TextView) editor.findViewById(R.id.edtStartTime)).setText(Common.getTime(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)));
            editor.findViewById(R.id.tvSaveEvent).performClick();
            // the loading dialog shows first, then the server's answer
            MainActivityTest.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) != null);
            assertEquals("Event added successfully", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
            ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
            // Today's alarm shows the reminder.
            MainActivityTest.await(() -> alarm(app, "Physio", 0) != null);
            ShadowAlarmManager.ScheduledAlarm today = alarm(app, "Physio", 0);
            // Clears earlier activity starts so the next one read is the receiver's.
            shadowOf(app).clearNextStartedActivities();
            // The receiver gets the alarm's saved intent directly, as if the alarm had fired.
            new ReminderNotificationReceiver().onReceive(main, shadowOf(today.operation).getSavedIntent());
            assertEquals(ReminderDialogActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // An hour later the scheduler, opened again, sets tomorrow's alarm, which shows it again.
            MainActivityTest.setZone(new SimpleTimeZone((13 - utcHour) * 3600000, "Afternoon"));
            // Leaving and reopening the scheduler makes it set alarms again with the new time.
            main.getSupportFragmentManager().popBackStackImmediate();
            MainActivityTest.tapTile(main, "My Scheduler");
            // An alarm with the title whose trigger is later than today's is tomorrow's.
            MainActivityTest.await(() -> alarm(app, "Physio", today.getTriggerAtMs()) != null);
            new ReminderNotificationReceiver().onReceive(main, shadowOf(alarm(app, "Physio", today.getTriggerAtMs()).operation).getSavedIntent());
            Intent tomorrow = shadowOf(app).getNextStartedActivity();
            assertNotNull("no reminder shown for tomorrow", tomorrow);
            assertEquals(ReminderDialogActivity.class.getName(), tomorrow.getComponent().getClassName());
        } finally {
            // The default zone is process-wide, so it is put back even when an assertion fails.
            MainActivityTest.setZone(zone);
        }
    }

    /** The reminder alarm set for this title that goes off after that time. */
    private static ShadowAlarmManager.ScheduledAlarm alarm(Context context, String title, long after) {
        // Goes through the alarms the shadow manager reports as scheduled, in its order, and
        // returns the first match.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Alarms without a pending intent cannot carry a title and are passed over.
            Intent intent = alarm.operation != null ? shadowOf(alarm.operation).getSavedIntent() : null;
            // The strict greater-than excludes an alarm set exactly at the given time, so passing
            // today's trigger time finds only a later one.
            if (intent != null && title.equals(intent.getStringExtra("title")) && alarm.getTriggerAtMs() > after) {
                return alarm;
            }
        }
        return null;
    }
}
