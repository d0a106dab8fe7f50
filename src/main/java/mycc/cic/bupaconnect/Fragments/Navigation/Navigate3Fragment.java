/*
 * Renders the tile menu level that follows Navigate2Fragment, using the same layout and the same
 * flow. onCreateView calls InitiatePage, which colours the loading indicator from the stored theme
 * and puts the page title in MainActivity's static header. It then creates the adapter in
 * setHomeAdapter and adds the "parcelist" tiles. The "masterlist" argument is kept only to pass
 * along when a tile is tapped. onTileClick sends the tapped tile through Clickaction with a new
 * Navigate4Fragment, so each level creates the one after it.
 */
package mycc.cic.bupaconnect.Fragments.Navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Adapters.HomeAdapter;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.HomeTiles;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentHomeTilesBinding;
import mycc.cic.bupaconnect.utils.Clickaction;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.ConnectionDetector;
import mycc.cic.bupaconnect.utils.LocalStorage;

public class Navigate3Fragment extends BaseFragment implements HomeAdapter.IItemClick {
    FragmentHomeTilesBinding homeTilesBinding;
    LocalStorage localStorage;
    /**
     * Swapped for the argument list under "parcelist"; an absent key leaves it empty and the grid
     * blank.
     */
    private List<HomeTiles> homeTilesList = new ArrayList<>();
    /**
     * Held only to be forwarded to Clickaction in onTileClick.
     */
    private ArrayList<HomeTiles> masterTilesList = new ArrayList<>();
    HomeAdapter homeAdapter;
    ConnectionDetector cd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeTilesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_tiles, container, false);
        // An empty VmPolicy turns off any VM checks that an earlier policy enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        cd = new ConnectionDetector(activity);
        localStorage = LocalStorage.getInstance(activity);
        InitiatePage();
        return homeTilesBinding.getRoot();
    }

    private void InitiatePage() {
        // The stored theme is parsed only when it is non-empty, so an empty one leaves the
        // indicator's default colour.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
            homeTilesBinding.avihomepage.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));
        }
        // The title is looked up under the key held in the str_page_title string resource, not
        // under a literal key.
        String title = getArguments().getString(getString(R.string.str_page_title));
        MainActivity.textViewHome.setText(title);
        // Creates homeAdapter, which the addAll further down relies on.
        setHomeAdapter();
        if (getArguments() != null) {
            if (getArguments().containsKey("parcelist")) {
                homeTilesList = getArguments().getParcelableArrayList("parcelist");
            }
            if (getArguments().containsKey("masterlist")) {
                masterTilesList = getArguments().getParcelableArrayList("masterlist");
            }
        }
        if (!homeTilesList.isEmpty()) {
            homeAdapter.addAll(homeTilesList);
        }
        homeTilesBinding.avihomepage.setVisibility(View.GONE);
        if (localStorage.getBoolean("multiple_residents", false)) {
            // Shows the resident banner only for a refcode that is present, non-empty and not
            // "btnMyDetails". The banner takes its gradient from the two stored colours and its
            // text from family_name.
            if (getArguments() != null && getArguments().getString("refcode") != null && getArguments().getString("refcode").length() > 0 && !getArguments().getString("refcode").equals("btnMyDetails")) {
                homeTilesBinding.crdmultiple.setVisibility(View.VISIBLE);
                Common.customBannerView(homeTilesBinding.crdmultiple, localStorage.getString("backgroundgradientcolorstart", ""), localStorage.getString("backgroundgradientcolorend", ""));
                homeTilesBinding.txtcustomer.setText(localStorage.getString("family_name", ""));
            }
        }


    }


    private void setHomeAdapter() {
        homeAdapter = new HomeAdapter(MainActivity.parent, this);
        homeTilesBinding.rcyhome.setLayoutManager(new GridLayoutManager(MainActivity.parent, 2));
        homeTilesBinding.rcyhome.setAdapter(homeAdapter);
        int usertype = localStorage.getInt("userType", 0);
        // The background image is set in all three branches when non-empty; user types 6, 10 and
        // 35 with showresidents "true" additionally turn the drawer white.
        if (usertype == 6 || usertype == 10 || usertype == 35) {
            boolean isResidents = localStorage.getString("showresidents", "false").contentEquals("true");
            if (isResidents) {
                MainActivity.drawer.setBackgroundColor(activity.getResources().getColor(R.color.white));
                if (!MyApplication.getInstance().user.backgroundimg.equals("")) {
                    MainActivity.parent.setBackground(MyApplication.getInstance().user.backgroundimg);
                }
            } else {
                if (!MyApplication.getInstance().user.backgroundimg.equals("")) {
                    MainActivity.parent.setBackground(MyApplication.getInstance().user.backgroundimg);
                }
            }
        } else {
            if (!MyApplication.getInstance().user.backgroundimg.equals("")) {
                MainActivity.parent.setBackground(MyApplication.getInstance().user.backgroundimg);
            }
        }
        // Hides the shared loading dialog before InitiatePage adds the tiles.
        Common.hideLoadingDialog();
    }



    @Override
    public void onTileClick(HomeTiles homeTile) {
        // Passes a new Navigate4Fragment as the destination for the next level.
        new Clickaction(activity,homeTilesBinding).Tileslevel(homeTile,masterTilesList,new Navigate4Fragment());
    }
}
