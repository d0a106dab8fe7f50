/*
 * Drives the tile router Clickaction inside a MainActivity opened by MainActivityTest.openMain,
 * against the backend server started once for the class. One test clicks a real tile in the home
 * grid and expects the jobs list fragment in the homeFragment container. The other calls
 * Tileslevel directly on hand-built tiles and reads the arguments of the Navigate2Fragment it
 * shows. In each test the main looper is idled after the action, so the posted fragment
 * transaction runs before the container is checked.
 */
package mycc.cic.bupaconnect.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import mycc.cic.bupaconnect.Fragments.JobListNewFragment;
import mycc.cic.bupaconnect.Fragments.Navigation.Navigate2Fragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MainActivityTest;
import mycc.cic.bupaconnect.Models.HomeTiles;
import mycc.cic.bupaconnect.R;

/**
 * Tile navigation: the tile router Clickaction.Tileslevel inside a running MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickactionTest {

    /**
     * Runs once before any test, as openMain needs the server to answer.
     */
    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Test
    public void homeTileOpensItsScreen() {
        MainActivity main = MainActivityTest.openMain("sam.staff", "Staff#2024", null);
        Fragment home = shown(main);
        // indexOf gives -1 if no tile carries this label, and the view holder lookup below then
        // returns null.
        int jobs = MainActivityTest.tileNames(home).indexOf("Jobs (2)");
        RecyclerView grid = home.getView().findViewById(R.id.rcyhome);
        // A RecyclerView binds view holders only during layout, which does not happen by itself
        // under Robolectric; measuring and laying out at 1080 by 4000 pixels gives it room to bind
        // the tile before findViewHolderForAdapterPosition is asked for it.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        grid.findViewHolderForAdapterPosition(jobs).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof JobListNewFragment);
    }

    @Test
    public void tileWhoseRefcodeIsALevelOpensTheNextLevelWithItsVisibleChildren() {
        MainActivity main = MainActivityTest.openMain("sam.staff", "Staff#2024", null);
        // Each child's level holds its parent's refcode: Services sits at home and the other three
        // under btnservices. The one with visible false must be left out, so the expected list is
        // Meals then Contact Us, in master order.
        HomeTiles services = tile("Services", "btnservices", "page", "home", true);
        HomeTiles meals = tile("Meals", "btnmeals", "page", "btnservices", true);
        HomeTiles hidden = tile("Old menu", "btnoldmenu", "page", "btnservices", false);
        HomeTiles contact = tile("Contact Us", "btncontactus", "page", "btnservices", true);
        ArrayList<HomeTiles> master = new ArrayList<>(Arrays.asList(services, meals, hidden, contact));

        router(main).Tileslevel(services, master, new Navigate2Fragment());
        ShadowLooper.idleMainLooper();
        Fragment next = shown(main);
        assertTrue(next instanceof Navigate2Fragment);
        List<HomeTiles> children = next.getArguments().getParcelableArrayList("parcelist");
        assertEquals(2, children.size());
        assertEquals("Meals", children.get(0).name);
        assertEquals("Contact Us", children.get(1).name);
    }

    private static Clickaction router(MainActivity main) {
        // getBinding returns the binding attached to the shown fragment's root view, or null if
        // that view was not inflated through data binding.
        return new Clickaction(main, DataBindingUtil.getBinding(shown(main).getView()));
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
    }

    /**
     * Fills only the fields the tests set, with tag fixed to an empty string.
     */
    private static HomeTiles tile(String name, String refcode, String contenttype, String level, boolean visible) {
        HomeTiles tile = new HomeTiles();
        tile.name = name;
        tile.refcode = refcode;
        tile.contenttype = contenttype;
        tile.level = level;
        tile.visible = visible;
        tile.tag = "";
        return tile;
    }
}
