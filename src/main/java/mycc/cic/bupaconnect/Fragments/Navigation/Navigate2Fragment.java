/*
 * Shows one level of a tile menu as a two-column grid, filled from a tile list passed in the
 * fragment arguments. onCreateView inflates the shared home-tiles layout and calls InitiatePage.
 * InitiatePage themes the loading indicator, sets the title on MainActivity's static header,
 * builds the adapter through setHomeAdapter, loads the "parcelist" tiles and keeps "masterlist"
 * for later. A tap arrives in onTileClick, which hands the tile and the master list to Clickaction
 * with a fresh Navigate3Fragment as the next level. The screen writes to MainActivity's static
 * views, so it assumes that activity exists.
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

public class Navigate2Fragment extends BaseFragment implements HomeAdapter.IItemClick {

    FragmentHomeTilesBinding homeTilesBinding;
    LocalStorage localStorage;
    /**
     * Replaced by the "parcelist" argument when that key is present; otherwise it stays empty and
     * the grid shows nothing.
     */
    private List<HomeTiles> homeTilesList = new ArrayList<>();
    /**
     * Not displayed here; it is only forwarded to Clickaction on each tile tap.
     */
    private ArrayList<HomeTiles> masterTilesList = new ArrayList<>();
    HomeAdapter homeAdapter;

    ConnectionDetector cd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeTilesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_tiles, container, false);
        // A VmPolicy built with no detect calls enables no checks, so this replaces whatever VM
        // policy was set before with an empty one.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        cd = new ConnectionDetector(activity);
        localStorage = LocalStorage.getInstance(activity);
        InitiatePage();
        return homeTilesBinding.getRoot();
    }

    private void InitiatePage() {
        // An empty theme leaves the indicator uncoloured. Any other value must be a parseable
        // colour.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
            homeTilesBinding.avihomepage.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));
        }
        String title = getArguments().getString(getString(R.string.str_page_title));
        MainActivity.textViewHome.setText(title);
        // Must come before the addAll below, because homeAdapter is only created inside
        // setHomeAdapter.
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
        // The indicator is hidden once loading is done, whether or not any tiles were added.
        homeTilesBinding.avihomepage.setVisibility(View.GONE);
        if (localStorage.getBoolean("multiple_residents", false)) {
            // The banner needs a non-null, non-empty refcode other than "btnMyDetails"; for
            // example, refcode "btnMyDetails" keeps it hidden even when multiple_residents is
            // true.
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
        // Every branch applies the user's background image when it is non-empty. The only
        // difference is that user types 6, 10 and 35 with showresidents exactly "true" also get a
        // white drawer.
        if (usertype == 6 || usertype == 10 || usertype == 35) {
            // contentEquals is case-sensitive, so a stored "True" counts as false.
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
        // The loading dialog is dismissed here, after the adapter is attached but before
        // InitiatePage adds the tiles.
        Common.hideLoadingDialog();
    }


    @Override
    public void onTileClick(HomeTiles homeTile) {
        // Each tap builds a new Clickaction bound to this binding, with a Navigate3Fragment as the
        // destination.
        new Clickaction(activity,homeTilesBinding).Tileslevel(homeTile,masterTilesList,new Navigate3Fragment());
    }
}
