/*
 * Exercises the blog screens end to end through MainActivity's home container against
 * BackendServer, clicking real views and polling with MainActivityTest.await for server answers.
 * shown reads the fragment in R.id.homeFragment; layout measures a view at a fixed 1080x6000 so
 * list widgets create their child rows; rows, titles and texts read those rows back. savedComments
 * counts SaveComment actions the server store logged for user 1004, checking what the server kept
 * apart from what the screen shows. Tests cover writing a post, comment counts, an undated post,
 * empty and blank comments, leaving while a comment is sent, and recreating the activity during a
 * refused reload.
 */
package mycc.cic.bupaconnect.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import backend.Store;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MainActivityTest;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.ScreenCheck;
import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * Blog posts: a staff user writes a post about a resident from the "Share a
 * story" home tile (NewpostFragment, ClientsFragment) and finds it among their own posts
 * (PrevpostsFragment); that resident's family user opens the published list from the home tile
 * (PublishedpostsFragment), opens the post (DisplayPostFragment) and adds a comment, against the
 * backend replacement (backend.BlogApi).
 */
@RunWith(RobolectricTestRunner.class)
public class BlogPostsTest {

    /**
     * Runs once for the class, before any login the tests make.
     */
    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Test
    public void postMadeShowsInThePublishedListAndOpensWithItsCommentAdded() {
        MainActivity staff = MainActivityTest.openMain("sam.staff", "Staff#2024", null);
        MainActivityTest.tapTile(staff, "Share a story");
        NewpostFragment form = (NewpostFragment) shown(staff);
        // The home title bar takes the tile's name when the form opens.
        assertEquals("Share a story", MainActivity.textViewHome.getText().toString());
        ((EditText) form.getView().findViewById(R.id.etName)).setText("Rita's birthday");
        ((EditText) form.getView().findViewById(R.id.etDescription)).setText("Cake in the lounge at three.");

        form.getView().findViewById(R.id.txtClients).performClick();
        // The tap replaces the form with the client picker; idling the main looper lets that
        // fragment transaction finish.
        ShadowLooper.idleMainLooper();
        ClientsFragment clients = (ClientsFragment) shown(staff);
        ListView list = clients.getView().findViewById(R.id.listclients);
        // The adapter is set after the server answers; layout then makes the ListView create its
        // rows.
        MainActivityTest.await(() -> list.getAdapter() != null);
        layout(clients.getView());
        assertEquals("[Rita Moore, Ron Green]", texts(list, R.id.txtlabel).toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(staff));
        // Selects the first client, then confirms; the picker closes and the original form comes
        // back.
        list.getChildAt(0).findViewById(R.id.layclick).performClick();
        clients.getView().findViewById(R.id.btnCok).performClick();
        ShadowLooper.idleMainLooper();
        // The same form instance returns, so the title and text typed earlier survive the round
        // trip.
        assertTrue(shown(staff) == form);
        assertEquals("Rita Moore", ((TextView) form.getView().findViewById(R.id.txtClients)).getText().toString());

        form.getView().findViewById(R.id.btnSubmit).performClick();
        // Submitting switches to the user's own posts; the await waits for at least one laid-out
        // row.
        MainActivityTest.await(() -> shown(staff) instanceof PrevpostsFragment && rows(shown(staff), R.id.prevpostlist).size() > 0);
        // The new post comes first, followed by the post already on the server.
        assertEquals("[Rita's birthday, Welcome to the blog]", titles(rows(shown(staff), R.id.prevpostlist)).toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(staff));
        // A comment on the second post goes to that post.
        PrevpostsFragment mine = (PrevpostsFragment) shown(staff);
        // laycmntdisplay opens the comment input held in mine.commentsView; after submit the list
        // is reloaded as a new fragment, which the await waits for.
        rows(mine, R.id.prevpostlist).get(1).findViewById(R.id.laycmntdisplay).performClick();
        ((EditText) mine.commentsView.findViewById(R.id.etComments)).setText("All welcome");
        mine.commentsView.findViewById(R.id.etSubmit).performClick();
        MainActivityTest.await(() -> shown(staff) != mine && rows(shown(staff), R.id.prevpostlist).size() > 0);

        MainActivity family = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        MainActivityTest.tapTile(family, "What's Happening?");
        Fragment published = shown(family);
        assertTrue(published instanceof PublishedpostsFragment);
        // Exactly two rows: the other resident's post is left out for this family.
        MainActivityTest.await(() -> rows(published, R.id.publishlist).size() == 2);
        // Ron's garden club post is not for Rita's family.
        List<View> posts = rows(published, R.id.publishlist);
        assertEquals("[Rita's birthday, Welcome to the blog]", titles(posts).toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(family));
        // The second post's count shows "1", the comment the staff user just added.
        assertEquals("1", ((TextView) posts.get(1).findViewById(R.id.txtCommentsnew)).getText().toString());

        // laycomments opens that post alone in DisplayPostFragment.
        posts.get(0).findViewById(R.id.laycomments).performClick();
        ShadowLooper.idleMainLooper();
        Fragment display = shown(family);
        assertTrue(display instanceof DisplayPostFragment);
        MainActivityTest.await(() -> rows(display, R.id.displaylist).size() == 1);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(family));
        rows(display, R.id.displaylist).get(0).findViewById(R.id.laycmntdisplay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(family));
        ((EditText) dialog.findViewById(R.id.etComments)).setText("Mum loved it, thank you");
        dialog.findViewById(R.id.etSubmit).performClick();
        // Saving reloads the post as a new DisplayPostFragment with its one row.
        MainActivityTest.await(() -> shown(family) != display && rows(shown(family), R.id.displaylist).size() == 1);

        View post = rows(shown(family), R.id.displaylist).get(0);
        assertEquals("Rita's birthday", ((TextView) post.findViewById(R.id.txttitle)).getText().toString());
        RecyclerView comments = post.findViewById(R.id.rcycmnts);
        // The comments RecyclerView sits inside the row and must be laid out itself before it has
        // children.
        layout(comments);
        assertEquals("[Mum loved it, thank you]", texts(comments, R.id.txtcmtcomments).toString());
        // The name line starts with the commenter's display name followed by "posted a".
        assertTrue(texts(comments, R.id.txtcmtname).get(0).startsWith("Fiona Moore posted a"));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(family));
        // The server logs the save on its own schedule, so the count is polled rather than read
        // once.
        MainActivityTest.await(() -> savedComments() > 0);
        assertTrue(savedComments() > 0);
    }

    @Test
    public void postWithNoDateShowsInMyPostsAndACommentNotSavedIsTold() {
        MainActivity staff = MainActivityTest.openMain("kim.nurse", "Nurse#2024", null);
        PrevpostsFragment mine = postAboutRon(staff, "Roses for Ron");
        List<String> titles = titles(rows(mine, R.id.prevpostlist));
        assertEquals("Roses for Ron", titles.get(0));
        // The server's "Singing with Ron" has no posted-on date.
        View undated = rows(mine, R.id.prevpostlist).get(titles.indexOf("Singing with Ron"));
        assertEquals("Posted on -- by Kim Nguyen", ((TextView) undated.findViewById(R.id.txtpostedon)).getText().toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(staff));

        // A comment sent empty is not saved, and the user is told so.
        rows(mine, R.id.prevpostlist).get(0).findViewById(R.id.laycmntdisplay).performClick();
        // etComments is left empty before submitting.
        mine.commentsView.findViewById(R.id.etSubmit).performClick();
        // Waits for the list to reload and the refusal toast to appear.
        MainActivityTest.await(() -> shown(staff) != mine && "Comment not saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Comment not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingMyPostsWhileACommentIsSentKeepsTheAppRunning() {
        MainActivity staff = MainActivityTest.openMain("kim.nurse", "Nurse#2024", null);
        PrevpostsFragment mine = postAboutRon(staff, "Tea with Ron");
        rows(mine, R.id.prevpostlist).get(0).findViewById(R.id.laycmntdisplay).performClick();
        ((EditText) mine.commentsView.findViewById(R.id.etComments)).setText("Lovely afternoon");
        mine.commentsView.findViewById(R.id.etSubmit).performClick();
        // The latest dialog is now the one shown while the comment is sent.
        Dialog sending = ShadowDialog.getLatestDialog();
        // The user goes back before the server answers.
        staff.onBackPressed();
        MainActivityTest.await(() -> !sending.isShowing());
        assertTrue(shown(staff) instanceof HomeFragment_Dynamic);
    }

    @Test
    public void myPostsRefusedWhileTheDeviceTurnsFreeTheScreen() throws InterruptedException {
        MainActivity staff = MainActivityTest.openMain("kim.nurse", "Nurse#2024", null);
        PrevpostsFragment mine = postAboutRon(staff, "Cards with Ron");
        // The token goes stale, a comment reloads My Posts, and the device turns before the refusal.
        LocalStorage.getInstance(staff).putString("token", "stale");
        rows(mine, R.id.prevpostlist).get(0).findViewById(R.id.laycmntdisplay).performClick();
        ((EditText) mine.commentsView.findViewById(R.id.etComments)).setText("Good game");
        mine.commentsView.findViewById(R.id.etSubmit).performClick();
        // Task by task, so the device turns as soon as the reloaded list has asked for its posts.
        for (long end = System.currentTimeMillis() + 20000; shown(staff) == mine && System.currentTimeMillis() < end; ) {
            if (ShadowLooper.shadowMainLooper().isIdle()) {
                Thread.sleep(10);
            } else {
                ShadowLooper.shadowMainLooper().runOneTask();
            }
        }
        assertTrue(shown(staff) instanceof PrevpostsFragment);
        // recreate builds a new MainActivity, read back from MainActivity.parent.
        staff.recreate();
        // The refused reload's dialog must end up dismissed after the turn.
        MainActivityTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        MainActivity turned = MainActivity.parent;
        assertTrue(turned != staff && shown(turned) instanceof PrevpostsFragment);
    }

    @Test
    public void leavingAPostWhileACommentIsSentKeepsTheAppRunning() throws InterruptedException {
        MainActivity family = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        MainActivityTest.tapTile(family, "What's Happening?");
        Fragment published = shown(family);
        MainActivityTest.await(() -> rows(published, R.id.publishlist).size() > 0);
        rows(published, R.id.publishlist).get(0).findViewById(R.id.laycomments).performClick();
        ShadowLooper.idleMainLooper();
        Fragment display = shown(family);
        assertTrue(display instanceof DisplayPostFragment);
        MainActivityTest.await(() -> rows(display, R.id.displaylist).size() == 1);
        rows(display, R.id.displaylist).get(0).findViewById(R.id.laycmntdisplay).performClick();
        // Blanks pass the app's check, but the server keeps no blank comment.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etComments)).setText("   ");
        dialog.findViewById(R.id.etSubmit).performClick();
        Dialog sending = ShadowDialog.getLatestDialog();
        // The user goes back before the server answers, and is still told.
        int saved = savedComments();
        family.onBackPressed();
        MainActivityTest.await(() -> !sending.isShowing());
        // Back returns to the same published-list instance that was shown before.
        assertTrue(shown(family) == published);
        assertEquals("Comment not saved", ShadowToast.getTextOfLatestToast());
        // Nor is the comment logged as saved.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(saved, savedComments());
    }

    /** How many SaveComment actions the server has logged for Fiona (1004). */
    private static int savedComments() {
        // Counts only actions whose user is 1004 and whose name is exactly SaveComment.
        int count = 0;
        for (Store.Action action : BackendServer.store().actions()) {
            count += "1004".equals(action.userId) && "SaveComment".equals(action.action) ? 1 : 0;
        }
        return count;
    }

    /** Shares a story about Ron Green from the home tile; the user's own posts are then shown. */
    private static PrevpostsFragment postAboutRon(MainActivity staff, String title) {
        MainActivityTest.tapTile(staff, "Share a story");
        NewpostFragment form = (NewpostFragment) shown(staff);
        ((EditText) form.getView().findViewById(R.id.etName)).setText(title);
        ((EditText) form.getView().findViewById(R.id.etDescription)).setText("With photos to follow.");
        form.getView().findViewById(R.id.txtClients).performClick();
        ShadowLooper.idleMainLooper();
        ClientsFragment clients = (ClientsFragment) shown(staff);
        ListView list = clients.getView().findViewById(R.id.listclients);
        MainActivityTest.await(() -> list.getAdapter() != null);
        layout(clients.getView());
        assertEquals("Ron Green", texts(list, R.id.txtlabel).get(1));
        list.getChildAt(1).findViewById(R.id.layclick).performClick();
        clients.getView().findViewById(R.id.btnCok).performClick();
        ShadowLooper.idleMainLooper();
        form.getView().findViewById(R.id.btnSubmit).performClick();
        MainActivityTest.await(() -> shown(staff) instanceof PrevpostsFragment && rows(shown(staff), R.id.prevpostlist).size() > 0);
        return (PrevpostsFragment) shown(staff);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }

    private static void layout(View view) {
        // EXACTLY at 1080x6000 forces a fixed size; the tall height lets every row of these short
        // lists be created, while rows past 6000 px would not be.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /** The laid-out rows of a fragment's list. */
    private static List<View> rows(Fragment fragment, int listId) {
        RecyclerView list = fragment.getView().findViewById(listId);
        List<View> rows = new ArrayList<>();
        // Without an adapter yet the result is empty, which the await loops poll on.
        if (list.getAdapter() != null) {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static List<String> titles(List<View> rows) {
        List<String> titles = new ArrayList<>();
        for (View row : rows) {
            // Each row must hold a txttitle TextView; otherwise this throws.
            titles.add(((TextView) row.findViewById(R.id.txttitle)).getText().toString());
        }
        return titles;
    }

    /**
     * Takes a ViewGroup so both ListView and RecyclerView rows can be read, in child order.
     */
    private static List<String> texts(android.view.ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
