/*
 * Shows a two-column grid of categories fetched from the web service and opens a follow-up screen
 * when a tile is tapped. initComponents resets the list, attaches an empty adapter, then starts
 * the request. successResponse hands the JSON to parseGetCaterogies, which keeps visible entries,
 * sorts them, may put a "My Orders" tile first, and fills the adapter. Each tap records an action
 * through the same listener and replaces this fragment with the orders or product screen, passing
 * the category id and title in a Bundle. Failed category requests hide the spinner and swap the
 * invoice area for an error message.
 */
package mycc.cic.bupaconnect.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mycc.cic.bupaconnect.Adapters.CategoryAdapter;
import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Category;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentPageBinding;
import mycc.cic.bupaconnect.utils.Common;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;

public class CategoryFragment extends BaseFragment implements CategoryAdapter.IItemClick, View.OnClickListener, IParserListener {

    private static final String TAG = "CategoryFragment";
    private FragmentPageBinding binding;
    private View rootView;
    private CategoryAdapter categoryAdapter;
    private Call<JsonElement> call;
    private List<Category> categoryList;

    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            // The toolbar title comes from the argument stored under the str_page_title resource
            // key. A missing Bundle, missing value or empty string all fall back to "Concierge".
            if (getArguments().getString(getString(R.string.str_page_title)) != null && getArguments().getString(getString(R.string.str_page_title)).length()>0) {
                MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
            } else {
                MainActivity.textViewHome.setText("Concierge");
            }
        } else {
            MainActivity.textViewHome.setText("Concierge");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_page, container, false);
        rootView = binding.getRoot();
        initComponents();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initComponents() {
        // A fresh list on each view creation stops a recreated view from appending to categories
        // parsed earlier.
        categoryList = new ArrayList<>();
        Bundle bundle = getArguments();
        // An empty or missing ThemeColor leaves the indicator's own colour; otherwise it must be a
        // color string that Color.parseColor accepts, or this throws before the list is set up.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            binding.avi.setIndicatorColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor)); // changes theme color
        }


        // The adapter is attached before the request starts, so the response always has an adapter
        // to fill.
        setCategoryAdapter();
        requestForCategories();
        binding.rvCategory.scrollToPosition(0);
    }


    /**
     * Api call for getting the categories of the given site, the family site or the user's own site
     */
    private void requestForCategories() {
        // The spinner is hidden again in successResponse for any request code, and in the failure
        // callbacks except for action records.
        binding.avi.show();
        // The site is chosen by precedence: a siteId argument first, then a non-empty
        // familySiteId, then the user's own siteId. For example, an argument siteId is used even
        // when familySiteId is set.
        if(getArguments() != null && getArguments().containsKey("siteId") ) {
            call = MyApplication.getWsClientListenerLocal().getCategories(getArguments().getString("siteId"));
        } else if(MyApplication.getInstance().user.familySiteId != null && MyApplication.getInstance().user.familySiteId.length() > 0) {
            call = MyApplication.getWsClientListenerLocal().getCategories(MyApplication.getInstance().user.familySiteId);
        } else  {
            call = MyApplication.getWsClientListenerLocal().getCategories(MyApplication.getInstance().user.siteId);
        }
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_GET_CATEGORIES, call, this);
    }

    private void setCategoryAdapter() {
        categoryAdapter = new CategoryAdapter(getActivity(), this);
        // Span count 2 lays the tiles out two per row.
        binding.rvCategory.setLayoutManager(new GridLayoutManager(MainActivity.parent, 2));
        binding.rvCategory.setAdapter(categoryAdapter);

    }

    @Override
    public void onTileClick(final Category category) {

        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", category.id);
        // An empty category name leaves the title out of the Bundle, so the next screen gets no
        // title.
        if(category.categoryName.length() > 0) {
            bundle.putString("pagetitle",category.categoryName);
        }

            // The name test is case-insensitive and runs before the enabled check. Any category
            // with this name, including the tile added by myorders(), opens MyOrdersFragment even
            // if it is disabled.
            if(category.categoryName.equalsIgnoreCase("My Orders")) {
                // Request code 127 only records the tap. Its response just hides the spinner, and
                // the failure callbacks skip it.
                Call<JsonElement> call = MyApplication.getWsClientListenerLocal().submitAction("", MyApplication.getInstance().user.id, category.categoryName, "myorders", MyApplication.getInstance().user.siteId);
                new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_REPORT_SUBMISSION, call, this);

                replaceFragment(new MyOrdersFragment(), true, true, false, bundle);
            } else {
        // A disabled category only shows a toast: it records no action and does not navigate.
        if(category.enabled) {
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().submitAction("", MyApplication.getInstance().user.id, "Category", category.categoryName, MyApplication.getInstance().user.siteId);
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_REPORT_SUBMISSION, call, this);

            // siteId and id are passed on only when this fragment was itself opened with a siteId,
            // so the product screen uses the same site.
            if(getArguments() != null && getArguments().containsKey("siteId")) {
                bundle.putString("siteId", getArguments().getString("siteId"));
                bundle.putString("id", getArguments().getString("id"));
            }

        replaceFragment(new ProductFragment3(), true, true, false, bundle);
        } else {
            Common.showToast(activity, "Category inactive");
        }
    }

    }


    @Override
    public void successResponse(int requestCode, Object response) {
        binding.avi.hide();

        if (requestCode == WSUtils.REQ_GET_CATEGORIES) {
            parseGetCaterogies(response.toString());
        }
    }

    private void myorders() {
        // Sorting uses Category's natural ordering. It happens before the My Orders tile is
        // inserted at index 0, so that tile stays first and is not sorted in with the rest.
        Collections.sort(categoryList);

        if (MyApplication.getInstance().user.userType == 5
                || MyApplication.getInstance().user.userType == 6|| MyApplication.getInstance().user.userType == 10|| MyApplication.getInstance().user.userType == 35) {
            Category myorders = new Category();
            myorders.categoryName = "My Orders";
            // Id 0 is what onTileClick puts in the Bundle as categoryId for this tile.
            myorders.id = 0;
            myorders.contentType = "page";
            myorders.icon = "https://cdn0.iconfinder.com/data/icons/admin-panel-two-color-blue/2048/Orders-256.png";
            categoryList.add(0, myorders);
        }
    }

    private void parseGetCaterogies(String response) {
        try {
            // The response must be a top-level JSON array. Each element is parsed with Gson, and
            // entries whose visible flag is false are dropped.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                Category category = new Gson().fromJson(jsonArray.get(i).toString(), Category.class);
                if (category.visible) {
                    categoryList.add(category);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both branches do the same work. An empty result still gets the My Orders tile for the
        // listed user types, and the list, possibly empty, goes to the adapter.
        if (categoryList != null && categoryList.size() > 0) {
            myorders();
            binding.rvCategory.setVisibility(View.VISIBLE);
            categoryAdapter.addAll(categoryList);

        } else if (categoryList.isEmpty()) {
            myorders();
            binding.rvCategory.setVisibility(View.VISIBLE);
            categoryAdapter.addAll(categoryList);

        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        // These handlers replace the invoice area with the error text for every request code but
        // the 127 action records.
        if (requestCode == WSUtils.REQ_REPORT_SUBMISSION) return;
        binding.avi.hide();
        binding.relinvoices.setVisibility(View.GONE);
        Common.ShowErrorText(getContext(), response.toString(), binding.layinvoices);
        Log.e(TAG, "unSuccessResponse: " + requestCode);
    }

    @Override
    public void errorResponse(int requestCode, String error) {
        if (requestCode == WSUtils.REQ_REPORT_SUBMISSION) return;
        binding.avi.hide();
        binding.relinvoices.setVisibility(View.GONE);
        Common.ShowErrorText(getContext(), error, binding.layinvoices);
        Log.e(TAG, "errorResponse " + error);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        if (requestCode == WSUtils.REQ_REPORT_SUBMISSION) return;
        binding.avi.hide();
        binding.relinvoices.setVisibility(View.GONE);
        Common.ShowErrorText(getContext(), getString(R.string.toast_no_connection), binding.layinvoices);
        Log.e(TAG, "noInternetConnection");
    }
}
