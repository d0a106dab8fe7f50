/*
 * Exercises concierge and instant-meal ordering through MainActivity's tiles under Robolectric
 * against the in-process backend. Tests tap tiles, list rows and dialog buttons, and most steps
 * wait with MainActivityTest.await for an exact list size, a toast or a dialog message, because
 * screens fill asynchronously. After each screen ScreenCheck.problems must return an empty list.
 * The private helpers share one pattern: shown finds the fragment in R.id.homeFragment, grid waits
 * for a RecyclerView to reach an exact item count and lays it out at a fixed size so view holders
 * exist, and holder, click and texts then read or tap the bound rows. Dialog text is always read
 * from ShadowDialog.getLatestDialog, so each check sees the most recently shown dialog.
 */
package mycc.cic.bupaconnect.Instantmeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.stripe.android.view.CardMultilineWidget;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import backend.BackendServer;
import mycc.cic.bupaconnect.Fragments.ProductFragment3;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MainActivityTest;
import mycc.cic.bupaconnect.Models.Constants;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.ScreenCheck;

/**
 * Concierge orders (free and prepaid) and instant meal orders, through the screens the
 * home tiles open and the backend replacement's MealsApi.
 */
@RunWith(RobolectricTestRunner.class)
public class MealsTest {

    /**
     * Runs once before the first test; all tests in the class share this backend and the orders
     * earlier tests placed in it.
     */
    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    /**
     * A free concierge product is saved for the day picked in its form, listed in My Orders, refused once that day is full, and cancelled.
     * A family member's order for today goes out with a start time.
     */
    @Test
    public void freeConciergeOrderIsListedLimitedAndCancelled() throws Exception {
        // Moves at least one day forward and keeps going past Saturday and Sunday; from a Friday
        // it steps to Saturday, Sunday and stops on Monday.
        Calendar weekday = Calendar.getInstance();
        do {
            weekday.add(Calendar.DAY_OF_MONTH, 1);
        } while (weekday.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || weekday.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        MainActivityTest.tapTile(main, "Services", "Concierge");
        // grid waits for exactly three category rows; the first is My Orders, so index 1 is the
        // first real category, Hair and Beauty.
        RecyclerView grid = grid(main, R.id.rvCategory, 3);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertEquals(Arrays.asList("My Orders", "Hair and Beauty", "Transport"), texts(grid, R.id.tvCategory));
        click(grid, 1, R.id.llCategory);
        assertTrue(shown(main) instanceof ProductFragment3);
        RecyclerView products = grid(main, R.id.rvCategory, 2);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        assertEquals(Arrays.asList("Haircut", "Manicure"), texts(products, R.id.tvCategory));

        // Row 0 is the haircut; its product dialog's order button opens the order form that
        // orderFor fills in and submits.
        click(products, 0, R.id.llCategory);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOrderbtn).performClick();
        orderFor(main, weekday);
        // message returns an empty string while no dialog or text view exists, so the wait can
        // poll it without null checks.
        MainActivityTest.await(() -> message(R.id.tvMessage).equals("Order submitted successfully"));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // Answering yes on the success dialog leads to My Orders, checked on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof mycc.cic.bupaconnect.Fragments.MyOrdersFragment);
        RecyclerView orders = grid(main, R.id.rvCategory, 1);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // Each order row shows its date in Constants.dateFormat, a newline, then the product name.
        assertEquals(Constants.dateFormat.format(weekday.getTime()) + "\nHaircut", texts(orders, R.id.tvCategory).get(0));

        // The haircut takes one booking a day: a second order is refused before anything is sent.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        products = grid(main, R.id.rvCategory, 2);
        click(products, 0, R.id.llCategory);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOrderbtn).performClick();
        orderFor(main, weekday);
        // The refusal arrives as a toast, not as a dialog message, so this wait reads the latest
        // toast.
        MainActivityTest.await(() -> "Order Limit exceeded".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        MainActivityTest.drawerRow(main, "Services");
        MainActivityTest.tapTile(main, "My Orders");
        orders = grid(main, R.id.rvCategory, 1);
        click(orders, 0, R.id.llCategory);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // Cancel on the order's detail dialog first asks for confirmation in a new dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        MainActivityTest.await(() -> message(R.id.tvMessage).startsWith("Are you sure"));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // Answering No leaves the order as it is.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnno).performClick();
        MainActivityTest.drawerRow(main, "Services");
        MainActivityTest.tapTile(main, "My Orders");
        orders = grid(main, R.id.rvCategory, 1);
        // A hidden ivCancel on the row means the order is still active after answering No.
        assertEquals(View.GONE, holder(orders, 0).findViewById(R.id.ivCancel).getVisibility());
        click(orders, 0, R.id.llCategory);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        MainActivityTest.await(() -> message(R.id.tvMessage).startsWith("Are you sure"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        MainActivityTest.await(() -> "Order cancelled successfully".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The list reference is fetched once; the wait below re-reads the bound row on each poll
        // while the adapter reloads.
        RecyclerView after = ((RecyclerView) shown(main).getView().findViewById(R.id.rvCategory));
        // The reloaded list shows the order cancelled.
        MainActivityTest.await(() -> holder(after, after.getAdapter().getItemCount() - 1).findViewById(R.id.ivCancel).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, holder(after, after.getAdapter().getItemCount() - 1).findViewById(R.id.ivCancel).getVisibility());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        // A family member opens a form that asks a time, closes it, and orders a date-only
        // product for today: it goes out with the time of ordering.
        MainActivity family = MainActivityTest.openMain("fiona.moore", "Family#2024", null);
        MainActivityTest.tapTile(family, "Services", "Concierge");
        click(grid(family, R.id.rvCategory, 3), 1, R.id.llCategory);
        // The family user's product list holds four products, sorted by name.
        products = grid(family, R.id.rvCategory, 4);
        assertEquals(Arrays.asList("Blow-dry", "Haircut", "Hand massage", "Manicure"), texts(products, R.id.tvCategory));
        click(products, 0, R.id.llCategory);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOrderbtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(family));
        // ivClose shuts the time-asking form without submitting anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();
        // Index 2 is Hand massage, the date-only product ordered for today.
        click(products, 2, R.id.llCategory);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOrderbtn).performClick();
        orderFor(family, Calendar.getInstance());
        MainActivityTest.await(() -> message(R.id.tvMessage).equals("Order submitted successfully"));
        // Reads back from the server what it stored for this order, not what the form showed.
        String sent = startTimeSent("1004", "14");
        // The pattern accepts a 12-hour time such as "09:30 AM": two digits, a colon, two digits,
        // a space, then AM or PM.
        assertTrue("start time sent: " + sent, sent.matches("\\d\\d:\\d\\d [AP]M"));
    }

    /** A prepaid product with no Stripe key for the site: the app says so and no order is made. */
    @Test
    public void prepaidConciergeProductStaysUnpaidWithoutStripeKey() {
        MainActivity main = MainActivityTest.openMain("ron.green", "Resident#2024", null);
        MainActivityTest.tapTile(main, "Services", "Concierge");
        click(grid(main, R.id.rvCategory, 3), 1, R.id.llCategory);
        // Row 1 of this product list is the prepaid product whose order button opens the card
        // dialog.
        click(grid(main, R.id.rvCategory, 2), 1, R.id.llCategory);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOrderbtn).performClick();
        ShadowLooper.idleMainLooper();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        CardMultilineWidget widget = card.findViewById(com.stripe.android.R.id.add_source_card_entry_widget);
        // A card number, expiry and CVC are typed into the Stripe card widget's own fields.
        widget.setCardNumber("4242424242424242");
        ((TextView) widget.findViewById(com.stripe.android.R.id.et_add_source_expiry_ml)).setText("12/40");
        ((TextView) widget.findViewById(com.stripe.android.R.id.et_add_source_cvc_ml)).setText("123");
        // Hiding the postal code takes that field out of the widget's input for this card.
        widget.setShouldShowPostalCode(false);
        card.findViewById(R.id.tvAddCard).performClick();
        ShadowLooper.idleMainLooper();
        // The missing key is reported in the dialog's tvMessage22.
        assertEquals("Stripe not configured", message(R.id.tvMessage22));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        MainActivityTest.drawerRow(main, "Services");
        MainActivityTest.tapTile(main, "My Orders");
        // With no orders the list layout shows a single TextView as its first child, so the wait
        // checks that child's type.
        android.widget.LinearLayout list = shown(main).getView().findViewById(R.id.layinvoices);
        MainActivityTest.await(() -> list.getChildAt(0) instanceof TextView);
        assertEquals("No orders available", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
    }

    /** Instant meals: tomorrow picked, a category's menu, two lines in the cart, the order placed and listed on that day with the server's total. */
    @Test
    public void mealOrderIsPlacedAndListedWithTheServersTotal() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        MainActivity main = MainActivityTest.openMain("rita.resident", "Resident#2024", null);
        MainActivityTest.tapTile(main, "Services", "Place Meal Order");
        assertTrue(shown(main) instanceof MealCategoryFragment);
        // Picks the date through the meal screen's own dialog and checks the field shows it in
        // Constants.dateFormat.
        pickMealDate(main, tomorrow);
        RecyclerView menu = firstCategoryMenu(main);
        assertEquals(Arrays.asList("Pumpkin soup", "Chicken salad"), texts(menu, R.id.txtproductname));

        // Opens the first meal, the soup, in its details screen.
        click(menu, 0, R.id.layproductsfull);
        assertTrue(shown(main) instanceof DetailsFragment);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // One increment raises the soup's quantity from 1 to 2, which the total checked later
        // relies on.
        shown(main).getView().findViewById(R.id.ivincrement).performClick();
        // Save adds the meal to the cart and returns to the menu, awaited below as a two-row grid.
        shown(main).getView().findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper();
        // The second meal is saved without increments, so it goes in with quantity 1.
        click(grid(main, R.id.rcymealcategories, 2), 1, R.id.layproductsfull);
        shown(main).getView().findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper();
        // The badge counts cart lines, 2 here, not units, which would be 3.
        assertEquals("2", ((TextView) shown(main).getView().findViewById(R.id.cartbadge)).getText().toString());

        shown(main).getView().findViewById(R.id.mealcartadd).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof CartFragment);
        Fragment cart = shown(main);
        android.widget.Spinner locations = cart.getView().findViewById(R.id.spnlocationsmeal);
        MainActivityTest.await(() -> locations.getAdapter() != null);
        // Entry 1 of the delivery locations is the dining room, the one chosen next.
        assertEquals("Dining room", locations.getAdapter().getItem(1));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        locations.setSelection(1);
        // The delivery time's picker opens on the cart's time and sets it.
        cart.getView().findViewById(R.id.ivmealtime).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // The time picker sits in the platform FragmentManager under the tag "Delivery time"; its
        // OK button accepts the preset time.
        main.getFragmentManager().findFragmentByTag("Delivery time").getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        String time = ((TextView) cart.getView().findViewById(R.id.txtmealtime)).getText().toString();
        // The cart repeats the picked time in its delivery-time line with a fixed prefix.
        assertEquals("Delivery time : " + time, ((TextView) cart.getView().findViewById(R.id.txtdeliverytime)).getText().toString());
        // The cart view is laid out at a fixed size before Save is tapped.
        layout(cart.getView());
        ShadowLooper.idleMainLooper();
        cart.getView().findViewById(R.id.btnSave).performClick();
        MainActivityTest.await(() -> message(R.id.tvMessage22).equals("Order placed successfully"));
        assertEquals("Order placed successfully", message(R.id.tvMessage22));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        MainActivityTest.drawerRow(main, "Services");
        MainActivityTest.tapTile(main, "My Meal Orders");
        grid(main, R.id.rcymealmyorders, 1);
        ViewGroup days = shown(main).getView().findViewById(R.id.sampletest);
        // Today shows the no-data view because the order was placed for tomorrow.
        MainActivityTest.tapDay(days, Calendar.getInstance());
        assertEquals(View.VISIBLE, shown(main).getView().findViewById(R.id.tvNoDataMealorders).getVisibility());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        MainActivityTest.tapDay(days, tomorrow);
        RecyclerView orders = grid(main, R.id.rcymealmyorders, 1);
        // 2 x 6 (soup) + 1 x 9 (salad), priced by the server
        assertEquals("Total price : $21", ((TextView) holder(orders, 0).findViewById(R.id.txtordertotal)).getText().toString());
        // The order is listed under the category picked first, Lunch.
        assertEquals("Category name : Lunch", ((TextView) holder(orders, 0).findViewById(R.id.txtordercategory)).getText().toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));

        // Update Order: removing the soup takes its price off the total.
        holder(orders, 0).findViewById(R.id.btnmealupdate).performClick();
        ShadowLooper.idleMainLooper();
        // Removing row 0, the soup, leaves only the salad's 1 x 9.
        click(grid(main, R.id.rcyselectoptions, 2), 0, R.id.txtselitemremove);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // This screen formats the total with two decimals, unlike the whole-dollar total in the
        // orders list above.
        assertEquals("Total price : $9.00", ((TextView) shown(main).getView().findViewById(R.id.txtdeliverytotal)).getText().toString());
    }

    /** Meals taken out again with the cart's own Remove buttons: Save places no empty order. */
    @Test
    public void cartEmptiedWithItsRemoveButtonsIsNotPlaced() {
        // Save adds the first meal of tomorrow's first category to the cart.
        MainActivity main = openTomorrowsFirstMeal("rita.resident");
        shown(main).getView().findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper();
        Fragment cart = openCart(main);
        // Removes the cart's first row with its own Remove button before saving.
        click(grid(main, R.id.rcyselectoptions, 2), 0, R.id.txtselitemremove);
        cart.getView().findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper();
        // Saving after the removal is refused in tvMessage22 instead of placing an order.
        assertEquals("Please select meal item", message(R.id.tvMessage22));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
    }

    /** The meal screen left and opened again from its tile: the category field still opens its list, and a meal is ordered under the remembered category. */
    @Test
    public void mealScreenOpenedAgainOrdersUnderTheRememberedCategory() {
        // Leaves the meal screen open on a category, then reopens it from its tile below.
        MainActivity main = openTomorrowsFirstMeal("ron.green");
        MainActivityTest.drawerRow(main, "Services");
        MainActivityTest.tapTile(main, "Place Meal Order");
        Fragment menu = shown(main);
        assertTrue(menu instanceof MealCategoryFragment);
        // The click is repeated on every poll, because the field may not open its list until the
        // screen has loaded.
        MainActivityTest.await(() -> {
            menu.getView().findViewById(R.id.txtmealcategory).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        assertTrue("category list shown", ShadowDialog.getLatestDialog().isShowing());
        // The dialog is closed without a choice; the menu below still shows the remembered
        // category's two meals.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_dialog).performClick();

        click(grid(main, R.id.rcymealcategories, 2), 0, R.id.layproductsfull);
        shown(main).getView().findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper();
        // openCart picks the first delivery location, then Save places the order.
        openCart(main).getView().findViewById(R.id.btnSave).performClick();
        MainActivityTest.await(() -> message(R.id.tvMessage22).equals("Order placed successfully"));
        assertEquals("Order placed successfully", message(R.id.tvMessage22));

        MainActivityTest.drawerRow(main, "Services");
        MainActivityTest.tapTile(main, "My Meal Orders");
        RecyclerView orders = grid(main, R.id.rcymealmyorders, 1);
        // The order is filed under the remembered category, Lunch, though none was picked after
        // reopening.
        assertEquals("Category name : Lunch", ((TextView) holder(orders, 0).findViewById(R.id.txtordercategory)).getText().toString());
    }

    /** A guest's meal: the guest order tile opens the guest menu of the day and category chosen. */
    @Test
    public void guestMealTileShowsTheGuestMenu() {
        Calendar later = Calendar.getInstance();
        // Three days ahead, a different date from the one-day-ahead orders of the other tests.
        later.add(Calendar.DAY_OF_MONTH, 3);
        MainActivity main = MainActivityTest.openMain("ron.green", "Resident#2024", null);
        MainActivityTest.tapTile(main, "Services", "Guest Meal Order");
        assertTrue(shown(main) instanceof GuestCategoryFragment);
        pickMealDate(main, later);
        RecyclerView menu = firstCategoryMenu(main);
        // The guest menu lists the same two meals as the resident menu for this category.
        assertEquals(Arrays.asList("Pumpkin soup", "Chicken salad"), texts(menu, R.id.txtproductname));
    }

    /** Picks this day in the date dialog of the shown meal screen's date field. */
    private static void pickMealDate(MainActivity main, Calendar day) {
        TextView date = shown(main).getView().findViewById(R.id.txtmealdate);
        date.performClick();
        // Idling lets the date dialog appear before ScreenCheck and the picker run.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        MainActivityTest.pickDate(main, day);
        // The field must show the picked day in Constants.dateFormat.
        assertEquals(Constants.dateFormat.format(day.getTime()), date.getText().toString());
    }

    /** Signs in, opens Place Meal Order for tomorrow (once the date's categories are in), picks the first category and opens its first meal. */
    private static MainActivity openTomorrowsFirstMeal(String user) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        MainActivity main = MainActivityTest.openMain(user, "Resident#2024", null);
        MainActivityTest.tapTile(main, "Services", "Place Meal Order");
        pickMealDate(main, tomorrow);
        TextView noMeals = shown(main).getView().findViewById(R.id.tvNoDataMeals);
        // Waits for the prompt that shows once the date's categories have loaded, before the
        // category list is opened.
        MainActivityTest.await(() -> noMeals.getText().toString().equals("Please select the date and category"));
        // Row 0 of the menu is the first meal, opened in its details screen.
        click(firstCategoryMenu(main), 0, R.id.layproductsfull);
        return main;
    }

    /** Taps the cart of the shown meal menu; the cart once its delivery locations are in and the first one is chosen. */
    private static Fragment openCart(MainActivity main) {
        // The cart icon opens the cart; the idle lets the new fragment replace the menu.
        shown(main).getView().findViewById(R.id.mealcartadd).performClick();
        ShadowLooper.idleMainLooper();
        Fragment cart = shown(main);
        android.widget.Spinner locations = cart.getView().findViewById(R.id.spnlocationsmeal);
        // Delivery locations arrive asynchronously; setSelection is called only once the spinner
        // has an adapter.
        MainActivityTest.await(() -> locations.getAdapter() != null);
        locations.setSelection(1);
        // The cart is laid out so its rows and button have a size before the caller taps them.
        layout(cart.getView());
        ShadowLooper.idleMainLooper();
        return cart;
    }

    /** In the product's order form, picks this day with the calendar icon's date dialog, then submits. */
    private static void orderFor(MainActivity main, Calendar day) {
        // Idling first lets the order form's dialog appear, so getLatestDialog returns the form
        // and not the product dialog.
        ShadowLooper.idleMainLooper();
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // The first EditText in the form's llForm is the date field.
        EditText date = MainActivityTest.find(form.findViewById(R.id.llForm), EditText.class);
        ((ViewGroup) date.getParent()).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        MainActivityTest.pickDate(main, day);
        assertEquals(Constants.dateFormat.format(day.getTime()), date.getText().toString());
        // Submit is tapped only after the field shows the picked date.
        form.findViewById(R.id.tvSubmit).performClick();
    }

    /** Picks the first meal category in the shown menu screen's category dialog: its menu grid. */
    private static RecyclerView firstCategoryMenu(MainActivity main) {
        Fragment screen = shown(main);
        // The field is clicked again on each poll until the dialog is shown with its item list,
        // since categories load asynchronously.
        MainActivityTest.await(() -> {
            screen.getView().findViewById(R.id.txtmealcategory).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.item_recyclerview) != null;
        });
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.item_recyclerview);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        // The options list is laid out so its row 0 has a view holder to click.
        layout(options);
        // Checking row 0's box picks the first category and fills the menu grid awaited next.
        click(options, 0, R.id.chkoption);
        RecyclerView menu = grid(main, R.id.rcymealcategories, 2);
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        return menu;
    }

    // ---- helpers ----

    private static Fragment shown(MainActivity main) {
        // The fragment currently in the home container; it changes with every navigation, so
        // callers look it up again each time.
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }

    /** The shown screen's list once it holds n items, laid out. */
    private static RecyclerView grid(MainActivity main, int id, int n) {
        // Waits for an exact count, not a minimum, so a partly loaded or stale list does not pass.
        MainActivityTest.await(() -> {
            RecyclerView rv = shown(main).getView().findViewById(id);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == n;
        });
        RecyclerView rv = shown(main).getView().findViewById(id);
        // Repeats the awaited condition so a failure states the expected and actual counts.
        assertEquals(n, rv.getAdapter().getItemCount());
        layout(rv);
        return rv;
    }

    private static void layout(View rv) {
        // A fixed 1080 by 6000 size is tall enough that every row of these short lists gets a
        // bound view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + 1080, rv.getTop() + 6000);
    }

    private static View holder(RecyclerView rv, int position) {
        layout(rv);
        // findViewHolderForAdapterPosition returns null for a row not laid out, so the list is
        // laid out first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(RecyclerView rv, int position, int id) {
        View item = holder(rv, position);
        View target = item.findViewById(id);
        (target != null ? target : item).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each row is laid out again through holder before its text is read.
            out.add(((TextView) holder(rv, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The start time the server keeps for this family member's order of the product (as her orders list answers). */
    private static String startTimeSent(String familyId, String productId) throws Exception {
        // Opens a fresh backend session for the family user so the query below is made with that
        // user's own token.
        String token = BackendServer.store().newSession(BackendServer.store().user(familyId), false).token;
        HttpURLConnection http = (HttpURLConnection) new URL("https://app-server.example/api/workorder/GetOrdersByFamily?familyid=" + familyId).openConnection();
        http.setRequestProperty("Authorization", "bearer " + token);
        try (InputStream in = http.getInputStream()) {
            // The \A delimiter makes Scanner return the whole response as one token, which is
            // parsed as a JSON array of orders.
            for (JsonElement order : JsonParser.parseString(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getAsJsonArray()) {
                // Matches the order by taskid and returns its preferredStartTime string.
                if (order.getAsJsonObject().get("taskid").getAsString().equals(productId)) {
                    return order.getAsJsonObject().get("preferredStartTime").getAsString();
                }
            }
        }
        // Returns null when no order has that task id.
        return null;
    }

    private static String message(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(id);
        // An empty string when there is no dialog or the view is missing, so callers can compare
        // without null checks.
        return text == null ? "" : text.getText().toString();
    }
}
