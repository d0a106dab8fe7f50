package mycc.cic.bupaconnect.Bookingsystem;

import static mycc.cic.bupaconnect.MainActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.CallsApi;
import backend.Store;
import mycc.cic.bupaconnect.Bookingsystem.Videopkg.Bookingvideo;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MainActivityTest;
import mycc.cic.bupaconnect.R;

/**
 * Issue 12, job 31: the virtual-visit video screen, opened as a scheduler event or FileFragment's
 * VirtualVisitSuccess opens it (the resident's id in the bundle), joins the resident's visit
 * session from OT/gettoken; the other party is played here through the OpenTok stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualVisitVideoTest {

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Test
    public void visitJoinsTheResidentsSessionSeesTheOtherPartyAndHangsUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        Bundle bundle = new Bundle();
        bundle.putString("residentid", "1003");
        MainActivity.parent.replaceFragment(new Bookingvideo(), true, false, false, bundle);
        await(() -> shown(main) instanceof Bookingvideo
                && shown(main).getView().findViewById(R.id.btnendcall).getVisibility() == View.VISIBLE
                && shown(main).getView().findViewById(R.id.avihomepage).getVisibility() == View.GONE);
        View screen = shown(main).getView();
        assertEquals(View.GONE, screen.findViewById(R.id.avihomepage).getVisibility());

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
