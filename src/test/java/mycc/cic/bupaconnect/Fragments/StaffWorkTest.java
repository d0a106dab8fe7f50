package mycc.cic.bupaconnect.Fragments;

import static mycc.cic.bupaconnect.MainActivityTest.await;
import static mycc.cic.bupaconnect.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import mycc.cic.bupaconnect.Fragments.Navigation.Navigate2Fragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.HomeTiles;
import mycc.cic.bupaconnect.Models.Job;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Vehicle.BookFragment;
import mycc.cic.bupaconnect.Vehicle.MyBookingFragment;
import mycc.cic.bupaconnect.Vehicle.TimeSlotFragment;
import mycc.cic.bupaconnect.Vehicle.Vehicletime;
import mycc.cic.bupaconnect.databinding.FragmentHomeTilesBinding;
import mycc.cic.bupaconnect.utils.Clickaction;

/**
 * Issue 14, a staff member's work: jobs, vehicle booking and availability, each through its real
 * screens against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffWorkTest {

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Test
    public void acceptedJobLeavesTheOpenListAndShowsInMyJobs() {
        MainActivity main = openMain("kim.nurse", "Nurse#2024", null);
        JobListNewFragment list = (JobListNewFragment) tap(main, "Jobs", "joblist");
        RecyclerView rows = list.getView().findViewById(R.id.list_job_items);
        await(() -> rows.getAdapter() != null);
        assertTrue(jobIds(rows).contains(504));
        // a row lists the services of its order
        assertEquals("Check night lights", text(row(rows, 504), R.id.txtservicelist));

        row(rows, 504).findViewById(R.id.btnordaccept).performClick();
        await(() -> shown(main) != list);
        RecyclerView after = shown(main).getView().findViewById(R.id.list_job_items);
        await(() -> after.getAdapter() != null);
        assertFalse(jobIds(after).contains(504));

        MyJobsNewFragment mine = (MyJobsNewFragment) tap(main, "My Jobs", "myjobs");
        RecyclerView myRows = mine.getView().findViewById(R.id.my_job_items);
        await(() -> myRows.getAdapter() != null);
        assertTrue(jobIds(myRows).contains(504));
        assertEquals("Check night lights", text(row(myRows, 504), R.id.txtservicelist));
    }

    @Test
    public void myJobGoesThroughStartCancelStartAndFinish() {
        MainActivity main = openMain("kim.nurse", "Nurse#2024", null);
        tap(main, "My Jobs", "myjobs");
        assertEquals("In Progress", setStatus(main, 505, "In Progress"));
        // Back to open cancels the start; the job stays the user's.
        assertEquals("Open", setStatus(main, 505, "Open"));
        assertEquals("In Progress", setStatus(main, 505, "In Progress"));
        // A finished job leaves my jobs.
        assertEquals(null, setStatus(main, 505, "Completed"));
    }

    @Test
    public void selfDriveBookingShowsInMyBookingsAndIsUpdatedAndCancelled() {
        MainActivity main = openMain("kim.nurse", "Nurse#2024", null);
        Fragment drive = tap(main, "Self Drive", "selfdrive", "https://[host_name]/api/BookingInfo/GetVehicleInfo?siteid=11");
        RecyclerView vehicles = drive.getView().findViewById(R.id.rcydrive);
        await(() -> vehicles.getAdapter() != null);
        laidOut(vehicles, 0).findViewById(R.id.cstlldrive).performClick();
        await(() -> shown(main) instanceof TimeSlotFragment && ((RecyclerView) shown(main).getView().findViewById(R.id.rcytimeslots)).getAdapter() != null);
        RecyclerView slots = shown(main).getView().findViewById(R.id.rcytimeslots);
        List<Vehicletime> offered = ReflectionHelpers.getField(slots.getAdapter(), "localtimeslot");
        String tomorrow = LocalDate.now().plusDays(1).toString();
        int slot = 0;
        while (!offered.get(slot).getBookingDate().startsWith(tomorrow) || !offered.get(slot).getStartTime().equals("09:00-13:00")) {
            slot++;
        }
        laidOut(slots, slot).findViewById(R.id.llslots).performClick();
        await(() -> shown(main) instanceof BookFragment);
        View form = shown(main).getView();
        ((TextView) form.findViewById(R.id.vhedtstarttime)).setText("09:30");
        ((TextView) form.findViewById(R.id.vhedtendtime)).setText("11:00");
        ((TextView) form.findViewById(R.id.edtdrivername)).setText("Kim Nguyen");
        ((TextView) form.findViewById(R.id.edtnotes)).setText("Airport pick-up");
        ((CheckBox) form.findViewById(R.id.chkvehicleterms)).setChecked(true);
        form.findViewById(R.id.btnbookvehicle).performClick();
        await(() -> shown(main) instanceof TimeSlotFragment);

        tap(main, "My Bookings", "vehiclebookings", "");
        assertEquals("Toyota Camry|Airport pick-up|Self Drive|Pending", booking(main, "Pending"));
        laidOut(bookings(main), 0).findViewById(R.id.crdmybooking).performClick();
        await(() -> shown(main) instanceof BookFragment);
        ((TextView) shown(main).getView().findViewById(R.id.edtnotes)).setText("Airport pick-up, two cases");
        shown(main).getView().findViewById(R.id.btnvhupdate).performClick();
        assertEquals("Toyota Camry|Airport pick-up, two cases|Self Drive|Pending", booking(main, "Pending"));

        laidOut(bookings(main), 0).findViewById(R.id.crdmybooking).performClick();
        await(() -> shown(main) instanceof BookFragment);
        shown(main).getView().findViewById(R.id.btnvhcancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        assertEquals("Toyota Camry|Airport pick-up, two cases|Self Drive|Cancelled", booking(main, "Cancelled"));
    }

    @Test
    public void savedAvailabilityIsWhatTheFormLoadsAgain() {
        MainActivity main = openMain("sam.staff", "Staff#2024", null);
        main.replaceFragment(new MyAvailabilityFragment(), true, false, false, null);
        ShadowLooper.idleMainLooper();
        // The form wires its buttons and asks for the roster token a second after it opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> shown(main) instanceof MyAvailabilityFragment && shown(main).getView() != null
                && shown(main).getView().findViewById(R.id.avistavail).getVisibility() == View.GONE
                && shown(main).getView().findViewById(R.id.btndatasubmit).hasOnClickListeners());
        View form = shown(main).getView();
        ((TextView) form.findViewById(R.id.edtcurrent)).setText("38");
        ((TextView) form.findViewById(R.id.edt1wh1mndst)).setText("09:00");
        ((TextView) form.findViewById(R.id.edt1wh1mndft)).setText("17:00");
        ((CheckBox) form.findViewById(R.id.chksleep)).setChecked(true);
        form.findViewById(R.id.btndatasubmit).performClick();
        // The save reloads the form from the roster host, which shows the hours in 12-hour time.
        await(() -> text(form, R.id.edt1wh1mndst).equals("09:00 AM"));
        assertEquals("38|09:00 AM|05:00 PM|Available", text(form, R.id.edtcurrent) + "|" + text(form, R.id.edt1wh1mndst)
                + "|" + text(form, R.id.edt1wh1mndft) + "|" + text(form, R.id.optwh1mnd));
        assertTrue(((CheckBox) form.findViewById(R.id.chksleep)).isChecked());
    }

    private static RecyclerView bookings(MainActivity main) {
        return shown(main).getView().findViewById(R.id.rcytimeslots);
    }

    /** Waits for My Bookings to show a first booking of this status; gives its vehicle, notes, option and status. */
    private static String booking(MainActivity main, String status) {
        String[] shown = new String[1];
        await(() -> {
            if (!(shown(main) instanceof MyBookingFragment) || shown(main).getView() == null || bookings(main).getAdapter() == null
                    || bookings(main).getAdapter().getItemCount() == 0) {
                return false;
            }
            View row = laidOut(bookings(main), 0);
            shown[0] = text(row, R.id.txtvehiclename) + "|" + text(row, R.id.txtbooknotes) + "|" + text(row, R.id.txtvehicleoption) + "|" + text(row, R.id.txtbookstatus);
            return shown[0].endsWith(status);
        });
        return shown[0];
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Picks a status in the job's status dialog on the shown My Jobs screen, waits for the screen
     * that reloads, and gives the job's button text there (null when the job is gone).
     */
    private static String setStatus(MainActivity main, int jobId, String status) {
        Fragment before = shown(main);
        RecyclerView rows = before.getView().findViewById(R.id.my_job_items);
        await(() -> rows.getAdapter() != null);
        row(rows, jobId).findViewById(R.id.btnordaccept).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> choices = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            choices.add(dialog.getListView().getItemAtPosition(i).toString());
        }
        dialog.getListView().performItemClick(null, choices.indexOf(status), 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> shown(main) != before && shown(main).getView() != null
                && (((RecyclerView) shown(main).getView().findViewById(R.id.my_job_items)).getAdapter() != null
                || text(shown(main).getView(), R.id.tvNoData).equals("No jobs available")));
        RecyclerView now = shown(main).getView().findViewById(R.id.my_job_items);
        return now.getAdapter() != null && jobIds(now).contains(jobId) ? buttonText(row(now, jobId)) : null;
    }

    private static String buttonText(View row) {
        return ((android.widget.Button) row.findViewById(R.id.btnordaccept)).getText().toString();
    }

    /** Opens a home tile of this refcode through the app's tile router; gives the screen shown. */
    private static Fragment tap(MainActivity main, String name, String refcode) {
        return tap(main, name, refcode, "");
    }

    private static Fragment tap(MainActivity main, String name, String refcode, String tag) {
        HomeTiles tile = new HomeTiles();
        tile.name = name;
        tile.refcode = refcode;
        tile.contenttype = "page";
        tile.level = "home";
        tile.visible = true;
        tile.tag = tag;
        // The router's binding is the home grid's (its spinner); other screens have none of that kind.
        Object binding = DataBindingUtil.getBinding(shown(main).getView());
        new Clickaction(main, binding instanceof FragmentHomeTilesBinding ? (FragmentHomeTilesBinding) binding : null)
                .Tileslevel(tile, new ArrayList<>(Collections.singletonList(tile)), new Navigate2Fragment());
        await(() -> shown(main) != null && shown(main).getView() != null);
        return shown(main);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }

    private static List<Integer> jobIds(RecyclerView rows) {
        List<Integer> ids = new ArrayList<>();
        List<Job> jobs = ReflectionHelpers.getField(rows.getAdapter(), "mainlist");
        for (Job job : jobs) {
            ids.add(job.id);
        }
        return ids;
    }

    /** The laid-out row of this job. */
    private static View row(RecyclerView rows, int jobId) {
        return laidOut(rows, jobIds(rows).indexOf(jobId));
    }

    /** The row at this position, laid out (scrolled to). */
    private static View laidOut(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
