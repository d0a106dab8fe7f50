/*
 * Drives the chat screens end to end under Robolectric against a locally started backend. Each
 * test signs a user in through MainActivityTest.openMain, taps the Chat tile, then works the real
 * fragments and checks what they show or hold. The tests read a lot of static state: the adapters
 * and lists of Chatmessagefragment, Singlechatsfragment, Groupchatsfragment and
 * Invitationfragment, plus MainActivity.toolbar and MainActivity.parent. Because of that, a helper
 * that reads a static field always sees the screen opened last, and the order of calls inside a
 * test decides which user's data is checked. Dialogs are answered through ShadowDialog, and most
 * waits go through the shared await helper.
 */
package mycc.cic.bupaconnect.Chatmodule;

import static mycc.cic.bupaconnect.MainActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import mycc.cic.bupaconnect.Chatmodule.Contactfragment.Mystafffragment;
import mycc.cic.bupaconnect.Chatmodule.Modelpkg.ChatData;
import mycc.cic.bupaconnect.Chatmodule.Modelpkg.Contactlistshort;
import mycc.cic.bupaconnect.Chatmodule.Utilschat.GroupsList;
import mycc.cic.bupaconnect.FCMServices.MyFirebaseMessagingService;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MainActivityTest;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.ScreenCheck;
import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * Chat: from the Chat tile, a one-to-one message one user sends is what the
 * other reads, a new group invites the picked contact, an invitation is accepted and a group is
 * left, through the real chat screens and the backend replacement (backend.ChatApi, seed chat.json).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Runs once before the first test of the class, so one BackendServer serves every test here.
     * It is not restarted between tests, so groups that one test creates or leaves are not undone
     * for the tests that run after it.
     */
    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    /**
     * Sends a message as one user, then signs in as the other user and reads the same
     * conversation. On the sender's side the sent item is expected to have type "2", and on the
     * reader's side type "1".
     */
    @Test
    public void messageOneUserSendsIsWhatTheOtherReads() {
        MainActivity sam = openChat("sam.staff", "Staff#2024");
        Chatmessagefragment chat = openConversation(sam, "Rita Moore");
        assertEquals("Good morning Sam", last().getText());
        assertEquals("1", last().getType());

        Chatmessagefragment.text.setText("Lunch is at noon today");
        chat.getView().findViewById(R.id.bt_send).performClick();
        // The last item counts as answered by the server once its message id is non-empty, so the
        // test waits for that before checking its type.
        await(() -> last().getmessageid().length() > 0);
        assertEquals("2", last().getType());

        // A fresh activity for the second user replaces the static adapter, so from here on
        // conversation() and last() read the second user's screen.
        openConversation(openChat("rita.resident", "Resident#2024"), "Sam Carter");
        // Two items are expected on the reader's side, and the one just sent must be the last of
        // them.
        assertEquals(2, conversation().size());
        ChatData got = last();
        assertEquals("Lunch is at noon today", got.getText());
        assertEquals("1", got.getType());
        assertEquals("Sam Carter", got.getusername());
    }

    @Test
    public void longPressOnAChatAsksWithoutOpeningIt() {
        MainActivity sam = openChat("sam.staff", "Staff#2024");
        RecyclerView list = Singlechatsfragment.mRecyclerViewsinglechat;
        View chat = row(list, "Rita Moore");
        // The down event and the up event share this down time. Idling the main looper for a
        // second between them lets the long-press timeout fire before the finger lifts, and the
        // offset of 5 puts the touch inside the row.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, chat.getX() + 5, chat.getY() + 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, chat.getX() + 5, chat.getY() + 5, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("Are you sure, You want to delete this Chat ?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        // The chat home must still be the shown fragment, which proves no conversation was opened.
        assertEquals(Chathomefragment.class, shown(sam).getClass());
    }

    @Test
    public void firstMessageOfANewConversationIsDeletedAtOnce() {
        MainActivity sam = openChat("sam.staff", "Staff#2024");
        ((Chathomefragment) shown(sam)).tabLayout.getTabAt(1).select();
        // mAdapter is static and may still hold an earlier conversation's adapter. Keeping the old
        // instance lets the wait below tell when the new conversation has been bound.
        Object before = Chatmessagefragment.mAdapter;
        row(Groupchatsfragment.mRecyclerViewsinglechat, "Night shift").performClick();
        ShadowLooper.idleMainLooper();
        Chatmessagefragment chat = (Chatmessagefragment) shown(sam);
        await(() -> Chatmessagefragment.mAdapter != before);
        assertTrue(conversation().isEmpty());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(sam));

        Chatmessagefragment.text.setText("Handover at ten");
        chat.getView().findViewById(R.id.bt_send).performClick();
        await(() -> last().getmessageid().length() > 0);
        // A long press on the message offers to delete it.
        RecyclerView list = chat.getView().findViewById(R.id.recyclerView);
        // The list needs a layout pass before getChildAt returns a row. Child 0 is the only
        // message, because the conversation was empty before the send.
        layout(list);
        View message = list.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, message.getX() + 5, message.getY() + 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(sam));
        // Deleting takes two dialogs in a row: a confirmation, then a result message. Each one is
        // answered with its first button.
        answerDialog("Are you sure, you want to delete this message?");
        answerDialog("Message deleted successfully");
        // The null check covers a moment when mAdapter may be replaced while the list reloads
        // after the delete.
        await(() -> Chatmessagefragment.mAdapter != null && conversation().isEmpty());
        assertTrue(conversation().isEmpty());
    }

    /** A message that comes in while the user's own is being sent leaves the sent one to delete. */
    @Test
    public void messageSentWhileAnotherComesInIsTheOneDeleted() {
        // A pushed message for the same conversation arrives while the user's own send is still
        // waiting for its reply. The test then long-presses the sent message and deletes it.
        MainActivity sam = openChat("sam.staff", "Staff#2024");
        Chatmessagefragment chat = openConversation(sam, "Rita Moore");
        // setupService creates the messaging service, so onMessageReceived can be called directly
        // like a real push.
        MyFirebaseMessagingService push = Robolectric.setupService(MyFirebaseMessagingService.class);
        Chatmessagefragment.text.setText("Tea at three");
        chat.getView().findViewById(R.id.bt_send).performClick();
        // Rita's answer is pushed in before the reply to the send is handled.
        push.onMessageReceived(new RemoteMessage.Builder("app@push").addData("title", "Chat Notification")
                .addData("body", "See you there").addData("contentType", "text").addData("groupId", Chatmessagefragment.groupid)
                .addData("groupName", "").addData("sentDateTime", "2025-01-18 10:00:00")
                .addData("senderName", "Rita Moore").addData("senderId", "1003").build());
        // Waits until fewer than two items still have an empty message id. That leaves at most one
        // item without an id, after the reply to the send and the pushed message have both been
        // applied.
        await(() -> conversation().stream().filter(m -> m.getmessageid().isEmpty()).count() < 2);
        assertEquals("See you there", last().getText());

        RecyclerView list = chat.getView().findViewById(R.id.recyclerView);
        layout(list);
        // size - 2 is the item just before the pushed message, which is the user's own sent
        // message. Its view holder exists only after the layout call above.
        View message = list.findViewHolderForAdapterPosition(conversation().size() - 2).itemView;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, message.getX() + 5, message.getY() + 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        answerDialog("Are you sure, you want to delete this message?");
        answerDialog("Message deleted successfully");
        // Waits until the list is non-empty again and its last item is no longer the pushed text.
        await(() -> !conversation().isEmpty() && !"See you there".equals(last().getText()));
        for (ChatData m : conversation()) {
            assertFalse("Tea at three".equals(m.getText()));
        }
        // The first item must still be the greeting that was last when the conversation first
        // opened, so only the sent message was removed.
        assertEquals("Good morning Sam", conversation().get(0).getText());
    }

    @Test
    public void newGroupInvitesThePickedContact() {
        MainActivity sam = openChat("sam.staff", "Staff#2024");
        Chathomefragment home = (Chathomefragment) shown(sam);
        home.tabLayout.getTabAt(1).select();
        // The floating add button on the groups tab (tab 1) opens the new-group form.
        home.getView().findViewById(R.id.faddbookingdetails).performClick();
        ShadowLooper.idleMainLooper();
        Fragment form = shown(sam);
        assertTrue(form instanceof Cretaegroupfragment);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(sam));
        ((EditText) form.getView().findViewById(R.id.ettitle)).setText("Garden walk");
        ((EditText) form.getView().findViewById(R.id.etstatus)).setText("Sunday stroll after lunch");
        // Submitting the form moves on to the contact picker instead of creating the group at
        // once.
        form.getView().findViewById(R.id.submitbuttongroupcreate).performClick();
        ShadowLooper.idleMainLooper();
        Contactlistfragment contacts = (Contactlistfragment) shown(sam);
        // The first tab (family) loads on its own; the staff tab is picked once it has.
        await(() -> !contacts.nameListfamily.isEmpty());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(sam));
        contacts.tabLayout.getTabAt(2).select();
        await(() -> !contacts.nameListstaff.isEmpty());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(sam));
        // The staff list is a static field of Mystafffragment and is read by reflection.
        RecyclerView staff = ReflectionHelpers.getStaticField(Mystafffragment.class, "mRecyclerViewsinglechat");
        View submit = contacts.getView().findViewById(R.id.submitbutton);
        // Submitting with nobody picked must raise this dialog and leave the submit button
        // clickable, so the user can try again.
        submit.performClick();
        answerDialog("Please add at least two people");
        assertTrue(submit.isClickable());
        // Ticking the staff contact's checkbox makes the second submit pass the check.
        row(staff, "Kim Nguyen").findViewById(R.id.checkbox_visibility).performClick();
        submit.performClick();
        answerDialog("Group created successfully");

        MainActivity kim = openChat("kim.nurse", "Nurse#2024");
        ((Chathomefragment) shown(kim)).tabLayout.getTabAt(2).select();
        // Tab 2 of the chat home lists invitations, which load only after the tab is picked.
        await(() -> hasRow(Invitationfragment.mRecyclerViewsinglechatini, "Garden walk"));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(kim));
        TextView creator = row(Invitationfragment.mRecyclerViewsinglechatini, "Garden walk").findViewById(R.id.tv_creator_name);
        assertEquals("Group created by : Sam Carter", creator.getText().toString());
    }

    /** A tab picked while the first tab's contacts load gets its own contacts, and the first keeps its own. */
    @Test
    public void tabPickedWhileContactsLoadGetsItsOwn() {
        MainActivity sam = openChat("sam.staff", "Staff#2024");
        Chathomefragment home = (Chathomefragment) shown(sam);
        home.tabLayout.getTabAt(1).select();
        home.getView().findViewById(R.id.faddbookingdetails).performClick();
        ShadowLooper.idleMainLooper();
        Fragment form = shown(sam);
        ((EditText) form.getView().findViewById(R.id.ettitle)).setText("Quiz night");
        ((EditText) form.getView().findViewById(R.id.etstatus)).setText("Thursdays at seven");
        form.getView().findViewById(R.id.submitbuttongroupcreate).performClick();
        // The staff tab is picked as soon as the tabs show, while the family tab's contacts are on their way.
        long end = System.currentTimeMillis() + 20000;
        // Runs one queued main-looper task at a time instead of idling the looper fully, so the
        // loop stops as soon as the picker shows three tabs. At that point the family fetch has
        // not yet been handled. When the looper is idle, the loop just spins until the deadline or
        // the condition.
        while (!(shown(sam) instanceof Contactlistfragment && ((Contactlistfragment) shown(sam)).tabLayout.getTabCount() == 3) && System.currentTimeMillis() < end) {
            if (!ShadowLooper.shadowMainLooper().isIdle()) {
                ShadowLooper.shadowMainLooper().runOneTask();
            }
        }
        Contactlistfragment contacts = (Contactlistfragment) shown(sam);
        // Confirms that the race is really set up: the family list is still empty when the staff
        // tab is picked.
        assertTrue(contacts.nameListfamily.isEmpty());
        contacts.tabLayout.getTabAt(2).select();
        await(() -> !contacts.nameListfamily.isEmpty() && !contacts.nameListstaff.isEmpty());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(sam));
        // The exact order of the four family names is checked, so a staff contact that ended up in
        // the family list would fail here.
        assertEquals(Arrays.asList("Fiona Moore", "Frank Moore", "Fay Green", "Grace Hill"), names(contacts.nameListfamily));
        assertEquals(Collections.singletonList("Kim Nguyen"), names(contacts.nameListstaff));
    }

    @Test
    public void acceptedInvitationBringsTheGroupIntoGroups() {
        MainActivity kim = openChat("kim.nurse", "Nurse#2024");
        Chathomefragment home = (Chathomefragment) shown(kim);
        // groupNames() reads the list fetched when the chat opened, so the group must not be there
        // before the invitation is accepted.
        assertFalse(groupNames().contains("Night shift"));
        home.tabLayout.getTabAt(2).select();
        await(() -> hasRow(Invitationfragment.mRecyclerViewsinglechatini, "Night shift"));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(kim));
        row(Invitationfragment.mRecyclerViewsinglechatini, "Night shift").findViewById(R.id.accept_button).performClick();
        answerDialog("Invitation accepted successfully");

        home.tabLayout.getTabAt(1).select();
        await(() -> hasRow(Groupchatsfragment.mRecyclerViewsinglechat, "Night shift"));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(kim));
        TextView count = row(Groupchatsfragment.mRecyclerViewsinglechat, "Night shift").findViewById(R.id.tv_last_chat);
        // The participant count is shown in the row's tv_last_chat view, in the form "2
        // Participants".
        assertEquals("2 Participants", count.getText().toString());
    }

    @Test
    public void memberLeavesAGroupFromItsDetails() {
        MainActivity kim = openChat("kim.nurse", "Nurse#2024");
        assertTrue(groupNames().contains("Kitchen roster"));
        ((Chathomefragment) shown(kim)).tabLayout.getTabAt(1).select();
        await(() -> hasRow(Groupchatsfragment.mRecyclerViewsinglechat, "Kitchen roster"));
        row(Groupchatsfragment.mRecyclerViewsinglechat, "Kitchen roster").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(kim) instanceof Chatmessagefragment);
        // The conversation's title bar opens the group's details.
        MainActivity.toolbar.performClick();
        ShadowLooper.idleMainLooper();
        Groupdetailsfragment details = (Groupdetailsfragment) shown(kim);
        // The exit row appears only once the details have loaded, so the test waits for it before
        // reading the other views.
        await(() -> details.exitchatlayout.getVisibility() == View.VISIBLE);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(kim));
        assertEquals("Kitchen roster", details.Groupnametext.getText().toString());
        // This member sees no delete option. In the next test the creator side waits for the same
        // view to become visible.
        assertEquals(View.GONE, details.deletegroup.getVisibility());
        details.exitchatlayout.performClick();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(kim));
        answerDialog("Are you sure, you want to exit from this group?");
        answerDialog("You have left the group successfully");

        // Signing in again fetches a new chat list. groupNames() then reads it through
        // MainActivity.parent.
        openChat("kim.nurse", "Nurse#2024");
        assertFalse(groupNames().contains("Kitchen roster"));
    }

    @Test
    public void notificationSwitchKeepsTheGroupChatOpen() {
        MainActivity sam = openChat("sam.staff", "Staff#2024");
        ((Chathomefragment) shown(sam)).tabLayout.getTabAt(1).select();
        row(Groupchatsfragment.mRecyclerViewsinglechat, "Kitchen roster").performClick();
        ShadowLooper.idleMainLooper();
        MainActivity.toolbar.performClick();
        ShadowLooper.idleMainLooper();
        Groupdetailsfragment details = (Groupdetailsfragment) shown(sam);
        // The delete option becoming visible is the sign that this user's details have finished
        // loading.
        await(() -> details.deletegroup.getVisibility() == View.VISIBLE);
        details.notificationswitch.performClick();
        answerDialog("Notification settings updated successfully");
        sam.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(Chatmessagefragment.class, shown(sam).getClass());
    }

    /** With no theme colour stored, the chat, a conversation and the new-group screens open. */
    @Test
    public void chatScreensOpenWithoutAThemeColour() {
        openConversation(openChat(withoutTheme(MainActivityTest.openMain("sam.staff", "Staff#2024", null))), "Rita Moore");
        MainActivity sam = openChat(withoutTheme(MainActivityTest.openMain("sam.staff", "Staff#2024", null)));
        Chathomefragment home = (Chathomefragment) shown(sam);
        home.tabLayout.getTabAt(1).select();
        home.getView().findViewById(R.id.faddbookingdetails).performClick();
        ShadowLooper.idleMainLooper();
        Fragment form = shown(sam);
        assertTrue(form instanceof Cretaegroupfragment);
        ((EditText) form.getView().findViewById(R.id.ettitle)).setText("Tea club");
        ((EditText) form.getView().findViewById(R.id.etstatus)).setText("Fridays at four");
        form.getView().findViewById(R.id.submitbuttongroupcreate).performClick();
        ShadowLooper.idleMainLooper();
        Contactlistfragment contacts = (Contactlistfragment) shown(sam);
        await(() -> !contacts.nameListfamily.isEmpty());
    }

    /** With no theme colour stored too, a group's Add Participants opens and its search takes a name. */
    @Test
    public void addParticipantsOpensAndSearches() {
        MainActivity sam = openChat(withoutTheme(MainActivityTest.openMain("sam.staff", "Staff#2024", null)));
        ((Chathomefragment) shown(sam)).tabLayout.getTabAt(1).select();
        row(Groupchatsfragment.mRecyclerViewsinglechat, "Kitchen roster").performClick();
        ShadowLooper.idleMainLooper();
        MainActivity.toolbar.performClick();
        ShadowLooper.idleMainLooper();
        Groupdetailsfragment details = (Groupdetailsfragment) shown(sam);
        await(() -> details.addparticipantbutton.getVisibility() == View.VISIBLE);
        details.addparticipantbutton.performClick();
        ShadowLooper.idleMainLooper();
        Contactlistupdatefragment add = (Contactlistupdatefragment) shown(sam);
        await(() -> !add.nameListfamily.isEmpty());
        // Passing false to setQuery only fills the search box without submitting it. The screen
        // must stay the add-participants fragment.
        add.searchView.setQuery("Fiona", false);
        ShadowLooper.idleMainLooper();
        assertEquals(Contactlistupdatefragment.class, shown(sam).getClass());
    }

    /** An invitation that comes after "No invitations available" is listed without that text. */
    @Test
    public void newInvitationTakesThePlaceOfTheNoInvitationsText() throws Exception {
        MainActivity sam = openChat("sam.staff", "Staff#2024");
        Chathomefragment home = (Chathomefragment) shown(sam);
        home.tabLayout.getTabAt(2).select();
        await(() -> Invitationfragment.nobookingtext.getVisibility() == View.VISIBLE);
        assertEquals("No invitations available", Invitationfragment.nobookingtext.getText().toString());

        // The invitation is made straight on the server, so the open invitations list does not
        // know about it yet.
        inviteAs("1002", "Board games", "1001");
        // Moving to another tab and back to tab 2 makes the invitations list load again, now with
        // the new group.
        home.tabLayout.getTabAt(0).select();
        home.tabLayout.getTabAt(2).select();
        await(() -> hasRow(Invitationfragment.mRecyclerViewsinglechatini, "Board games"));
        assertEquals(View.GONE, Invitationfragment.nobookingtext.getVisibility());
    }

    // ---- helpers ----

    /** The creator's own app asks the server for a new group that invites the other user. */
    private static void inviteAs(String creatorId, String name, String inviteeId) throws Exception {
        // The session is created directly in the server's store, without any sign-in screen. Its
        // token is sent as the bearer credential.
        String token = BackendServer.store().newSession(BackendServer.store().user(creatorId), false).token;
        HttpURLConnection http = (HttpURLConnection) new URL("https://api-gateway.example/api/ChatGroup/CreateGroup").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", "bearer " + token);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        String body = "{\"Name\":\"" + name + "\",\"SiteId\":11,\"Description\":\"\",\"ImageURL\":\"\",\"createdBy\":\"" + creatorId
                + "\",\"participants\":[{\"UserId\":\"" + creatorId + "\",\"RoleId\":1},{\"UserId\":\"" + inviteeId + "\",\"RoleId\":2}]}";
        // try-with-resources closes the request body stream before getResponseCode sends the
        // request and reads the status.
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
    }

    /** Leaves no theme colour stored, as the home stores it for a dashboard without btncolor. */
    private static MainActivity withoutTheme(MainActivity main) {
        LocalStorage.getInstance(main).putString("theme", "");
        MyApplication.getInstance().user.ThemeColor = "";
        return main;
    }

    /** Signs the user in and taps the Chat tile; returns once the chat list has loaded. */
    private static MainActivity openChat(String user, String password) {
        return openChat(MainActivityTest.openMain(user, password, null));
    }

    /** Taps the Chat tile of a signed-in home; returns once the chat list has loaded. */
    private static MainActivity openChat(MainActivity main) {
        // The tile's position is found by its name, so the test does not depend on where Chat sits
        // in the home grid.
        Fragment home = shown(main);
        int tile = MainActivityTest.tileNames(home).indexOf("Chat");
        assertTrue(tile >= 0);
        RecyclerView grid = home.getView().findViewById(R.id.rcyhome);
        // findViewHolderForAdapterPosition returns null for rows that were never laid out. The
        // grid is therefore laid out first so the tile's holder exists.
        layout(grid);
        grid.findViewHolderForAdapterPosition(tile).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Chathomefragment chat = (Chathomefragment) shown(main);
        // Waits for the chat list to hold entries and for avHome to be hidden. After that the
        // tabs' lists can be read.
        await(() -> chat.messagelist.length() > 0 && chat.avHome.getVisibility() != View.VISIBLE);
        assertTrue(chat.messagelist.length() > 0);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        return main;
    }

    /** Taps the one-to-one chat with this name; returns once its messages are shown. */
    private static Chatmessagefragment openConversation(MainActivity main, String name) {
        // As in the group case, the static adapter may belong to the previous conversation. The
        // wait below needs a new adapter instance that also holds at least one message.
        Object before = Chatmessagefragment.mAdapter;
        row(Singlechatsfragment.mRecyclerViewsinglechat, name).performClick();
        ShadowLooper.idleMainLooper();
        Chatmessagefragment chat = (Chatmessagefragment) shown(main);
        await(() -> Chatmessagefragment.mAdapter != before && !conversation().isEmpty());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        return chat;
    }

    /**
     * Keeps the contacts' order, so callers can compare the result with an ordered list.
     */
    private static List<String> names(List<Contactlistshort> contacts) {
        List<String> names = new ArrayList<>();
        for (Contactlistshort c : contacts) {
            names.add(c.getName());
        }
        return names;
    }

    /** The group names of the last chat list fetched. */
    private static List<String> groupNames() {
        Chathomefragment chat = (Chathomefragment) shown(MainActivity.parent);
        List<String> names = new ArrayList<>();
        for (GroupsList g : chat.groupsgridadapter) {
            names.add(g.getGroupName());
        }
        return names;
    }

    /**
     * Every screen here is a fragment in the homeFragment container, so this returns whichever
     * screen is on top there.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }

    /**
     * Forces a fixed 1080 by 4000 pixel size with exact specs, so a RecyclerView lays out its rows
     * without a window. Rows that fall below 4000 pixels get no view holder.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static boolean hasRow(RecyclerView list, String name) {
        // An adapter that is not yet set counts as no row, so waits on this stay false until the
        // list is bound.
        return list.getAdapter() != null && find(list, name) != null;
    }

    /** The laid-out row whose R.id.tv_user_name shows this name. */
    private static View row(RecyclerView list, String name) {
        await(() -> hasRow(list, name));
        View row = find(list, name);
        assertNotNull(name, row);
        return row;
    }

    private static View find(RecyclerView list, String name) {
        // The list is laid out again on every call, so rows from a newly bound adapter get holders
        // before the search.
        layout(list);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Positions without a holder are skipped, because they were not laid out within the
            // 4000 pixel height. The match is on the full text of the row's name view.
            TextView text = holder == null ? null : holder.itemView.findViewById(R.id.tv_user_name);
            if (text != null && name.equals(text.getText().toString())) {
                return holder.itemView;
            }
        }
        return null;
    }

    private static List<ChatData> conversation() {
        // Idling the main looper first applies posted adapter updates before the list is read. The
        // private "items" field is read by reflection. With no adapter yet, a new empty list is
        // returned.
        ShadowLooper.idleMainLooper();
        return Chatmessagefragment.mAdapter == null ? new ArrayList<>() : ReflectionHelpers.getField(Chatmessagefragment.mAdapter, "items");
    }

    private static ChatData last() {
        List<ChatData> items = conversation();
        // On an empty conversation get(-1) throws, so callers first wait for at least one item.
        return items.get(items.size() - 1);
    }

    /** Waits for the dialog with this message and taps its first button. */
    private static void answerDialog(String message) {
        // Only the dialog created last is checked. An earlier dialog still showing is ignored,
        // which is why the dialog chains above are answered in their exact order.
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView text = d == null ? null : d.findViewById(R.id.tvMessage);
            return d != null && d.isShowing() && text != null && message.equals(text.getText().toString());
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        // btnyes is the dialog's first button. It is tapped whether the dialog asks a question or
        // only reports a result.
        dialog.findViewById(R.id.btnyes).performClick();
        ShadowLooper.idleMainLooper();
    }
}
