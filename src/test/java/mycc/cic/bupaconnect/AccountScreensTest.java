/*
 * Robolectric tests that drive MainActivity through the account screens. Each test signs in with
 * MainActivityTest.openMain, opens a screen from its drawer row or tile, acts through real views,
 * and waits with MainActivityTest.await for the asynchronous server answer. It then checks both
 * the screen and BackendServer's Store. The server is started once for the class and its store is
 * shared by all tests, so tests that change seeded users restore them in finally blocks, and
 * several checks allow for records added by earlier tests. Fragment fields that views do not
 * expose are read with ReflectionHelpers, and after key steps ScreenCheck.problems must return an
 * empty list.
 */
package mycc.cic.bupaconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hbb20.CountryCodePicker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;
import mycc.cic.bupaconnect.Fragments.AddressBookFragment;
import mycc.cic.bupaconnect.Fragments.FullImageFragment;
import mycc.cic.bupaconnect.Fragments.GalleryFragment;
import mycc.cic.bupaconnect.Fragments.HomeFragment_Dynamic;
import mycc.cic.bupaconnect.Fragments.MyMessagesFragment;
import mycc.cic.bupaconnect.Fragments.NewContactFragment;
import mycc.cic.bupaconnect.Fragments.PasswordFragment;
import mycc.cic.bupaconnect.Fragments.PreferenceFragment;
import mycc.cic.bupaconnect.Fragments.TilesFragment;
import mycc.cic.bupaconnect.Fragments.UserDetailsFragment;
import mycc.cic.bupaconnect.Models.Gallery;
import mycc.cic.bupaconnect.Models.Interests;
import mycc.cic.bupaconnect.Models.Message;
import mycc.cic.bupaconnect.databinding.FragmentTilesBinding;
import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * The account screens, each opened from its drawer row or tile inside a running
 * MainActivity and checked against what the server kept.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @BeforeClass
    public static void server() {
        // The server is started once before any test and is not stopped here, so data written by
        // one test is visible to the next.
        BackendServer.start();
    }

    @Test
    public void notificationTappedIsMarkedViewedAndSwipedIsDeleted() {
        MainActivity main = MainActivityTest.openMain("frank.moore", "Family#2024", null);
        drawerRow(main, "Notifications");
        MyMessagesFragment inbox = (MyMessagesFragment) shown(main);
        RecyclerView list = inbox.getView().findViewById(R.id.my_job_items);
        // The test waits for the inbox adapter to hold two messages, the first of them unread.
        MainActivityTest.await(() -> messages(inbox).size() == 2);
        assertEquals("Garden party", messages(inbox).get(0).getMsgTitle());
        assertFalse(messages(inbox).get(0).getStatus());

        // Tapping a row's card marks that message viewed, while the second message stays unread.
        holder(list, 0).itemView.findViewById(R.id.crdmain).performClick();
        MainActivityTest.await(() -> messages(inbox).size() == 2 && messages(inbox).get(0).getStatus());
        assertTrue(messages(inbox).get(0).getStatus());
        assertFalse(messages(inbox).get(1).getStatus());

        // The swipe goes through the fragment's ItemTouchHelper callback, read by reflection,
        // instead of a simulated touch gesture.
        ItemTouchHelper.SimpleCallback swipe = ReflectionHelpers.getField(inbox, "simpleItemTouchCallback");
        swipe.onSwiped(holder(list, 0), ItemTouchHelper.LEFT);
        MainActivityTest.await(() -> messages(inbox).size() == 1);
        assertEquals("Visit confirmed", messages(inbox).get(0).getMsgTitle());
        // The store keeps one notification for the user, which shows the delete reached the server
        // and not only the list.
        assertEquals(1, BackendServer.store().user("1005").notifications.size());
    }

    @Test
    public void savedDetailsShowOnReopening() {
        MainActivity main = MainActivityTest.openMain("frank.moore", "Family#2024", null);
        Store.User frank = BackendServer.store().user("1005");
        // The finally block puts the store's first name back, so later tests see the seeded user.
        try {
            drawerRow(main, "Modify Details");
            View form = shown(main).getView();
            ((EditText) form.findViewById(R.id.edtfirstname)).setText("Francis");
            form.findViewById(R.id.btnsave).performClick();
            // The save counts as done once LocalStorage holds the new first name. Only then is the
            // store's record checked.
            MainActivityTest.await(() -> "Francis".equals(LocalStorage.getInstance(main).getString("firstName", "")));
            assertEquals("Francis", frank.firstName);

            // Reopening the row shows the new first name and the unchanged last name, so the save
            // did not clear the other fields.
            drawerRow(main, "Modify Details");
            assertTrue(shown(main) instanceof UserDetailsFragment);
            assertEquals("Francis", ((EditText) shown(main).getView().findViewById(R.id.edtfirstname)).getText().toString());
            assertEquals("Moore", ((EditText) shown(main).getView().findViewById(R.id.edtlastname)).getText().toString());
        } finally {
            frank.firstName = "Frank";
        }
    }

    @Test
    public void passwordChangesOnlyWithTheRightOldPassword() {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        Store.User rita = BackendServer.store().user("1003");
        try {
            drawerRow(main, "Change Password");
            assertTrue(shown(main) instanceof PasswordFragment);
            View form = shown(main).getView();
            ((EditText) form.findViewById(R.id.edtoldpassword)).setText("Wrong#2024");
            ((EditText) form.findViewById(R.id.edtnewpassword)).setText("Garden#2025");
            ((EditText) form.findViewById(R.id.edtretypepassword)).setText("Garden#2025");
            form.findViewById(R.id.btnchangepassword).performClick();
            // A wrong old password brings up the one-button popup whose message view is
            // tvMessage22, as MessageDialog.showCustomMessage builds it, with a failure text. The
            // store keeps the old password.
            MainActivityTest.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && dialogText(R.id.tvMessage22).contains("Failed"));
            assertEquals("Resident#2024", rita.password);
            assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
            ShadowDialog.getLatestDialog().dismiss();

            ((EditText) form.findViewById(R.id.edtoldpassword)).setText("Resident#2024");
            // Only the old password is corrected, and the new and retyped fields keep their values
            // from the first attempt. Success returns to the home screen.
            form.findViewById(R.id.btnchangepassword).performClick();
            MainActivityTest.await(() -> shown(main) instanceof HomeFragment_Dynamic);
            assertEquals("Garden#2025", rita.password);
            // The new password signs in.
            MainActivityTest.openMain("rita.resident", "Garden#2025", null);
        } finally {
            // The seeded password is restored even if an assertion fails, since other tests sign
            // in as this user.
            rita.password = "Resident#2024";
        }
    }

    @Test
    public void preferenceSwitchedIsKeptByTheServer() {
        MainActivity main = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        drawerRow(main, "Preferences");
        RecyclerView rows = shown(main).getView().findViewById(R.id.rcypreferences);
        // Two module rows load, and the first row's email switch starts on.
        MainActivityTest.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        SwitchCompat email = holder(rows, 0).itemView.findViewById(R.id.swtemail);
        assertTrue(email.isChecked());
        // performClick toggles the switch. The server's reply appears in the message popup and
        // contains "updated".
        email.performClick();
        MainActivityTest.await(() -> dialogText(R.id.tvMessage22).contains("updated"));

        // Reopening builds a fresh list. Its first row, Chat, shows email off and notifications
        // still on, so only the tapped switch changed.
        drawerRow(main, "Preferences");
        RecyclerView again = shown(main).getView().findViewById(R.id.rcypreferences);
        MainActivityTest.await(() -> again.getAdapter().getItemCount() == 2);
        View chat = holder(again, 0).itemView;
        assertEquals("Chat", ((TextView) chat.findViewById(R.id.txtmodule)).getText().toString());
        assertFalse(((SwitchCompat) chat.findViewById(R.id.swtemail)).isChecked());
        assertTrue(((SwitchCompat) chat.findViewById(R.id.swtnotifications)).isChecked());
    }

    @Test
    public void helpRowShowsTheSitesHelpSlides() {
        MainActivity main = MainActivityTest.openMain("sam.staff", "Staff#2024", null);
        drawerRow(main, "Help");
        // The Help row starts SupportActivity rather than a fragment. Robolectric only records the
        // intent, so the test builds the activity from that intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SupportActivity.class.getName(), started.getComponent().getClassName());
        SupportActivity help = Robolectric.buildActivity(SupportActivity.class, started).setup().get();
        ViewPager pager = help.findViewById(R.id.helppager);
        MainActivityTest.await(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(help));
        TextView next = help.findViewById(R.id.btnnextslides);
        // Next moves the pager to the second and last slide, where the button text becomes
        // "close". Idling runs the work the tap posted.
        next.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("close", next.getText().toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(help));
    }

    @Test
    public void galleryUploadsAPhotoAndDeletesAPicture() throws IOException {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        drawerRow(main, "My Gallery");
        GalleryFragment gallery = (GalleryFragment) shown(main);
        // The gallery starts with one picture. pictures returns -1 until the adapter exists, so
        // the wait cannot pass early.
        MainActivityTest.await(() -> pictures(gallery) == 1);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        // The camera writes its picture to the file the app hands it, then answers RESULT_OK.
        gallery.getView().findViewById(R.id.btn_uploadphoto).performClick();
        // The test reads the file the fragment handed to the camera, writes an 8 by 8 JPEG into
        // it, and then delivers the camera's RESULT_OK to the fragment directly.
        File photo = ReflectionHelpers.getField(gallery, "main_file");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        gallery.onActivityResult(101, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // btnyes is the positive button of the popup_layout popup built by
        // MessageDialog.showAlertMessage2. Confirming it uploads the photo, and the list grows to
        // two.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        MainActivityTest.await(() -> pictures(gallery) == 2);
        assertEquals("Garden party", photos(gallery).get(0).name);

        // The first picture opens full size; its delete icon, confirmed, removes it.
        holder(list(gallery), 0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof FullImageFragment);
        View page = shown(main).getView();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // The full-image page is measured and laid out at 1080 by 6000 before its delete text is
        // tapped. The confirm popup then deletes the shown picture, leaving one page in the
        // viewer.
        layout(page);
        page.findViewById(R.id.txtdelete).performClick();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        MainActivityTest.await(() -> ((ViewPager) page.findViewById(R.id.pagerfullimage)).getAdapter().getCount() == 1);

        // Reopening the gallery reloads from the server, and the picture checked first above is no
        // longer listed.
        drawerRow(main, "My Gallery");
        GalleryFragment reopened = (GalleryFragment) shown(main);
        MainActivityTest.await(() -> pictures(reopened) == 1);
        assertFalse(photos(reopened).get(0).name.equals("Garden party"));
    }

    @Test
    public void pictureDeletedAfterSwipingLeavesTheOtherPictureWithItsName() {
        MainActivity main = MainActivityTest.openMain("ron.green", "Resident#2024", null);
        drawerRow(main, "My Gallery");
        GalleryFragment gallery = (GalleryFragment) shown(main);
        MainActivityTest.await(() -> pictures(gallery) == 2);
        holder(list(gallery), 0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        View page = shown(main).getView();
        ViewPager pager = page.findViewById(R.id.pagerfullimage);
        TextView name = page.findViewById(R.id.txtpicname);
        // The viewer opens on the tapped first row and shows that picture's name.
        assertEquals("Harbour walk", name.getText().toString());

        // Ron swipes to the second picture and deletes it: the first one shows, with its name.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Tea dance", name.getText().toString());
        layout(page);
        page.findViewById(R.id.txtdelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        // After the second page is deleted, the pager falls back to page 0 and the name label
        // follows it to the first picture.
        MainActivityTest.await(() -> pager.getAdapter().getCount() == 1);
        assertEquals("Harbour walk", name.getText().toString());
        assertEquals(0, pager.getCurrentItem());

        // Deleted too, it was the last one: the viewer closes.
        layout(page);
        page.findViewById(R.id.txtdelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        // Deleting the only remaining picture closes the viewer.
        MainActivityTest.await(() -> !(shown(main) instanceof FullImageFragment));
        drawerRow(main, "My Gallery");
        GalleryFragment reopened = (GalleryFragment) shown(main);
        // The test waits for listPhotos to be set, which tells a loaded empty gallery apart from
        // one not yet loaded, before expecting it empty.
        MainActivityTest.await(() -> photos(reopened) != null);
        assertTrue(photos(reopened).isEmpty());
    }

    @Test
    public void invitedPhoneContactJoinsTheAddressBook() {
        MainActivity main = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        // This registers PickedContact under the picked.contacts authority, so the content URI
        // handed to the fragment resolves to its single row.
        Robolectric.setupContentProvider(PickedContact.class, "picked.contacts");
        MainActivityTest.tapTile(main, "Address Book");
        AddressBookFragment book = (AddressBookFragment) shown(main);
        RecyclerView contacts = book.getView().findViewById(R.id.rcv_devicetiles);
        // The resident's other family users and the contacts added before; Fiona's own entry is left out.
        MainActivityTest.await(() -> contacts.getAdapter() != null);
        int before = contacts.getAdapter().getItemCount();
        // There are at least two contacts, and earlier tests may have added more. Later checks are
        // relative to this count.
        assertTrue(before >= 2);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        // The contact picker answers with the contact chosen.
        book.onActivityResult(1200, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked.contacts/1")));
        // Idling lets the fragment read the picked contact and show its confirm popup, and btnyes
        // accepts it.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        MainActivityTest.await(() -> contacts.getAdapter().getItemCount() == before + 1);

        // The new contact is appended after the existing ones. The provider's "last,first" display
        // name is expected split into separate first and last names.
        List<mycc.cic.bupaconnect.Models.AddressBook> listed = ReflectionHelpers.getField(contacts.getAdapter(), "addressBooks");
        assertEquals("Harriet", listed.get(before).firstName);
        assertEquals("Hill", listed.get(before).lastName);
        View added = holder(contacts, before).itemView;
        added.findViewById(R.id.txt_details).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof NewContactFragment);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // The details form shows the phone number without its country code or spaces.
        assertEquals("412000301", ((EditText) shown(main).getView().findViewById(R.id.edt_phonenumber)).getText().toString());
    }

    @Test
    public void contactSavedAfterTheUserWentBackKeepsTheAddressBook() {
        MainActivity main = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        openHarriet(main);
        // The update is tapped and back is pressed at once, before the reply arrives.
        shown(main).getView().findViewById(R.id.btn_updatecontact).performClick();
        // Back before the server answers: the answer is still told, and the address book stays.
        main.onBackPressed();
        // The reply still shows in the message popup with the contact's full name, and the address
        // book stays the shown fragment.
        MainActivityTest.await(() -> dialogText(R.id.tvMessage22).contains("updated"));
        assertEquals("Harriet Hill updated", dialogText(R.id.tvMessage22));
        assertTrue(shown(main) instanceof AddressBookFragment);
    }

    @Test
    public void contactEditedShowsOnReopeningAndDeletedIsGone() {
        MainActivity main = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        openHarriet(main);
        View form = shown(main).getView();
        CountryCodePicker code = form.findViewById(R.id.ccpaddress);
        // The country code 61 comes from the picked number. Switching the picker to 64 checks that
        // the code is saved with the edit.
        assertEquals("61", code.getSelectedCountryCode());
        code.setCountryForPhoneCode(64);
        ((EditText) form.findViewById(R.id.edt_firstname)).setText("Hattie");
        ((EditText) form.findViewById(R.id.edt_realationship)).setText("Neighbour");
        // After the update the app returns to the address book, where the row shows the new first
        // name in place of the old one.
        form.findViewById(R.id.btn_updatecontact).performClick();
        MainActivityTest.await(() -> shown(main) instanceof AddressBookFragment && contactRow(main, "Hattie") >= 0);
        assertEquals(-1, contactRow(main, "Harriet"));

        openContact(main, "Hattie");
        View reopened = shown(main).getView();
        assertEquals("Neighbour", ((EditText) reopened.findViewById(R.id.edt_realationship)).getText().toString());
        assertEquals("Hill", ((EditText) reopened.findViewById(R.id.edt_lastname)).getText().toString());
        assertEquals("64", ((CountryCodePicker) reopened.findViewById(R.id.ccpaddress)).getSelectedCountryCode());
        // Delete returns to the book. Waiting for another seeded contact's row makes sure the list
        // has reloaded before the check that the edited contact is gone. The final dismiss closes
        // the popup left open.
        reopened.findViewById(R.id.btn_deletecontact).performClick();
        MainActivityTest.await(() -> shown(main) instanceof AddressBookFragment && contactRow(main, "Grace") >= 0);
        assertEquals(-1, contactRow(main, "Hattie"));
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void interestKeepsItsLinkWhenTheLinkPickerIsLeftWithBack() {
        MainActivity main = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        TilesFragment tiles = interests(main);
        MainActivityTest.await(() -> tileNames(tiles).contains("Gardening"));
        // The tile is found by its name, because earlier tests may have added tiles ahead of it.
        holder(list(tiles), tileNames(tiles).indexOf("Gardening")).itemView.findViewById(R.id.llCategory).performClick();
        ShadowLooper.idleMainLooper();
        Fragment form = shown(main);
        TextView link = form.getView().findViewById(R.id.edt_contentlink);
        // The form opens filled with the interest's stored link.
        assertEquals("gardening101", link.getText().toString());
        // The video link picker opens on YouTube's start page; Fiona goes back without picking.
        link.performClick();
        // The picker dialog is read from a fragment field. The test fires onPageFinished for
        // YouTube's mobile start page as the WebView would, then sends a back key to the dialog.
        Dialog picker = ReflectionHelpers.getField(form, "dialogwebview");
        WebView web = picker.findViewById(R.id.web_storelink_dialog);
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://m.youtube.com/");
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        // Leaving the picker with back shows the form again, with the link unchanged.
        assertEquals(View.VISIBLE, form.getView().findViewById(R.id.relform).getVisibility());
        assertEquals("gardening101", link.getText().toString());
    }

    @Test
    public void interestAddedShowsOnReopening() {
        MainActivity main = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        TilesFragment tiles = interests(main);
        // The resident's seed tile (and any added before in this run).
        MainActivityTest.await(() -> tileNames(tiles).contains("Gardening"));
        List<String> before = tileNames(tiles);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        // fabinterests opens an empty new-interest form.
        tiles.getView().findViewById(R.id.fabinterests).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        View form = shown(main).getView();
        ((EditText) form.findViewById(R.id.edt_tilename)).setText("Choir");
        ((Spinner) form.findViewById(R.id.spn_contenttype)).setSelection(3);
        // Spinner position 3 is stored as content type "Web", as checked below. Idling runs work
        // the selection posted before the link is typed.
        ShadowLooper.idleMainLooper();
        ((TextView) form.findViewById(R.id.edt_contentlink)).setText("https://choir.example/");
        // Saving returns to the tiles screen. Reopening reloads from the server, and the new tile
        // comes last.
        form.findViewById(R.id.btn_tilesave).performClick();
        MainActivityTest.await(() -> shown(main) instanceof TilesFragment);

        TilesFragment reopened = interests(main);
        MainActivityTest.await(() -> tileNames(reopened).size() == before.size() + 1);
        assertEquals("Choir", tileNames(reopened).get(before.size()));
        List<Interests> listed = ReflectionHelpers.getField(list(reopened).getAdapter(), "productList");
        assertEquals("Web", listed.get(before.size()).contentType);
        assertEquals("https://choir.example/", listed.get(before.size()).contentLink);

        // opened from its tile, the interest keeps its link and takes a new name
        holder(list(reopened), before.size()).itemView.findViewById(R.id.llCategory).performClick();
        // The reopened form is saved with a new name through btn_tileupdate. The tiles come back
        // with the renamed tile at the same position.
        ShadowLooper.idleMainLooper();
        ((EditText) shown(main).getView().findViewById(R.id.edt_tilename)).setText("Choir club");
        shown(main).getView().findViewById(R.id.btn_tileupdate).performClick();
        MainActivityTest.await(() -> shown(main) instanceof TilesFragment && tileNames((TilesFragment) shown(main)).contains("Choir club"));
        assertTrue(shown(main) instanceof TilesFragment);
        assertEquals("Choir club", tileNames((TilesFragment) shown(main)).get(before.size()));
    }

    @Test
    public void contactAddedByAType35FamilyUserShowsInHerList() {
        Store.User fay = BackendServer.store().user("1006");
        // The store's passwordReset flag is saved here and restored in finally, so other tests see
        // it unchanged.
        boolean reset = fay.passwordReset;
        // past her first login's new password
        fay.passwordReset = true;
        try {
            MainActivity main = MainActivityTest.openMain("fay.green", fay.password, null);
            Robolectric.setupContentProvider(PickedContact.class, "picked.contacts");
            MainActivityTest.tapTile(main, "Address Book");
            AddressBookFragment book = (AddressBookFragment) shown(main);
            // an empty book takes its list off the screen, so the list is reached through the binding
            RecyclerView contacts = ReflectionHelpers.<FragmentTilesBinding>getField(book, "bindingTiles").rcvDevicetiles;
            // Strresponse is non-null once the fragment has had its first server answer, and the
            // invite waits for it.
            MainActivityTest.await(() -> ReflectionHelpers.getField(book, "Strresponse") != null);
            book.onActivityResult(1200, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked.contacts/1")));
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
            // added to her resident's book, and the list reloads as that book
            MainActivityTest.await(() -> contacts.getAdapter() != null && contacts.getAdapter().getItemCount() > 0);
            List<mycc.cic.bupaconnect.Models.AddressBook> listed = ReflectionHelpers.getField(contacts.getAdapter(), "addressBooks");
            // The picked contact is expected as the last entry of the reloaded list.
            assertEquals("Harriet", listed.get(listed.size() - 1).firstName);
        } finally {
            fay.passwordReset = reset;
        }
    }

    /** The phone's contacts as the picker hands one back. */
    public static class PickedContact extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query returns the same single row, whatever the URI, projection or selection.
            // The cursor has only the number and alternative display name columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_ALTERNATIVE});
            cursor.addRow(new Object[]{"+61 412 000 301", "Hill,Harriet"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The address-book row with this first name, or -1. */
    private static int contactRow(MainActivity main, String firstName) {
        // It also returns -1 when another screen is shown or the list has no adapter yet, so it
        // can be polled inside await.
        if (!(shown(main) instanceof AddressBookFragment)) {
            return -1;
        }
        RecyclerView contacts = shown(main).getView().findViewById(R.id.rcv_devicetiles);
        if (contacts.getAdapter() == null) {
            return -1;
        }
        List<mycc.cic.bupaconnect.Models.AddressBook> listed = ReflectionHelpers.getField(contacts.getAdapter(), "addressBooks");
        // The first match wins, so with duplicate first names the earliest row is returned.
        for (int i = 0; i < listed.size(); i++) {
            if (firstName.equals(listed.get(i).firstName)) {
                return i;
            }
        }
        return -1;
    }

    /** From the Address Book tile, invites Harriet (or finds her there from an earlier test) and opens her row. */
    private static void openHarriet(MainActivity main) {
        Robolectric.setupContentProvider(PickedContact.class, "picked.contacts");
        MainActivityTest.tapTile(main, "Address Book");
        RecyclerView contacts = shown(main).getView().findViewById(R.id.rcv_devicetiles);
        // The contact is added on every call, even if an earlier test already added it. contactRow
        // then finds the first row with that name.
        MainActivityTest.await(() -> contacts.getAdapter() != null);
        ((AddressBookFragment) shown(main)).onActivityResult(1200, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked.contacts/1")));
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        MainActivityTest.await(() -> contactRow(main, "Harriet") >= 0);
        openContact(main, "Harriet");
    }

    /** Taps the details button of the contact's row. */
    private static void openContact(MainActivity main, String firstName) {
        RecyclerView contacts = shown(main).getView().findViewById(R.id.rcv_devicetiles);
        // If the name is absent, contactRow's -1 makes holder fail its not-null assertion.
        holder(contacts, contactRow(main, firstName)).itemView.findViewById(R.id.txt_details).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof NewContactFragment);
    }

    private static Fragment shown(MainActivity main) {
        // Returns the fragment currently in MainActivity's homeFragment container.
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }

    private static void drawerRow(MainActivity main, String title) {
        MainActivityTest.drawerRow(main, title);
    }

    private static void layout(View view) {
        // Measures and lays out at an exact 1080 by 6000, so a RecyclerView has room to bind many
        // rows at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Laying out first makes the RecyclerView bind its rows. Without it,
        // findViewHolderForAdapterPosition finds no holder in a test that never draws.
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder;
    }

    /** Opens the resident's interest tiles from the drawer row the family dashboard's tile makes. */
    private static TilesFragment interests(MainActivity main) {
        drawerRow(main, "Rita Moore Interests");
        return (TilesFragment) shown(main);
    }

    private static RecyclerView list(TilesFragment tiles) {
        return tiles.getView().findViewById(R.id.rcv_devicetiles);
    }

    private static List<String> tileNames(TilesFragment tiles) {
        List<String> names = new ArrayList<>();
        // the screen's view and list come once the fragment has started
        RecyclerView list = tiles.getView() == null ? null : list(tiles);
        // Reads names from bound rows, so each row is laid out first. A missing view or adapter
        // gives an empty list.
        if (list != null && list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                names.add(((TextView) holder(list, i).itemView.findViewById(R.id.tvCategory)).getText().toString());
            }
        }
        return names;
    }

    private static List<Message> messages(MyMessagesFragment inbox) {
        // The list is read fresh on each call, so waits see the adapter's current list.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(inbox, "messageAdapter"), "messageList");
    }

    private static RecyclerView list(GalleryFragment gallery) {
        return ReflectionHelpers.getField(gallery, "list");
    }

    private static int pictures(GalleryFragment gallery) {
        RecyclerView list = list(gallery);
        // Returns -1 until the adapter is set, which keeps "not loaded" apart from any real count.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static List<Gallery> photos(GalleryFragment gallery) {
        return ReflectionHelpers.getField(gallery, "listPhotos");
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog or it lacks the view, so waits that call
        // contains never throw.
        TextView text = dialog == null ? null : dialog.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }
}
