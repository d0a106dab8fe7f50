/*
 * Drives a staff member's daily flows through the real app under Robolectric: each test signs in
 * with openMain, reaches a screen through its home tile, acts on the real views, and checks both
 * what the screen shows and that ScreenCheck finds no problems. The helpers at the bottom carry
 * the control path. tap returns to the home fragment and clicks a tile, shown reads whatever
 * fragment sits in the home container, and laidOut forces a RecyclerView to measure and lay out so
 * a row's views exist. Async replies are waited for with await, and adapter lists are read by
 * reflection. All tests share one backend server started once per class, so whatever a test writes
 * to its store stays there for the tests that run after it.
 */
package mycc.cic.bupaconnect.Fragments;

import static mycc.cic.bupaconnect.MainActivityTest.await;
import static mycc.cic.bupaconnect.MainActivityTest.openMain;
import static mycc.cic.bupaconnect.MainActivityTest.tileNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.Store;
import mycc.cic.bupaconnect.Calendar.NewChanges.ItemFragmentstaff;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MainActivityTest;
import mycc.cic.bupaconnect.Models.Job;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.ScreenCheck;
import mycc.cic.bupaconnect.Vehicle.BookFragment;
import mycc.cic.bupaconnect.Vehicle.MyBookingFragment;
import mycc.cic.bupaconnect.Vehicle.TimeSlotFragment;
import mycc.cic.bupaconnect.Vehicle.Vehicletime;

/**
 * A staff member's work: jobs, vehicle booking, availability and the staff scheduler,
 * each opened from its home tile and run through its real screens against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffWorkTest {

    /**
     * Runs once before any test, so all tests in the class talk to the same server and store; the
     * colour test removes the orders it adds for that reason.
     */
    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    /**
     * Accepting job 504 from the open Jobs list must produce a list without it, and My Jobs must
     * then list it with the same service text.
     */
    @Test
    public void acceptedJobLeavesTheOpenListAndShowsInMyJobs() {
        MainActivity main = openMain("kim.nurse", "Nurse#2024", null);
        JobListNewFragment list = (JobListNewFragment) tap(main, "Jobs");
        RecyclerView rows = list.getView().findViewById(R.id.list_job_items);
        // Rows are only read through the adapter, so nothing is checked until the screen has
        // attached one.
        await(() -> rows.getAdapter() != null);
        // Comparing with an empty list, rather than asserting emptiness, makes a failure print the
        // problems ScreenCheck found.
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertTrue(jobIds(rows).contains(504));
        // a row lists the services of its order
        assertEquals("Check night lights", text(row(rows, 504), R.id.txtservicelist));

        // The accept makes the screen replace its fragment rather than refresh in place, so the
        // next line waits for a fragment other than the old list.
        row(rows, 504).findViewById(R.id.btnordaccept).performClick();
        await(() -> shown(main) != list);
        // The new list is looked up fresh from the shown fragment; the old list's RecyclerView
        // belongs to a fragment no longer on screen.
        RecyclerView after = shown(main).getView().findViewById(R.id.list_job_items);
        await(() -> after.getAdapter() != null);
        assertFalse(jobIds(after).contains(504));

        // tap first pops back to home, so My Jobs is opened from the home tiles, not from the Jobs
        // screen.
        MyJobsNewFragment mine = (MyJobsNewFragment) tap(main, "My Jobs");
        RecyclerView myRows = mine.getView().findViewById(R.id.my_job_items);
        await(() -> myRows.getAdapter() != null);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertTrue(jobIds(myRows).contains(504));
        assertEquals("Check night lights", text(row(myRows, 504), R.id.txtservicelist));
    }

    /**
     * Each setStatus call leaves a reloaded My Jobs screen that the next call acts on, so the four
     * steps must run in this order on job 505.
     */
    @Test
    public void myJobGoesThroughStartCancelStartAndFinish() {
        MainActivity main = openMain("kim.nurse", "Nurse#2024", null);
        tap(main, "My Jobs");
        assertEquals("In Progress", setStatus(main, 505, "In Progress"));
        // Back to open cancels the start; the job stays the user's.
        assertEquals("Open", setStatus(main, 505, "Open"));
        assertEquals("In Progress", setStatus(main, 505, "In Progress"));
        // A finished job leaves my jobs.
        assertEquals(null, setStatus(main, 505, "Completed"));
    }

    /** Kim has a job started and one not: each My Jobs button keeps its own status colour. */
    @Test
    public void myJobsButtonsShowTheirOwnStatusColours() {
        // Works on site "11" of the shared store. The orders added here are removed in the finally
        // block whether or not the assertions pass.
        Store.Site site = BackendServer.store().site("11");
        JsonObject started = job(site, 592, true);
        JsonObject waiting = job(site, 593, false);
        try {
            MainActivity main = openMain("kim.nurse", "Nurse#2024", null);
            RecyclerView rows = tap(main, "My Jobs").getView().findViewById(R.id.my_job_items);
            await(() -> rows.getAdapter() != null);
            // The started job's button must be dark blue and the waiting one dark green; colours
            // are compared as resolved ints from the activity.
            assertEquals(main.getColor(android.R.color.holo_blue_dark), buttonColour(row(rows, 592)));
            assertEquals(main.getColor(android.R.color.holo_green_dark), buttonColour(row(rows, 593)));
        } finally {
            // The removals use the objects job returned, so List.remove matches exactly the orders
            // added above.
            site.workOrders.remove(started);
            site.workOrders.remove(waiting);
        }
    }

    /** Adds to the site a copy of Kim's night-shift job 505 under this id, hers, started or not. */
    private static JsonObject job(Store.Site site, int id, boolean started) {
        // The loop keeps the last order with id 505 and deep-copies it, so the edits below leave
        // 505 unchanged; job needs site "11" to hold an order 505, or job stays null and the next
        // line throws.
        JsonObject job = null;
        for (JsonObject order : site.workOrders) {
            job = order.get("id").getAsInt() == 505 ? order.deepCopy() : job;
        }
        // The copy is assigned to client id 1002 and is marked not completed, with inProgress set
        // from started, which is what the two colours are asserted against.
        JsonObject kim = new JsonObject();
        kim.addProperty("clientId", "1002");
        job.addProperty("id", id);
        job.add("assigntouser", kim);
        job.addProperty("isAssigned", true);
        job.addProperty("inProgress", started);
        job.addProperty("isCompleted", false);
        site.workOrders.add(job);
        return job;
    }

    /**
     * The button's background is cast to GradientDrawable; getColor returns the ColorStateList it
     * was filled with, and its default colour is the value compared.
     */
    private static int buttonColour(View row) {
        return ((GradientDrawable) row.findViewById(R.id.btnordaccept).getBackground()).getColor().getDefaultColor();
    }

    /**
     * Books a self-drive slot, then edits the booking's notes and cancels it, reading the first My
     * Bookings row after each step.
     */
    @Test
    public void selfDriveBookingShowsInMyBookingsAndIsUpdatedAndCancelled() {
        MainActivity main = openMain("kim.nurse", "Nurse#2024", null);
        // Vehicle row 0, and tomorrow's slot whose start-time string is exactly "09:00-13:00".
        View form = bookingForm(main, "Self Drive", 0, "09:00-13:00");
        ((TextView) form.findViewById(R.id.vhedtstarttime)).setText("09:30");
        ((TextView) form.findViewById(R.id.vhedtendtime)).setText("11:00");
        ((TextView) form.findViewById(R.id.edtdrivername)).setText("Kim Nguyen");
        ((TextView) form.findViewById(R.id.edtnotes)).setText("Airport pick-up");
        ((CheckBox) form.findViewById(R.id.chkvehicleterms)).setChecked(true);
        // A successful booking returns to the time-slot screen, which is the signal that the
        // request was accepted.
        form.findViewById(R.id.btnbookvehicle).performClick();
        await(() -> shown(main) instanceof TimeSlotFragment);

        tap(main, "My Bookings");
        // booking joins the first row's vehicle, notes, option and status with "|", and waits
        // until that string ends with the status asked for.
        assertEquals("Toyota Camry|Airport pick-up|Self Drive|Pending", booking(main, "Pending"));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // Tapping the first booking card reopens it in the booking form for editing.
        laidOut(bookings(main), 0).findViewById(R.id.crdmybooking).performClick();
        await(() -> shown(main) instanceof BookFragment);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        ((TextView) shown(main).getView().findViewById(R.id.edtnotes)).setText("Airport pick-up, two cases");
        // The update must leave the status at Pending and only change the notes in the first row.
        shown(main).getView().findViewById(R.id.btnvhupdate).performClick();
        assertEquals("Toyota Camry|Airport pick-up, two cases|Self Drive|Pending", booking(main, "Pending"));

        laidOut(bookings(main), 0).findViewById(R.id.crdmybooking).performClick();
        await(() -> shown(main) instanceof BookFragment);
        shown(main).getView().findViewById(R.id.btnvhcancel).performClick();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // Cancel first asks for confirmation in a dialog; its yes button sends the cancellation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        assertEquals("Toyota Camry|Airport pick-up, two cases|Self Drive|Cancelled", booking(main, "Cancelled"));
    }

    /** The booking's terms are opened and left at once, before their text shows: the form stays. */
    @Test
    public void termsLeftBeforeTheyShowKeepTheBookingForm() {
        MainActivity main = openMain("kim.nurse", "Nurse#2024", null);
        View form = bookingForm(main, "Self Drive", 0, "09:00-13:00");
        form.findViewById(R.id.txtvehterms).performClick();
        // Running the main looper applies the fragment change, so the title has already switched
        // to the terms screen.
        ShadowLooper.idleMainLooper();
        assertEquals("Terms & Conditions", MainActivity.textViewHome.getText().toString());
        // Going back happens before the terms text has loaded.
        main.onBackPressed();
        // Advancing the looper clock two seconds runs any delayed work the terms screen posted;
        // afterwards the booking form must still be the shown fragment.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(shown(main) instanceof BookFragment);
    }

    @Test
    public void chauffeurRequestShowsAmongTheSitesBookingsWithWhoMadeIt() {
        // Uses the staff account, vehicle row 1 and tomorrow's "08:00-16:00" slot.
        MainActivity main = openMain("sam.staff", "Staff#2024", null);
        View form = bookingForm(main, "Chauffeur", 1, "08:00-16:00");
        ((TextView) form.findViewById(R.id.vhedtstarttime)).setText("10:00");
        ((TextView) form.findViewById(R.id.vhedtendtime)).setText("12:00");
        ((TextView) form.findViewById(R.id.vhedtdestination)).setText("Botanic Gardens");
        ((TextView) form.findViewById(R.id.vhedtarrivaltime)).setText("10:30");
        ((TextView) form.findViewById(R.id.chauffernotes)).setText("Garden club outing");
        ((CheckBox) form.findViewById(R.id.chkvehicleterms)).setChecked(true);
        form.findViewById(R.id.btnchaufferrequest).performClick();
        await(() -> shown(main) instanceof TimeSlotFragment);

        tap(main, "My Bookings");
        // A one-element array lets the lambda store its result, since a lambda can only capture
        // effectively final locals.
        String[] row = new String[1];
        await(() -> {
            if (!(shown(main) instanceof MyBookingFragment) || bookings(main).getAdapter() == null) {
                return false;
            }
            // Rows are searched for the notes "Garden club outing"; the loop stops at the first
            // match, and if none matches row[0] stays null and await retries with freshly laid-out
            // rows.
            for (int i = 0; i < bookings(main).getAdapter().getItemCount() && row[0] == null; i++) {
                View r = laidOut(bookings(main), i);
                row[0] = text(r, R.id.txtbooknotes).equals("Garden club outing") ? text(r, R.id.txtvehiclename) + "|" + text(r, R.id.txtcreateduser)
                        + "|" + text(r, R.id.txtbookstatus) + "|" + r.findViewById(R.id.txtvehicleoption).getVisibility() : null;
            }
            return row[0] != null;
        });
        // The row must show who booked it, Pending, and the option view hidden (View.GONE).
        assertEquals("Community Bus|Booked by : Sam Carter|Pending|" + View.GONE, row[0]);
    }

    @Test
    public void savedAvailabilityIsWhatTheFormLoadsAgain() {
        MainActivity main = openMain("sam.staff", "Staff#2024", null);
        View form = availability(main);
        ((TextView) form.findViewById(R.id.edtcurrent)).setText("38");
        pick(form, R.id.edt1wh1mndst, 9, 0);
        pick(form, R.id.edt1wh1mndft, 12, 30);
        pick(form, R.id.edt1wh1tuest, 13, 15);
        // A finish before the start is refused, and the form can't be sent until it is mended.
        pick(form, R.id.edt1wh1tueft, 11, 0);
        assertEquals("Finish time should be greater than start time",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertFalse(form.findViewById(R.id.btndatasubmit).isEnabled());
        // A finish of 17:45 after the 13:15 start is accepted, which is what lets the form be
        // sent.
        pick(form, R.id.edt1wh1tueft, 17, 45);
        ((CheckBox) form.findViewById(R.id.chksleep)).setChecked(true);
        form.findViewById(R.id.btndatasubmit).performClick();
        // The save reloads the form from the roster host; then the tile opens it afresh.
        await(() -> text(form, R.id.edt1wh1tueft).equals("05:45 PM"));
        // availability goes back home and reopens the form, so these values come from a fresh
        // load.
        View again = availability(main);
        await(() -> text(again, R.id.edt1wh1tueft).length() > 0);
        assertEquals("38|09:00 AM|12:30 PM|01:15 PM|05:45 PM", text(again, R.id.edtcurrent) + "|" + text(again, R.id.edt1wh1mndst)
                + "|" + text(again, R.id.edt1wh1mndft) + "|" + text(again, R.id.edt1wh1tuest) + "|" + text(again, R.id.edt1wh1tueft));
        assertTrue(((CheckBox) again.findViewById(R.id.chksleep)).isChecked());
    }

    @Test
    public void clearedAnnualStartAfterAnOverlapDoesNotBreakSubmit() {
        MainActivity main = openMain("sam.staff", "Staff#2024", null);
        View form = availability(main);
        // Next month: personal leave 10 to 15 and annual leave from 12 overlap by the days 12 to
        // 15.
        LocalDate month = LocalDate.now().plusMonths(1);
        date(form, R.id.edtpcfrom, month.withDayOfMonth(10));
        date(form, R.id.edtpcto, month.withDayOfMonth(15));
        date(form, R.id.edtannualfrom, month.withDayOfMonth(12));
        assertEquals("Annual leave and personal leave dates are overlapped. Please check", message());
        clear(form, R.id.edtannualfrom);
        // The first Submit revalidates the cleared date, the next one saves.
        form.findViewById(R.id.btndatasubmit).performClick();
        form.findViewById(R.id.btndatasubmit).performClick();
        // The saved message comes from a dialog shown after the server replies, so message() is
        // polled until it matches.
        await(() -> "Your availability has been saved".equals(message()));
        assertEquals("Your availability has been saved", message());
    }

    @Test
    public void clearedStartAfterEndLeavesSubmitWorking() {
        MainActivity main = openMain("kim.nurse", "Nurse#2024", null);
        View form = availability(main);
        // Three months ahead: annual leave 10 to 12, then the start moved to 15, which is after
        // the end of 12.
        LocalDate month = LocalDate.now().plusMonths(3);
        date(form, R.id.edtannualfrom, month.withDayOfMonth(10));
        date(form, R.id.edtannualto, month.withDayOfMonth(12));
        date(form, R.id.edtannualfrom, month.withDayOfMonth(15));
        assertEquals("Start date should be less than or equal to end date", message());
        // Both dates are cleared so the form is left with no half-filled leave range.
        clear(form, R.id.edtannualfrom);
        clear(form, R.id.edtannualto);
        // As in the test above, the first Submit revalidates the cleared dates and the second one
        // saves.
        form.findViewById(R.id.btndatasubmit).performClick();
        form.findViewById(R.id.btndatasubmit).performClick();
        await(() -> "Your availability has been saved".equals(message()));
        assertEquals("Your availability has been saved", message());
    }

    /** Taps a leave date field and sets this date in the picker it opens. */
    private static void date(View form, int field, LocalDate day) {
        form.findViewById(field).performClick();
        // The picker is found as the most recent dialog, so the click above must be what opened
        // it.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so e.g. a date in March (month value 3) is set as
        // month 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the work the picker's callback posted finish before the caller
        // checks messages.
        ShadowLooper.idleMainLooper();
    }

    /** Taps a leave date field and CLEAR in the picker it opens. */
    private static void clear(View form, int field) {
        form.findViewById(field).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The message of the last dialog shown. */
    private static String message() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        // Gives null when the latest dialog has no tvMessage view, e.g. when it is a date picker.
        return message == null ? null : message.getText().toString();
    }

    /** Taps the My Availability tile and waits for the form to be wired and loaded. */
    private static View availability(MainActivity main) {
        // The tile must open MyAvailabilityFragment; the cast-free check makes any other screen
        // fail here.
        assertTrue(tap(main, "My Availability") instanceof MyAvailabilityFragment);
        // The form wires its fields and asks for the roster token a second after it opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The form counts as loaded when its progress view avistavail is gone and Submit has a
        // click listener.
        await(() -> shown(main) instanceof MyAvailabilityFragment && shown(main).getView() != null
                && shown(main).getView().findViewById(R.id.avistavail).getVisibility() == View.GONE
                && shown(main).getView().findViewById(R.id.btndatasubmit).hasOnClickListeners());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        return shown(main).getView();
    }

    /** Taps a time field and confirms this time in the picker it opens. */
    private static void pick(View form, int field, int hour, int minute) {
        form.findViewById(field).performClick();
        // The check runs on MainActivity.parent, since only the form view is passed in; the click
        // must open the picker without screen problems.
        assertEquals(Collections.emptyList(), ScreenCheck.problems(MainActivity.parent));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((TimePicker) picker.findViewById(R.id.timePicker)).setHour(hour);
        ((TimePicker) picker.findViewById(R.id.timePicker)).setMinute(minute);
        // The time is confirmed with the dialog's own tvOk view, not a standard dialog button.
        picker.findViewById(R.id.tvOk).performClick();
    }

    /**
     * The staff scheduler, opened by the staff account, must list a personal care visit among its
     * events.
     */
    @Test
    public void staffSchedulerListsTheVisitsOfTheSitesResidents() {
        MainActivity main = openMain("sam.staff", "Staff#2024", null);
        Fragment scheduler = tap(main, "Staff Scheduler");
        assertTrue(scheduler instanceof ItemFragmentstaff);
        assertEquals("Staff Scheduler", MainActivity.textViewHome.getText().toString());
        RecyclerView events = scheduler.getView().findViewById(R.id.rcycevents);
        // The progress view avischedule being gone marks the events as loaded.
        await(() -> scheduler.getView().findViewById(R.id.avischedule).getVisibility() == View.GONE);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        List<String> names = new ArrayList<>();
        // Each row is laid out in turn, since only laid-out rows have views to read.
        for (int i = 0; i < events.getAdapter().getItemCount(); i++) {
            names.add(text(laidOut(events, i), R.id.txteventname));
        }
        // names.toString() is the failure message, so a failure shows every event name found.
        assertTrue(names.toString(), names.contains("Personal care visit"));
    }

    @Test
    public void tappingADateKeepsTheOtherDatesSlotMarkers() {
        // Tapping tomorrow in the time-slot calendar must not clear today's slot markers.
        MainActivity main = openMain("kim.nurse", "Nurse#2024", null);
        RecyclerView vehicles = tap(main, "Self Drive").getView().findViewById(R.id.rcydrive);
        await(() -> vehicles.getAdapter() != null);
        laidOut(vehicles, 0).findViewById(R.id.cstlldrive).performClick();
        await(() -> shown(main) instanceof TimeSlotFragment && ((RecyclerView) shown(main).getView().findViewById(R.id.rcytimeslots)).getAdapter() != null);
        ViewGroup days = shown(main).getView().findViewById(R.id.cal_drive_timeslot);
        // Calendar.add rolls over the end of the month, so tomorrow is right on the last day of a
        // month too.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        MainActivityTest.tapDay(days, tomorrow);
        // Today keeps a marker for each of the Camry's two slots.
        assertEquals(2, markers(days, Calendar.getInstance()));
    }

    /** The slot markers under this day in the laid-out strip of days. */
    private static int markers(ViewGroup days, Calendar day) {
        // The strip is measured and laid out at 1080 by 400 so its day cells exist before they are
        // read.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 400);
        // Days are matched as two-digit text, e.g. the 5th as "05"; child 1 of a cell holds the
        // day number and child 3 holds one view per slot marker.
        String number = String.format("%02d", day.get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < days.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) days.getChildAt(i);
            if (((TextView) cell.getChildAt(1)).getText().toString().equals(number)) {
                return ((ViewGroup) cell.getChildAt(3)).getChildCount();
            }
        }
        // Reached when no cell in the strip shows this day.
        throw new AssertionError("no day " + number + " in the strip");
    }

    @Test
    public void aReusedVehicleRowShowsNothingOfThePreviousVehicle() {
        MainActivity main = openMain("kim.nurse", "Nurse#2024", null);
        RecyclerView vehicles = tap(main, "Self Drive").getView().findViewById(R.id.rcydrive);
        await(() -> vehicles.getAdapter() != null);
        // Scrolled a row at a time with no rows kept aside, so rows are reused for other vehicles.
        vehicles.setItemViewCacheSize(0);
        // With a layout height of 1 pixel only one row fits, so each jump rebinds a recycled row;
        // the last jump back to 2 reuses a row that last showed another vehicle.
        for (int position : new int[]{2, 1, 0, 2}) {
            vehicles.scrollToPosition(position);
            vehicles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
            vehicles.layout(0, 0, 1080, 1);
        }
        // The holder at 2 exists because the last layout in the loop scrolled to position 2.
        View row = vehicles.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Golf Buggy||||", text(row, R.id.txtvehiclename) + "|" + text(row, R.id.txtvehicledesp) + "|" + text(row, R.id.txttransmission)
                + "|" + text(row, R.id.txtpersons) + "|" + text(row, R.id.txtdriveroption));
    }

    /** Taps the vehicle tile, picks the vehicle of this row and its slot of these hours tomorrow; gives the booking form. */
    private static View bookingForm(MainActivity main, String tile, int vehicle, String hours) {
        // Opens the vehicle list of this tile, picks a vehicle row, then picks a slot for
        // tomorrow.
        RecyclerView vehicles = tap(main, tile).getView().findViewById(R.id.rcydrive);
        await(() -> vehicles.getAdapter() != null);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        laidOut(vehicles, vehicle).findViewById(R.id.cstlldrive).performClick();
        await(() -> shown(main) instanceof TimeSlotFragment && ((RecyclerView) shown(main).getView().findViewById(R.id.rcytimeslots)).getAdapter() != null);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        RecyclerView slots = shown(main).getView().findViewById(R.id.rcytimeslots);
        // The adapter's private field localtimeslot holds the slots it offers, in row order, so
        // the index found below is also the row position.
        List<Vehicletime> offered = ReflectionHelpers.getField(slots.getAdapter(), "localtimeslot");
        // LocalDate.toString gives the ISO form yyyy-MM-dd, which is matched as a prefix of each
        // slot's booking date.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        int slot = 0;
        // Stops at the first slot of tomorrow whose start-time string equals the hours; with no
        // such slot get throws IndexOutOfBoundsException and the test fails.
        while (!offered.get(slot).getBookingDate().startsWith(tomorrow) || !offered.get(slot).getStartTime().equals(hours)) {
            slot++;
        }
        laidOut(slots, slot).findViewById(R.id.llslots).performClick();
        await(() -> shown(main) instanceof BookFragment);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        return shown(main).getView();
    }

    private static RecyclerView bookings(MainActivity main) {
        // My Bookings lists its bookings in a RecyclerView with the id rcytimeslots, as the
        // time-slot screen does.
        return shown(main).getView().findViewById(R.id.rcytimeslots);
    }

    /** Waits for My Bookings to show a first booking of this status; gives its vehicle, notes, option and status. */
    private static String booking(MainActivity main, String status) {
        String[] shown = new String[1];
        await(() -> {
            // Retries until My Bookings is shown with a loaded, non-empty list.
            if (!(shown(main) instanceof MyBookingFragment) || shown(main).getView() == null || bookings(main).getAdapter() == null
                    || bookings(main).getAdapter().getItemCount() == 0) {
                return false;
            }
            View row = laidOut(bookings(main), 0);
            shown[0] = text(row, R.id.txtvehiclename) + "|" + text(row, R.id.txtbooknotes) + "|" + text(row, R.id.txtvehicleoption) + "|" + text(row, R.id.txtbookstatus);
            // Only row 0 is read, so the booking checked must be the first one listed.
            return shown[0].endsWith(status);
        });
        return shown[0];
    }

    private static String text(View row, int id) {
        // Assumes the view with this id is a TextView; the cast throws if it is not.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Picks a status in the job's status dialog on the shown My Jobs screen, waits for the screen
     * that reloads, and gives the job's button text there (null when the job is gone).
     */
    private static String setStatus(MainActivity main, int jobId, String status) {
        // The current fragment is kept so the wait below can tell when the reloaded screen
        // replaces it.
        Fragment before = shown(main);
        RecyclerView rows = before.getView().findViewById(R.id.my_job_items);
        await(() -> rows.getAdapter() != null);
        row(rows, jobId).findViewById(R.id.btnordaccept).performClick();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> choices = new ArrayList<>();
        // The choices are read from the list so a status is picked by its text, not by a fixed
        // position.
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            choices.add(dialog.getListView().getItemAtPosition(i).toString());
        }
        // An item click with a null view still selects the choice at that index; the positive
        // button then sends it.
        dialog.getListView().performItemClick(null, choices.indexOf(status), 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The reloaded screen is ready when it has a job adapter or shows "No jobs available" for
        // an empty list.
        await(() -> shown(main) != before && shown(main).getView() != null
                && (((RecyclerView) shown(main).getView().findViewById(R.id.my_job_items)).getAdapter() != null
                || text(shown(main).getView(), R.id.tvNoData).equals("No jobs available")));
        RecyclerView now = shown(main).getView().findViewById(R.id.my_job_items);
        // Null when there is no list or the job is not in it, e.g. after Completed.
        return now.getAdapter() != null && jobIds(now).contains(jobId) ? buttonText(row(now, jobId)) : null;
    }

    private static String buttonText(View row) {
        return ((android.widget.Button) row.findViewById(R.id.btnordaccept)).getText().toString();
    }

    /**
     * Goes back to home and taps the user's tile whose name starts with this one (the job tiles
     * carry counts); gives the screen it opens.
     */
    private static Fragment tap(MainActivity main, String name) {
        // Pops the back stack until home is shown or nothing is left to pop, running the looper
        // after each pop so the transaction takes effect.
        while (!(shown(main) instanceof HomeFragment_Dynamic) && main.getSupportFragmentManager().popBackStackImmediate()) {
            ShadowLooper.idleMainLooper();
        }
        Fragment home = shown(main);
        int[] at = {-1};
        // Tile names can load after home appears, so the search repeats until a tile starts with
        // the name, e.g. "Jobs" matches a tile "Jobs (2)".
        await(() -> {
            List<String> names = tileNames(home);
            for (int i = 0; i < names.size() && at[0] < 0; i++) {
                // A mismatch resets at[0] to -1, and the loop condition stops at the first match,
                // so the first matching tile is the one tapped.
                at[0] = names.get(i).startsWith(name) ? i : -1;
            }
            return at[0] >= 0;
        });
        laidOut(home.getView().findViewById(R.id.rcyhome), at[0]).performClick();
        // Waits until a different fragment is shown and its view has been created.
        await(() -> shown(main) != home && shown(main) != null && shown(main).getView() != null);
        return shown(main);
    }

    private static Fragment shown(MainActivity main) {
        // Gives whatever fragment the homeFragment container holds now; null if it is empty.
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }

    private static List<Integer> jobIds(RecyclerView rows) {
        List<Integer> ids = new ArrayList<>();
        // The adapter's private field mainlist holds the jobs in row order, so an id's index here
        // is its row position.
        List<Job> jobs = ReflectionHelpers.getField(rows.getAdapter(), "mainlist");
        for (Job job : jobs) {
            ids.add(job.id);
        }
        return ids;
    }

    /** The laid-out row of this job. */
    private static View row(RecyclerView rows, int jobId) {
        // If the job is not listed, indexOf gives -1 and laidOut finds no holder for it.
        return laidOut(rows, jobIds(rows).indexOf(jobId));
    }

    /** The row at this position, laid out (scrolled to). */
    private static View laidOut(RecyclerView rows, int position) {
        // Scrolling first brings the position into the laid-out range; the 8000-pixel height then
        // lays out many rows at once.
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        // The holder is null if the position was not laid out, and reading itemView then throws.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
