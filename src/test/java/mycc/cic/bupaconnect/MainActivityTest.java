package mycc.cic.bupaconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.date.DayPickerView;
import com.wdullaer.materialdatetimepicker.date.MonthView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import mycc.cic.bupaconnect.Fragments.HomeFragment_Dynamic;
import mycc.cic.bupaconnect.Fragments.JobListNewFragment;
import mycc.cic.bupaconnect.Models.Constants;
import mycc.cic.bupaconnect.Models.HomeTiles;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * The main screen: after a stored login the launcher opens MainActivity, which shows the
 * home tiles the server gives the user, opens the screen a push names, and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Test
    public void storedLoginOpensHomeWithTheUsersTiles() {
        MainActivity main = openMain("sam.staff", "Staff#2024", null);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
        assertTrue(home instanceof HomeFragment_Dynamic);
        List<String> names = tileNames(home);
        // The staff settings file has fourteen home tiles; the job tiles carry the server's counts
        // (two open orders of Sam's groups, one assigned to Sam).
        assertEquals(14, names.size());
        assertTrue(names.toString(), names.contains("Jobs (2)"));
        assertTrue(names.toString(), names.contains("My Jobs (1)"));
    }

    /** A dashboard settings file whose button colour is left empty: home still shows the user's tiles. */
    @Test
    public void homeWithoutAThemeColourShowsTheTiles() {
        JsonObject theme = ReflectionHelpers.<JsonObject>getField(BackendServer.store(), "settingsFiles").getAsJsonObject("cs_staff").getAsJsonObject("btntheme");
        JsonElement colour = theme.get("btncolor");
        theme.addProperty("btncolor", "");
        try {
            MainActivity main = openMain("sam.staff", "Staff#2024", null);
            assertEquals(14, tileNames(main.getSupportFragmentManager().findFragmentById(R.id.homeFragment)).size());
        } finally {
            theme.add("btncolor", colour);
        }
    }

    @Test
    public void newTaskPushOpensTheJobList() {
        Intent push = new Intent();
        push.putExtra("KEY_JOB", "New task");
        MainActivity main = openMain("kim.nurse", "Nurse#2024", push);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.homeFragment) instanceof JobListNewFragment);
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() {
        MainActivity main = openMain("sam.staff", "Staff#2024", null);
        main.logout();
        LocalStorage storage = LocalStorage.getInstance(main);
        assertFalse(storage.getBoolean("is_loggedin", false));
        assertEquals("", storage.getString("token", ""));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /**
     * Signs the user in through LoginActivity (which stores the login), then starts the launcher
     * with the push's extras, if any, and opens the MainActivity it leads to, home loaded.
     */
    public static MainActivity openMain(String user, String password, Intent push) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // As the app stores it when the user agrees to the terms.
        app.getSharedPreferences("firstdialog", Context.MODE_PRIVATE).edit().putBoolean("key_start_agreement", true).commit();
        // What an earlier screen started (a resident's home asks for the location permission) is not this sign-in's.
        shadowOf(app).clearNextStartedActivities();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtEmailAddress)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.tvSignIn).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        Intent launch = push != null ? push.setClass(app, SplashActivity.class) : new Intent(app, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFragment_Dynamic[] home = new HomeFragment_Dynamic[1];
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment_Dynamic) {
                    home[0] = (HomeFragment_Dynamic) f;
                }
            }
            return push != null || home[0] != null && !tileNames(home[0]).isEmpty();
        });
        assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        return main;
    }

    /** The names of the tiles in the home grid's adapter. */
    public static List<String> tileNames(Fragment home) {
        RecyclerView grid = home.getView().findViewById(R.id.rcyhome);
        List<String> names = new ArrayList<>();
        if (grid.getAdapter() != null) {
            List<HomeTiles> tiles = ReflectionHelpers.getField(grid.getAdapter(), "categoryList");
            for (HomeTiles tile : tiles) {
                names.add(tile.name);
            }
        }
        return names;
    }

    /** Taps the tiles so named one after the other, each in the tile grid then shown (home or a tile level). */
    public static void tapTile(MainActivity main, String... names) {
        for (String name : names) {
            await(() -> grid(main) != null && tileNames(shown(main)).contains(name));
            int at = grid(main) == null ? -1 : tileNames(shown(main)).indexOf(name);
            assertTrue(name + " not shown", at >= 0);
            RecyclerView grid = grid(main);
            layOut(grid, 8000);
            grid.findViewHolderForAdapterPosition(at).itemView.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
        }
    }

    /** Taps the drawer row with this title. */
    public static void drawerRow(MainActivity main, String title) {
        RecyclerView menu = MainActivity.sidemenuList;
        await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 1);
        layOut(menu, 8000);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            TextView text = row.findViewById(R.id.tvMenuTitle);
            if (text != null && title.equals(text.getText().toString()) && row.findViewById(R.id.llBg) != null) {
                text.performClick();
                ShadowLooper.idleMainLooper();
                assertEquals(Collections.emptyList(), ScreenCheck.problems(main));
                return;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }

    private static RecyclerView grid(MainActivity main) {
        Fragment shown = shown(main);
        return shown == null || shown.getView() == null ? null : shown.getView().findViewById(R.id.rcyhome);
    }

    /** Runs the main looper while the network calls finish on OkHttp's threads, up to 20 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        ShadowLooper.idleMainLooper();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Picks this day in the date picker dialog that the last tap opened, as the user does: pages
     * to its month with the arrows, taps the day, then OK.
     */
    public static void pickDate(android.app.Activity activity, Calendar day) {
        ShadowLooper.idleMainLooper();
        View picker = ((DatePickerDialog) activity.getFragmentManager().findFragmentByTag("DatePickerDialog")).getView();
        DayPickerView pages = find(picker, DayPickerView.class);
        int target = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH);
        for (int i = 0, shown; i < 24 && (shown = monthOf(picker, pages)) != target; i++) {
            picker.findViewById(shown < target ? com.wdullaer.materialdatetimepicker.R.id.mdtp_next_month_arrow
                    : com.wdullaer.materialdatetimepicker.R.id.mdtp_previous_month_arrow).performClick();
            ShadowLooper.idleMainLooper();
        }
        MonthView month = pages.getMostVisibleMonth();
        for (int y = 0; y < month.getHeight(); y += 4) {
            for (int x = 0; x < month.getWidth(); x += 4) {
                if (month.getDayFromLocation(x, y) == day.get(Calendar.DAY_OF_MONTH)) {
                    month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                    month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
                    picker.findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        throw new AssertionError("no day " + day.getTime() + " in the picker");
    }

    /** Taps this day in a strip of days (the scheduler's, the meal orders'). */
    public static void tapDay(ViewGroup strip, Calendar day) {
        String number = new SimpleDateFormat("dd").format(day.getTime());
        layOut(strip, 400);
        for (int i = 0; i < strip.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) strip.getChildAt(i);
            if (((TextView) cell.getChildAt(1)).getText().toString().equals(number)) {
                cell.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no day " + number + " in the strip");
    }

    /** Lays the view out on a phone's width, this tall. */
    private static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** The month the picker shows, laid out on a phone's screen, as year * 12 + month. */
    private static int monthOf(View picker, DayPickerView pages) {
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        picker.layout(0, 0, 1080, picker.getMeasuredHeight());
        MonthView month = pages.getMostVisibleMonth();
        return month.getYear() * 12 + month.getMonth();
    }

    /** The first view of this type in the tree, depth first. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The default time zone, also of the app's shared date formats (made in the zone of the run). */
    public static void setZone(TimeZone zone) {
        TimeZone.setDefault(zone);
        for (Class<?> holder : new Class<?>[]{Common.class, Constants.class}) {
            for (Field field : holder.getFields()) {
                if (field.getType() == SimpleDateFormat.class) {
                    ((SimpleDateFormat) ReflectionHelpers.getStaticField(field)).setTimeZone(zone);
                }
            }
        }
    }
}
