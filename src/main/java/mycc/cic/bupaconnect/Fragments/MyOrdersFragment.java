/*
 * Shows the user's orders in a two-column grid and lets the user cancel one. onCreateView inflates
 * the layout, then initComponents colours the loading indicator, attaches the adapter and sends
 * the list request. WSUtils answers through the IParserListener callbacks on this fragment, and
 * successResponse routes each reply by request code to a parser. Tapping a tile opens a details
 * form whose button asks for confirmation and then sends a cancel request, and a successful cancel
 * requests the list again. Stored values "id", "family_id", "family_siteid" and "userType" choose
 * the endpoint and filter the orders.
 */
package mycc.cic.bupaconnect.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Adapters.MyOrderAdapter;
import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.MyOrder;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentPageBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as the adapter's tile-click handler and as the listener for both web requests, so every
 * reply returns to this class.
 */
public class MyOrdersFragment extends BaseFragment implements MyOrderAdapter.IItemClick, IParserListener {

    private static final String TAG = "MyOrdersFragment";
    private FragmentPageBinding binding;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Holds the order most recently tapped in onTileClick.
     */
    private MyOrder myOrder;
    private View rootView;
    /**
     * Assigned in initComponents before any request is made; the request and parse methods read
     * it.
     */
    LocalStorage localStorage;

    @Override
    public void onStart() {
        super.onStart();
        // Sets the title on the activity's shared static text view each time this fragment becomes
        // visible.
        MainActivity.textViewHome.setText("My Orders");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_page, container, false);
        rootView = binding.getRoot();
        initComponents();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The adapter is attached before the request starts, so it exists when parseGetMyOrders hands
     * it data. The scroll to the top runs before any data has arrived.
     */
    private void initComponents() {
        localStorage = LocalStorage.getInstance(activity);
        // The stored theme falls back to "#993B91". A stored empty value leaves the indicator's
        // default colour; Color.parseColor throws IllegalArgumentException for any other value
        // that is not a parsable color.
        if (localStorage.getString("theme", "#993B91") != null && localStorage.getString("theme", "#993B91").length() > 0) {
            binding.avi.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "#993B91")));
        }
        setMyOrderAdapter();
        requestForMyOrders();
        binding.rvCategory.scrollToPosition(0);
    }

    private void setMyOrderAdapter() {
        myOrderAdapter = new MyOrderAdapter(getActivity(), this);
        // Uses the activity held in MainActivity.parent as the layout manager's context and lays
        // tiles out in two columns.
        binding.rvCategory.setLayoutManager(new GridLayoutManager(MainActivity.parent, 2));
        binding.rvCategory.setAdapter(myOrderAdapter);
    }

    /**
     * Shows the indicator, which every listener callback hides again.
     */
    private void requestForMyOrders() {
        binding.avi.show();
        Call<JsonElement> call;

        // A non-empty "family_id" selects getMyOrders, otherwise getMyOrdersREC; both pass the
        // stored "id". For example, with "family_id" stored as "" the REC endpoint is called.
        if (localStorage.getString("family_id", "").length() > 0) {
            call = MyApplication.getWsClientListenerLocal().getMyOrders(localStorage.getString("id", ""));
        } else {
            call = MyApplication.getWsClientListenerLocal().getMyOrdersREC(localStorage.getString("id", ""));
        }

        new WSUtils().requestForJsonObject(
                getActivity(), WSUtils.REQ_GET_MY_ORDERS, call, this);
    }

    /**
     * Shows the indicator and queues the cancel call under REQ_CANCEL_ORDER, so its reply goes to
     * parseCancelOrder.
     */
    private void requestForCancelOrder(int mOrderID) {
        binding.avi.show();
        Call<JsonElement> call;

        call = MyApplication.getWsClientListenerLocal().cancelOrder(mOrderID);

        new WSUtils().requestForJsonObject(
                getActivity(), WSUtils.REQ_CANCEL_ORDER, call, this);

        // The user action is recorded as soon as the call is queued, whatever the server later
        // answers.
        Common.CallUserActions("Concierge","CancelOrder", getActivity(), this);
    }

    @Override
    public void onTileClick(final MyOrder myOrder) {
        // Logs the tap before the details form opens.
        RecordAction2("Order Details");
        // The inner listeners use the final parameter, not this field, to get the order id.
        this.myOrder = myOrder;
        MessageDialog.showDynamicForm(getActivity(), myOrder, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordAction2("Cancel Order");
                // The cancel request is sent only when "Yes" is chosen.
                MessageDialog.showAlertMessage2(activity, "Cancel Order", "Are you sure, you want to cancel the order?", "Yes", "No", view -> {
                    requestForCancelOrder(myOrder.orderid);
                }, null, true);
            }
        });
    }

    /**
     * Does nothing while MainActivity.parent is null, so no action is recorded before the activity
     * reference is set.
     */
    private void RecordAction2(String title){
        if (MainActivity.parent != null) {
            Common.CallUserActions(title, "My Orders", MainActivity.parent, this);
        }
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        binding.avi.hide();
        // Request codes other than the two handled here are ignored once the indicator is hidden.
        switch (requestCode) {
            case WSUtils.REQ_GET_MY_ORDERS:
                parseGetMyOrders(response.toString());
                break;
            case WSUtils.REQ_CANCEL_ORDER:
                parseCancelOrder(response.toString());
                break;
        }
    }

    /**
     * Success is a "Message" value equal to "Success" in any letter case, and it triggers a fresh
     * list request. A reply without "Message" throws JSONException, which is only printed, so the
     * user sees no toast.
     */
    private void parseCancelOrder(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            String message = jsonObject.getString("Message");
            if (message.equalsIgnoreCase("Success")) {
                Common.showToast(getActivity(), "Order cancelled successfully");

                requestForMyOrders();
            } else {
                Common.showToast(getActivity(), "Order not cancelled");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON array of orders, each with a "taskItem" object and an "orderServices" array.
     * A missing required key throws JSONException, which ends parsing; the orders already added
     * are still shown.
     */
    private void parseGetMyOrders(String mOrderResponse) {
        List<MyOrder> myOrders = null;
        try {
            myOrders = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(mOrderResponse);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONObject jsonTask = jsonObject.getJSONObject("taskItem");

                MyOrder myOrder = new MyOrder();

                myOrder.name            = jsonTask.getString("name");
                myOrder.description     = jsonTask.getString("description");
                myOrder.siteid          = jsonObject.getInt("siteId");
                myOrder.residentID      = jsonObject.getString("residentID");
                myOrder.icon            = jsonTask.getString("icon");
                // getDouble also accepts a cost sent as a numeric string.
                myOrder.cost            = jsonTask.getDouble("cost");
                myOrder.orderid         = jsonObject.getInt("id");
                // The "status" boolean is stored as isNotCancled.
                myOrder.isNotCancled    = jsonObject.getBoolean("status");
                myOrder.createdUserId   = jsonObject.getString("createdUserId");
                myOrder.transactionId   = jsonObject.getString("transactionId");

                // The optional fields below are copied only when present and non-empty; otherwise
                // the model's own default stays.
                if (jsonTask.has("categoryName")
                        && jsonTask.getString("categoryName") != null
                        && jsonTask.getString("categoryName").length() > 0) {
                    myOrder.categoryName = jsonTask.getString("categoryName");
                }

                if (jsonObject.has("requestedforDate")
                        && jsonObject.getString("requestedforDate") != null
                        && jsonObject.getString("requestedforDate").length() > 0) {
                    myOrder.requestedforDate = jsonObject.getString("requestedforDate");
                }

                if (jsonObject.has("notes")
                        && jsonObject.getString("notes") != null
                        && jsonObject.getString("notes").length() > 0) {
                    myOrder.notes = jsonObject.getString("notes");
                }

                // Each entry of "orderServices" becomes one SelectedService built from the entry,
                // its "assignedtouser" object and its "serviceCatalouge" object.
                JSONArray orderServicesArray = jsonObject.getJSONArray("orderServices");

                for (int j = 0; j < orderServicesArray.length(); j++) {

                    JSONObject allOrdersObj = orderServicesArray.getJSONObject(j);


                    MyOrder.SelectedService new_selectedService = new MyOrder.SelectedService();

                    JSONObject assignedToObj = allOrdersObj.getJSONObject("assignedtouser");

                    new_selectedService.isAssigned = allOrdersObj.getBoolean("isAssigned");
                    new_selectedService.inProgress = allOrdersObj.getBoolean("inProgress");
                    new_selectedService.isCompleted = allOrdersObj.getBoolean("isCompleted");
                    new_selectedService.finishdate = allOrdersObj.getString("finishDate");

                    // requestedforDate is optional, so a missing value gives an empty string here.
                    new_selectedService.orderedDate = jsonObject.optString("requestedforDate");

                    new_selectedService.userName = assignedToObj.getString("firstName");
                    new_selectedService.email = assignedToObj.getString("email");
                    new_selectedService.phoneNumber = assignedToObj.getString("phoneNumber");
                    new_selectedService.userImgURL = assignedToObj.getString("imgURL");


                    JSONObject serviceCatalogue = allOrdersObj.getJSONObject("serviceCatalouge");

                    new_selectedService.serviceName = serviceCatalogue.getString("name");
                    new_selectedService.imageUrl = serviceCatalogue.getString("imageUrl");
                    new_selectedService.description = serviceCatalogue.getString("description");

                    myOrder.selectedServices.add(j, new_selectedService);

                }

                // Orders with siteId 0 are never listed.
                if (myOrder.siteid != 0) {
                    int userType = localStorage.getInt("userType", 0);
                    // These user types only see orders for their own resident and site
                    if (userType == 6 || userType == 10 || userType == 35) {
                        // For example, with userType 6, "family_siteid" "12" and "family_id" "R5",
                        // an order with siteId 12 and residentID "R5" is kept, while one with
                        // siteId 13 is dropped. Other user types keep every order with a non-zero
                        // site.
                        if (String.valueOf(myOrder.siteid).contentEquals(localStorage.getString("family_siteid", ""))
                                && myOrder.residentID.contentEquals(localStorage.getString("family_id", ""))
                        ) {
                            myOrders.add(myOrder);
                        }
                    } else {
                        myOrders.add(myOrder);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty result, including a parse that failed at the first order, hides the grid and
        // relinvoices and shows the error text in layinvoices.
        if (myOrders != null && myOrders.size() > 0) {
            binding.rvCategory.setVisibility(View.VISIBLE);
            // Adds the parsed orders to the adapter.
            myOrderAdapter.addAll(myOrders);
        } else {
            binding.rvCategory.setVisibility(View.GONE);
            binding.relinvoices.setVisibility(View.GONE);
            Common.ShowErrorText(getContext(), "No orders available", binding.layinvoices);
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        binding.avi.hide();
        Log.e(TAG, "unSuccessResponse: " + requestCode);
        // Shows the reply's text to the user in a short toast.
        Toast.makeText(activity, response.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorResponse(int requestCode, String error) {
        binding.avi.hide();
        Log.e(TAG, "errorResponse " + error);
        // Shows the error text to the user in a short toast.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void noInternetConnection(int requestCode) {
        binding.avi.hide();
        Log.e(TAG, "noInternetConnection");
    }
}
