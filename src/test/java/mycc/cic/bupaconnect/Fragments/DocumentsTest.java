/*
 * Runs the app end to end under Robolectric against a local backend, checking that document, media
 * and alert screens open and show the right content. Most tests log in through
 * MainActivityTest.openMain, tap tiles or list rows, and wait with MainActivityTest.await until
 * the fragment in R.id.homeFragment changes. Each screen reached is checked with
 * ScreenCheck.problems, which must report an empty list. Files the app fetches are read back from
 * the path in Common.URL_FILES, so a file check sees the last file written there. Push tests feed
 * a message to the messaging service and launch the activity from the notification's saved tap
 * intent.
 */
package mycc.cic.bupaconnect.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;

import backend.BackendServer;
import mycc.cic.bupaconnect.FCMServices.MyFirebaseMessagingService;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MainActivityTest;
import mycc.cic.bupaconnect.Models.Customernote;
import mycc.cic.bupaconnect.Models.HomeTiles;
import mycc.cic.bupaconnect.PlayActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.ScreenCheck;
import mycc.cic.bupaconnect.WebActivity;
import mycc.cic.bupaconnect.utils.BackgroundNotificationService;
import mycc.cic.bupaconnect.utils.Common;

/**
 * Documents and media: invoices and statements (PDF files the server writes from its
 * data), the resident's statement, form and care-account files, Procura invoices, the care team,
 * web, weblink, website, PDF and video tiles, the movie library and the alerts screen, each
 * opened from its tile.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /**
     * Runs once before any test in the class; every test logs in and loads data from this server,
     * so it must be up first.
     */
    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Test
    public void invoicesTileFetchesTheResidentsInvoicesAsPdf() throws IOException {
        MainActivity main = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        Fragment home = shown(main);
        // The tile's position comes from MainActivityTest.tileNames, so the test does not depend
        // on tile order; tap lays the grid out first so the row at that index has a view holder.
        tap(home.getView().findViewById(R.id.rcyhome), MainActivityTest.tileNames(home).indexOf("Invoices"));
        Fragment invoices = shown(main);
        assertTrue(invoices instanceof InvoicesFragment);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        tap(invoices.getView().findViewById(R.id.rvCategory), 0); // "My Invoices" (INV)
        // The PDF screen replaces the list after its data arrives, so the test polls for it rather
        // than reading the shown fragment right away.
        Fragment pdf = awaitShown(main, ViewPdfFragment.class);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertEquals("My Invoices", pdf.getArguments().getString("pagetitle"));
        assertTrue(pdf.getArguments().getBoolean("file"));
        // Fiona is Rita's family: Rita's invoices, not another resident's.
        String file = shownFile();
        // The file text is passed as the assertion message, so a failure prints what was
        // downloaded; "%PDF-" is the header every PDF starts with.
        assertTrue(file, file.startsWith("%PDF-") && file.contains("Invoices of Rita") && file.contains("INV-2107"));
        assertTrue(file, !file.contains("INV-2108"));
    }

    @Test
    public void statementPushOpensTheStatementInWebActivity() throws IOException {
        MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        // The push carries user id 1004 and a link whose filetype parameter is STM; push returns
        // the intent the notification would fire when tapped.
        Intent tap = push("New Statement", "Your statement is ready", "1004",
                "https://app-server.example/api/Invoices/GetMyInvoices?userid=1003&filetype=STM");
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // Launching MainActivity with that intent makes it start WebActivity;
        // getNextStartedActivity hands back the first activity start it recorded.
        Intent web = shadowOf(opened).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // The web fragment is added after setup returns, so its arguments are only read once it
        // exists.
        MainActivityTest.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.webFragment) != null);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.webFragment).getArguments().getBoolean("file"));
        assertTrue(shownFile().contains("Statement of account November 2026"));
    }

    @Test
    public void careTeamListsTheResidentsStaff() {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        MainActivityTest.tapTile(main, "Documents", "Care Team");
        // The Care Team tile reuses StatementFragment, so its names are read through notes, the
        // same helper the statement lists use.
        Fragment team = awaitShown(main, StatementFragment.class);
        // The list is filled from the server after the screen shows, so the names are compared
        // only once it is non-empty.
        MainActivityTest.await(() -> !notes(team).isEmpty());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertEquals(Arrays.asList("Kim Nguyen", "Sam Carter"), notes(team));
    }

    @Test
    public void statementsTileListsTheResidentsStatementsAndOneOpens() throws IOException {
        // A family user: the list is the resident's, and so is the file it asks for.
        MainActivity main = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        MainActivityTest.tapTile(main, "Documents", "Statements");
        Fragment list = awaitShown(main, StatementFragment.class);
        MainActivityTest.await(() -> !notes(list).isEmpty());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertEquals(Arrays.asList("Resident statement 2026"), notes(list));
        // Opening a row downloads its file and replaces the list with the PDF screen.
        openNote(list, 0);
        assertTrue(awaitShown(main, ViewPdfFragment.class).getArguments().getBoolean("file"));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertTrue(shownFile().contains("Resident statement 2026 of Rita Moore"));
    }

    @Test
    public void statementWithPercentInItsNameOpens() throws IOException {
        MainActivity main = MainActivityTest.openMain("ron.green", "Resident#2024", null);
        MainActivityTest.tapTile(main, "Documents", "Statements");
        Fragment list = awaitShown(main, StatementFragment.class);
        // Waits for this one entry rather than for any entry, because the resident's list can hold
        // several statements in any order.
        MainActivityTest.await(() -> notes(list).contains("Fees 10% rise"));
        openNote(list, notes(list).indexOf("Fees 10% rise"));
        Fragment pdf = awaitShown(main, ViewPdfFragment.class);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // The filename argument must equal the name with its literal % sign, and the file check
        // below proves the download still found the file.
        assertEquals("Fees 10% rise", pdf.getArguments().getString("filename"));
        assertTrue(shownFile().contains("Daily care fee rises by 10% from 1 January 2027"));
    }

    @Test
    public void documentNamedQ1Downloads() throws IOException {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        // With two names, tapTile goes into the Documents section first; the Q1 tile opens its PDF
        // straight away, which download then waits for.
        MainActivityTest.tapTile(main, "Documents", "Q1");
        // Kept so the wait below can tell a newly shown dialog from one already on screen; it may
        // be null when no dialog has shown yet.
        Dialog earlier = ShadowDialog.getLatestDialog();
        download(main);
        // A new latest dialog is the download's outcome; its tvMessage must read as a success.
        MainActivityTest.await(() -> ShadowDialog.getLatestDialog() != earlier);
        assertEquals("Document has been downloaded", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        // After a download Common.URL_FILES names the saved file, whose name starts with the
        // document's name.
        assertTrue(new File(Common.URL_FILES).getName().startsWith("Q1"));
        assertTrue(shownFile().contains("First quarter report"));
    }

    @Test
    public void failedDownloadIsNotReportedAsDownloaded() {
        // The Newsletter tile's document is on a host that can't be reached.
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        MainActivityTest.tapTile(main, "Documents", "Newsletter");
        Dialog earlier = ShadowDialog.getLatestDialog();
        // download returns once the notification has moved past its "Downloading File" text, so
        // this is the final result.
        Notification note = download(main);
        assertEquals("Download Failed", shadowOf(note).getContentText().toString());
        // The same dialog object means no success dialog was shown for the failed download.
        assertTrue(ShadowDialog.getLatestDialog() == earlier);
    }

    @Test
    public void careAccountAndFormsListTheResidentsFilesAndOpenThem() throws IOException {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        MainActivityTest.tapTile(main, "Documents", "Care Account");
        Fragment account = awaitShown(main, StatementFragment.class);
        MainActivityTest.await(() -> !notes(account).isEmpty());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertEquals(Arrays.asList("Care account November 2026"), notes(account));
        openNote(account, 0);
        awaitShown(main, ViewPdfFragment.class);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertTrue(shownFile().contains("Spent in November AUD 4080.50"));

        // Reopens the Documents section from the drawer; from there tapTile with a single name
        // taps within that section.
        MainActivityTest.drawerRow(main, "Documents");
        MainActivityTest.tapTile(main, "Forms");
        Fragment forms = awaitShown(main, StatementFragment.class);
        MainActivityTest.await(() -> !notes(forms).isEmpty());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertEquals(Arrays.asList("Direct debit form", "Outing consent form"), notes(forms));
        // Position 1 is the second form in the order asserted above.
        openNote(forms, 1);
        awaitShown(main, ViewPdfFragment.class);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertTrue(shownFile().contains("Outing consent form of Rita Moore"));

        MainActivityTest.drawerRow(main, "Documents");
        MainActivityTest.tapTile(main, "Service Papers");
        Fragment services = awaitShown(main, StatementFragment.class);
        MainActivityTest.await(() -> !notes(services).isEmpty());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // Only the listing is checked for service papers; no file is opened.
        assertEquals(Arrays.asList("Care services agreement"), notes(services));
    }

    @Test
    public void procuraInvoiceOpensFromTheResidentsInvoiceList() throws IOException {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        MainActivityTest.tapTile(main, "Documents", "Procura Invoices");
        Fragment invoices = awaitShown(main, ProcuraInvoiceFragment.class);
        RecyclerView grid = invoices.getView().findViewById(R.id.rvCategory);
        // The resident has two invoices; the second one is tapped below.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        tap(grid, 1);
        Fragment pdf = awaitShown(main, ViewPdfFragment.class);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertTrue(pdf.getArguments().getBoolean("file"));
        String file = shownFile();
        // Content from the tapped invoice must be in the file and text of INV-2031 must not.
        assertTrue(file, file.contains("Invoice INV-2107 of Rita Moore") && !file.contains("INV-2031"));
    }

    @Test
    public void pdfTileShowsTheSiteDocumentAndWebTileLoadsItsPage() throws IOException {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        // The pdf tile's address takes the site id (%s); "ver=2.0" answers with the file's content.
        MainActivityTest.tapTile(main, "Documents", "Residents Handbook");
        // The handbook tile opens its PDF directly, with no list in between.
        Fragment pdf = awaitShown(main, ViewPdfFragment.class);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertTrue(pdf.getArguments().getBoolean("file"));
        assertTrue(shownFile().contains("Visiting hours 9am to 8pm"));

        MainActivityTest.drawerRow(main, "Information");
        MainActivityTest.tapTile(main, "About Us");
        Fragment page = shown(main);
        assertTrue(page instanceof FileFragment);
        // Advances the paused main looper clock by two seconds so the delayed load is posted
        // before the URL is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the page loads after 2 s
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        WebView webView = page.getView().findViewById(R.id.webterms);
        assertEquals("https://app-server.example/medialinks/pages/about.html", shadowOf(webView).getLastLoadedUrl());

        MainActivityTest.drawerRow(main, "Information");
        MainActivityTest.tapTile(main, "Welcome Video");
        // The video tile starts an activity instead of showing a fragment; the video address
        // travels in the "tag" extra.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=abc123", play.getStringExtra("tag"));
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        // Runs the work the player posts to the main looper after setup, which fills youtube_view.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(player));
        // The first child of youtube_view is a TextView naming the video id taken from the v
        // parameter of the address, abc123 here.
        assertTrue(((TextView) ((ViewGroup) player.findViewById(R.id.youtube_view)).getChildAt(0)).getText().toString().startsWith("Video abc123 "));
    }

    /** Leaving a PDF lets go of its download-progress listener. */
    @Test
    public void leavingAPdfStopsItsProgressListener() {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        MainActivityTest.tapTile(main, "Documents", "Residents Handbook");
        Fragment pdf = awaitShown(main, ViewPdfFragment.class);
        // LocalBroadcastManager keeps its registrations in the private mReceivers map; the same
        // map object is checked again after leaving the screen.
        Map<BroadcastReceiver, ?> listening = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(main), "mReceivers");
        // The receiver the PDF fragment registered for download progress, read from its private
        // field.
        BroadcastReceiver progress = ReflectionHelpers.getField(pdf, "mBroadcastReceiver");
        assertTrue(listening.containsKey(progress));
        main.onBackPressed();
        // Runs the pending fragment transaction so the PDF screen is gone and its teardown has
        // happened before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(shown(main) instanceof ViewPdfFragment);
        assertFalse(listening.containsKey(progress));
    }

    @Test
    public void smsLinksOfAWebPageOpenTheMessagesApp() throws Exception {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        ComponentName messages = new ComponentName("com.example.messages", "com.example.messages.Compose");
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addCategory(Intent.CATEGORY_DEFAULT);
        sendTo.addDataScheme("smsto");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(messages);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(messages, sendTo);
        MainActivityTest.drawerRow(main, "Information");
        MainActivityTest.tapTile(main, "About Us");
        Fragment page = awaitShown(main, FileFragment.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the page loads after 2 s
        WebView webView = page.getView().findViewById(R.id.webterms);
        // "Text us" links of the page: one with no number, one whose message is left empty.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "sms:"));
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // A bare "sms:" becomes "smsto:" with no number.
        assertEquals("smsto:", sms.getDataString());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "sms:0400111222?body="));
        sms = shadowOf(main).getNextStartedActivity();
        assertEquals("smsto:0400111222", sms.getDataString());
        // An empty body parameter must not add an sms_body extra.
        assertTrue(!sms.hasExtra("sms_body"));
    }

    @Test
    public void playTappedBeforeThePlayerIsReadyLeavesTheVideoScreenUp() {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        MainActivityTest.drawerRow(main, "Information");
        MainActivityTest.tapTile(main, "Welcome Video");
        // the screen is up while the player's initialisation still waits on the main looper
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class, shadowOf(main).getNextStartedActivity()).create().start().resume().get();
        ((EditText) player.findViewById(R.id.edt_code)).setText("xyz789");
        // The tap happens before the main looper runs, while the player is not yet ready.
        player.findViewById(R.id.btnplay).performClick();
        ShadowLooper.idleMainLooper();
        // After the looper runs, the view still shows the video from the intent, not the code
        // typed above, and the screen is still up.
        assertTrue(((TextView) ((ViewGroup) player.findViewById(R.id.youtube_view)).getChildAt(0)).getText().toString().startsWith("Video abc123 "));
    }

    @Test
    public void weblinkTileOpensThePageTheServerNamesAndWebsiteTileTheBrowser() {
        MainActivity main = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        MainActivityTest.tapTile(main, "Information", "Activities");
        Fragment page = awaitShown(main, FileFragment.class);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // The "tag" argument holds the page address the server named for this tile; "pagetitle"
        // holds the tile's name.
        assertEquals("https://app-server.example/medialinks/pages/activities.html", page.getArguments().getString("tag"));
        assertEquals("Activities", page.getArguments().getString("pagetitle"));

        MainActivityTest.drawerRow(main, "Information");
        MainActivityTest.tapTile(main, "Our Website");
        // The website tile hands its address to any app that views it, through ACTION_VIEW, rather
        // than opening a screen inside the app.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.sunrise-gardens.example/", browser.getDataString());
    }

    @Test
    public void moviesGenresListSearchAndPlay() {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        MainActivityTest.tapTile(main, "Movies");
        Fragment genres = awaitShown(main, GenreFragment.class);
        RecyclerView genreGrid = genres.getView().findViewById(R.id.rvFamily);
        MainActivityTest.await(() -> genreGrid.getAdapter().getItemCount() > 0);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // names reads the adapter's own list, so it covers every item, not just rows on screen.
        assertEquals(Arrays.asList("Classics", "Documentaries", "Search"), names(genreGrid));

        // Position 1 is the second genre in the list asserted above.
        tap(genreGrid, 1);
        Fragment movies = shown(main);
        assertTrue(movies instanceof MoviesFragment);
        RecyclerView movieGrid = movies.getView().findViewById(R.id.rvFamily);
        MainActivityTest.await(() -> movieGrid.getAdapter().getItemCount() > 0);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertEquals(Arrays.asList("Garden Walks", "Birds of the Coast"), names(movieGrid));

        // Position 1 is the second movie, whose name and address are checked on the player screen.
        tap(movieGrid, 1);
        Fragment player = shown(main);
        assertTrue(player instanceof PlayerFragment);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertEquals("Birds of the Coast", ((TextView) player.getView().findViewById(R.id.txtmoviename)).getText().toString());
        assertEquals("https://media-host.example/vod/birds-of-the-coast.mp4", player.getArguments().getString("movtag"));

        // Two pops go back past the player and the movie list to the genre screen.
        main.getSupportFragmentManager().popBackStackImmediate();
        main.getSupportFragmentManager().popBackStackImmediate();
        // The grid is looked up again from the fragment now shown, and its items are awaited
        // before the tap.
        RecyclerView again = shown(main).getView().findViewById(R.id.rvFamily);
        MainActivityTest.await(() -> again.getAdapter().getItemCount() > 0);
        tap(again, 2); // Search
        Fragment search = shown(main);
        assertTrue(search instanceof MovieSearchFragment);
        EditText field = search.getView().findViewById(R.id.et_search_movie);
        field.setText("harbour");
        // Sends the search action as the keyboard's search key would, which starts the query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The adapter's list is read by reflection; the await below polls this exact list object.
        List<HomeTiles> results = ReflectionHelpers.getField(ReflectionHelpers.getField(search, "moviesAdapter"), "categoryList");
        MainActivityTest.await(() -> !results.isEmpty());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertEquals("Harbour Lights", results.get(0).name);
        assertEquals(1, results.size());
    }

    @Test
    public void movieStillPlaysAfterTheAppComesBackAndLeavingItLetsTheScreenSleep() {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        MainActivityTest.tapTile(main, "Movies");
        RecyclerView genreGrid = awaitShown(main, GenreFragment.class).getView().findViewById(R.id.rvFamily);
        MainActivityTest.await(() -> genreGrid.getAdapter().getItemCount() > 0);
        tap(genreGrid, 1);
        RecyclerView movieGrid = shown(main).getView().findViewById(R.id.rvFamily);
        MainActivityTest.await(() -> movieGrid.getAdapter().getItemCount() > 0);
        tap(movieGrid, 1);
        PlayerFragment player = (PlayerFragment) shown(main);
        // While the player is shown the window keeps the screen on.
        assertTrue(keepsScreenOn(main));

        // Rita sends the app to the background and comes back: the play button still works.
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Drives the activity through pause, stop, restart, start and resume in the order the
        // system uses when the app leaves the foreground and returns.
        system.callActivityOnPause(main);
        system.callActivityOnStop(main);
        system.callActivityOnRestart(main);
        system.callActivityOnStart(main);
        system.callActivityOnResume(main);
        View play = player.getView().findViewById(R.id.ivPlayPause);
        // The play button's selected state flips on each click, so the test checks against
        // whatever state it had before.
        boolean playing = play.isSelected();
        play.performClick();
        assertEquals(!playing, play.isSelected());

        // Back from the player, the screen may sleep again.
        main.getSupportFragmentManager().popBackStackImmediate();
        // Once the player is popped the keep-screen-on flag must be cleared again.
        assertFalse(keepsScreenOn(main));
    }

    private static boolean keepsScreenOn(FragmentActivity main) {
        // Masks the window flags with FLAG_KEEP_SCREEN_ON (0x80); for example flags 0x80 give
        // 0x80, which is non-zero, so true, and flags 0 give false.
        return (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void broadcastPushShowsItsMessageInAlerts() {
        MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        // A null link means the message carries no linkurl, and its tap intent opens the alerts
        // screen with the body as description.
        Intent tap = push("Broadcast", "Lunch moves to 1pm today", "1003", null);
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // Runs the posted work that swaps in the alerts fragment.
        ShadowLooper.idleMainLooper();
        Fragment alerts = shown(opened);
        assertTrue(alerts instanceof AlertsFragment);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(opened));
        assertEquals("Lunch moves to 1pm today", ((TextView) alerts.getView().findViewById(R.id.description)).getText().toString());
    }

    /** Hands a push to the app as the host would and returns its notification's tap intent. */
    private static Intent push(String title, String body, String userId, String link) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier notifications so the one-notification check below sees only this push's.
        manager.cancelAll();
        // The data keys title, body, userid and linkurl are what the service reads from the
        // message.
        RemoteMessage.Builder message = new RemoteMessage.Builder("app@push").addData("title", title).addData("body", body).addData("userid", userId);
        if (link != null) {
            message.addData("linkurl", link);
        }
        // setupService creates the service, and onMessageReceived is called directly, as the
        // messaging host would.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message.build());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // The notification's contentIntent is a PendingIntent; its shadow gives back the intent it
        // wraps.
        return shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    /** Taps download on the shown PDF, runs the download service it starts and gives its notification once done. */
    private static Notification download(MainActivity main) {
        Fragment pdf = awaitShown(main, ViewPdfFragment.class);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // Clears recorded service starts so the next started service below is the one the download
        // tap starts.
        shadowOf(main.getApplication()).clearStartedServices();
        pdf.getView().findViewById(R.id.add_fab).performClick();
        // The main button is clicked before the download button.
        pdf.getView().findViewById(R.id.add_download_fab).performClick();
        Intent download = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(BackgroundNotificationService.class.getName(), download.getComponent().getClassName());
        // Robolectric only records startService calls, so the service is built and its start
        // command run here with flags 0 and start id 1.
        Robolectric.buildService(BackgroundNotificationService.class, download).create().startCommand(0, 1);
        ShadowNotificationManager manager = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
        // Waits until notification 0 exists and its text is no longer "Downloading File", which is
        // the final success or failure; String.valueOf turns a missing text into "null".
        MainActivityTest.await(() -> manager.getNotification(0) != null && !"Downloading File".equals(String.valueOf(shadowOf(manager.getNotification(0)).getContentText())));
        return manager.getNotification(0);
    }

    private static List<String> notes(Fragment list) {
        List<String> names = new ArrayList<>();
        // The fragment's note list is read by reflection; it may still be null before the server
        // answers, and that counts as empty so polling callers keep waiting.
        List<Customernote> notes = ReflectionHelpers.getField(list, "customernotelist");
        for (Customernote note : notes == null ? new ArrayList<Customernote>() : notes) {
            names.add(note.notes);
        }
        return names;
    }

    /** Taps the row of the statement list, which downloads its file. */
    private static void openNote(Fragment list, int position) {
        // tap lays out the list and clicks the row; the inner laymainnotes layout is then clicked
        // too, since that view carries the row's click action.
        RecyclerView rows = list.getView().findViewById(R.id.notesList);
        tap(rows, position);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.laymainnotes).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String shownFile() throws IOException {
        // ISO-8859-1 maps every byte to one char, so a binary PDF always decodes and its ASCII
        // text can be found with contains.
        return new String(Files.readAllBytes(Paths.get(Common.URL_FILES)), StandardCharsets.ISO_8859_1);
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's categoryList, so every item counts, not just rows on screen.
        for (HomeTiles tile : ReflectionHelpers.<List<HomeTiles>>getField(grid.getAdapter(), "categoryList")) {
            names.add(tile.name);
        }
        return names;
    }

    private static void tap(RecyclerView grid, int position) {
        // Measures and lays out the list at 1080 by 4000 pixels so rows get view holders without a
        // window; findViewHolderForAdapterPosition returns null for a row not laid out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posts, such as a fragment transaction.
        ShadowLooper.idleMainLooper();
    }

    private static Fragment awaitShown(FragmentActivity main, Class<? extends Fragment> type) {
        MainActivityTest.await(() -> type.isInstance(shown(main)));
        // Repeats the check with the shown fragment as the message, so a failure names what was on
        // screen.
        assertTrue(String.valueOf(shown(main)), type.isInstance(shown(main)));
        return shown(main);
    }

    private static Fragment shown(FragmentActivity main) {
        // The fragment in the home container, or null when none is there.
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }
}
