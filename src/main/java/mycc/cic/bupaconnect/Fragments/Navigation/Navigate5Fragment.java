/*
 * Shows a deeper level of the tile menu as a two-column grid, built from tiles passed in through
 * the fragment arguments. onCreateView prepares the binding and storage, then InitiatePage colours
 * the page, sets the title, wires the grid and loads the "parcelist" tiles into it. The
 * "masterlist" argument is kept for click handling. When a tile is tapped, Clickaction gets a new
 * instance of this same class as its next level, so every level below this one reuses this screen.
 */
package mycc.cic.bupaconnect.Fragments.Navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class Navigate5Fragment  extends BaseFragment implements HomeAdapter.IItemClick {

    HomeAdapter homeAdapter ;
    /**
     * Tiles for this level. The "parcelist" argument replaces this list; without that argument the
     * grid stays empty.
     */
    private List<HomeTiles> homeTilesList = new ArrayList<>();
    /**
     * Passed unchanged to Clickaction on every tap. It is empty when no "masterlist" argument was
     * supplied.
     */
    private ArrayList<HomeTiles> masterTilesList = new ArrayList<>();
    FragmentHomeTilesBinding homeTilesBinding;
    LocalStorage localStorage;
    ConnectionDetector cd;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        homeTilesBinding =  DataBindingUtil.inflate(inflater, R.layout.fragment_home_tiles, container, false);

        // An empty Builder gives a VM policy with no detections, and it replaces whatever policy
        // the process had before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        cd = new ConnectionDetector(activity);
        localStorage = LocalStorage.getInstance(activity);
        InitiatePage();
        return homeTilesBinding.getRoot();
    }

    private void InitiatePage(){
        // The stored "theme" value must be a colour string that Color.parseColor accepts, such as
        // "#1A2B3C". An empty or missing one leaves the indicator's default colour.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
            homeTilesBinding.avihomepage.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));
        }
        // The arguments must hold the title under the key named by the str_page_title string
        // resource.
        MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));

        // Runs before the argument lists are read so that homeAdapter is not null when the tiles
        // are added.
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
        // Hidden in every case once the tile list has been handled, even when it was empty.
        homeTilesBinding.avihomepage.setVisibility(View.GONE);

        // All four tests must pass: the multiple_residents flag is set, and refcode is present,
        // non-empty and anything other than "btnMyDetails". Only then does the banner show the
        // stored family name on a gradient built from the two stored colours.
        if (localStorage.getBoolean("multiple_residents",false) &&getArguments()!= null&& getArguments().getString("refcode") != null && getArguments().getString("refcode").length() > 0 && !getArguments().getString("refcode").equals("btnMyDetails") )
        {
            homeTilesBinding.crdmultiple.setVisibility(View.VISIBLE);
            Common.customBannerView(homeTilesBinding.crdmultiple, localStorage.getString("backgroundgradientcolorstart", ""), localStorage.getString("backgroundgradientcolorend", ""));
            homeTilesBinding.txtcustomer.setText(localStorage.getString("family_name", ""));
        }
    }

    private void setHomeAdapter() {
        homeAdapter = new HomeAdapter(MainActivity.parent,this);
        homeTilesBinding.rcyhome.setLayoutManager(new GridLayoutManager(MainActivity.parent, 2));
        homeTilesBinding.rcyhome.setAdapter(homeAdapter);

        int userType = localStorage.getInt("userType", 0);
        // The drawer turns white only for user types 6, 10 or 35 when "showresidents" is "true". A
        // non-empty user background image is applied in all three branches.
        if (userType== 6||userType== 10||userType== 35) {
            if (localStorage.getString("showresidents", "false").contentEquals("true")){
                MainActivity.drawer.setBackgroundColor(activity.getResources().getColor(R.color.white));
                if (!MyApplication.getInstance().user.backgroundimg.equals(""))
                    MainActivity.parent.setBackground(MyApplication.getInstance().user.backgroundimg);
            }else{
                if (!MyApplication.getInstance().user.backgroundimg.equals(""))
                    MainActivity.parent.setBackground(MyApplication.getInstance().user.backgroundimg);
            }
        }else {
            if (!MyApplication.getInstance().user.backgroundimg.equals(""))
                MainActivity.parent.setBackground(MyApplication.getInstance().user.backgroundimg);
        }
        // The shared loading dialog is closed here, before control returns to InitiatePage to add
        // the tiles.
        Common.hideLoadingDialog();
    }

    @Override
    public void onTileClick(HomeTiles tile) {
        Clickaction clickaction = new Clickaction(activity,homeTilesBinding);
        // The next level is again a Navigate5Fragment, so deeper taps keep stacking screens of
        // this class.
        clickaction.Tileslevel(tile,masterTilesList,new Navigate5Fragment());
    }
}
