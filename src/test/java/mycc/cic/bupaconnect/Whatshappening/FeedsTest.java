/*
 * Drives the What's Happening feed and the discussion board through the real screens inside
 * MainActivity, against the backend replacement started once for the class. Each test logs in with
 * MainActivityTest.openMain, reaches a screen by tapping a home tile, and acts by clicking views.
 * It then polls with MainActivityTest.await until the asynchronous server replies have landed, and
 * only then asserts. Message dialogs are answered through okay, list rows are laid out on demand
 * by row, and the adapters' post lists are read directly to see what the server sent. Photos are
 * supplied as generated PNGs through the content resolver, and uploads queued as jobs are executed
 * by runJobs.
 */
package mycc.cic.bupaconnect.Whatshappening;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import backend.BackendServer;
import mycc.cic.bupaconnect.Discussion.Adapter.DiscussionFeedAdapter;
import mycc.cic.bupaconnect.Discussion.Discussionmainscreen;
import mycc.cic.bupaconnect.Discussion.Updatetopics;
import mycc.cic.bupaconnect.Discussion.Uploadtopics;
import mycc.cic.bupaconnect.FCMServices.MyFirebaseMessagingService;
import mycc.cic.bupaconnect.Fragments.HomeFragment_Dynamic;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MainActivityTest;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.ScreenCheck;
import mycc.cic.bupaconnect.Whatshappening.Adapter.FeedAdapter;
import mycc.cic.bupaconnect.Whatshappening.Adapter.SurveyAdapter;
import mycc.cic.bupaconnect.Whatshappening.Utils.Post;
import mycc.cic.bupaconnect.Whatshappening.Utils.PostContent;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * What's Happening (a post made shows in the feed with its like and comment, also after
 * the gateway token went stale, and its author edits and deletes it; a photo post's picture goes to
 * the media host that stands for Cloudinary) and the discussion board (a topic made is found by
 * search; a resident opens it from her own tile and makes one), from the home tiles
 * against the backend replacement (backend.FeedsApi, backend.MediaApi).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    /**
     * Starts the backend replacement once for the whole class, and every test below talks to that
     * one server.
     */
    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Test
    public void postMadeShowsInTheFeedWithItsLikeAndComment() throws Exception {
        // The third argument is the intent the app is opened with. It is null here, while the
        // survey test passes the tap intent of a notification.
        MainActivity main = MainActivityTest.openMain("sam.staff", "Staff#2024", null);
        Mainscreenwhatshappening feed = (Mainscreenwhatshappening) tapTile(main, "Whats Happening?");
        assertTrue(Globalvalue.whatshappeningdownloadimage); // the staff tile's isSavePhoto
        // Either outcome means the first load has answered: an empty feed shows nobartext, and a
        // filled one gets an adapter.
        MainActivityTest.await(() -> feed.nobartext.getVisibility() == View.VISIBLE || feed.rvFeed.getAdapter() != null);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        feed.btnCreate.performClick();
        ShadowLooper.idleMainLooper();
        Uploadactivity upload = (Uploadactivity) shown(main);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        upload.ettitle.setText("Spring fair");
        upload.etDescription.setText("Stalls and music on the lawn, Saturday at ten.");
        upload.uploadviseobtn.performClick();
        // okay blocks until a dialog with exactly this message is showing, then presses its Okay
        // button. The next line checks by identity that this returns to the same feed fragment.
        okay("Post created successfully");
        assertTrue(shown(main) == feed);
        // The feed reloads from the server after posting, and it must then hold exactly this one
        // post.
        MainActivityTest.await(() -> posts(feed).size() == 1);
        assertEquals("Stalls and music on the lawn, Saturday at ten.", posts(feed).get(0).getDescription());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        // row lays the list out at a fixed size first, so the holder at position 0 exists before
        // its buttons are clicked.
        RecyclerView.ViewHolder row = row(feed.rvFeed);
        // The like is sent before the comments screen opens, so the fresh feed below can show both
        // the like and the comment as counted by the server.
        row.itemView.findViewById(R.id.btnLike).performClick();
        row.itemView.findViewById(R.id.btnComments).performClick();
        ShadowLooper.idleMainLooper();
        CommentsActivity comments = (CommentsActivity) shown(main);
        comments.etComment.setText("I'll bring scones");
        comments.posticonimage.performClick();
        okay("Comment added successfully");
        MainActivityTest.await(() -> comments.rvComments.getAdapter() != null);
        // The screen's comment texts and author names are compared through toString, and each must
        // hold just the one entry added above.
        assertEquals("[I'll bring scones]", comments.messagetext.toString());
        assertEquals("[Sam Carter]", comments.postedUserName.toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        // A fresh feed shows what the server counted.
        Mainscreenwhatshappening again = (Mainscreenwhatshappening) tapTile(main, "Whats Happening?");
        MainActivityTest.await(() -> posts(again).size() == 1);
        View item = row(again.rvFeed).itemView;
        assertEquals("Spring fair", ((TextView) item.findViewById(R.id.headingtitletext)).getText().toString());
        assertEquals("Sam Carter", ((TextView) item.findViewById(R.id.samplenametext)).getText().toString());
        assertEquals("1", ((TextView) item.findViewById(R.id.tsLikesCounter)).getText().toString());
        assertEquals("1", ((TextView) item.findViewById(R.id.counttextnumber)).getText().toString());
        assertTrue(posts(again).get(0).getIsLiked());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // Unliked, the like is cleared on the server too.
        item.findViewById(R.id.btnLike).performClick();
        Mainscreenwhatshappening unliked = (Mainscreenwhatshappening) tapTile(main, "Whats Happening?");
        MainActivityTest.await(() -> posts(unliked).size() == 1);
        assertFalse(posts(unliked).get(0).getIsLiked());

        // A stale gateway token: the 401 makes the screen refresh it once and load the feed.
        LocalStorage storage = LocalStorage.getInstance(main);
        // The stale token is written in beforeTap, after home has loaded its tiles with the good
        // token and before the feed sends its own request. Only the feed's load therefore meets
        // the refusal. The assertion after the wait shows that the screen stored a replacement
        // token.
        Mainscreenwhatshappening afterRefresh = (Mainscreenwhatshappening) tapTile(main, "Whats Happening?", () -> storage.putString("token", "stale"));
        MainActivityTest.await(() -> posts(afterRefresh).size() == 1);
        assertNotEquals("stale", storage.getString("token", ""));

        // The staff author's post is not published: its menu updates it and deletes it.
        menu(afterRefresh, 1);
        Updateactivity update = (Updateactivity) shown(main);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // Refused for want of a description, the update still takes the photo picked next.
        EditText description = update.getView().findViewById(R.id.etDescription);
        // With the description empty, the update click shows a refusal dialog, and its
        // tvNextdialog button closes it. The form stays open, so the photo picked next lands on
        // it.
        description.setText("");
        update.getView().findViewById(R.id.uploadviseobtn).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNextdialog).performClick();
        // Gallery item 79 is given as a 20 × 20 picture, and the id gives this picture its own
        // content URI.
        pickPhoto(main, update.getView(), 79, 20, 20);
        description.setText("Stalls and music on the lawn, Saturday at eleven.");
        update.getView().findViewById(R.id.uploadviseobtn).performClick();
        // With a photo attached the update waits on an upload job, so each poll runs the pending
        // jobs until a message dialog (one with tvMessage) appears.
        MainActivityTest.await(() -> {
            runJobs(main);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) != null;
        });
        okay("Post updated successfully");
        Mainscreenwhatshappening edited = (Mainscreenwhatshappening) tapTile(main, "Whats Happening?");
        MainActivityTest.await(() -> posts(edited).size() == 1);
        assertEquals("Stalls and music on the lawn, Saturday at eleven.", posts(edited).get(0).getDescription());
        // After the edit the post carries one media item, the photo picked above.
        assertEquals(1, posts(edited).get(0).getPostContents().size());
        menu(edited, 2);
        // Item id 2 deletes the post, but only after the confirmation dialog's Okay is pressed.
        okay("Are you sure, you want to delete this post?");
        // the emptied feed reloads from the server: no posts
        MainActivityTest.await(() -> edited.nobartext.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, edited.nobartext.getVisibility());
    }

    @Test
    public void deviceTurnedWhileCommentsLoadKeepsTheApp() {
        MainActivity main = MainActivityTest.openMain("sam.staff", "Staff#2024", null);
        Mainscreenwhatshappening feed = (Mainscreenwhatshappening) tapTile(main, "Whats Happening?");
        MainActivityTest.await(() -> feed.nobartext.getVisibility() == View.VISIBLE || feed.rvFeed.getAdapter() != null);
        feed.btnCreate.performClick();
        ShadowLooper.idleMainLooper();
        Uploadactivity upload = (Uploadactivity) shown(main);
        upload.ettitle.setText("Quiz night");
        upload.etDescription.setText("Teams of four in the lounge, Thursday at seven.");
        upload.uploadviseobtn.performClick();
        okay("Post created successfully");
        MainActivityTest.await(() -> !posts(feed).isEmpty() && posts(feed).get(0).getTitle().equals("Quiz night"));

        // The gateway token has gone stale when Sam opens the post's comments, and he turns the
        // device (the loading dialog holds the back button) before the server refuses their load.
        LocalStorage storage = LocalStorage.getInstance(main);
        // The good token is kept here so it can be put back once the comments screen's load has
        // been refused.
        String token = storage.getString("token", "");
        storage.putString("token", "stale");
        row(feed.rvFeed).itemView.findViewById(R.id.btnComments).performClick();
        // Runs the pending fragment transaction at once, so the comments screen exists and has
        // started its load before the activity is rebuilt.
        main.getSupportFragmentManager().executePendingTransactions();
        CommentsActivity comments = (CommentsActivity) shown(main);
        // recreate destroys and rebuilds MainActivity as a configuration change does, while the
        // request made with the stale token is still out.
        main.recreate();
        // Waits until the progress dialog of the comments screen from before the turn closes,
        // which it must do once the refused load returns.
        MainActivityTest.await(() -> !comments.progressDialogitem.isShowing());
        assertFalse(comments.progressDialogitem.isShowing());
        // MainActivity.parent is read after recreate and must differ from the old activity while
        // showing the comments screen again.
        MainActivity turned = MainActivity.parent;
        assertTrue(turned != main && shown(turned) instanceof CommentsActivity);

        // With the token good again, Sam goes back to the feed and deletes the post.
        storage.putString("token", token);
        // Back from the comments screen in the rebuilt activity must lead to the feed fragment,
        // which the cast on the next line relies on.
        turned.onBackPressed();
        ShadowLooper.idleMainLooper();
        Mainscreenwhatshappening again = (Mainscreenwhatshappening) shown(turned);
        MainActivityTest.await(() -> !posts(again).isEmpty() && posts(again).get(0).getTitle().equals("Quiz night"));
        menu(again, 2);
        okay("Are you sure, you want to delete this post?");
        // The check passes on an empty feed or on one whose first post has some other title, so
        // other posts on the server do not matter.
        MainActivityTest.await(() -> posts(again).isEmpty() || !posts(again).get(0).getTitle().equals("Quiz night"));
        assertTrue(posts(again).isEmpty() || !posts(again).get(0).getTitle().equals("Quiz night"));
    }

    @Test
    public void photoPostShowsTheUploadedPhoto() throws Exception {
        MainActivity main = MainActivityTest.openMain("kim.nurse", "Nurse#2024", null);
        Mainscreenwhatshappening feed = (Mainscreenwhatshappening) tapTile(main, "Whats Happening?");
        MainActivityTest.await(() -> feed.nobartext.getVisibility() == View.VISIBLE || feed.rvFeed.getAdapter() != null);
        feed.btnCreate.performClick();
        ShadowLooper.idleMainLooper();
        Uploadactivity upload = (Uploadactivity) shown(main);
        upload.ettitle.setText("Garden party");
        upload.etDescription.setText("Photos from Sunday.");

        // The user picks a photo from the gallery.
        byte[] png = pickPhoto(main, upload.getView(), 77, 40, 30);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        // The upload goes to the media host; the post names the URL it answered, which serves the photo.
        upload.uploadviseobtn.performClick();
        // The photo goes up through an upload job, so each poll runs the pending jobs until a
        // showing dialog appears.
        MainActivityTest.await(() -> {
            runJobs(main);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        okay("Post created successfully");
        Mainscreenwhatshappening again = (Mainscreenwhatshappening) tapTile(main, "Whats Happening?");
        MainActivityTest.await(() -> !posts(again).isEmpty() && posts(again).get(0).getTitle().equals("Garden party"));
        PostContent content = posts(again).get(0).getPostContents().get(0);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertEquals("image", content.getMediaType());
        // The message argument prints the actual URL if the prefix check fails.
        assertTrue(content.getMediaUrl(), content.getMediaUrl().startsWith("https://media-host.example/sunrise/image/upload/"));
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = new URL(content.getMediaUrl()).openStream()) {
            byte[] buffer = new byte[4096];
            // Copies the served body in 4096-byte chunks until read returns no more bytes; -1 or 0
            // both end the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                served.write(buffer, 0, n);
            }
        }
        // Byte-for-byte equality shows that the post's URL serves the uploaded picture itself.
        assertArrayEquals(png, served.toByteArray());
    }

    /** Opens the first post's menu and picks its item (1 update, 2 delete). */
    private static void menu(Mainscreenwhatshappening feed, int item) {
        // The more button builds the popup, which ShadowPopupMenu then hands back as the latest
        // one.
        row(feed.rvFeed).itemView.findViewById(R.id.btnMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the item found by id, as a tap on that item
        // would. The looper run afterwards lets the chosen screen or dialog appear.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    /** Runs the jobs waiting in the system's job scheduler (Cloudinary's uploads), as the system runs them. */
    private static void runJobs(Context context) {
        // Each waiting request is executed synchronously through JobProxy.Common. Because this
        // runs on every poll of await, jobs scheduled between polls are picked up too.
        for (JobRequest request : JobManager.instance().getAllJobRequests()) {
            new JobProxy.Common(context, new JobCat("test"), request.getJobId()).executeJobRequest(request, null);
        }
    }

    @Test
    public void topicMadeIsFoundBySearchAndItsPhotoSaved() throws Exception {
        MainActivity main = MainActivityTest.openMain("sam.staff", "Staff#2024", null);
        Discussionmainscreen board = (Discussionmainscreen) tapTile(main, "Discussion Board");
        RecyclerView list = board.getView().findViewById(R.id.rvFeed);
        TextView none = board.getView().findViewById(R.id.nobartext);
        // Waits for the board's first load in the same way as the feed waits: either the empty
        // message shows or an adapter is set.
        MainActivityTest.await(() -> none.getVisibility() == View.VISIBLE || list.getAdapter() != null);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));


        board.getView().findViewById(R.id.btnCreate).performClick();
        ShadowLooper.idleMainLooper();
        Uploadtopics upload = (Uploadtopics) shown(main);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        ((EditText) upload.getView().findViewById(R.id.ettitle)).setText("Garden club");
        ((EditText) upload.getView().findViewById(R.id.etDescription)).setText("Who would like raised beds by the east wing?");
        // Gallery item 78 is given as a 30 × 20 picture. Its bytes are kept to compare with the
        // file that is saved later.
        byte[] png = pickPhoto(main, upload.getView(), 78, 30, 20);
        upload.getView().findViewById(R.id.uploadviseobtn).performClick();
        // As with the photo post, each poll runs the upload jobs until a message dialog appears.
        MainActivityTest.await(() -> {
            runJobs(main);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) != null;
        });
        okay("Topic created successfully");
        assertTrue(shown(main) == board);

        EditText search = board.getView().findViewById(R.id.serachpostedittext);
        // A phrase from the description, typed in capitals, must still find the topic. The search
        // is expected to ignore case and to look at descriptions as well as titles.
        search.setText("RAISED BEDS");
        // Calls the editor action directly, as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MainActivityTest.await(() -> list.getAdapter() instanceof DiscussionFeedAdapter && list.getAdapter().getItemCount() == 1);
        List<Post> found = posts(list);
        assertEquals("Garden club", found.get(0).getTitle());
        // createdBy holds the creator's id as the backend replacement stores it, and for the staff
        // user that id is "1001".
        assertEquals("1001", found.get(0).getCreatedBy());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // Sam likes the topic (and takes it back below): the board then counts no like.
        row(list).itemView.findViewById(R.id.btnLike).performClick();

        // Tapped, the topic's photo opens full screen, where the tile's isSavePhoto offers saving it.
        View slider = row(list).itemView.findViewById(R.id.vp_slider);
        // A down event and then an up event 50 ms later at the same point make a tap on the photo
        // slider.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // One second of looper time lets the full-screen photo screen come up before its save
        // button is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View save = shown(main).getView().findViewById(R.id.downloadimage);
        assertEquals(View.VISIBLE, save.getVisibility());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        save.performClick();
        // Two dialogs follow in order: the confirmation first, then the result.
        okay("Are you sure to download this image?");
        okay("Image has been downloaded");
        // The file written at Common.URL_FILES must equal the picked PNG byte for byte.
        assertArrayEquals(png, Files.readAllBytes(Paths.get(Common.URL_FILES)));
        // Pops the full-screen view so that the board and its list are shown again.
        main.getSupportFragmentManager().popBackStackImmediate();
        // Sam takes his like back.
        row(list).itemView.findViewById(R.id.btnLike).performClick();

        search.setText("bingo");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MainActivityTest.await(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("No Topics Available", none.getText().toString());
        // A search with no match removes the adapter altogether rather than leaving an empty one.
        assertEquals(null, list.getAdapter());

        // A resident reaches the board from her own home tile, sees the site's topics,
        // is refused a topic with no description and finds the one she makes under My Topics.
        MainActivity rita = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        Discussionmainscreen residentBoard = (Discussionmainscreen) tapTile(rita, "Discussion Board");
        assertTrue(Globalvalue.whatshappeningdownloadimage); // the resident tile's isSavePhoto
        RecyclerView topics = residentBoard.getView().findViewById(R.id.rvFeed);
        MainActivityTest.await(() -> topics.getAdapter() instanceof DiscussionFeedAdapter && titles(topics).contains("Garden club"));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(rita));
        // After the like and the unlike above, the server's count for the topic is 0.
        assertEquals(0, (int) posts(topics).get(titles(topics).indexOf("Garden club")).getPostLikesCount());
        residentBoard.getView().findViewById(R.id.btnCreate).performClick();
        ShadowLooper.idleMainLooper();
        Uploadtopics topic = (Uploadtopics) shown(rita);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(rita));
        ((EditText) topic.getView().findViewById(R.id.ettitle)).setText("Music afternoon");
        topic.getView().findViewById(R.id.uploadviseobtn).performClick();
        // The refusal dialog puts its text in tvMessage22 rather than tvMessage, so okay would not
        // match it and it is read here directly.
        ShadowLooper.idleMainLooper();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("Please enter your description", ((TextView) refused.findViewById(R.id.tvMessage22)).getText().toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(rita));
        refused.findViewById(R.id.tvNextdialog).performClick();
        ShadowLooper.idleMainLooper();
        // Closing the refusal leaves the same form showing, and nothing has been posted.
        assertTrue(shown(rita) == topic);
        ((EditText) topic.getView().findViewById(R.id.etDescription)).setText("Could we have a singalong by the piano on Fridays?");
        topic.getView().findViewById(R.id.uploadviseobtn).performClick();
        okay("Topic created successfully");
        assertTrue(shown(rita) == residentBoard);
        // The board reloads All Topics, where her topic now shows beside the staff's.
        MainActivityTest.await(() -> topics.getAdapter() instanceof DiscussionFeedAdapter && titles(topics).contains("Music afternoon") && titles(topics).contains("Garden club"));
        ((TabLayout) residentBoard.getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Waits until the list no longer holds the staff topic, which is how the switch to My
        // Topics shows.
        MainActivityTest.await(() -> topics.getAdapter() instanceof DiscussionFeedAdapter && !titles(topics).contains("Garden club") && !titles(topics).isEmpty());
        assertEquals(Collections.singletonList("Music afternoon"), titles(topics));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(rita));
        // My Topics is the server's list of Rita's topics: the one she made, kept as hers.
        assertEquals("1003", posts(topics).get(0).getCreatedBy());
    }

    @Test
    public void topicKeepsItsLikeChoiceThroughAnEditAndADeleteAboveIt() {
        MainActivity main = MainActivityTest.openMain("kim.nurse", "Nurse#2024", null);
        Discussionmainscreen board = (Discussionmainscreen) tapTile(main, "Discussion Board");
        RecyclerView list = board.getView().findViewById(R.id.rvFeed);
        TextView none = board.getView().findViewById(R.id.nobartext);
        MainActivityTest.await(() -> none.getVisibility() == View.VISIBLE || list.getAdapter() != null);
        // Kim makes two topics, the second with likes switched off.
        makeTopic(main, board, "Lounge plants", "Which plants would suit the lounge windows?", false);
        makeTopic(main, board, "Lounge quiet hour", "Could the lounge stay quiet after lunch?", true);
        assertEquals("[Lounge quiet hour, Lounge plants]", titles(list).subList(0, 2).toString());
        // A row whose topic has likes off hides its like button (GONE), and the plants topic's row
        // still shows one.
        assertEquals(View.GONE, row(list, 0).itemView.findViewById(R.id.btnLike).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).itemView.findViewById(R.id.btnLike).getVisibility());

        // She edits only the quiet hour topic's text: its likes stay off.
        topicMenu(list, 0, 1);
        Updatetopics update = (Updatetopics) shown(main);
        ((EditText) update.getView().findViewById(R.id.etDescription)).setText("Could the lounge stay quiet after lunch, until three?");
        update.getView().findViewById(R.id.uploadviseobtn).performClick();
        okay("Topic updated successfully");
        // The reload has landed once the first topic carries the new description, and only then
        // are the rows read again.
        MainActivityTest.await(() -> list.getAdapter() instanceof DiscussionFeedAdapter && !posts(list).isEmpty()
                && "Could the lounge stay quiet after lunch, until three?".equals(posts(list).get(0).getDescription()));
        // The like button is still gone after editing only the text, so the likes-off choice
        // survives the update.
        assertEquals(View.GONE, row(list, 0).itemView.findViewById(R.id.btnLike).getVisibility());

        // Deleted, it leaves the first row to the plants topic, whose like shows.
        topicMenu(list, 0, 2);
        okay("Are you sure, you want to delete this topic?");
        // Two dialogs follow: the delete confirmation, then the success message.
        okay("Topic deleted successfully");
        assertEquals("Lounge plants", titles(list).get(0));
        // The plants topic, now in row 0, must show its own like button rather than the hidden one
        // of the deleted row.
        assertEquals(View.VISIBLE, row(list, 0).itemView.findViewById(R.id.btnLike).getVisibility());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
    }

    /** Makes a topic from the board's create button, with likes allowed or not. */
    private static void makeTopic(MainActivity main, Discussionmainscreen board, String title, String description, boolean likesOff) {
        board.getView().findViewById(R.id.btnCreate).performClick();
        ShadowLooper.idleMainLooper();
        View form = shown(main).getView();
        ((EditText) form.findViewById(R.id.ettitle)).setText(title);
        ((EditText) form.findViewById(R.id.etDescription)).setText(description);
        if (likesOff) {
            // Clicking the switch turns likes off; left untouched, the topic allows likes.
            form.findViewById(R.id.douwanttolikeitswitch).performClick();
        }
        form.findViewById(R.id.uploadviseobtn).performClick();
        okay("Topic created successfully");
        assertTrue(shown(main) == board);
        // The board reloads All Topics, newest first.
        RecyclerView list = board.getView().findViewById(R.id.rvFeed);
        // Returns only once the new title is first in the reloaded list, so the caller can read
        // rows by position.
        MainActivityTest.await(() -> list.getAdapter() instanceof DiscussionFeedAdapter && titles(list).indexOf(title) == 0);
    }

    /** Opens the menu of the topic in this row and picks its item (1 update, 2 delete). */
    private static void topicMenu(RecyclerView list, int position, int item) {
        row(list, position).itemView.findViewById(R.id.btnMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void surveyPushOpensFeedbackWhereTheSurveyIsAnswered() {
        // Clears any notifications already posted, so that notification 0 below is the one this
        // message creates.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        // The service is built by Robolectric and handed a data-only message, as Firebase Cloud
        // Messaging would deliver it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@push")
                .addData("title", "New Survey").addData("body", "Tell us about the spring fair").build());
        // The saved intent behind the notification's content PendingIntent is what a tap would
        // send, and the app is opened with it.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", tap);
        Mainscreenwhatshappening feed = (Mainscreenwhatshappening) shown(main);
        // The tap intent must bring up the feed with its survey list, which uses SurveyAdapter,
        // and with the Feedback tab selected.
        MainActivityTest.await(() -> feed.rvFeed.getAdapter() instanceof SurveyAdapter);
        assertEquals("Feedback", feed.tabLayout.getTabAt(feed.tabLayout.getSelectedTabPosition()).getText().toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        View survey = row(feed.rvFeed).itemView;
        assertEquals("How did you enjoy the spring fair?", ((TextView) survey.findViewById(R.id.surveyquestiontext)).getText().toString());
        ((EditText) survey.findViewById(R.id.commenteditetxt)).setText("Lovely stalls and music");
        survey.findViewById(R.id.buttonsubmitsurvey).performClick();
        okay("Thank you for your feedback");
        // The server keeps the answer: the survey no longer waits for one.
        MainActivityTest.await(() -> feed.nobartext.getVisibility() == View.VISIBLE);
        // After the answer the server no longer lists that survey, so the empty message shows.
        assertEquals("No survey available", feed.nobartext.getText().toString());
    }

    @Test
    public void familyAndResidentOpenTheFeedFromTheirTileWhereTheResidentAnswersASurvey() {
        MainActivity family = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        // This tile is named "Whats Happening Feed" and is tapped through MainActivityTest's own
        // tapTile; the screen it opens is then read with shown.
        MainActivityTest.tapTile(family, "Whats Happening Feed");
        Mainscreenwhatshappening familyFeed = (Mainscreenwhatshappening) shown(family);
        MainActivityTest.await(() -> familyFeed.nobartext.getVisibility() == View.VISIBLE || familyFeed.rvFeed.getAdapter() instanceof FeedAdapter);
        // The family feed passes either empty or filled with feed rows, since only its opening is
        // checked here.
        assertTrue(familyFeed.nobartext.getVisibility() == View.VISIBLE || familyFeed.rvFeed.getAdapter() instanceof FeedAdapter);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(family));

        MainActivity resident = MainActivityTest.openMain("ron.green", "Resident#2024", null);
        MainActivityTest.tapTile(resident, "Whats Happening Feed");
        Mainscreenwhatshappening feed = (Mainscreenwhatshappening) shown(resident);
        // The Feedback tab shows once the server counts Ron's waiting survey.
        MainActivityTest.await(() -> feed.tabLayout.getTabAt(2).view.getVisibility() == View.VISIBLE);
        feed.tabLayout.getTabAt(2).select();
        MainActivityTest.await(() -> feed.rvFeed.getAdapter() instanceof SurveyAdapter);
        View survey = row(feed.rvFeed).itemView;
        ((EditText) survey.findViewById(R.id.commenteditetxt)).setText("More music next year");
        assertEquals(Collections.emptyList(), ScreenCheck.problems(resident));
        survey.findViewById(R.id.buttonsubmitsurvey).performClick();
        okay("Thank you for your feedback");
        MainActivityTest.await(() -> feed.nobartext.getVisibility() == View.VISIBLE);
        assertEquals("No survey available", feed.nobartext.getText().toString());
    }

    /** Goes back to home, taps the tile with this name and returns the screen it opens. */
    private static Fragment tapTile(MainActivity main, String name) {
        // An empty Runnable: nothing is changed before the tap.
        return tapTile(main, name, () -> { });
    }

    /** The same, running beforeTap once home shows its tiles. */
    private static Fragment tapTile(MainActivity main, String name, Runnable beforeTap) {
        FragmentManager fm = main.getSupportFragmentManager();
        // Pops back-stack entries until home is shown or there is nothing left to pop, and runs
        // the looper after each pop.
        while (!(shown(main) instanceof HomeFragment_Dynamic) && fm.popBackStackImmediate()) {
            ShadowLooper.idleMainLooper();
        }
        Fragment home = shown(main);
        // Waits until home lists its tiles, because the index below is looked up by name.
        MainActivityTest.await(() -> !MainActivityTest.tileNames(home).isEmpty());
        int index = MainActivityTest.tileNames(home).indexOf(name);
        // If the named tile is missing, the failure message lists the tile names that are present.
        assertTrue(MainActivityTest.tileNames(home).toString(), index >= 0);
        RecyclerView grid = home.getView().findViewById(R.id.rcyhome);
        // beforeTap runs after home has loaded and just before the tap, so whatever it changes
        // affects only the requests of the screen that opens.
        beforeTap.run();
        row(grid, index).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return shown(main);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list) {
        return row(list, 0);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView creates holders only when it is laid out. Measuring it to exactly 1080 ×
        // 4000 px and laying it out binds the rows that fit. A position beyond that height gets no
        // holder and fails assertNotNull.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }

    /** Waits for the message dialog with this text and presses its Okay button. */
    private static void okay(String message) {
        // A one-element array lets the lambda keep the dialog it found for use after the wait.
        Dialog[] dialog = new Dialog[1];
        MainActivityTest.await(() -> {
            dialog[0] = ShadowDialog.getLatestDialog();
            // Only dialogs that have a tvMessage view are matched, and the dialog must also be
            // showing with exactly this text.
            TextView text = dialog[0] == null ? null : dialog[0].findViewById(R.id.tvMessage);
            return text != null && dialog[0].isShowing() && message.equals(text.getText().toString());
        });
        // The screen is checked while the dialog is up, on whichever MainActivity
        // MainActivity.parent currently names.
        assertEquals(Collections.emptyList(), ScreenCheck.problems(MainActivity.parent));
        // btnyes is the dialog's Okay button, and the looper run afterwards lets whatever follows
        // the press appear.
        dialog[0].findViewById(R.id.btnyes).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<Post> posts(Mainscreenwhatshappening feed) {
        // The fragment's own listitem list is what the feed's rows show.
        return feed.listitem;
    }

    private static List<Post> posts(RecyclerView list) {
        // Reads the adapter's "post" field by reflection, so the list must have an adapter and
        // that adapter must have this field.
        return org.robolectric.util.ReflectionHelpers.getField(list.getAdapter(), "post");
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Post post : posts(list)) {
            titles.add(post.getTitle());
        }
        return titles;
    }

    private static Fragment shown(MainActivity main) {
        // The fragment in the homeFragment container is the screen currently shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }

    /**
     * The user picks a width × height picture, gallery item media/id, for the screen's first photo
     * slot: the slot's menu, "gallery", the document picker's answer. Gives the picture's bytes.
     */
    private static byte[] pickPhoto(MainActivity main, View screen, int id, int width, int height) throws IOException {
        // A new TYPE_INT_RGB image has all its pixels zero, so this encodes an all-black PNG of
        // the given size.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri photo = Uri.parse("content://media/external/images/media/" + id);
        // Registers the bytes under the photo's content URI, so every read of that URI through the
        // resolver gets this PNG.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        screen.findViewById(R.id.imgpro1).performClick();
        // Item 1 of the photo slot's choice dialog is the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The app must ask for the picture with ACTION_OPEN_DOCUMENT.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // Answers that request with RESULT_OK and the photo's URI as data, as the document picker
        // would.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowLooper.idleMainLooper();
        return png.toByteArray();
    }
}
