package mycc.cic.bupaconnect.Bookingsystem;

import static mycc.cic.bupaconnect.MainActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import backend.BackendServer;
import backend.CallsApi;
import backend.Store;
import mycc.cic.bupaconnect.Bookingsystem.Videopkg.Bookingvideo;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MainActivityTest;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.ScreenCheck;
import mycc.cic.bupaconnect.databinding.FragmentItemListBinding;

/**
 * The virtual-visit video screen, opened from the booked visit's event in the
 * resident's scheduler, joins the resident's visit session from OT/gettoken; the other
 * party is played here through the OpenTok stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualVisitVideoTest {

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Test
    public void visitJoinsTheResidentsSessionSeesTheOtherPartyAndHangsUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The user has allowed exact alarms (the family's scheduler asks first). Robolectric's alarm
        // shadow keeps the zone it first sees for its reset: it sees the device's own.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        TimeZone zone = TimeZone.getDefault();
        // The device's clock reads 09:52: today's 10:00 visit slot is still offered and already joinable.
        Calendar now = Calendar.getInstance();
        MainActivityTest.setZone(new SimpleTimeZone(zone.getOffset(now.getTimeInMillis())
                + (9 * 60 + 52 - now.get(Calendar.HOUR_OF_DAY) * 60 - now.get(Calendar.MINUTE)) * 60000, "Visit"));
        try {
            MainActivity main = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
            book("1004", "1003", new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date()) + "1", "10:00 AM", "10:30 AM");
            // the booking is the resident's scheduler event, and the event opens the visit
            MainActivityTest.tapTile(main, "Rita Moore Scheduler");
            FragmentItemListBinding list = DataBindingUtil.getBinding(shown(main).getView());
            View[] event = new View[1];
            await(() -> (event[0] = row(list.rcycevents, "Virtual Visit")) != null);
            assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
            assertTrue(((TextView) event[0].findViewById(R.id.txteventdate)).getText().toString().endsWith(" 10:00 AM"));
            event[0].findViewById(R.id.btnview).performClick();
            ShadowLooper.idleMainLooper();
            visit(main);
        } finally {
            MainActivityTest.setZone(zone);
        }
    }

    /** The laid-out row of the event of that name, or null. */
    private static View row(RecyclerView events, String name) {
        events.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        events.layout(0, 0, 1080, 6000);
        // laid out alone here: its screen lays it out again in its place
        events.requestLayout();
        for (int i = 0; i < events.getChildCount(); i++) {
            if (((TextView) events.getChildAt(i).findViewById(R.id.txteventname)).getText().toString().equals(name)) {
                return events.getChildAt(i);
            }
        }
        return null;
    }

    /** The booking the family user makes on the booking screen, sent as that screen sends it. */
    private static void book(String familyId, String residentId, String slotId, String start, String finish) throws Exception {
        String token = BackendServer.store().newSession(BackendServer.store().user(familyId), false).token;
        HttpURLConnection http = (HttpURLConnection) new URL("https://api-gateway.example/api/BookingOps/create").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", "bearer " + token);
        http.setRequestProperty("Content-Type", "application/json");
        String date = slotId.substring(4, 6) + "-" + slotId.substring(6, 8) + "-" + slotId.substring(0, 4);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"timeslotId\":\"" + slotId + "\",\"bookingDate\":\"" + date + "\",\"siteId\":\"11\",\"startTime\":\"" + start
                    + "\",\"finishTime\":\"" + finish + "\",\"comments\":\"\",\"Participants\":\"" + familyId + "\",\"ResidentId\":\"" + residentId
                    + "\",\"CreatedBy\":\"" + familyId + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
    }

    private static void visit(MainActivity main) {
        await(() -> shown(main) instanceof Bookingvideo
                && shown(main).getView().findViewById(R.id.btnendcall).getVisibility() == View.VISIBLE
                && shown(main).getView().findViewById(R.id.avihomepage).getVisibility() == View.GONE);
        View screen = shown(main).getView();
        assertEquals(View.GONE, screen.findViewById(R.id.avihomepage).getVisibility());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        // the server made one visit session for resident 1003, and the screen connected to it
        CallsApi.CallRecord visit = null;
        for (CallsApi.CallRecord call : CallsApi.calls()) {
            if (call.key.equals("visit:1003") && call.open) {
                visit = call;
            }
        }
        assertEquals(visit.sessionId, Bookingvideo.SESSION_ID);

        // the resident's side joins and publishes: each sees the other's stream
        List<Stream> seen = new ArrayList<>(), dropped = new ArrayList<>();
        Session resident = join(visit.sessionId, seen, dropped);
        await(() -> screen.findViewById(R.id.subscriber_container0).getVisibility() == View.VISIBLE);
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.subscriber_container0)).getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.subscriber_container1).getVisibility());
        assertEquals(1, seen.size());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        // hanging up leaves the session (the other party sees the stream go) and closes the screen
        screen.findViewById(R.id.btnendcall).performClick();
        await(() -> !dropped.isEmpty() && !(shown(main) instanceof Bookingvideo));
        assertEquals(seen.get(0).getStreamId(), dropped.get(0).getStreamId());
        assertFalse(shown(main) instanceof Bookingvideo);
        assertEquals(View.VISIBLE, MainActivity.toolbar.getVisibility());
        // the hang-up is logged (and its reply does not reach the screen as a token)
        await(() -> lastAction() != null && lastAction().action.equals("EndCall"));
        assertEquals("Virtual Visit", lastAction().eventType);
        assertEquals("1004", lastAction().userId);
        long replied = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > replied);
        resident.disconnect();
    }

    /** The other party: connects, publishes, and records the streams it receives and loses. */
    private static Session join(String sessionId, List<Stream> seen, List<Stream> dropped) {
        Session session = new Session.Builder(RuntimeEnvironment.getApplication(), "key", sessionId).build();
        session.setSessionListener(new Session.SessionListener() {
            public void onConnected(Session s) {
                s.publish(new Publisher.Builder(RuntimeEnvironment.getApplication()).build());
            }

            public void onDisconnected(Session s) {
            }

            public void onStreamReceived(Session s, Stream stream) {
                seen.add(stream);
            }

            public void onStreamDropped(Session s, Stream stream) {
                dropped.add(stream);
            }

            public void onError(Session s, OpentokError error) {
            }
        });
        session.connect("token");
        return session;
    }

    private static Store.Action lastAction() {
        List<Store.Action> actions = BackendServer.store().actions();
        return actions.isEmpty() ? null : actions.get(actions.size() - 1);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }
}
