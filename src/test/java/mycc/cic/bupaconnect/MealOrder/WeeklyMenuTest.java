/*
 * Robolectric tests drive the meal-order screens as a signed-in resident, against the backend
 * server started once for the class. Each test signs in through MainActivityTest.openMain, taps
 * Services then Meals, and finds Monday's page on the resumed week tab. From there it opens a
 * meal's menu, saves items in a sheet dialog, and confirms with a dining room and remarks. It then
 * waits for the success toast and reads the refetched week. The helpers lay views out 1080 wide
 * and 6000 tall so lists bind their rows, and they idle the main looper after each tap. openMeals
 * must run before page or monday, and confirm needs the day's menu page to be the fragment shown.
 */
package mycc.cic.bupaconnect.MealOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MainActivityTest;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.ScreenCheck;

/**
 * The weekly meal menu: the Meals tile's week, a day's menu of a category,
 * saving the resident's order, and its details, through the backend replacement's WeeklyMenuApi.
 */
@RunWith(RobolectricTestRunner.class)
public class WeeklyMenuTest {

    /**
     * Runs once before every test of the class; each test still signs in on its own through
     * openMain.
     */
    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    /** Next week's Monday lunch: an item with an option is ordered, and the week then lists it; its details screen shows it. */
    @Test
    public void mealOrderedForADayIsListedInTheWeekAndItsDetailsShown() {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        openMeals(main);
        assertEquals("Meal Order", MainActivity.textViewHome.getText().toString());
        RecyclerView week = monday(main);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // monday waits for exactly three rows, so positions 0, 1 and 2 used below are breakfast,
        // lunch and dinner.
        assertEquals(Arrays.asList("Breakfast", "Lunch", "Dinner"), texts(week, R.id.txtbf));

        // Row 1 is lunch, as the row texts above show, so the title must read "Monday | Lunch".
        click(week, 1, R.id.laymealadd);
        assertTrue(shown(main) instanceof MealBookFragment);
        assertEquals("Monday | Lunch", MainActivity.textViewHome.getText().toString());
        // Waits until the lunch menu has three category rows; row 1's nested rvChapters list holds
        // the items tapped next.
        RecyclerView menu = list(main, R.id.item_recyclerview, 3);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        RecyclerView mains = holder(menu, 1).findViewById(R.id.rvChapters);
        click(mains, 0, R.id.layitem);
        // The sheet is a dialog; sheet() only returns it once it shows and has a save button.
        MainActivityTest.await(() -> sheet() != null);
        Dialog sheet = sheet();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertEquals("Roast chicken", ((TextView) sheet.findViewById(R.id.txt_fooditemname)).getText().toString());
        RecyclerView options = sheet.findViewById(R.id.item_recyclerview);
        ((CheckBox) holder(options, 1).findViewById(R.id.checkBoxcontact)).setChecked(true);
        // Large ticked and unticked again: Regular alone stays chosen.
        ((CheckBox) holder(options, 2).findViewById(R.id.checkBoxcontact)).setChecked(true);
        ((CheckBox) holder(options, 2).findViewById(R.id.checkBoxcontact)).setChecked(false);
        // Saving must mark the item's radio button in the menu list beneath the sheet.
        sheet.findViewById(R.id.buttonsavepage).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) holder(mains, 0).findViewById(R.id.fooditemselect)).isChecked());

        // Confirming returns to MealHomeFragment, and the week is then loaded again.
        confirm(main, "No gravy");

        // The week is fetched again and lists what was ordered for Monday's lunch.
        RecyclerView lunch = holder(monday(main), 1).findViewById(R.id.rcyitemsfull);
        // Polls because the week reloads from the server off the main thread; exactly one lunch
        // item must appear.
        MainActivityTest.await(() -> lunch.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Roast chicken"), texts(lunch, R.id.txtitemname11));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        // The ordered item's details, opened as the day page opens them, with the chosen option.
        page(main).ClickTiles2(((ItemAdapter3) lunch.getAdapter()).orderList.get(0));
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof MealDetailsFragment);
        TextView description = shown(main).getView().findViewById(R.id.dt_txtmealdesp);
        // The description fills in asynchronously, so this waits for its expected opening word
        // rather than a fixed time.
        MainActivityTest.await(() -> description.getText().toString().startsWith("With"));
        assertEquals("With roast vegetables and gravy", description.getText().toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertEquals("Gluten free", ((TextView) shown(main).getView().findViewById(R.id.dt_txtmealcontains)).getText().toString());
        assertEquals("Roast chicken", MainActivity.textViewHome.getText().toString());

        // Reopened, the roast chicken's sheet shows the option saved.
        main.onBackPressed();
        // Back returns to the week; the lunch row is then opened again to check what the sheet
        // restores.
        ShadowLooper.idleMainLooper();
        click(monday(main), 1, R.id.laymealadd);
        click(holder(list(main, R.id.item_recyclerview, 3), 1).findViewById(R.id.rvChapters), 0, R.id.layitem);
        MainActivityTest.await(() -> sheet() != null);
        // Option row 1 is the one left ticked before saving, so it must come back ticked.
        assertTrue("Regular ticked", ((CheckBox) holder(sheet().findViewById(R.id.item_recyclerview), 1).findViewById(R.id.checkBoxcontact)).isChecked());
    }

    /** "Not required" picked, then a meal of the same day: only the meal is ordered. */
    @Test
    public void mealPickedAfterNotRequiredIsOrderedAlone() {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        openMeals(main);
        click(monday(main), 0, R.id.laymealadd);
        RecyclerView menu = list(main, R.id.item_recyclerview, 3);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // Picks the first item of category 0, then the first of category 1; the breakfast list
        // must then hold only "Scrambled eggs".
        pick(holder(menu, 0).findViewById(R.id.rvChapters), 0);
        pick(holder(menu, 1).findViewById(R.id.rvChapters), 0);
        confirm(main, "");

        RecyclerView breakfast = holder(monday(main), 0).findViewById(R.id.rcyitemsfull);
        // Waits for any item, but the assertion that follows requires exactly one name.
        MainActivityTest.await(() -> breakfast.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Scrambled eggs"), texts(breakfast, R.id.txtitemname11));
    }

    /**
     * An order is refused with no location chosen; reopened, the day shows what was saved, and
     * "Not required" then replaces the whole order of that meal.
     */
    @Test
    public void dayShowsTheSavedOrderAndNotRequiredReplacesIt() {
        // A second resident; the dinner menu for this user has two category rows.
        MainActivity main = MainActivityTest.openMain("ron.green", "Resident#2024", null);
        openMeals(main);
        click(monday(main), 2, R.id.laymealadd);
        assertEquals("Monday | Dinner", MainActivity.textViewHome.getText().toString());
        RecyclerView menu = list(main, R.id.item_recyclerview, 2);
        pick(holder(menu, 1).findViewById(R.id.rvChapters), 0);
        // Pressed before any location is chosen, the update button must show the "Please select
        // location" message dialog.
        shown(main).getView().findViewById(R.id.buttonupdatepage).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please select location", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage22)).getText().toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // Here confirm selects spinner position 1, which the reopened page reads back as "Dining
        // room".
        confirm(main, "Ring the bell");

        // Reopening the dinner row must restore the saved item, the dining room and the remarks.
        click(monday(main), 2, R.id.laymealadd);
        menu = list(main, R.id.item_recyclerview, 2);
        View page = shown(main).getView();
        assertTrue(((RadioButton) holder(holder(menu, 1).findViewById(R.id.rvChapters), 0).findViewById(R.id.fooditemselect)).isChecked());
        assertEquals("Dining room", ((Spinner) page.findViewById(R.id.spinner_diningroom)).getSelectedItem());
        assertEquals("Ring the bell", ((EditText) page.findViewById(R.id.edtremarkcomment)).getText().toString());
        // Picking row 0's first item must clear the item saved in row 1.
        pick(holder(menu, 0).findViewById(R.id.rvChapters), 0);
        assertTrue(!((RadioButton) holder(holder(menu, 1).findViewById(R.id.rvChapters), 0).findViewById(R.id.fooditemselect)).isChecked());
        confirm(main, "");

        RecyclerView dinner = holder(monday(main), 2).findViewById(R.id.rcyitemsfull);
        MainActivityTest.await(() -> dinner.getAdapter().getItemCount() == 1);
        // Dinner then lists only the "Not required" entry.
        assertEquals(Arrays.asList("Not required"), texts(dinner, R.id.txtitemname11));
    }

    /** The device turned while the week is shown: each day page comes back as the same day. */
    @Test
    public void turningTheDeviceKeepsEachDayPage() {
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        openMeals(main);
        // Waits until Monday is loaded, so recreate happens on a shown week.
        monday(main);
        main.recreate();
        ShadowLooper.idleMainLooper();
        // The new activity is read through the static parent field and must be a different
        // instance.
        MainActivity turned = MainActivity.parent;
        assertTrue(turned != main && shown(turned) instanceof MealHomeFragment);
        assertEquals(Arrays.asList("Breakfast", "Lunch", "Dinner"), texts(monday(turned), R.id.txtbf));
        List<Integer> days = new ArrayList<>();
        for (Fragment week : shown(turned).getChildFragmentManager().getFragments()) {
            if (week instanceof NextWeekFragment) {
                for (Fragment day : week.getChildFragmentManager().getFragments()) {
                    days.add(((MealPageFragment) day).pos);
                }
            }
        }
        // Sorted so the result does not depend on fragment manager order; exactly one page each
        // for pos 0 and 1 is required, so a duplicate or lost page fails.
        Collections.sort(days);
        assertEquals(Arrays.asList(0, 1), days);
    }

    // ---- helpers ----

    /** Taps a menu item and saves it in the sheet that opens. */
    private static void pick(RecyclerView items, int position) {
        // The previous dialog is noted so the wait below needs a new sheet, not one left over from
        // an earlier tap.
        Dialog before = ShadowDialog.getLatestDialog();
        click(items, position, R.id.layitem);
        MainActivityTest.await(() -> sheet() != null && sheet() != before);
        // Presses whichever of the save and update buttons the sheet shows.
        View save = sheet().findViewById(sheet().findViewById(R.id.buttonsavepage).getVisibility() == View.VISIBLE ? R.id.buttonsavepage : R.id.buttonupdatepage);
        save.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Chooses the dining room, sets the remarks and confirms the day's order. */
    private static void confirm(MainActivity main, String remarks) {
        View page = shown(main).getView();
        ((Spinner) page.findViewById(R.id.spinner_diningroom)).setSelection(1);
        // Laying out and idling after setSelection lets the spinner report its selection to its
        // listener.
        layout(page);
        ShadowLooper.idleMainLooper();
        ((EditText) page.findViewById(R.id.edtremarkcomment)).setText(remarks);
        // Clears earlier toasts so a success toast from a previous confirm in the same test cannot
        // end the wait.
        ShadowToast.reset();
        page.findViewById(R.id.buttonupdatepage).performClick();
        // String.valueOf turns a missing toast into the text "null", which never matches.
        MainActivityTest.await(() -> "Order Placed Successfully".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(shown(main) instanceof MealHomeFragment);
    }

    private static void openMeals(MainActivity main) {
        // Meals sits inside the Services tile level, so the two tiles are tapped in this order.
        MainActivityTest.tapTile(main, "Services", "Meals");
        assertTrue(shown(main) instanceof MealHomeFragment);
    }

    /** The Monday page of the week tab the screen opens on (next week). */
    private static MealPageFragment page(MainActivity main) {
        // A one-element array, because the lambda cannot assign a local variable.
        MealPageFragment[] found = new MealPageFragment[1];
        MainActivityTest.await(() -> {
            // Lays out each round so the week's child pages get views before they are searched.
            layout(shown(main).getView());
            for (Fragment week : shown(main).getChildFragmentManager().getFragments()) {
                // Only the resumed week tab counts, so Monday pages of other tabs are skipped.
                if (week instanceof NextWeekFragment && week.isResumed()) {
                    for (Fragment day : week.getChildFragmentManager().getFragments()) {
                        // pos 0 is Monday; a page without a view is skipped, since callers read
                        // its views.
                        if (day instanceof MealPageFragment && ((MealPageFragment) day).pos == 0 && day.getView() != null) {
                            found[0] = (MealPageFragment) day;
                        }
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView monday(MainActivity main) {
        MealPageFragment page = page(main);
        RecyclerView rv = page.getView().findViewById(R.id.rcymeals);
        // Waits for exactly three meal rows, then lays the list out so its holders exist.
        MainActivityTest.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        layout(rv);
        return rv;
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }

    private static RecyclerView list(MainActivity main, int id, int n) {
        RecyclerView rv = shown(main).getView().findViewById(id);
        MainActivityTest.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        // Repeated after the wait so a timeout fails with the actual item count.
        assertEquals(n, rv.getAdapter().getItemCount());
        return rv;
    }

    private static Dialog sheet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog with a save button counts, so message dialogs such as the location
        // warning give null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.buttonsavepage) != null ? dialog : null;
    }

    private static void layout(View view) {
        // The 6000 height lets every row bind; findViewHolderForAdapterPosition gives null for a
        // row that is not laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // Keeps the view's current left and top and only fixes its size.
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + 1080, view.getTop() + 6000);
    }

    private static View holder(RecyclerView rv, int position) {
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(RecyclerView rv, int position, int id) {
        holder(rv, position).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Assumes the given id is a TextView in every row; the list keeps adapter order.
            out.add(((TextView) holder(rv, i).findViewById(id)).getText().toString());
        }
        return out;
    }
}
