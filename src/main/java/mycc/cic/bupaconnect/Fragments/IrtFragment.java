/*
 * Shows a two-column grid of home tiles passed in as a JSON string and routes tile taps. Only the
 * invoices tile leads anywhere, opening InvoicesFragment with the tile's name as its page title;
 * any other tile shows a not-configured toast.
 */
package mycc.cic.bupaconnect.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import mycc.cic.bupaconnect.Adapters.HomeAdapter;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.HomeTiles;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentHomeTilesBinding;

public class IrtFragment extends BaseFragment implements HomeAdapter.IItemClick {

    private FragmentHomeTilesBinding fragmentHomeTilesBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no layout params from the container are applied to the root.
        fragmentHomeTilesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_tiles, null, false);
        InitComponents();
        return fragmentHomeTilesBinding.getRoot();
    }

    private void InitComponents() {
        // Expects arguments holding the screen label under strLabel and the tile list as a JSON
        // array string under homeList; Gson turns that array into HomeTiles objects.
        Bundle b = getArguments();
        MainActivity.textViewHome.setText(b.getString("strLabel"));
        String strMembers = b.getString("homeList");
        Type studentListType = new TypeToken<List<HomeTiles>>() {
        }.getType();
        List<HomeTiles> hometiles = new Gson().fromJson(strMembers, studentListType);
        Log.d(IrtFragment.class.getName(), hometiles.toString());
        HomeAdapter mAdapter = new HomeAdapter(activity, this);
        fragmentHomeTilesBinding.rcyhome.setLayoutManager(new GridLayoutManager(MainActivity.parent, 2));
        fragmentHomeTilesBinding.rcyhome.setAdapter(mAdapter);
        mAdapter.addAll(hometiles);
    }

    @Override
    public void onTileClick(HomeTiles category) {
        // Lowercasing makes the match case-insensitive, so a refcode of BtnMyInvoices also opens
        // invoices.
        String refCode = category.refcode.toLowerCase();
        switch (refCode) {
            case "btnmyinvoices":
                Bundle b = new Bundle();
                // InvoicesFragment.onStart reads the title back under this same key.
                b.putString(getString(R.string.str_page_title), category.name);
                replaceFragment(new InvoicesFragment(),true,false,false,b);
                break;

            default:
                Toast.makeText(activity, "Tile not configured", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
