/*
 * Drives MainActivity's home screen under Robolectric against an in-process backend that is
 * started once for the whole class. Each test signs in through MainActivityTest.openMain and acts
 * on the fragment hosted in R.id.homeFragment. It then checks the outcome in the views, in
 * LocalStorage, or in the backend's records: WellbeingApi alerts and locations, and Store users
 * and actions. Nothing here resets the backend between tests, so alert checks measure growth from
 * a size taken before the action instead of absolute counts. The private helpers at the end find
 * the shown fragment, read the side menu's titles by reflection, and lay out the banner pager so
 * its page views exist before a page is searched or tapped.
 */
package mycc.cic.bupaconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.Store;
import backend.WellbeingApi;
import mycc.cic.bupaconnect.FCMServices.MyFirebaseMessagingService;
import mycc.cic.bupaconnect.Fragments.JobListNewFragment;
import mycc.cic.bupaconnect.Fragments.PasswordFragment;
import mycc.cic.bupaconnect.Fragments.TrackFragment;
import mycc.cic.bupaconnect.Models.DrawerItem;
import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * The home dashboard beyond the grid (MainActivityTest, ClickactionTest): the side menu,
 * the family resident switch on the banner, mood, wellness request, SOS, location report and the
 * resident's location.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    /**
     * Runs once before the first test; every test in the class then shares the same backend and
     * whatever state earlier tests left in it.
     */
    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        MainActivity main = MainActivityTest.openMain("sam.staff", "Staff#2024", null);
        // Tile rows come from the settings file; Change Password and Help (the site has help pages
        // for staff) are the fixed rows.
        List<String> rows = drawerRows();
        // Passing rows.toString() as the message makes a failure print the titles actually present
        // in the menu.
        assertTrue(rows.toString(), rows.contains("Jobs") && rows.contains("Change Password") && rows.contains("Help"));

        // Each drawer row swaps the fragment in the home container, so shown(main) is read again
        // after every tap instead of being kept.
        MainActivityTest.drawerRow(main, "Change Password");
        assertTrue(shown(main) instanceof PasswordFragment);
        assertEquals("Change Password", shown(main).getArguments().getString("pagetitle"));

        MainActivityTest.drawerRow(main, "Jobs");
        assertTrue(shown(main) instanceof JobListNewFragment);

        MainActivityTest.drawerRow(main, "Help");
        // Help leaves MainActivity instead of swapping a fragment, so the check reads the intent
        // the shadow recorded as the next started activity.
        assertEquals(SupportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void familyUserSwitchesResidentOnTheBanner() {
        MainActivity main = MainActivityTest.openMain("grace.hill", "Family#2024", null);
        LocalStorage storage = LocalStorage.getInstance(main);
        // Grace's linked resident comes first; she is Rita's next of kin, so Invoices shows.
        MainActivityTest.await(() -> MainActivityTest.tileNames(shown(main)).contains("Call Rita Moore"));
        // family_id in LocalStorage holds the resident whose home is shown; the assertions below
        // use it to follow the banner's switches.
        assertEquals("1003", storage.getString("family_id", ""));
        assertTrue(MainActivityTest.tileNames(shown(main)).contains("Invoices"));
        ViewPager banner = shown(main).getView().findViewById(R.id.viewpager);
        // One banner page per linked resident, so the switch below has exactly one other page to
        // go to.
        assertEquals(2, banner.getAdapter().getCount());

        // Changing the pager's page is what switches the resident; the tiles then reload, which is
        // why the next step waits for the new resident's call tile.
        banner.setCurrentItem(1);
        MainActivityTest.await(() -> MainActivityTest.tileNames(shown(main)).contains("Call Ron Green"));
        List<String> names = MainActivityTest.tileNames(shown(main));
        assertEquals("1007", storage.getString("family_id", ""));
        // The tile set is rebuilt for each resident, so a tile shown for the first page must be
        // absent on the second.
        assertFalse(names.toString(), names.contains("Invoices"));
        // An empty list from ScreenCheck.problems is the pass condition used after each screen in
        // these tests.
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
    }

    @Test
    public void residentsMoodShowsOnTheFamilyBanner() {
        MainActivity resident = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        // Tapping a resident's own banner opens the mood dialog; tapBanner idles the looper so the
        // dialog is already shown when it is read.
        tapBanner(resident, "Rita Moore");
        Dialog moods = ShadowDialog.getLatestDialog();
        assertNotNull(moods);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(resident));
        moods.findViewById(R.id.imgsad).performClick();
        MainActivityTest.await(() -> "Mood captured successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Repeating the awaited condition as an assertion gives a failure message with the
        // expected and actual toast.
        assertEquals("Mood captured successfully", ShadowToast.getTextOfLatestToast());
        // The sad face is stored on the resident's backend record as mood "3", which the family
        // banner below reads back as "sad".
        assertEquals("3", BackendServer.store().user("1003").mood);

        // A second activity, signed in as the family user, reads the mood from the backend, not
        // from the resident's session.
        MainActivity family = MainActivityTest.openMain("grace.hill", "Family#2024", null);
        MainActivityTest.await(() -> MainActivityTest.tileNames(shown(family)).contains("Call Rita Moore"));
        TextView mood = bannerPage(family, "Rita Moore").findViewById(R.id.txtmoodstsnew);
        assertEquals("Rita Moore is feeling sad", mood.getText().toString());
        // Ron's page beside it shows his own mood.
        assertEquals("Ron Green is feeling neutral", ((TextView) bannerPage(family, "Ron Green").findViewById(R.id.txtmoodstsnew)).getText().toString());
    }

    /** A mood push about Ron turns Grace's home to him once: back on Rita, Home stays on Rita after a tile. */
    @Test
    public void residentNamedByAPushIsShownOnce() {
        MainActivity main = MainActivityTest.openMain("grace.hill", "Family#2024", null);
        LocalStorage storage = LocalStorage.getInstance(main);
        MainActivityTest.await(() -> MainActivityTest.tileNames(shown(main)).contains("Call Rita Moore"));
        // The service is created and fed a push directly; the famresid data field names the
        // resident the home should turn to.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@push")
                .addData("title", "Mood").addData("body", "Ron Green has shared his mood").addData("famresid", "1007").build());
        MainActivityTest.await(() -> MainActivityTest.tileNames(shown(main)).contains("Call Ron Green"));
        assertEquals("1007", storage.getString("family_id", ""));

        ((ViewPager) shown(main).getView().findViewById(R.id.viewpager)).setCurrentItem(0);
        MainActivityTest.await(() -> MainActivityTest.tileNames(shown(main)).contains("Call Rita Moore"));
        MainActivityTest.tapTile(main, "Notifications");
        // popBackStackImmediate returns from Notifications to the home fragment synchronously, so
        // the rebuilt home is what the wait below observes.
        main.getSupportFragmentManager().popBackStackImmediate();
        // Waits for both a rebuilt tile list and the avihomepage view being hidden, so the checks
        // below read the settled home and not one still loading.
        MainActivityTest.await(() -> !MainActivityTest.tileNames(shown(main)).isEmpty()
                && shown(main).getView().findViewById(R.id.avihomepage).getVisibility() == View.GONE);
        // The push's resident is applied only once: after leaving and returning, the home stays on
        // the resident picked by hand.
        assertEquals("1003", storage.getString("family_id", ""));
        assertTrue(MainActivityTest.tileNames(shown(main)).contains("Call Rita Moore"));
    }

    @Test
    public void familyUserAsksForAWellnessCheck() {
        MainActivity main = MainActivityTest.openMain("grace.hill", "Family#2024", null);
        MainActivityTest.await(() -> MainActivityTest.tileNames(shown(main)).contains("Call Rita Moore"));
        // The size before the tap marks where this test's alert will land, since alerts left by
        // earlier tests stay in the list.
        int before = WellbeingApi.alerts().size();
        // For a family user the banner tap requests a wellness check instead of opening the mood
        // dialog the resident gets.
        tapBanner(main, "Rita Moore");
        MainActivityTest.await(() -> WellbeingApi.alerts().size() > before && ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("A wellness check"));
        assertEquals("A wellness check for Rita Moore has been requested.", ShadowToast.getTextOfLatestToast());
        // The alert at index before is the first one added after the count was taken.
        WellbeingApi.Alert alert = WellbeingApi.alerts().get(before);
        assertEquals("wellness", alert.kind);
        // fromId is the requesting family user and residentId the resident whose banner was
        // tapped.
        assertEquals("1009", alert.fromId);
        assertEquals("1003", alert.residentId);
    }

    @Test
    public void sosButtonAlertsTheStaffAfterTheCountdown() {
        // The host's media player plays the raw alarm as a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        View sos = shown(main).getView().findViewById(R.id.btnsos);
        assertEquals(View.VISIBLE, sos.getVisibility());
        sos.performClick();
        // Robolectric records started activities instead of launching them, so the SOS screen is
        // built below from this recorded intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SOSActivity.class.getName(), next.getComponent().getClassName());

        int before = WellbeingApi.alerts().size();
        SOSActivity activity = Robolectric.buildActivity(SOSActivity.class, next).setup().get();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(activity));
        // Advances the paused main looper's clock by six seconds, running every task scheduled in
        // that span, which carries the countdown to its end.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // The activity finishes only after the alert has been sent, which can come after the
        // looper has idled, so the test waits for it.
        MainActivityTest.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("SOS from Rita Moore sent to the staff of Sunrise Gardens.", ShadowToast.getTextOfLatestToast());
        WellbeingApi.Alert alert = WellbeingApi.alerts().get(before);
        assertEquals("sos", alert.kind);
        assertEquals("1003", alert.fromId);
        boolean logged = false;
        // Any one matching action in the backend's log is enough; |= keeps the flag set once a
        // match is seen.
        for (Store.Action action : BackendServer.store().actions()) {
            logged |= "1003".equals(action.clientId) && "SOS".equals(action.eventType) && "Help".equals(action.action);
        }
        assertTrue(logged);
    }

    @Test
    public void sosLeftWithBackDuringTheCountdownIsNotSent() {
        // Same one-second alarm clip as in the sent-SOS test, so this case differs only in leaving
        // early.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        shown(main).getView().findViewById(R.id.btnsos).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        int before = WellbeingApi.alerts().size();
        ActivityController<SOSActivity> sos = Robolectric.buildActivity(SOSActivity.class, next).setup();
        // Rita goes back before the countdown ends.
        sos.get().onBackPressed();
        // Back must finish the activity right away, before any countdown task has run.
        assertTrue(sos.get().isFinishing());
        // Takes the activity through pause, stop and destroy, as the system would after finish,
        // before the clock is moved past the countdown.
        sos.pause().stop().destroy();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // A wall-clock deadline of two seconds lets the wait end even though the expected outcome
        // is that nothing arrives.
        long end = System.currentTimeMillis() + 2000;
        MainActivityTest.await(() -> WellbeingApi.alerts().size() > before || System.currentTimeMillis() > end);
        // No alert was added, so leaving during the countdown sent nothing.
        assertEquals(before, WellbeingApi.alerts().size());
    }

    @Test
    public void familysLocationTileShowsWhereTheResidentsAppReported() {
        Application app = RuntimeEnvironment.getApplication();
        // Location is reported only with these permissions granted and the GPS provider enabled on
        // the shadow LocationManager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-33.8688);
        fix.setLongitude(151.2093);
        fix.setTime(System.currentTimeMillis());
        // The simulated fix becomes the provider's current position and is delivered to any
        // registered listeners.
        shadowOf(locations).simulateLocation(fix);

        // The resident's home reports her position (the site tracks location, her theme reads it).
        MainActivity resident = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        // Waits until the backend's location record for the resident carries the simulated
        // latitude as a string.
        MainActivityTest.await(() -> "-33.8688".equals(WellbeingApi.location("1003").get("latitude").getAsString()));
        assertEquals("-33.8688", LocalStorage.getInstance(resident).getString("latitude", ""));

        // The static field is zeroed first so the wait below can pass only once this test's track
        // screen has set it.
        TrackFragment.dtlat = 0.0;
        MainActivity family = MainActivityTest.openMain("grace.hill", "Family#2024", null);
        MainActivityTest.tapTile(family, "Rita Moore Location");
        assertTrue(shown(family) instanceof TrackFragment);
        MainActivityTest.await(() -> TrackFragment.dtlat == -33.8688);
        // A zero delta demands exact equality with the fixed latitude and longitude given to the
        // simulated location.
        assertEquals(-33.8688, TrackFragment.dtlat, 0);
        assertEquals(151.2093, TrackFragment.dtlng, 0);
        // The last-seen text is the backend record's modifiedDate passed through unchanged.
        assertEquals(WellbeingApi.location("1003").get("modifiedDate").getAsString(), TrackFragment.strLastSeen);
        // A family member's own position is read by no screen, so it is not reported.
        assertNull(WellbeingApi.location("1009"));
    }

    private static Fragment shown(MainActivity main) {
        // The fragment currently in the home container; it changes with every navigation, so
        // callers look it up again each time.
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }

    private static List<String> drawerRows() {
        // Reads the adapter's private mData by reflection from the static side menu list, which
        // reflects the most recently built MainActivity.
        List<DrawerItem> items = ReflectionHelpers.getField(MainActivity.sidemenuList.getAdapter(), "mData");
        List<String> titles = new ArrayList<>();
        for (DrawerItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }


    /** The banner page that names this resident (the pager's page views are its children). */
    private static View bannerPage(MainActivity main, String resident) {
        // The pager creates page views only on layout, so it is measured and laid out at a fixed
        // 1080 by 600 before its children are searched.
        ViewPager banner = shown(main).getView().findViewById(R.id.viewpager);
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 600);
        // Only pages the pager currently holds as children are searched, which are the shown page
        // and its neighbours within the offscreen limit.
        for (int i = 0; i < banner.getChildCount(); i++) {
            TextView name = banner.getChildAt(i).findViewById(R.id.txtcmtname);
            // contains() matches a page whose name text only includes the resident's name.
            if (name != null && name.getText().toString().contains(resident)) {
                return banner.getChildAt(i);
            }
        }
        // No matching page fails the test with the resident's name in the message.
        throw new AssertionError("no banner page for " + resident);
    }

    private static void tapBanner(MainActivity main, String resident) {
        // The tap goes to the page's laymoodcontrol view; the idle runs the posted work so any
        // dialog or toast it raises already exists.
        bannerPage(main, resident).findViewById(R.id.laymoodcontrol).performClick();
        ShadowLooper.idleMainLooper();
    }
}
