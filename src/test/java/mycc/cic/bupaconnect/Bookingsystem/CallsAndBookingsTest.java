/*
 * Robolectric tests that drive the app's video calls and visit bookings end to end against the
 * in-process backend, started once for the whole class. Each test signs in through
 * MainActivityTest.openMain and taps screens. It then checks which fragment fills the homeFragment
 * container and waits with await for work that finishes later. Call tests also check the server's
 * call records (CallsApi.calls), the pushes queued per user id (CallsApi.takePushes) and the
 * app-wide MyApplication session, which hanging up must clear. Helpers play the other party:
 * callAs asks the server for a call over HTTP, ring and deliver hand a push to the messaging
 * service, and join connects a second session.
 */
package mycc.cic.bupaconnect.Bookingsystem;

import static mycc.cic.bupaconnect.MainActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import backend.BackendServer;
import backend.CallsApi;
import mycc.cic.bupaconnect.CallActivity;
import mycc.cic.bupaconnect.FCMServices.MyFirebaseMessagingService;
import mycc.cic.bupaconnect.Fragments.FamilyCallFragment;
import mycc.cic.bupaconnect.Fragments.OpenVideoFragment_demo;
import mycc.cic.bupaconnect.Fragments.ResidentBriefFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MainActivityTest;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Receivers.OnCancelBroadcastReceiver;
import mycc.cic.bupaconnect.ScreenCheck;
import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * Outgoing and incoming video calls (OpenTok stand-in, server OT/gettoken and
 * OT/DisConnectCall, pushes handed to MyFirebaseMessagingService) and virtual-visit bookings
 * through the booking gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsAndBookingsTest {

    /**
     * Runs once before any test, so the app's requests and the raw HTTP call in callAs reach the
     * same backend and share its stored users, calls and pushes across tests.
     */
    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void dialTone() {
        // Robolectric's media player plays only sources it is told about
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void outgoingCallReachesTheCalleeAndHangsUp() {
        MainActivity main = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        MainActivityTest.tapTile(main, "Call Rita Moore");
        assertTrue(shown(main) instanceof FamilyCallFragment);
        RecyclerView family = shown(main).getView().findViewById(R.id.rvFamily);
        // The family list fills in later, so rows can only be read once an adapter is attached.
        await(() -> family.getAdapter() != null);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // the resident's address book without the caller, by name
        List<String> names = new ArrayList<>();
        // The loop gathers every row's displayed name so the list can be checked by name rather
        // than by position.
        for (int i = 0; i < family.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(family, i).findViewById(R.id.imgfmname)).getText().toString());
        }
        assertTrue(names.contains("Rita Moore"));
        assertFalse(names.contains("Fiona Moore"));
        // If the name is missing, indexOf gives -1, no holder exists at -1, and row fails its
        // assertNotNull instead of tapping a wrong row.
        row(family, names.indexOf("Frank Moore")).findViewById(R.id.txt_details).performClick();
        // Runs the queued fragment transaction so the call screen is in the container before the
        // check.
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof OpenVideoFragment_demo);
        // Dialing counts as started only once the shared session has a connection.
        await(() -> MyApplication.getInstance().mSession != null && MyApplication.getInstance().mSession.getConnection() != null);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // The newest server record is this call: 1004 rings 1005.
        CallsApi.CallRecord call = last();
        assertEquals("1004", call.callerId);
        assertEquals("1005", call.calleeId);
        Map<String, String> ring = CallsApi.takePushes("1005").get(0);
        assertEquals("careshare", ring.get("title"));
        assertEquals("Fiona Moore", ring.get("callername"));

        // the callee joins the same session and publishes: the caller sees the call connected
        Session callee = join(call.sessionId, new ArrayList<>());
        View screen = shown(main).getView();
        // The start panel hides once the callee has joined; the asserts that follow then read a
        // settled screen.
        await(() -> screen.findViewById(R.id.laycallstart).getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.findViewById(R.id.laycallstart).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relTimer).getVisibility());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // the first tap on the mic mutes it
        screen.findViewById(R.id.imgvolume).performClick();
        // publishAudio is read by reflection from the fragment's mPublisher field, which is false
        // after one tap.
        assertFalse(ReflectionHelpers.<Boolean>getField(ReflectionHelpers.getField(shown(main), "mPublisher"), "publishAudio"));

        // The dialer button ends the call; the three asserts below check the server record, the
        // shared session and the hang-up push.
        screen.findViewById(R.id.imgdialer).performClick();
        // back on the family list, which loads again
        await(() -> shown(main) instanceof FamilyCallFragment && ((RecyclerView) shown(main).getView().findViewById(R.id.rvFamily)).getAdapter() != null);
        assertFalse(call.open);
        assertNull(MyApplication.getInstance().mSession);
        assertEquals("disconnect call", CallsApi.takePushes("1005").get(0).get("title"));
        // Disconnects the callee so no session stays open into later tests.
        callee.disconnect();
    }

    @Test
    public void micMutedWhileDialingStaysMutedAndLeavingReleasesTheCallForTheNext() {
        MainActivity main = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        MainActivityTest.tapTile(main, "Call Rita Moore");
        callFrank(main);
        // The mic is tapped before the session connects, so the mute has to carry over to the
        // publisher made afterwards.
        shown(main).getView().findViewById(R.id.imgmic).performClick();
        await(() -> MyApplication.getInstance().mSession != null && MyApplication.getInstance().mSession.getConnection() != null);
        assertFalse(ReflectionHelpers.<Boolean>getField(ReflectionHelpers.getField(shown(main), "mPublisher"), "publishAudio"));

        // back while dialing leaves nothing connected, and the next call's screen connects
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(MyApplication.getInstance().mSession);
        callFrank(main);
        await(() -> MyApplication.getInstance().mSession != null && MyApplication.getInstance().mSession.getConnection() != null);
        // last() now returns the second call, whose session the callee joins.
        Session callee = join(last().sessionId, new ArrayList<>());
        View screen = shown(main).getView();
        await(() -> screen.findViewById(R.id.laycallstart).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relTimer).getVisibility());
        screen.findViewById(R.id.imgdialer).performClick();
        await(() -> !last().open);
        callee.disconnect();
        // Reads the callee's pushes once more; the result is not used.
        CallsApi.takePushes("1005");
    }

    /** On the family list that is shown, taps Frank Moore's call button. */
    private static void callFrank(MainActivity main) {
        assertTrue(shown(main) instanceof FamilyCallFragment);
        RecyclerView family = shown(main).getView().findViewById(R.id.rvFamily);
        await(() -> family.getAdapter() != null);
        int frank = 0;
        while (!((TextView) row(family, frank).findViewById(R.id.imgfmname)).getText().toString().equals("Frank Moore")) {
            frank++;
        }
        row(family, frank).findViewById(R.id.txt_details).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof OpenVideoFragment_demo);
    }

    @Test
    public void staffCallFromAResidentsBriefRingsTheResident() {
        MainActivity main = MainActivityTest.openMain("sam.staff", "Staff#2024", null);
        MainActivityTest.tapTile(main, "Residents");
        RecyclerView residents = shown(main).getView().findViewById(R.id.rvFamily);
        // More than one row is required before searching, so the search does not start on a list
        // that is not filled yet.
        await(() -> residents.getAdapter() != null && residents.getAdapter().getItemCount() > 1);
        int rita = 0;
        while (!((TextView) row(residents, rita).findViewById(R.id.imgfmname)).getText().toString().equals("Rita Moore")) {
            rita++;
        }
        row(residents, rita).findViewById(R.id.txt_details).performClick();
        await(() -> shown(main) instanceof ResidentBriefFragment && shown(main).getView() != null);
        RecyclerView tiles = shown(main).getView().findViewById(R.id.list_resident_brief);
        await(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 1);
        int video = 0;
        // Finds the tile by its label, since the brief's tile order is not fixed by this test.
        while (!((TextView) row(tiles, video).findViewById(R.id.txttile)).getText().toString().equals("Video Call")) {
            video++;
        }
        row(tiles, video).findViewById(R.id.maintileslayout).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof OpenVideoFragment_demo);
        await(() -> MyApplication.getInstance().mSession != null && MyApplication.getInstance().mSession.getConnection() != null);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // the brief sends the resident's userId: the server knows it as user 1003 and rings it
        CallsApi.CallRecord call = last();
        // Staff user 1001 is the caller and the resident is rung as 1003, matching the callee id
        // asserted below.
        assertEquals("1001", call.callerId);
        assertEquals("1003", call.calleeId);
        Map<String, String> ring = CallsApi.takePushes("1003").get(0);
        assertEquals("careshare", ring.get("title"));
        assertEquals("Sam Carter", ring.get("callername"));

        shown(main).getView().findViewById(R.id.imgdialer).performClick();
        await(() -> !call.open);
        // the server's reply closes the call screen (here, not in the next test)
        await(() -> !(shown(main) instanceof OpenVideoFragment_demo));
        assertEquals("disconnect call", CallsApi.takePushes("1003").get(0).get("title"));
    }

    @Test
    public void incomingCallRingsAndAcceptJoinsTheCallersSession() throws Exception {
        MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        // Another user (1003) asks the server to call 1004, the signed-in family user, and gets
        // back the session id.
        String sessionId = callAs("1003", "1004");
        List<Stream> seen = new ArrayList<>();
        // The caller joins first and records every stream it receives, so the accept can be
        // confirmed from the caller's side.
        Session caller = join(sessionId, seen);

        CallActivity ringing = ring("1004");
        assertEquals("Rita Moore Calling...", ((TextView) ringing.findViewById(R.id.txtcallername)).getText().toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(ringing));
        ringing.findViewById(R.id.imgAccept).performClick();
        // Accepting starts MainActivity; building it from that intent puts the call screen up as
        // the app would.
        Intent accepted = shadowOf(ringing).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), accepted.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, accepted).setup().get();
        await(() -> !seen.isEmpty());
        // the callee's own ask found the caller's call, and both see the other's stream
        assertEquals(1, seen.size());
        assertEquals(sessionId, MyApplication.getInstance().mSession.getSessionId());
        assertEquals(View.VISIBLE, shown(main).getView().findViewById(R.id.relTimer).getVisibility());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // The caller, the shared session and MyApplication's field are all cleared, since that
        // state outlives this test.
        caller.disconnect();
        MyApplication.getInstance().mSession.disconnect();
        MyApplication.getInstance().mSession = null;
    }

    @Test
    public void rejectingOrSwipingAnIncomingCallEndsItForTheCaller() throws Exception {
        MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        callAs("1005", "1004");
        CallActivity ringing = ring("1004");
        ringing.findViewById(R.id.imgReject).performClick();
        // Rejecting finishes the ringing screen; the server record then shows the call closed and
        // who ended it.
        await(ringing::isFinishing);
        assertFalse(last().open);
        assertEquals("Fiona Moore", last().endedByName);
        assertEquals("disconnect call", CallsApi.takePushes("1005").get(0).get("title"));

        // swiping the call notification away (its delete intent) ends the call as well
        callAs("1003", "1004");
        // The push is delivered without opening the ringing screen, so only the notification path
        // is used.
        deliver(CallsApi.takePushes("1004").get(0));
        // Calling the receiver directly with an empty intent plays the swipe-away of the
        // notification.
        new OnCancelBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        await(() -> !last().open);
        assertEquals("1003", last().callerId);
        assertEquals("disconnect call", CallsApi.takePushes("1003").get(0).get("title"));
    }

    @Test
    public void bookingAVisitTakesTheSlotAndCancellingFreesIt() {
        MainActivity main = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        MainActivityTest.tapTile(main, "Book a Visit");
        assertTrue(shown(main) instanceof Bookingmain);
        // The test waits for avihomepage to be hidden before it checks the screen.
        await(() -> shown(main).getView().findViewById(R.id.avihomepage).getVisibility() == View.GONE);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        main.findViewById(R.id.faddbookingdetails).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView slots = shown(main).getView().findViewById(R.id.recyclerviewbookingcreate);
        await(() -> slots.getAdapter() != null);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        Bookingcreate create = (Bookingcreate) shown(main);
        // The fragment keeps slots in parallel lists; entry 0 of each describes the slot that row
        // 0 shows.
        String slotId = create.bookingid.get(0), date = create.bookingdate.get(0), start = create.bookingstarttime.get(0);
        // The slot row is chosen by sending real touch events to the list, not by performClick.
        tap(slots, row(slots, 0));
        assertTrue(shown(main) instanceof Updatebooking);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        ((EditText) main.findViewById(R.id.commenteditetxt)).setText("Birthday call");
        main.findViewById(R.id.buttonupdatepage).performClick();
        await(() -> message() != null && message().equals("Booking request sent."));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // Dismisses the confirmation dialog, which is expected to lead back to the bookings list.
        press();
        await(() -> shown(main) instanceof Bookingmain && ((RecyclerView) main.findViewById(R.id.recyclerview)).getAdapter() != null);

        // the list shows what was sent; the slot is no longer offered
        RecyclerView list = main.findViewById(R.id.recyclerview);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // Row 0 is expected to be the booking just made, with the chosen slot's date and start
        // time.
        View booking = row(list, 0);
        assertEquals(date, ((TextView) booking.findViewById(R.id.bookingdatedatetext)).getText().toString());
        assertEquals(start, ((TextView) booking.findViewById(R.id.bookingstarttimetext)).getText().toString());
        assertEquals("Pending", ((TextView) booking.findViewById(R.id.bookingstatustext)).getText().toString());
        // A booked slot must drop out of the free ones; offered reopens the slot list to check.
        assertFalse(offered(main, slotId));

        booking.findViewById(R.id.bookingcancelbutton).performClick();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // The first press confirms the cancel, the second dismisses the result message.
        press();
        await(() -> "Booking cancelled.".equals(message()));
        press();
        await(() -> "Cancelled".equals(((TextView) row(list, 0).findViewById(R.id.bookingstatustext)).getText().toString()));
        // Once cancelled, the same slot id is offered again.
        assertTrue(offered(main, slotId));
    }

    /** The visit token has gone stale, and the user leaves the time slots before the server refuses them. */
    @Test
    public void timeSlotsLeftBeforeTheyAreRefusedKeepTheBookingsShowing() {
        MainActivity main = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        MainActivityTest.tapTile(main, "Book a Visit");
        await(() -> shown(main).getView().findViewById(R.id.avihomepage).getVisibility() == View.GONE);
        // Storing a stale token makes the next slot request be refused.
        LocalStorage.getInstance(main).putString("testtoken", "stale");
        main.findViewById(R.id.faddbookingdetails).performClick();
        // Runs the transaction now so the Bookingcreate instance can be captured before going
        // back.
        main.getSupportFragmentManager().executePendingTransactions();
        Bookingcreate create = (Bookingcreate) shown(main);
        main.onBackPressed();
        // The captured fragment must still show its no-record view after the refusal arrives,
        // without disturbing the list shown.
        await(() -> create.norecord1.getVisibility() == View.VISIBLE);
        assertTrue(shown(main) instanceof Bookingmain);
    }

    /** Opens the time slots again and tells whether this slot is among the free ones, then goes back. */
    private static boolean offered(MainActivity main, String slotId) {
        main.findViewById(R.id.faddbookingdetails).performClick();
        ShadowLooper.idleMainLooper();
        Bookingcreate create = (Bookingcreate) shown(main);
        await(() -> create.getView().findViewById(R.id.avihomepage).getVisibility() == View.GONE);
        boolean free = create.bookingid.contains(slotId);
        main.getSupportFragmentManager().popBackStackImmediate();
        ShadowLooper.idleMainLooper();
        return free;
    }

    /** The caller asks the server for a call (as its own app would), which pushes to the callee. */
    private static String callAs(String callerId, String calleeId) throws Exception {
        // Creates a server session for the caller's stored user, so the request carries a bearer
        // token as the caller's app would send.
        String token = BackendServer.store().newSession(BackendServer.store().user(callerId), false).token;
        HttpURLConnection http = (HttpURLConnection) new URL("https://app-server.example/api/OT/gettoken?residentid="
                + calleeId + "&callfromid=" + callerId + "&calltoid=" + calleeId + "&siteid=11").openConnection();
        http.setRequestProperty("Authorization", "bearer " + token);
        try (InputStream in = http.getInputStream()) {
            // The body is read whole, since the \A delimiter matches only at the start. It is a
            // JSON string whose text is itself a JSON object, so it is parsed twice to reach
            // sessionid.
            String inner = JsonParser.parseString(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getAsString();
            return JsonParser.parseString(inner).getAsJsonObject().get("sessionid").getAsString();
        }
    }

    /** Hands the callee's waiting push to the service and opens the call screen it starts. */
    private static CallActivity ring(String calleeId) {
        // Delivers only the first waiting push for the callee.
        deliver(CallsApi.takePushes(calleeId).get(0));
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Other activities may be started first, so the queue is read until a CallActivity intent
        // appears or it runs out.
        while (started != null && !CallActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        if (started == null) {
            // with the app in the background the call comes as a full-screen notification
            started = shadowOf(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getAllNotifications().get(0).fullScreenIntent).getSavedIntent();
        }
        // Whichever path found it, the intent must open CallActivity before it is built and set
        // up.
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CallActivity.class, started).setup().get();
    }

    private static void deliver(Map<String, String> data) {
        // Every data entry is copied into a push message and handed straight to the service's
        // onMessageReceived, with no real push service involved.
        RemoteMessage.Builder message = new RemoteMessage.Builder("app@push");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            message.addData(entry.getKey(), entry.getValue());
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message.build());
    }

    /** The other party: connects to the session, publishes, and records the streams it receives. */
    private static Session join(String sessionId, final List<Stream> seen) {
        // The party connects with fixed key and token values; only the session id ties it to the
        // app's call.
        final Session session = new Session.Builder(RuntimeEnvironment.getApplication(), "key", sessionId).build();
        session.setSessionListener(new Session.SessionListener() {
            public void onConnected(Session s) {
                // Publishing on connect lets the app's side receive this party's stream.
                s.publish(new Publisher.Builder(RuntimeEnvironment.getApplication()).build());
            }

            public void onDisconnected(Session s) {
            }

            public void onStreamReceived(Session s, Stream stream) {
                // Streams received here are what tests count to confirm the app published into
                // this session.
                seen.add(stream);
            }

            public void onStreamDropped(Session s, Stream stream) {
            }

            public void onError(Session s, OpentokError error) {
            }
        });
        session.connect("token");
        // Idling the main looper lets the connect callbacks run before the session is returned.
        ShadowLooper.idleMainLooper();
        return session;
    }

    private static CallsApi.CallRecord last() {
        List<CallsApi.CallRecord> calls = CallsApi.calls();
        // Fails with an index error if no call has been recorded yet.
        return calls.get(calls.size() - 1);
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog exists or the latest one is hidden, so await keeps polling until a
        // message shows.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString();
    }

    /** Presses the positive button of the message dialog shown. */
    private static void press() {
        // Assumes a dialog with btnyes is the latest one; idling then runs what the click posts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tap(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        // Touches the row's centre; a row at x 0 and 1080 wide is touched at x 540.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows 50 ms after the down at the same point, so the list reads one tap
        // at that point.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080 by 6000 makes the list bind rows without a window; the
        // tall height keeps far rows on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position outside the bound rows has no holder, and the assertion fails there.
        assertNotNull(holder);
        return holder.itemView;
    }

    private static Fragment shown(MainActivity main) {
        // Every test reads the current screen from the homeFragment container.
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }
}
