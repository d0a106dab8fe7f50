/*
 * Drives MyFirebaseMessagingService directly with hand-built RemoteMessage data under Robolectric,
 * then reads what it posted from the shadow NotificationManager. post clears the tray, builds one
 * message from alternating key/value strings and returns every notification left afterwards, so an
 * empty list means the message was dropped. tap requires exactly one notification and recovers the
 * Intent inside its content PendingIntent, checking which activity it opens. tapOf always adds
 * title, body and MessageId "7" in front of any extra pairs. Whether reminders ask at once or are
 * posted depends on app state that the tests set through MyApplication.activityPaused, the faked
 * process importance and which activities exist.
 */
package mycc.cic.bupaconnect.FCMServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Instrumentation;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import mycc.cic.bupaconnect.Fragments.AlertsFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MainActivityTest;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.ScreenCheck;
import mycc.cic.bupaconnect.SplashActivity;
import mycc.cic.bupaconnect.Services.MedicationReminderReceiver;
import mycc.cic.bupaconnect.Services.MedicationService;
import mycc.cic.bupaconnect.WebActivity;
import mycc.cic.bupaconnect.utils.Common;

/**
 * Push messages handed to the service as the push host would: each family of message titles
 * posts its notification, whose tap opens MainActivity with the extra that names its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    /**
     * Runs once before any test in the class, so every screen these tests open has the backend
     * server to answer it.
     */
    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    /** Hands the message to the service as the push host would; returns what it posted. */
    private List<Notification> post(String... keysAndValues) throws InterruptedException {
        // The same tray the service posts to, reached through the application context.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first makes the returned list hold only what this one message posted.
        manager.cancelAll();
        // the service numbers its notifications by the millisecond
        Thread.sleep(2);
        // Pairs are read two at a time, so keysAndValues must have an even length; an odd count
        // throws ArrayIndexOutOfBoundsException at keysAndValues[i + 1].
        RemoteMessage.Builder message = new RemoteMessage.Builder("app@push");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A new service per message, created through Robolectric's lifecycle before
        // onMessageReceived is called as the push host would call it.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message.build());
        return shadowOf(manager).getAllNotifications();
    }

    /** The one notification's tap, which opens the given screen. */
    private static Intent tap(List<Notification> posted, Class<?> screen) {
        // Zero or several notifications fail here, before any intent is read.
        assertEquals(1, posted.size());
        // getSavedIntent returns the Intent wrapped in the PendingIntent that the notification
        // fires when tapped.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertNotNull(tap);
        // Compares full class names, so a tap routed to any other activity fails.
        assertEquals(screen.getName(), tap.getComponent().getClassName());
        return tap;
    }

    private Intent tapOf(String title, String... more) throws InterruptedException {
        // Six fixed entries, then the caller's pairs: tapOf("Mood", "famresid", "1003") gives
        // [title, Mood, body, body of Mood, MessageId, 7, famresid, 1003].
        String[] data = new String[more.length + 6];
        System.arraycopy(new String[]{"title", title, "body", "body of " + title, "MessageId", "7"}, 0, data, 0, 6);
        System.arraycopy(more, 0, data, 6, more.length);
        // Every tapOf expects MainActivity; messages that open another screen call tap directly.
        return tap(post(data), MainActivity.class);
    }

    @Test
    public void eachMessageFamilyOpensItsScreen() throws InterruptedException {
        // Each title family sets its own extra key; the keys are compared exactly as the service
        // writes them, spelling included.
        assertEquals("DATA", tapOf("Message from care provider").getStringExtra("KEY_PROCURA"));
        assertEquals("New Event", tapOf("New Event").getStringExtra("KEY_NEW_EVENT"));
        assertEquals("New Post", tapOf("New Post").getStringExtra("KEY_NEW_POST"));
        assertEquals("Discussion Story", tapOf("Discussion Story").getStringExtra("KEY_NEW_DISCUSSION"));
        assertEquals("Whats happening post", tapOf("Whats happening post").getStringExtra("KEY_NEW_NEWPOST"));
        assertEquals("New Survey", tapOf("New Survey").getStringExtra("KEY_NEW_SUREVY"));
        // The message's MessageId is carried unchanged into the tap intent.
        assertEquals("7", tapOf("New Survey").getStringExtra("MessageId"));
    }

    @Test
    public void chatInvitationOrderAndEventMessagesOpenTheirScreens() throws InterruptedException {
        // Marks the app as in the background before these messages, so each arrives as a
        // notification to tap.
        MyApplication.activityPaused();
        assertEquals("Group Invitation", tapOf("Group Invitation").getStringExtra("KEY_NEW_INVITATION"));
        // A group chat message from someone else names the group, its id and the group flag.
        List<Notification> chat = post("title", "Chat Notification", "body", "See you at lunch", "groupName", "Garden club",
                "groupId", "42", "senderId", "1004", "senderName", "Fiona Moore", "contentType", "text");
        // The chat extra joins the display name, group id and group flag with "~Division~"; a
        // group message gives name, "42" and flag "1".
        assertEquals("Garden club~Division~42~Division~1", tap(chat, MainActivity.class).getStringExtra("KEY_CHAT_NOTIFICATION"));
        assertEquals("See you at lunch", chat.get(0).extras.getString(Notification.EXTRA_TEXT));
        // A one-to-one image message is titled with the sender and reads "Image".
        chat = post("title", "Chat Notification", "body", "img.png", "groupName", "", "groupId", "43",
                "senderId", "1004", "senderName", "Fiona Moore", "contentType", "image");
        // With an empty groupName the sender's name takes its place and the flag is "0"; for image
        // content the text reads "Image", not the file name sent as body.
        assertEquals("Fiona Moore~Division~43~Division~0", tap(chat, MainActivity.class).getStringExtra("KEY_CHAT_NOTIFICATION"));
        assertEquals("Image", chat.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("order_update", tapOf("Order update").getStringExtra("KEY_FAMLIY_ORDER"));
        // linkurl becomes KEY_EVENTURL while the title goes to KEY_NEW_EVENT.
        Intent event = tapOf("Event updated", "linkurl", "https://media-host.example/events/picnic.pdf");
        assertEquals("Event updated", event.getStringExtra("KEY_NEW_EVENT"));
        assertEquals("https://media-host.example/events/picnic.pdf", event.getStringExtra("KEY_EVENTURL"));
    }

    @Test
    public void messagesForOneUserReachOnlyThatUser() throws Exception {
        // Fiona (family, 1004) of resident 1003
        MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        // Logged in as user 1004 of resident 1003: famresid and siteid arrive as family_id and
        // family_siteid, and linkurl as KEY_LINKURL.
        Intent invoice = tapOf("New Invoice", "userid", "1004", "famresid", "1003", "siteid", "11",
                "linkurl", "https://app-server.example/invoices/77");
        assertEquals("New Invoice", invoice.getStringExtra("title"));
        assertEquals("https://app-server.example/invoices/77", invoice.getStringExtra("KEY_LINKURL"));
        assertEquals("1003", invoice.getStringExtra("family_id"));
        assertEquals("11", invoice.getStringExtra("family_siteid"));
        assertEquals("New Statement", tapOf("New Statement", "userid", "1004").getStringExtra("title"));
        // A userid other than the logged-in one posts nothing at all.
        assertTrue(post("title", "New Invoice", "body", "for Frank", "userid", "1005").isEmpty());
        // Her broadcast's tap opens her Alerts on its message, not on a later one for Frank.
        Intent broadcast = tapOf("Broadcast", "userid", "1004");
        assertTrue(post("title", "Broadcast", "body", "for Frank", "userid", "1005").isEmpty());
        // Opening MainActivity with the earlier broadcast's tap intent; await polls until
        // AlertsFragment fills the home container.
        MainActivity alerts = Robolectric.buildActivity(MainActivity.class, broadcast).setup().get();
        MainActivityTest.await(() -> alerts.getSupportFragmentManager().findFragmentById(R.id.homeFragment) instanceof AlertsFragment);
        assertEquals("body of Broadcast", ((TextView) alerts.findViewById(R.id.description)).getText().toString());

        // An id of UploadFile routes the tap to WebActivity instead of MainActivity.
        Intent upload = tap(post("id", "UploadFile", "title", "Care plan", "body", "Your care plan was uploaded",
                "userid", "1004", "linkurl", "https://app-server.example/siteinfo?id=5"), WebActivity.class);
        // The service appends "&ver=2.0": "...siteinfo?id=5" becomes "...siteinfo?id=5&ver=2.0".
        assertEquals("https://app-server.example/siteinfo?id=5&ver=2.0", upload.getStringExtra("url"));
        assertEquals("Care plan", upload.getStringExtra("title"));
        // The tap opens the site's document that the link names (id 5, the handbook) as a PDF.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, upload).setup().get();
        MainActivityTest.await(() -> web.getSupportFragmentManager().findFragmentById(R.id.webFragment) != null);
        // The fragment's "file" argument is true, so the link is handled as a downloaded file.
        assertTrue(web.getSupportFragmentManager().findFragmentById(R.id.webFragment).getArguments().getBoolean("file"));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(web));
        // ISO-8859-1 maps each raw file byte to one char, so plain text inside the downloaded PDF
        // can be searched without decoding errors.
        assertTrue(new String(Files.readAllBytes(Paths.get(Common.URL_FILES)), StandardCharsets.ISO_8859_1).contains("Visiting hours 9am to 8pm"));
        // An upload for another user's id posts nothing.
        assertTrue(post("id", "uploadfile", "title", "Care plan", "userid", "1005").isEmpty());

        // In the background a mood message is a notification that opens home on the resident's mood.
        MyApplication.activityPaused();
        Intent mood = tapOf("Mood", "famresid", "1003");
        assertEquals("Mood", mood.getStringExtra("title"));
        assertEquals("1003", mood.getStringExtra("resid"));
    }

    @Test
    public void staffGetTheirGroupsJobsAndMedicationReminders() throws InterruptedException {
        // Kim (staff) is in the Nursing group only.
        MainActivity main = MainActivityTest.openMain("kim.nurse", "Nurse#2024", null);
        // The staff user is in Nursing, which this list includes; the Maintenance-only list below
        // posts nothing.
        String groups = "[{\"Name\":\"Maintenance\",\"SendAppNotification\":true},{\"Name\":\"Nursing\",\"SendAppNotification\":true}]";
        Intent job = tapOf("NewTask", "UserGroup", groups);
        assertEquals("joblist", job.getStringExtra("KEY_JOB"));
        assertEquals("7", job.getStringExtra("MessageId"));
        assertTrue(post("title", "NewTask", "body", "Fix the tap", "UserGroup",
                "[{\"Name\":\"Maintenance\",\"SendAppNotification\":true}]").isEmpty());

        // With the app in front a medication reminder asks at once; ACCEPT starts the service that records the dose.
        assertTrue(post("title", "Reminder Notifications", "body", "Give Rita her 8 am tablets", "MedicineId", "55",
                "Medtrackid", "900").isEmpty());
        // The dialog is shown from a queued main-looper task, so the looper is run before reading
        // the latest dialog.
        ShadowLooper.idleMainLooper();
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        ((androidx.appcompat.app.AlertDialog) reminder).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent dose = shadowOf(main).getNextStartedService();
        assertEquals(MedicationService.class.getName(), dose.getComponent().getClassName());
        // MedicineId and Medtrackid reach the service as medicationId and medtrackid.
        assertEquals("55", dose.getStringExtra("medicationId"));
        assertEquals("900", dose.getStringExtra("medtrackid"));

        // In the background each reminder is a notification: ACCEPT on the second of two reports
        // the second's dose and takes that notification from the tray.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(main.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        Notification first = post("title", "Reminder Notifications", "body", "Rita: 8 am tablets", "MedicineId", "56", "Medtrackid", "911").get(0);
        Thread.sleep(2);
        // post would clear the tray, so the second reminder goes straight to a service to keep the
        // first posted; the sleep before it keeps their millisecond ids apart.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@push").addData("title", "Reminder Notifications")
                .addData("body", "Ron: 8 am tablets").addData("MedicineId", "57").addData("Medtrackid", "912").build());
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> tray = new ArrayList<>(shadowOf(manager).getAllNotifications());
        // Removing the first leaves only the second's notification at index 0; remove returns
        // false if the first was never posted.
        assertTrue(tray.remove(first));
        // Delivers the ACCEPT action's intent straight to the receiver, as the system would on
        // that button.
        new MedicationReminderReceiver().onReceive(main, shadowOf(tray.get(0).actions[0].actionIntent).getSavedIntent());
        dose = shadowOf(main).getNextStartedService();
        assertEquals("57", dose.getStringExtra("medicationId"));
        assertEquals("912", dose.getStringExtra("medtrackid"));
        // Only the first notification is left: the receiver took just the accepted one away.
        assertEquals(Collections.singletonList(first), shadowOf(manager).getAllNotifications());
    }

    /**
     * Kim closed the app; she starts it again and, while the splash screen shows, a medication
     * reminder comes: with no main screen to ask on, it is posted.
     */
    @Test
    public void medicationReminderBeforeTheMainScreenOpensIsPosted() throws InterruptedException {
        MainActivity main = MainActivityTest.openMain("kim.nurse", "Nurse#2024", null);
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // Pauses, stops and destroys the main screen through Instrumentation so none is left to
        // ask on, then the splash screen is created.
        host.callActivityOnPause(main);
        host.callActivityOnStop(main);
        host.callActivityOnDestroy(main);
        Robolectric.buildActivity(SplashActivity.class).setup();
        List<Notification> posted = post("title", "Reminder Notifications", "body", "Give Rita her 8 am tablets",
                "MedicineId", "55", "Medtrackid", "900");
        // Posted as one notification that carries the reminder text and an ACCEPT action.
        assertEquals(1, posted.size());
        assertEquals("Give Rita her 8 am tablets", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("ACCEPT", posted.get(0).actions[0].title.toString());
    }
}
