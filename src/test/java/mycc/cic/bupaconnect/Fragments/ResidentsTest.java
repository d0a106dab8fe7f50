/*
 * Runs a staff member's resident screens end to end under Robolectric against the local backend:
 * the resident list and its search, a resident's brief and its tiles, the contact dialogs those
 * tiles open, and the notes list. The helpers build on each other: openResidents taps the home
 * tile and waits for rows, openBrief uses it to open one resident's brief, and tapTile and send
 * act on that brief and the dialog a tile shows. Row checks read the views laid out on screen.
 * Server records are read back through ResidentsApi, and one test edits its static seed data and
 * puts it back in a finally block.
 */
package mycc.cic.bupaconnect.Fragments;

import static mycc.cic.bupaconnect.MainActivityTest.await;
import static mycc.cic.bupaconnect.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import backend.ResidentsApi;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MainActivityTest;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.ScreenCheck;

/**
 * A staff member's residents: the site's residents (the Residents
 * home tile), a resident's brief with its tiles, feedback and enquiry tickets sent from it, and
 * the resident's notes.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentsTest {

    /**
     * Runs once before any test; every login and list load goes to this server.
     */
    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }

    /** The texts of the given view id in the list's rows on screen. */
    private static List<String> texts(RecyclerView list, int id) {
        // Walks the list's child views, so only rows laid out on screen are read, in their
        // on-screen order.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps the Residents tile on home and waits for the list. */
    private static RecyclerView openResidents(MainActivity main) {
        MainActivityTest.tapTile(main, "Residents");
        // Waits for both the fragment type and its view, since the view is null until the fragment
        // has created it.
        await(() -> shown(main) instanceof ResidentsFragment && shown(main).getView() != null);
        RecyclerView rows = shown(main).getView().findViewById(R.id.rvFamily);
        // Rows arrive from the server after the screen shows, so the test waits for at least one.
        await(() -> rows.getChildCount() > 0);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        return rows;
    }

    /** Opens Rita Moore's brief from the resident list and waits for its tiles. */
    private static RecyclerView openBrief(MainActivity main) {
        RecyclerView rows = openResidents(main);
        // The row is found by its shown name, so the order the server returns does not matter.
        int rita = texts(rows, R.id.imgfmname).indexOf("Rita Moore");
        rows.getChildAt(rita).findViewById(R.id.txt_details).performClick();
        await(() -> shown(main) instanceof ResidentBriefFragment && shown(main).getView() != null);
        RecyclerView tiles = shown(main).getView().findViewById(R.id.list_resident_brief);
        await(() -> tiles.getChildCount() > 0);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        return tiles;
    }

    private static void tapTile(RecyclerView tiles, String name) {
        int at = texts(tiles, R.id.txttile).indexOf(name);
        // The assertion message lists the tile names on screen, so a missing tile shows what was
        // there instead.
        assertTrue(name + " in " + texts(tiles, R.id.txttile), at >= 0);
        tiles.getChildAt(at).findViewById(R.id.maintileslayout).performClick();
    }

    /** Types into the contact dialog the tile opened and sends it; returns the answer's text. */
    private static String send(String text, int answerId) {
        // The contact dialog the tile opened is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtmessage)).setText(text);
        dialog.findViewById(R.id.btnsendemail).performClick();
        // Waits for a new dialog that holds the answer view; feedback answers in tvMessage22 and
        // enquiries in tvMessage, so the caller passes the id.
        await(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().findViewById(answerId) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(answerId)).getText().toString();
    }

    @Test
    public void listShowsTheSitesResidents() {
        MainActivity main = openMain("sam.staff", "Staff#2024", null);
        RecyclerView rows = openResidents(main);
        assertEquals("Residents", MainActivity.textViewHome.getText().toString());
        assertEquals(Arrays.asList("Rita Moore", "Ron Green"), texts(rows, R.id.imgfmname));
        // The second resident has no date of birth, so that row's DOB text is empty.
        assertEquals(Arrays.asList("DOB : 14/03/1941", ""), texts(rows, R.id.imgfmroom));
        // Ron has no date of birth; Rita, shown next in his reused row, has her DOB line.
        search(main, "Ron");
        search(main, "Rita");
        // After each search the list holds one row, so row 0 is the view bound first for a
        // resident with no DOB; it must show the DOB line again.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.imgfmroom).getVisibility());
    }

    /** Searches the list for this name as the keyboard's search key does; waits for its one row. */
    private static void search(MainActivity main, String name) {
        EditText box = shown(main).getView().findViewById(R.id.edtsearchclients);
        box.setText(name);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = shown(main).getView().findViewById(R.id.rvFamily);
        // Done when the list holds exactly one row whose name starts with the searched text.
        await(() -> rows.getChildCount() == 1 && texts(rows, R.id.imgfmname).get(0).startsWith(name));
    }

    @Test
    public void briefShowsTheResidentAndTheSitesVisibleTiles() {
        MainActivity main = openMain("kim.nurse", "Nurse#2024", null);
        RecyclerView tiles = openBrief(main);
        View brief = shown(main).getView();
        // The title comes from the static textViewHome view that MainActivity exposes.
        assertEquals("Resident Details", MainActivity.textViewHome.getText().toString());
        assertEquals("Rita Moore", ((TextView) brief.findViewById(R.id.txt_resname)).getText().toString());
        assertEquals("Room No : 12", ((TextView) brief.findViewById(R.id.txt_resroom)).getText().toString());
        // The hidden tile stays out; the placeholder takes the resident's first name.
        assertEquals(Arrays.asList("Rita's Notes", "Video Call", "Feedback", "Maintenance - request"), texts(tiles, R.id.txttile));
    }

    @Test
    public void feedbackAndEnquiryAreKeptByTheServer() {
        MainActivity main = openMain("sam.staff", "Staff#2024", null);
        RecyclerView tiles = openBrief(main);
        // The count before sending: the new entry lands at this index and its number in the answer
        // is one more, for example 4 before gives entry 4 and "no. 5".
        int before = ResidentsApi.feedback().size();

        tapTile(tiles, "Feedback");
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        String answer = send("The lift on level 2 is slow", R.id.tvMessage22);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        JsonObject kept = ResidentsApi.feedback().get(before);
        assertEquals("The lift on level 2 is slow", kept.get("Message").getAsString());
        assertEquals("1001", kept.get("UserId").getAsString());
        assertEquals("feedback", kept.get("EmailType").getAsString());
        assertEquals("Thank you Sam, your Feedback (no. " + (before + 1) + ") was sent to Sunrise Gardens.", answer);

        // The enquiry is raised for the resident whose brief is open (the tile tap stored it).
        tapTile(tiles, "Maintenance - request");
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        answer = send("Bathroom tap drips", R.id.tvMessage);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        List<JsonObject> tickets = ResidentsApi.tickets();
        // The newest ticket is last in the server's list.
        JsonObject ticket = tickets.get(tickets.size() - 1);
        assertEquals("1003", ticket.get("residentId").getAsString());
        assertEquals("Maintenance", ticket.get("ServiceType").getAsString());
        assertTrue(ticket.get("description").getAsString().endsWith("Reason : Bathroom tap drips"));
        // The ticket number in the answer equals the number of tickets the server now holds.
        assertEquals("Ticket " + tickets.size() + " raised for Rita Moore: Maintenance - request", answer);
    }

    @Test
    public void notesTileListsTheResidentsNotes() {
        MainActivity main = openMain("sam.staff", "Staff#2024", null);
        tapTile(openBrief(main), "Rita's Notes");
        await(() -> shown(main) instanceof NotesFragment && shown(main).getView() != null);
        RecyclerView notes = shown(main).getView().findViewById(R.id.notesList);
        await(() -> notes.getChildCount() > 0);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertEquals(Arrays.asList("Prefers a walk in the garden after lunch", "Reading glasses replaced"), texts(notes, R.id.id));
        // The content line starts with a space before "Posted on".
        assertEquals(" Posted on : 03/02/2025", ((TextView) notes.getChildAt(0).findViewById(R.id.content)).getText().toString());
    }

    /** The device is turned while a resident's notes load; she has none: the turned screen says so. */
    @Test
    public void turningTheDeviceWhileNotesLoadKeepsTheApp() {
        // Reads the backend's static seed by reflection and removes notes for resident 1003,
        // keeping the removed value to put back.
        JsonObject notes = ReflectionHelpers.<JsonObject>getStaticField(ResidentsApi.class, "seed").getAsJsonObject("notes");
        JsonElement rita = notes.remove("1003");
        try {
            MainActivity main = openMain("sam.staff", "Staff#2024", null);
            tapTile(openBrief(main), "Rita's Notes");
            await(() -> shown(main) instanceof NotesFragment && shown(main).getView() != null);
            // Recreating the activity stands for turning the device while the notes are still
            // loading.
            main.recreate();
            ShadowLooper.idleMainLooper();
            // MainActivity.parent points at the new activity after recreation, so the checks below
            // use it instead of the old one.
            MainActivity turned = MainActivity.parent;
            await(() -> shown(turned) instanceof NotesFragment && shown(turned).getView() != null
                    && shown(turned).getView().findViewById(R.id.notesList).getVisibility() == View.GONE);
            TextView none = (TextView) ((ViewGroup) shown(turned).getView().findViewById(R.id.llNotes)).getChildAt(0);
            assertEquals("No Notes Available", none.getText().toString());
        } finally {
            // Restores the notes even if the test fails, so later tests see the seed unchanged.
            notes.add("1003", rita);
        }
    }
}
