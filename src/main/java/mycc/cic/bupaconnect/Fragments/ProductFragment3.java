/*
 * Lists the products of one category in a two-column grid and takes the user through ordering one.
 * The flow is a detail popup, then an input form built at run time from the product's tag text,
 * then date and time pickers with range checks, then submission with or without a card payment.
 * Every request goes through WSUtils with this fragment as the listener, and successResponse
 * routes each reply to its parser by request code. The tapped product, its order ceiling, the
 * form's edit texts and the pending order JSON are fields shared by click handlers and
 * asynchronous callbacks. A tile therefore has to be tapped before any form, count or submit step
 * can run.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.stripe.android.CustomerSession;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Address;
import com.stripe.android.model.Card;
import com.stripe.android.model.Customer;
import com.stripe.android.model.CustomerSource;
import com.stripe.android.model.ShippingInformation;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceCardData;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardMultilineWidget;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import mycc.cic.bupaconnect.Adapters.ProductAdapter;
import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Constants;
import mycc.cic.bupaconnect.Models.Product;
import mycc.cic.bupaconnect.Models.TagItems;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentPageBinding;
import mycc.cic.bupaconnect.databinding.PopupProductsBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ProductFragment3 extends BaseFragment implements ProductAdapter.IItemClick, View.OnClickListener, IParserListener {

    private static final String TAG = "ProductFragment3";

    /**
     * Products parsed from the server reply; filled once per view creation and sorted before they
     * are handed to the adapter.
     */
    private List<Product> productList;
    private CustomTextView tvSubmit, tvPrice;
    private LinearLayout llForm, llOrderForm;

    private ProductAdapter productAdapter;
    /**
     * Product of the last tapped tile, set in onTileClick and read by every later form, count,
     * time-check and submit step, so it must be set before any of them runs.
     */
    private Product product;
    /**
     * Category argument as text, sent with the product request; Bundle.getInt gives 0 when the key
     * is absent, so that case requests category "0".
     */
    private String categoryId;

    private ImageView ivClose;

    /**
     * Dynamic input form dialog; submitOrder and parseOrderCount dismiss it before moving on to
     * payment, submission or a limit message.
     */
    private Dialog dialog;

    private FragmentPageBinding binding;
    private View rootView;

    /**
     * Maps a field type such as "PreferredDate", "Text" or "Dropdown" to the edit texts built for
     * it. Date and time types hold one view, while text, number and dropdown types collect every
     * field of that type in one list. submitOrder reads each view's hint as its type and its tag
     * as its JSON key.
     */
    private HashMap<String, List<CustomEditText>> inputData;
    /**
     * Holds the JSON key of the field being written in submitOrder: the field's tag with spaces
     * removed, or "notes" for a Comments field.
     */
    private String alphaRegex;

    /**
     * Card entry widget inside the card dialog; onActionSave reads the card from it, so addCard
     * must have run first.
     */
    private CardMultilineWidget mCardMultilineWidget;

    private Dialog ccDialog;

    LocalStorage localStorage;

    /**
     * Order JSON parked while the card dialog is open; onActionSave adds the card token to it and
     * sends it as the paid order.
     */
    private String orderData;

    /**
     * Order ceiling for the tapped product: the available quantity, plus the waiting-list size
     * when the product takes a waiting list. parseOrderCount allows an order only while this is
     * above the server's count.
     */
    private int finalcount;

    private CustomEditText edtDate;

    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Latest product-list request, as handed to WSUtils.
     */
    private Call<JsonElement> call;
    /**
     * True when the current form has a start or end time field; submitOrder then no longer fills
     * in the current time as a default start time.
     */
    private boolean hasTimeField = false;
    /**
     * Last date and time picked or parsed, used to seed the next picker; mMonth is zero-based as
     * in Calendar.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * Makes formOldTagToLatest map the first Time entry to a start time and later ones to an end
     * time; showDynamicForm sets it back to true for the next parse.
     */
    private boolean firstTime = true;

    /**
     * Sets the toolbar title from the argument keyed by the str_page_title string; an empty or
     * missing title becomes "Concierge", and without any arguments the title is left unchanged.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            String title = getArguments().getString(getString(R.string.str_page_title));
            if (title != null && title.length() > 0) {
                MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
            } else {
                MainActivity.textViewHome.setText("Concierge");
            }
        }
    }


    /**
     * Inflates through data binding and fetches LocalStorage before initComponents, since the
     * product request, the adapter and the later card step all use the binding or the storage.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_page, container, false);
        localStorage = LocalStorage.getInstance(activity);
        rootView = binding.getRoot();
        initComponents();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the empty list, tints the loader with the user's theme colour when one is set, wires
     * the adapter and then starts the product request; the adapter must exist first because
     * parseGetProducts adds to it.
     */
    private void initComponents() {
        productList = new ArrayList<>();
        Bundle bundle = getArguments();

        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            binding.avi.setIndicatorColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }

        categoryId = String.valueOf(bundle.getInt("categoryId"));

        setCategoryAdapter();

        requestForCategories();

        binding.rvCategory.scrollToPosition(0);
    }

    /**
     * Picks the site in priority order: a "siteId" argument, then the user's family site id, then
     * the user's own site id. For example, a user with familySiteId set and no argument loads that
     * family site. The reply returns through successResponse as REQ_GET_PRODUCTS.
     */
    private void requestForCategories() {
        binding.avi.show();
        if (getArguments() != null && getArguments().containsKey("siteId")) {
            call = MyApplication.getWsClientListenerLocal().getProducts(getArguments().getString("siteId"), categoryId,
                    MyApplication.getInstance().user.userType);
        } else if (MyApplication.getInstance().user.familySiteId != null && MyApplication.getInstance().user.familySiteId.length() > 0) {
            call = MyApplication.getWsClientListenerLocal().getProducts(MyApplication.getInstance().user.familySiteId, categoryId,
                    MyApplication.getInstance().user.userType);
        } else {
            call = MyApplication.getWsClientListenerLocal().getProducts(MyApplication.getInstance().user.siteId, categoryId,
                    MyApplication.getInstance().user.userType);
        }
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_GET_PRODUCTS, call, this);
    }

    /**
     * Sends an order that needs no payment; the loader shown here is hidden by parseSubmitOrder or
     * by one of the failure callbacks.
     */
    private void requestForSubmitOrderNoPrice(String orderData) {
        Common.showLoadingDialog(activity);
        final RequestBody requestBody = RequestBody.create(WSUtils.MEDIA_TYPE, orderData);
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().bookOrderNoPrice(requestBody);

        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_GET_SUBMIT_ORDER_NO_PRICE, call, this);
    }

    /**
     * Sends the paid order carrying the card token; it shows no loader of its own because
     * onActionSave already did, and parseSubmitOrder handles its reply too.
     */
    private void requestForSubmitOrder(String orderData) {
        final RequestBody requestBody = RequestBody.create(WSUtils.MEDIA_TYPE, orderData);
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().bookOrder(requestBody);

        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_GET_SUBMIT_ORDER, call, this);
    }

    /**
     * Asks how many orders already exist for the product on the form's date, or on today's date in
     * Constants.dateFormat when no date is filled; parseOrderCount compares the answer with
     * finalcount.
     */
    private void requestForGetOrderCount() {
        binding.avi.show();
        String sDate = "";
        if (inputData != null && inputData.containsKey("PreferredDate") && !TextUtils.isEmpty(inputData.get("PreferredDate").get(0).getText().toString().trim()))
            sDate = inputData.get("PreferredDate").get(0).getText().toString();
        else
            sDate = Constants.dateFormat.format(new Date());
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getOrderCount(String.valueOf(product.id), sDate);
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_ORDER_COUNT, call, this);
    }


    /**
     * Two-column grid whose adapter calls onTileClick on this fragment when a tile is tapped.
     */
    private void setCategoryAdapter() {
        productAdapter = new ProductAdapter(getActivity(), this);
        binding.rvCategory.setLayoutManager(new GridLayoutManager(MainActivity.parent, 2));
        binding.rvCategory.setAdapter(productAdapter);
    }

    /**
     * Serves the close and submit buttons of the dynamic form, which showDynamicForm wires to this
     * fragment; submit goes through validateData rather than straight to submitOrder.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.ivClose) {
            dialog.dismiss();
            RecordAction("Close");
        } else if (id == R.id.tvSubmit) {
            validateData();
        }
    }

    /**
     * A form with an empty date field stops here with a toast. A non-zero availableQuantity first
     * fetches the order count, and the submit then happens in parseOrderCount. A quantity of zero
     * submits directly.
     */
    private void validateData() {


        if (inputData != null && inputData.containsKey("PreferredDate") && TextUtils.isEmpty(inputData.get("PreferredDate").get(0).getText().toString())) {
            Toast.makeText(getActivity(), "Please select date", Toast.LENGTH_SHORT).show();

        } else if (product.availableQuantity != 0) {
            requestForGetOrderCount();
        } else {
            submitOrder();
        }
    }

    /**
     * Builds the order JSON from the form and routes it. Prepaid products whose cost is not "0"
     * open the card dialog and park the JSON in orderData. Other orders are sent at once without a
     * price. When the product is not available to the user's type, nothing is sent.
     */
    private void submitOrder() {
        Common.CallUserActions("PlaceOrder", "Concierge", activity, this);
        Calendar calendar = Calendar.getInstance();
        try {
            JSONObject mainobject = new JSONObject();
            JSONObject tagobj = new JSONObject();
            // Without form fields the order still gets a start time from addStaticTime, which the
            // start-time step below may overwrite.
            if (inputData != null && inputData.size() > 0) {
                // Runs in form order because inputData is a LinkedHashMap, and writes each field
                // twice. The first copy goes under its spaceless tag in mainobject, even when
                // empty. The second goes under its original tag in tagobj, only when non-empty. A
                // field labelled "Room No" holding "12" gives "RoomNo":"12" at top level and "Room
                // No":"12" inside tag.
                for (Map.Entry<String, List<CustomEditText>> entry : inputData.entrySet()) {
                    List<CustomEditText> innerList = entry.getValue();
                    for (int i = 0; i < innerList.size(); i++) {
                        // The hint is the field type set by the builders and hidden by a
                        // transparent hint colour, so a field of type "Comments" is stored under
                        // "notes" instead of its label.
                        String name = innerList.get(i).getHint().toString();
                        String value = innerList.get(i).getText().toString();
                        alphaRegex = innerList.get(i).getTag().toString().replaceAll(" ","");
                        if (!TextUtils.isEmpty(name) && name.equalsIgnoreCase("Comments")) {
                            alphaRegex = "notes";
                        }
                        // A dropdown holding the text "select" (any case) is sent as an empty
                        // value.
                        if (entry.getKey().equalsIgnoreCase("Dropdown") && value.equalsIgnoreCase("select")) {
                            value = "";
                        }
                        mainobject.put(alphaRegex, value);
                        if (!TextUtils.isEmpty(value)) {
                            tagobj.put(innerList.get(i).getTag().toString(), value);
                        }
                    }
                }
            } else addStaticTime(mainobject);

            // The preferred date is the form's date when filled, else today in
            // Constants.dateFormat; the start-time step below also compares it with today.
            String preferredDate = "";
            if (inputData != null && inputData.containsKey("PreferredDate") && !TextUtils.isEmpty(inputData.get("PreferredDate").get(0).getText().toString().trim()))
                preferredDate = inputData.get("PreferredDate").get(0).getText().toString().trim();
            else preferredDate = Constants.dateFormat.format(new Date());

            // A filled start-time field wins and is uppercased. Otherwise the current time is used
            // only when the form has no time field and the date is today. A form whose time was
            // left empty, or a date other than today, gets no start time from this step.
            if (inputData != null && inputData.containsKey("PreferredStartTime") && !TextUtils.isEmpty(inputData.get("PreferredStartTime").get(0).getText().toString().trim()))
                mainobject.put("PreferredStartTime", inputData.get("PreferredStartTime").get(0).getText().toString().trim().toUpperCase());
            else {
                String time = Constants.timeFormat.format(new Date()).toUpperCase();
                if (!hasTimeField && preferredDate.contentEquals(Constants.dateFormat.format(new Date())))
                    mainobject.put("PreferredStartTime", time);
            }

            mainobject.put("PreferredDate", preferredDate);
            mainobject.put("taskid", product.id);

            // Site and resident come from the "siteId" and "id" arguments when a site argument is
            // present. Otherwise the user's family ids are used, falling back to the user's own
            // ids. FamilyId is always the signed-in user's id.
            if (getArguments() != null && getArguments().containsKey("siteId")) {
                mainobject.put("siteid", getArguments().getString("siteId"));
                mainobject.put("residentid", getArguments().getString("id"));
            } else {
                if (MyApplication.getInstance().user.familySiteId != null && MyApplication.getInstance().user.familySiteId.length() > 0)
                    mainobject.put("siteid", MyApplication.getInstance().user.familySiteId);
                else
                    mainobject.put("siteid", MyApplication.getInstance().user.siteId);
                if (MyApplication.getInstance().user.familyId != null && MyApplication.getInstance().user.familyId.length() > 0)
                    mainobject.put("residentid", MyApplication.getInstance().user.familyId);
                else
                    mainobject.put("residentid", MyApplication.getInstance().user.id);
            }
            mainobject.put("FamilyId", MyApplication.getInstance().user.id);
            mainobject.put("amount", product.cost);
            // The collected non-empty fields are sent as one JSON string under "tag", not as a
            // nested object.
            mainobject.put("tag", tagobj.toString());

            // User types 6, 10 and 35 are checked against the family availability and prepay
            // flags, and every other type against the resident flags. Cost is compared as the
            // exact string "0", so "0.00" with prepay set still opens the card dialog.
            if ((MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10
                    || MyApplication.getInstance().user.userType == 35)) {
                if (product.isAvilableFamily) {
                    if (product.isFamilyPrePay && !product.cost.equals("0")) {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        addCard();
                        // Stored after the card dialog is shown; onActionSave reads it only after
                        // the user taps the add-card button.
                        orderData = mainobject.toString();
                    } else {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        requestForSubmitOrderNoPrice(mainobject.toString());
                    }
                }

            } else if (product.isAvilableResident) {
                if (product.isResidentPrePay && !product.cost.equals("0")) {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    addCard();
                    orderData = mainobject.toString();
                } else {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    requestForSubmitOrderNoPrice(mainobject.toString());
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only called when inputData is null or empty, so the start-time lookup finds nothing. The
     * value written is the current time in Constants.timeFormat, upper-cased.
     */
    private void addStaticTime(JSONObject mainobject) {
        try {
            Calendar calendar = Calendar.getInstance();
            String orderTime = Constants.timeFormat.format(calendar.getTime()).toUpperCase();
            orderTime = (inputData != null && inputData.containsKey("PreferredStartTime") && !TextUtils.isEmpty(inputData.get("PreferredStartTime").get(0).getText().toString().trim())) ? inputData.get("PreferredStartTime").get(0).getText().toString().trim().toLowerCase() : orderTime;
            mainobject.put("PreferredStartTime", orderTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable card dialog three quarters of the screen wide; a 1080-pixel screen
     * gives 1080 − 270 = 810. Add-card runs onActionSave, while close only dismisses and leaves
     * orderData unsent.
     */
    private void addCard() {
        ccDialog = new Dialog(activity);
        ccDialog.setCancelable(false);
        ccDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ccDialog.setContentView(R.layout.add_new_card);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = ccDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = Common.SCREEN_WIDTH - (Common.SCREEN_WIDTH / 4);
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        ccDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Looked up by the Stripe library's own view id, so the add_new_card layout must contain
        // the widget under that id.
        mCardMultilineWidget = ccDialog.findViewById(com.stripe.android.R.id.add_source_card_entry_widget);

        ImageView ivClose = ccDialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordAction("Close");
                ccDialog.dismiss();
            }
        });

        CustomTextView tvAddCard = ccDialog.findViewById(R.id.tvAddCard);
        tvAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onActionSave();
            }
        });
        LinearLayout laycarddetails = ccDialog.findViewById(R.id.laycarddetails);
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            laycarddetails.setBackgroundColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));


            tvAddCard.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }

        ccDialog.show();
    }

    /**
     * Turns the entered card into a token with the publishable key kept in LocalStorage. On
     * success it sends orderData plus "token" as the paid order. The loader shown here stays up
     * through that request and is hidden by its reply handlers. A null card, a missing key or a
     * token error hide it right here.
     */
    protected void onActionSave() {
        Common.CallUserActions("CardPaymentSubmit", "Concierge", activity, this);
        Common.showLoadingDialog(activity);
        // CardMultilineWidget gives null when its fields do not form a valid card, which stops the
        // flow with an alert.
        Card card = mCardMultilineWidget.getCard();

        if (card == null) {
            Common.hideLoadingDialog();
            MessageDialog.showAlertMessage(activity, "Please enter valid card details", null, null, true);
        } else {

            if (localStorage.getString("publishablekey", "") != null && localStorage.getString("publishablekey", "").length() > 0) {
                Stripe stripe = new Stripe(activity, localStorage.getString("publishablekey", ""));
                stripe.createToken(
                        card,
                        new TokenCallback() {
                            public void onSuccess(Token token) {
                                if (ccDialog != null && ccDialog.isShowing())
                                    ccDialog.dismiss();
                                Log.e(TAG, "Card token created");
                                try {
                                    // The parked order JSON is reopened so the token can be added
                                    // without rebuilding the form data.
                                    JSONObject jsonObject = new JSONObject(orderData);
                                    jsonObject.put("token", token.getId());
                                    requestForSubmitOrder(jsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            public void onError(Exception error) {
                                if (ccDialog != null && ccDialog.isShowing())
                                    ccDialog.dismiss();
                                Common.hideLoadingDialog();
                                MessageDialog.showCustomMessage(activity, "Unable to process card details");
                                Log.e(TAG, error.getMessage());
                            }
                        }
                );
            } else {
                MessageDialog.showCustomMessage(activity, "Stripe not configured");
                Common.hideLoadingDialog();
            }

        }
    }

    /**
     * Routes each reply by the request code given to WSUtils, and both order submissions share one
     * parser. Codes not listed, such as the REQ_REPORT_SUBMISSION sent from onTileClick, fall
     * through with no action.
     */
    @Override
    public void successResponse(int success_code, Object response) {
        switch (success_code) {
            case WSUtils.REQ_GET_PRODUCTS:
                parseGetProducts(response.toString());
                break;
            case WSUtils.REQ_GET_SUBMIT_ORDER_NO_PRICE:
            case WSUtils.REQ_GET_SUBMIT_ORDER:
                parseSubmitOrder(response.toString());
                break;
            case WSUtils.REQ_ORDER_COUNT:
                parseOrderCount(response.toString());
                break;
        }
    }

    /**
     * Any failed request hides both loaders and the invoices layout and shows the server's reply
     * text.
     */
    @Override
    public void unSuccessResponse(int success_code, Object response) {
        Common.hideLoadingDialog();
        binding.relinvoices.setVisibility(View.GONE);
        binding.avi.hide();
        MessageDialog.showCustomMessage(activity, response.toString());
    }

    /**
     * Allows the order only while finalcount is strictly greater than the server's Count. With a
     * quantity of 5 and a waiting list of 3, finalcount is 8, so a count of 7 submits and a count
     * of 8 shows the limit message. A reply without "Count" lands in the catch and submits
     * nothing.
     */
    private void parseOrderCount(String orderResponse) {
        binding.avi.hide();
        try {
            JSONObject job = new JSONObject(orderResponse);
            int count = job.getInt("Count");
            if (finalcount > count) {
                submitOrder();
            } else {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                Common.showToast(activity, "Order Limit exceeded");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Only a "message" of "Success" (any case) shows the confirmation, whose OK records the action
     * and opens MyOrdersFragment; any other message shows nothing. The loader is hidden after the
     * try, so every path clears it.
     */
    private void parseSubmitOrder(String orderResponse) {
        try {
            final JSONObject job = new JSONObject(orderResponse);
            if (job.getString("message").equalsIgnoreCase("Success")) {
                MessageDialog.showAlertMessage(getActivity(), "Order submitted successfully", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callOrderform("OrderSubmitted");
                        replaceFragment(new MyOrdersFragment(), true, true, false, null);
                    }
                }, null, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Common.hideLoadingDialog();
    }

    /**
     * Maps each array element to Product with Gson; a JSON error stops the loop but keeps the
     * products already added.
     */
    private void parseGetProducts(String productResponse) {

        try {
            JSONArray jArray = new JSONArray(productResponse);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject job = jArray.getJSONObject(i);
                Product product = new Gson().fromJson(job.toString(), Product.class);
                // Builds display text by stripping the brackets from the list's toString:
                // ["Laundry", "Ironing"] prints as "[Laundry, Ironing]" and becomes "Laundry,
                // Ironing".
                product.strSelectedServices = product.selectedServices.toString().replace("[", "");
                product.strSelectedServices = product.strSelectedServices.replace("]", "");
                productList.add(product);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (productList != null && productList.size() > 0) {
            // Sorting uses Product's own ordering; an empty result hides the grid and shows "No
            // products available" instead.
            Collections.sort(productList);
            productAdapter.addAll(productList);
            binding.rvCategory.setVisibility(View.VISIBLE);
        } else {
            binding.rvCategory.setVisibility(View.GONE);
            binding.relinvoices.setVisibility(View.GONE);
            Common.ShowErrorText(getContext(), "No products available", binding.layinvoices);
        }
        binding.avi.hide();
    }

    /**
     * Same cleanup as unSuccessResponse, with the message also logged.
     */
    @Override
    public void errorResponse(int error_code, String message) {
        Common.hideLoadingDialog();
        binding.relinvoices.setVisibility(View.GONE);
        binding.avi.hide();
        MessageDialog.showCustomMessage(activity, message);
        Log.e(TAG, "errorResponse " + message);
    }

    /**
     * Same cleanup, showing the literal text "noInternetConnection".
     */
    @Override
    public void noInternetConnection(int error_code) {
        Common.hideLoadingDialog();
        binding.relinvoices.setVisibility(View.GONE);
        binding.avi.hide();
        MessageDialog.showCustomMessage(activity, "noInternetConnection");
    }

    /**
     * Stores the tapped product, computes finalcount, records a "Product" action under the
     * product's name and opens the detail popup.
     */
    @Override
    public void onTileClick(final Product product) {
        this.product = product;

        // With takesWaitingList true, maxWaitingList 3 and availableQuantity 5 this gives 8; with
        // takesWaitingList false it gives 5.
        finalcount = this.product.takesWaitingList ? (this.product.maxWaitingList + this.product.availableQuantity) : this.product.availableQuantity;
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().submitAction("", MyApplication.getInstance().user.id, "Product", product.name, MyApplication.localStorage.getString("siteId", ""));
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_REPORT_SUBMISSION, call, this);

        showProductForm(product);
    }

    /**
     * Chooses the parser by format. A tag containing "Endpoint" is read as the bracketed text
     * format, and any other non-empty tag as JSON with an "items" array. Both give TagItems for
     * showDynamicForm.
     */
    private void supportTagVersions(String tag) {
        // Each form starts without a time field; building it sets hasTimeField when it has one.
        hasTimeField = false;
        if (!TextUtils.isEmpty(product.tag) && product.tag.contains("Endpoint"))
            showDynamicForm(formOldTagToLatest(tag), product);
        else if (!TextUtils.isEmpty(product.tag))
            showDynamicForm(fornNewTagToLatest(tag), product);
        else
            submitOrder();
    }

    /**
     * Maps each entry of the "items" array to TagItems with Gson. Malformed JSON is logged and
     * returns the items read so far, possibly none; showDynamicForm then reports an empty list as
     * invalid.
     */
    private List<TagItems> fornNewTagToLatest(String tagItems) {
        List<TagItems> ItemList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(tagItems);
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            if (jsonArray != null && jsonArray.length() > 0) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    TagItems tagItem = new Gson().fromJson(jsonArray.get(i).toString(), TagItems.class);
                    ItemList.add(tagItem);
                }
            }
            Log.e(TAG, "" + ItemList.size() + " ");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ItemList;
    }

    /**
     * Maps each entry's type name to a dataType, turning unknown names into "Text". The names are
     * compared with a leading space because splitting on "," keeps the space after the comma.
     */
    private List<TagItems> formOldTagToLatest(String tag) {
        List<TagItems> ItemList = new ArrayList<>();
        // Entries are separated by "],"; each holds "[label, type"; the last segment is skipped
        String[] ticket = tag.split("],");
        for (int i = 0; i < ticket.length - 1; i++) {
            String item = ticket[i];
            // For the entry "[Pickup, Date" the split gives "[Pickup" and " Date"; an entry
            // without a comma throws ArrayIndexOutOfBoundsException here.
            String type = item.split(",")[1];
            System.out.println("data type " + type + "item = " + ticket[i]);
            String label = item.split(",")[0];
            // Drops the opening "[", so the label becomes "Pickup".
            label = label.substring(1, label.length());

            if (type.equalsIgnoreCase(" Date")) {
                TagItems tagItem = new TagItems();
                tagItem.dataType = "PreferredDate";
                tagItem.lable = label;
                tagItem.select = "";
                ItemList.add(tagItem);

            } else if (type.equalsIgnoreCase(" Time")) {
                TagItems tagItem = new TagItems();
                // Two Time entries labelled "From" and "To" become PreferredStartTime and
                // PreferredEndTime. Only the start time sets hasTimeField here.
                tagItem.dataType = firstTime ? "PreferredStartTime" : "PreferredEndTime";
                firstTime = false;
                if (tagItem.dataType.contentEquals("PreferredStartTime"))
                    hasTimeField = true;
                tagItem.lable = label;
                tagItem.select = "";
                ItemList.add(tagItem);
            } else if (type.equalsIgnoreCase(" Number")) {
                TagItems tagItem = new TagItems();
                tagItem.dataType = "Number";
                tagItem.lable = label;
                tagItem.select = "";
                ItemList.add(tagItem);
            } else if (type.equalsIgnoreCase(" Dropdown")) {
                TagItems tagItem = new TagItems();
                tagItem.dataType = "Dropdown";
                tagItem.lable = label;
                tagItem.select = "";
                ItemList.add(tagItem);
            } else if (type.equalsIgnoreCase(" MultiLineText")) {
                TagItems tagItem = new TagItems();
                tagItem.dataType = "MultilineText";
                tagItem.lable = label;
                tagItem.select = "";
                ItemList.add(tagItem);

            } else if (type.equalsIgnoreCase(" SpecialRequests")) {
                TagItems tagItem = new TagItems();
                tagItem.dataType = "Comments";
                tagItem.lable = label;
                tagItem.select = "";
                ItemList.add(tagItem);
            } else {
                TagItems tagItem = new TagItems();
                tagItem.dataType = "Text";
                tagItem.lable = label;
                tagItem.select = "";
                ItemList.add(tagItem);
            }
        }
        return ItemList;
    }

    /**
     * Builds the order form dialog from the TagItems, or shows a toast when the list is empty.
     * Each field builder registers its edit text in a fresh inputData, which the submit button
     * later reads through validateData and submitOrder.
     */
    private void showDynamicForm(List<TagItems> tagItems, Product product) {

        if (tagItems.size() > 0) {
            // Reset after parsing has already run, so the next product's parse again starts with a
            // start time.
            firstTime = true;
            dialog = new Dialog(activity);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popup_input_form);
            // A fresh LinkedHashMap per form drops the previous form's views and keeps fields in
            // the order they are added.
            inputData = new LinkedHashMap<>();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Five sixths of the screen width: 1080 − 180 = 900 pixels on a 1080-pixel screen.
            lp.width = Common.SCREEN_WIDTH - (Common.SCREEN_WIDTH / 6);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            llForm = dialog.findViewById(R.id.llForm);
            ivClose = dialog.findViewById(R.id.ivClose);
            tvPrice = dialog.findViewById(R.id.tvPrice);
            tvSubmit = dialog.findViewById(R.id.tvSubmit);
            llOrderForm = dialog.findViewById(R.id.layorderdetails);
            tvSubmit.setOnClickListener(this);
            ivClose.setOnClickListener(this);

            if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                llOrderForm.setBackgroundColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
                tvSubmit.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
            }

            // The price row is shown only for a cost that is non-null, not "0" and above zero; the
            // US currency format renders "12.5" as "$12.50".
            String price = "0";
            if (product.cost == null || product.cost.equals("0")) {

            } else {
                String sub = product.cost.substring(product.cost.indexOf(".") + 1);
                double dblValue = Double.parseDouble(sub);
                if (dblValue == 0) {
                    product.cost.substring(0, product.cost.indexOf("."));
                }
                price = NumberFormat.getCurrencyInstance(Locale.US).format(Double.parseDouble(product.cost));
                tvPrice.setText(price);
                tvPrice.setVisibility(product.cost != null && Double.parseDouble(product.cost) > 0 ? View.VISIBLE : View.GONE);
            }
            // Packs fields into rows of at most three. Before a field is added, a row already
            // holding three goes into llForm and a new row starts, and the last row is added after
            // the loop. Seven fields give rows of 3, 3 and 1.
            LinearLayout ll = new LinearLayout(activity);
            ll.setOrientation(LinearLayout.VERTICAL);
            llForm.removeAllViews();
            for (int i = 0; i < tagItems.size(); i++) {
                if (tagItems.get(i).dataType.equalsIgnoreCase("PreferredDate")) {
                    if (ll.getChildCount() >= 3) {
                        llForm.addView(ll);
                        ll = new LinearLayout(getActivity());
                    }
                    ll.addView(getDateField(tagItems.get(i), product));
                } else if (tagItems.get(i).dataType.equalsIgnoreCase("PreferredStartTime") || tagItems.get(i).dataType.equalsIgnoreCase("PreferredEndTime")) {
                    // Tells submitOrder that this form has its own time field, so the current time
                    // is not added as a default start.
                    hasTimeField = true;
                    if (ll.getChildCount() >= 3) {
                        llForm.addView(ll);
                        ll = new LinearLayout(getActivity());
                    }
                    ll.addView(getTimeField(tagItems.get(i), product));
                } else if (tagItems.get(i).dataType.equalsIgnoreCase("MultilineText") || tagItems.get(i).dataType.equalsIgnoreCase("Comments")) {
                    if (ll.getChildCount() >= 3) {
                        llForm.addView(ll);
                        ll = new LinearLayout(getActivity());
                        ll.setOrientation(LinearLayout.VERTICAL);
                    }
                    // True only for the item at index size − 2; of the builders, only the number
                    // field uses it, to pick the Done key instead of Next.
                    boolean isLast = ((tagItems.size() - 2) == i) ? true : false;
                    ll.addView(getTextField(tagItems.get(i), isLast, true));

                } else if (tagItems.get(i).dataType.equalsIgnoreCase("Dropdown")) {
                    if (ll.getChildCount() >= 3) {
                        llForm.addView(ll);
                        ll = new LinearLayout(getActivity());
                        ll.setOrientation(LinearLayout.VERTICAL);
                    }
                    ll.addView(getDropDownField(tagItems.get(i)));
                } else if (tagItems.get(i).dataType.equalsIgnoreCase("Number")) {
                    if (ll.getChildCount() >= 3) {
                        llForm.addView(ll);
                        ll = new LinearLayout(getActivity());
                        ll.setOrientation(LinearLayout.VERTICAL);
                    }
                    boolean isLast = ((tagItems.size() - 2) == i) ? true : false;
                    ll.addView(getTextNumberField(tagItems.get(i), isLast));
                } else {
                    if (ll.getChildCount() >= 3) {
                        llForm.addView(ll);
                        ll = new LinearLayout(getActivity());
                        ll.setOrientation(LinearLayout.VERTICAL);
                    }
                    boolean isLast = ((tagItems.size() - 2) == i) ? true : false;
                    ll.addView(getTextField(tagItems.get(i), isLast, false));
                }

            }
            llForm.addView(ll);
            dialog.show();
        } else {
            Toast.makeText(activity, "Invalid service details to process", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Builds a labelled, disabled edit text filled only through the calendar icon's picker and
     * registers it alone under the item's dataType, replacing any earlier list. The hint carries
     * the dataType for submitOrder and the tag carries the label used as its JSON key.
     */
    private LinearLayout getDateField(TagItems item, final Product product) {
        LinearLayout mainLinear = new LinearLayout(getActivity());
        mainLinear.setBackgroundColor(Color.parseColor("#ffffff"));
        mainLinear.setOrientation(LinearLayout.VERTICAL);
        mainLinear.setPadding(20, 10, 20, 10);

        CustomTextView textView = new CustomTextView(getActivity());
        textView.setText(item.lable);
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            textView.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }
        textView.setPadding(20, 20, 20, 20);
        textView.setTextSize(14);
        textView.setSingleLine(false);
        textView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        textView.setGravity(Gravity.LEFT);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        LinearLayout editLinear = new LinearLayout(getActivity());
        editLinear.setBackgroundColor(Color.parseColor("#ffffff"));
        editLinear.setOrientation(LinearLayout.HORIZONTAL);

        final CustomEditText tvDate = new CustomEditText(getActivity());
        // Disabled so the text can only come from the picker, keeping the dd/MM/yyyy shape that
        // showDatePicker parses back.
        tvDate.setEnabled(false);
        tvDate.setHint(item.dataType);
        tvDate.setHintTextColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams editparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editparams.gravity = Gravity.LEFT;
        editparams.setMargins(10, 10, 10, 10);
        tvDate.setBackgroundResource(R.drawable.bottom_line);
        tvDate.setTag(item.lable);
        tvDate.setTextColor(getResources().getColor(R.color.black));
        tvDate.setPadding(10, 20, 20, 0);
        tvDate.setTextSize(13);
        tvDate.setEms(10);
        tvDate.setSingleLine(false);
        tvDate.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
        tvDate.setGravity(Gravity.LEFT);
        tvDate.setTypeface(Typeface.DEFAULT);
        tvDate.setLayoutParams(editparams);

        List<CustomEditText> editList = new ArrayList<>();
        editList.add(tvDate);
        inputData.put(item.dataType, editList);

        ImageView editimg = new ImageView(getActivity());
        LinearLayout.LayoutParams imageparams = new LinearLayout.LayoutParams(80, 80);
        imageparams.gravity = Gravity.CENTER;
        imageparams.setMargins(10, 10, 10, 10);
        editimg.setImageResource(R.drawable.calendar);
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            editimg.setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }
        editimg.setLayoutParams(imageparams);
        editimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(tvDate, product);
            }
        });
        editLinear.addView(tvDate);
        editLinear.addView(editimg);
        mainLinear.addView(textView);
        mainLinear.addView(editLinear);

        return mainLinear;

    }

    /**
     * Builds a labelled, disabled time field filled through the clock icon's picker. Its view id
     * is the number of field types registered so far; after one date field the start time gets id
     * 1. That id is what setStartTime passes to validateTimes.
     */
    private LinearLayout getTimeField(TagItems item, final Product product) {
        Calendar calendar = Calendar.getInstance();
        String orderTime = Constants.timeFormat.format(calendar.getTime());
        LinearLayout mainLinear = new LinearLayout(getActivity());
        mainLinear.setBackgroundColor(Color.parseColor("#ffffff"));
        mainLinear.setOrientation(LinearLayout.VERTICAL);
        mainLinear.setPadding(20, 10, 20, 10);

        CustomTextView textView = new CustomTextView(getActivity());
        textView.setText(item.lable);
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            textView.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }
        textView.setPadding(20, 20, 20, 20);
        textView.setTextSize(14);
        textView.setMaxLines(2);
        textView.setGravity(Gravity.LEFT);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        LinearLayout editLinear = new LinearLayout(getActivity());
        editLinear.setBackgroundColor(Color.parseColor("#ffffff"));
        editLinear.setOrientation(LinearLayout.HORIZONTAL);
        final CustomEditText tvTime = new CustomEditText(getActivity());
        tvTime.setEnabled(false);
        LinearLayout.LayoutParams editparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editparams.gravity = Gravity.LEFT;
        editparams.setMargins(10, 10, 10, 10);
        tvTime.setTextColor(getResources().getColor(R.color.black));
        tvTime.setPadding(10, 20, 20, 0);
        tvTime.setTextSize(13);
        tvTime.setEms(10);

        tvTime.setId(inputData.size());

        tvTime.setBackgroundResource(R.drawable.bottom_line);
        tvTime.setTag(item.lable);

        tvTime.setHint(item.dataType);
        tvTime.setHintTextColor(Color.TRANSPARENT);
        tvTime.setSingleLine(false);
        tvTime.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
        tvTime.setGravity(Gravity.LEFT);
        tvTime.setTypeface(Typeface.DEFAULT);
        tvTime.setLayoutParams(editparams);

        List<CustomEditText> editList = new ArrayList<>();
        editList.add(tvTime);
        // setStartTime and validateTimes look the field up under PreferredStartTime or
        // PreferredEndTime; a second field of the same type replaces the first here.
        inputData.put(item.dataType, editList);

        ImageView editimg = new ImageView(getActivity());
        LinearLayout.LayoutParams imageparams = new LinearLayout.LayoutParams(80, 80);
        imageparams.gravity = Gravity.CENTER;
        imageparams.setMargins(10, 10, 10, 10);
        editimg.setImageResource(R.drawable.clock);
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            editimg.setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }
        editimg.setLayoutParams(imageparams);
        editimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(tvTime);
            }
        });

        editLinear.addView(tvTime);
        editLinear.addView(editimg);
        mainLinear.addView(textView);
        mainLinear.addView(editLinear);
        return mainLinear;
    }

    /**
     * Builds a free-text field, single-line or, when multiline, two lines tall with up to five. It
     * is appended to its dataType's list, so several Text fields all sit under "Text" and are
     * written one by one by submitOrder.
     */
    private LinearLayout getTextField(TagItems item, boolean isLast, boolean isMultiline) {
        LinearLayout mainLinear = new LinearLayout(getActivity());
        mainLinear.setPadding(20, 10, 20, 10);
        mainLinear.setBackgroundColor(Color.parseColor("#ffffff"));
        mainLinear.setOrientation(LinearLayout.VERTICAL);

        CustomTextView textView = new CustomTextView(getActivity());
        textView.setText(item.lable);
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            textView.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }
        textView.setPadding(20, 20, 20, 20);
        textView.setTextSize(14);
        textView.setMaxLines(2);
        textView.setGravity(Gravity.LEFT);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        CustomEditText tvText = new CustomEditText(getActivity());
        tvText.setTag(item.lable);
        tvText.setPadding(20, 10, 10, 10);
        tvText.setBackgroundResource(R.drawable.bottom_line);
        tvText.setTextSize(13);
        tvText.setTextColor(getResources().getColor(R.color.black));
        if (isMultiline) {
            tvText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            tvText.setMaxLines(5);
            tvText.setLines(2);
        } else {
            tvText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
            tvText.setMaxLines(1);
        }
        tvText.setGravity(Gravity.LEFT);

        tvText.setHint(item.dataType);
        tvText.setHintTextColor(Color.TRANSPARENT);
        List<CustomEditText> editList;
        if (inputData.containsKey(item.dataType)) {
            editList = inputData.get(item.dataType);
        } else {
            editList = new ArrayList<>();
        }
        editList.add(tvText);
        inputData.put(item.dataType, editList);
        mainLinear.addView(textView);
        mainLinear.addView(tvText);
        return mainLinear;
    }

    /**
     * Builds a numeric field whose LengthFilter of 2 limits it to two digits, 0 to 99. The isLast
     * flag picks the Done key; otherwise the field gets Next.
     */
    private LinearLayout getTextNumberField(TagItems item, boolean isLast) {
        LinearLayout mainLinear = new LinearLayout(getActivity());
        mainLinear.setOrientation(LinearLayout.VERTICAL);
        mainLinear.setPadding(20, 10, 20, 10);
        mainLinear.setBackgroundColor(Color.parseColor("#ffffff"));

        CustomTextView textView = new CustomTextView(getActivity());
        textView.setText(item.lable);
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            textView.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }
        textView.setPadding(20, 20, 20, 20);
        textView.setTextSize(14);
        textView.setMaxLines(2);
        textView.setGravity(Gravity.LEFT);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        final CustomEditText tvText = new CustomEditText(getActivity());
        tvText.setTag(item.lable);
        tvText.setHint(item.dataType);
        tvText.setHintTextColor(Color.TRANSPARENT);
        tvText.setPadding(20, 10, 10, 10);
        tvText.setBackgroundResource(R.drawable.bottom_line);
        tvText.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvText.setTextSize(13);
        tvText.setEllipsize(TextUtils.TruncateAt.END);
        tvText.setMaxLines(1);
        tvText.setTextColor(getResources().getColor(R.color.black));
        if (isLast) {
            tvText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            tvText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        tvText.setEllipsize(TextUtils.TruncateAt.END);
        tvText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        tvText.setGravity(Gravity.LEFT);
        List<CustomEditText> editList;
        if (inputData.containsKey(item.dataType)) {
            editList = inputData.get(item.dataType);
        } else {
            editList = new ArrayList<>();
        }
        editList.add(tvText);
        inputData.put(item.dataType, editList);


        mainLinear.addView(textView);
        mainLinear.addView(tvText);
        return mainLinear;
    }

    /**
     * Fills a spinner from the comma-separated item.select, behind a "-- Select Options --"
     * placeholder. "Small , Large" becomes the placeholder, "Small" and "Large", with spaces
     * around commas trimmed. An empty select leaves the spinner without an adapter and registers
     * nothing, so that field sends nothing.
     */
    private LinearLayout getDropDownField(TagItems item) {
        LinearLayout mainLinear = new LinearLayout(getActivity());
        mainLinear.setOrientation(LinearLayout.VERTICAL);
        mainLinear.setPadding(20, 10, 20, 10);
        mainLinear.setBackgroundColor(Color.parseColor("#ffffff"));

        CustomTextView textView = new CustomTextView(getActivity());
        textView.setText(item.lable);
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            textView.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }
        textView.setPadding(20, 20, 20, 20);
        textView.setTextSize(14);
        textView.setMaxLines(2);
        textView.setGravity(Gravity.LEFT);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        RelativeLayout editLinear = new RelativeLayout(getActivity());
        editLinear.setPadding(20, 0, 20, 0);
        editLinear.setBackgroundColor(Color.parseColor("#ffffff"));
        RelativeLayout.LayoutParams editparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final String[] list = {"1", "2", "3"};
        Spinner spinner = new Spinner(getActivity());
        if (item.select != null && item.select.length() > 0) {
            // Changes item.select itself, so building the same TagItems twice adds the placeholder
            // twice.
            item.select = "-- Select Options --," + item.select;
            ArrayAdapter aa = new ArrayAdapter<>(activity, R.layout.item_spinner_new, Arrays.asList(item.select.split("\\s*,\\s*")));
            //Setting the ArrayAdapter data on the Spinner
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(aa);
            editparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_LEFT);
            spinner.setLayoutParams(editparams);

            //create image as drop down
            ImageView editimg = new ImageView(getActivity());
            RelativeLayout.LayoutParams imageparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_RIGHT);
            imageparams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.CENTER_VERTICAL);
            editimg.setImageResource(android.R.drawable.arrow_down_float);
            editimg.setLayoutParams(imageparams);

            // The choice is mirrored into a hidden, disabled edit text that is never added to the
            // layout, and submitOrder reads this view. It starts as "1" from list[0] until the
            // spinner reports a selection.
            final CustomEditText tvTime = new CustomEditText(getActivity());
            tvTime.setEnabled(false);
            tvTime.setText(list[0]);
            tvTime.setTag(item.lable);
            tvTime.setHint(item.dataType);
            tvTime.setHintTextColor(Color.TRANSPARENT);
            List<CustomEditText> editList;
            if (inputData.containsKey(item.dataType)) {
                editList = inputData.get(item.dataType);
            } else {
                editList = new ArrayList<>();
            }
            editList.add(tvTime);
            inputData.put(item.dataType, editList);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Picking the placeholder empties the mirrored value, so an unchosen dropdown
                    // sends an empty string.
                    if (adapterView.getSelectedItem().toString().contentEquals("-- Select Options --")) {
                        if (tvTime != null && tvTime.getText().toString().length() > 0) {
                            tvTime.setText("");
                        }
                    } else {
                        String selectedItem = adapterView.getItemAtPosition(i).toString();
                        tvTime.setText(selectedItem);
                        Log.e("selectedItem", selectedItem);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        editLinear.addView(spinner);
        mainLinear.addView(textView);
        mainLinear.addView(editLinear);
        return mainLinear;
    }


    /**
     * Opens the date picker on the field's current date or on today and writes the choice back as
     * dd/MM/yyyy. Selectable days are limited to the product's available weekdays within about a
     * month from now.
     */
    private void showDatePicker(final CustomEditText edtDate, Product product) {
        String date = edtDate.getText().toString().trim();
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(date)) {
            // The text is dd/MM/yyyy, so the parts are day, month and year. The month is lowered
            // by one because the picker counts months from 0, as Calendar does.
            String[] dateArray = date.split("/");
            mYear = Integer.parseInt(dateArray[2]);
            mMonth = Integer.parseInt(dateArray[1]) - 1;
            mDay = Integer.parseInt(dateArray[0]);
        } else {
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                mDay = dayOfMonth;
                mMonth = monthOfYear;
                mYear = year;

                // Zero-pads by prefixing "0" and keeping the last two characters: day 5 gives
                // "05", and day 12 gives "012", cut to "12". monthOfYear is 0-based, so one is
                // added first.
                String date = "0" + String.valueOf(dayOfMonth);
                String month = "0" + String.valueOf(monthOfYear + 1);
                date = date.substring(date.length() - 2);
                month = month.substring(month.length() - 2);
                CustomEditText tvText = new CustomEditText(activity);
                StringBuilder sb = new StringBuilder()
                        .append(date).append("/")
                        .append(month).append("/").append(year);

                tvText.setText(sb);
                edtDate.setText(tvText.getText().toString());
                Log.e("testing", edtDate.getText().toString().trim());

            }
        }, mYear, mMonth, mDay);
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            datePickerDialog.setAccentColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }
        datePickerDialog.show(activity.getFragmentManager(), "DatePickerDialog");


        // The loop below compares each date's Calendar.DAY_OF_WEEK with entries 0 to 6 of this
        // list, so it needs at least seven entries; only dates whose weekday matches one become
        // selectable.
        List<Integer> availableDays = Common.getCondition(product.availableDays);
        Log.e(TAG, availableDays.size() + " , " + availableDays.toString());

        // The window runs from now to now plus the current month's length in days; in a 30-day
        // month that is 30 days ahead.
        Calendar endDate = new GregorianCalendar();
        endDate.add(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        List<Calendar> weekends = new LinkedList<>();
        Calendar loopdate = Calendar.getInstance();
        while (loopdate.getTimeInMillis() <= endDate.getTimeInMillis()) {
            if (loopdate.get(Calendar.DAY_OF_WEEK) == availableDays.get(0) || loopdate.get(Calendar.DAY_OF_WEEK) == availableDays.get(1) ||
                    loopdate.get(Calendar.DAY_OF_WEEK) == availableDays.get(2) || loopdate.get(Calendar.DAY_OF_WEEK) == availableDays.get(3)
                    || loopdate.get(Calendar.DAY_OF_WEEK) == availableDays.get(4) || loopdate.get(Calendar.DAY_OF_WEEK) == availableDays.get(5) 
                    || loopdate.get(Calendar.DAY_OF_WEEK) == availableDays.get(6)) {
                Calendar newCalendar = Calendar.getInstance();
                newCalendar.setTimeInMillis(loopdate.getTimeInMillis());
                weekends.add(newCalendar);
            }
            // Steps one day at a time, 1000 × 60 × 60 × 24 = 86,400,000 ms. Each match is copied
            // into its own Calendar because loopdate keeps moving.
            loopdate.setTimeInMillis(loopdate.getTimeInMillis() + 1000 * 60 * 60 * 24);
        }

        // Copies the matches into the array form the picker accepts; days outside it cannot be
        // chosen.
        Calendar[] arrCalendar = new Calendar[weekends.size()];
        int index = 0;
        for (Calendar loopCalendar : weekends) {
            arrCalendar[index] = loopCalendar;
            index++;
        }
        datePickerDialog.setSelectableDays(arrCalendar);
    }

    /**
     * Seeds the time picker with the field's time or the current time. The hour comes from
     * Common.changeTimeFormat, and the minute is cut from the text after the colon, after dropping
     * any AM/PM suffix at the last space: "09:30 AM" becomes "09:30", giving minute 30.
     */
    private void showTimePicker(final CustomEditText tvTime) {
        String time = tvTime.getText().toString().trim();
        if(!TextUtils.isEmpty(time)) {
            mHour = Common.changeTimeFormat(Constants.timeFormat, time);
            if (time.contains("AM") || time.contains("PM")) {
                String[] array = time.substring(0, time.lastIndexOf(" ")).split(":");
                mMinute = Integer.parseInt(array[1]);
            } else {
                mMinute = Integer.parseInt(time.split(":")[1]);
            }
        }else {
            Calendar calendar = Calendar.getInstance();
            String timeToFormat= Constants.timeFormat.format(calendar.getTime()).toUpperCase();
            mHour = Common.changeTimeFormat(Constants.timeFormat,timeToFormat);
            if (timeToFormat.contains("AM") || timeToFormat.contains("PM")) {
                String[] array = timeToFormat.substring(0, timeToFormat.lastIndexOf(" ")).split(":");
                mMinute = Integer.parseInt(array[1]);
            } else {
                mMinute = Integer.parseInt(timeToFormat.split(":")[1]);
            }
        }
        onTimePickerClick(mHour, mMinute, tvTime);
    }

    /**
     * Shows a non-cancelable 12-hour picker. OK hands it to setStartTime, which validates the time
     * and closes the dialog. Cancel only closes it and leaves the field unchanged.
     */
    private void onTimePickerClick(final int hours, int minutes, final CustomEditText tvTime) {

        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_timepicker);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final TimePicker timePicker = dialog.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(false);

        // Uses setCurrentHour/setCurrentMinute up to API 23 and setHour/setMinute on later
        // versions.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            timePicker.setCurrentHour(hours);
            timePicker.setCurrentMinute(minutes);
        } else {
            timePicker.setHour(hours);
            timePicker.setMinute(minutes);
        }

        final CustomTextView tvTitle = dialog.findViewById(R.id.txtSelectTime);
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            tvTitle.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }

        final CustomTextView tvOk = dialog.findViewById(R.id.tvOk);
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            tvOk.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }

        final CustomTextView tvCancel = dialog.findViewById(R.id.tvCancel);
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            tvCancel.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordAction("Cancel Order");
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordAction("Okay");
                setStartTime(timePicker, dialog, tvTime);

            }
        });

        dialog.show();
    }

    /**
     * Records a user action under "My Orders", only when MainActivity.parent is set.
     */
    private void RecordAction(String title) {
        if (MainActivity.parent != null) {
            Common.CallUserActions(title, "My Orders", MainActivity.parent, this);
        }
    }

    /**
     * Writes the picked time into the field, then clears it on any rejection. If a date field
     * exists and is empty, the time is rejected regardless. With a filled end time, the start must
     * be filled and validateTimes must pass; with only a start time, validateTimes alone decides.
     */
    private void setStartTime(TimePicker timePicker, Dialog dialog, CustomEditText tvTime) {

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mHour = timePicker.getCurrentHour();
            mMinute = timePicker.getCurrentMinute();
        } else {
            mHour = timePicker.getHour();
            mMinute = timePicker.getMinute();
        }
        // Common.getTime gives the text the field shows, which validateTimes later joins to the
        // date and parses with Constants.fullFormat.
        String time = Common.getTime(mHour, mMinute);
        tvTime.setText(time);
        tvTime.getTag().toString().replaceAll(" ","");
        if (!(null != inputData && inputData.containsKey("PreferredDate") && TextUtils.isEmpty(inputData.get("PreferredDate").get(0).getText().toString()))) {
            if (null != inputData && inputData.containsKey("PreferredEndTime") && !TextUtils.isEmpty(inputData.get("PreferredEndTime").get(0).getText().toString())) {
                if (TextUtils.isEmpty(inputData.get("PreferredStartTime").get(0).getText().toString())) {
                    Toast.makeText(activity, "Please select start time", Toast.LENGTH_SHORT).show();
                    tvTime.setText("");
                } else if (validateTimes(tvTime.getId()))
                    tvTime.setText("");
            } else if (null != inputData && inputData.containsKey("PreferredStartTime") && !TextUtils.isEmpty(inputData.get("PreferredStartTime").get(0).getText().toString())) {
                if (validateTimes(tvTime.getId()))
                    tvTime.setText("");
            }
        } else {
            Toast.makeText(activity, "Please select date", Toast.LENGTH_SHORT).show();
            tvTime.setText("");
        }

        // When the edited field is the start time (matched by its tag), the end time is cleared so
        // it must be picked again and checked against the new start.
        if (null != inputData && inputData.get("PreferredStartTime").get(0).getTag().toString().equalsIgnoreCase(tvTime.getTag().toString())) {
            if (inputData.containsKey("PreferredEndTime")) {
                CustomEditText editText = inputData.get("PreferredEndTime").get(0);
                editText.setText("");
                List<CustomEditText> editList = new ArrayList<>();
                editList.add(editText);
                inputData.put("PreferredEndTime", editList);
            }
        }
        dialog.dismiss();
    }

    /**
     * Returns true when the times must be rejected, after a toast naming the reason, and false
     * when they pass or a value fails to parse. Each time is joined to the form's date, or today,
     * as "date time" and parsed with Constants.fullFormat. The product's availableFromTime and
     * availableToTime are joined and parsed the same way.
     */
    private boolean validateTimes(int stId) {
        String sStime = (null != inputData && inputData.containsKey("PreferredStartTime")) ? inputData.get("PreferredStartTime").get(0).getText().toString() : null;
        String sEtime = (null != inputData && inputData.containsKey("PreferredEndTime")) ? inputData.get("PreferredEndTime").get(0).getText().toString() : null;
        String sDate = (null != inputData && inputData.containsKey("PreferredDate") && !TextUtils.isEmpty(inputData.get("PreferredDate").get(0).getText().toString().trim())) ? inputData.get("PreferredDate").get(0).getText().toString() : Constants.dateFormat.format(new Date());
        sStime = TextUtils.isEmpty(sStime) ? sStime : sDate.concat(" ").concat(sStime);
        sEtime = TextUtils.isEmpty(sEtime) ? sEtime : sDate.concat(" ").concat(sEtime);
        Date dateTime = null, dateSTime = null, dateETime = null, stdTime = null, endTime = null;
        try {
            // Formatting now and parsing it back cuts the current time to fullFormat's precision,
            // so it compares on the same terms as the field times.
            dateTime = Constants.fullFormat.parse(Constants.fullFormat.format(new Date()));
            dateSTime = TextUtils.isEmpty(sStime) ? null : Constants.fullFormat.parse(sStime);
            dateETime = TextUtils.isEmpty(sEtime) ? null : Constants.fullFormat.parse(sEtime);
            stdTime = product.availableFromTime.length() > 0 ? Constants.fullFormat.parse(sDate.concat(" ").concat(product.availableFromTime)) : null;
            endTime = product.availableToTime.length() > 0 ? Constants.fullFormat.parse(sDate.concat(" ").concat(product.availableToTime)) : null;
            // Checks run in order, and the first match wins: start at or before now, end before
            // now, start outside working hours, end outside working hours, end not after start.
            // With hours 09:00 to 17:00, a start of 18:00 on a later date fails the third check.
            if (null != dateSTime && (dateSTime.before(dateTime) || dateSTime.equals(dateTime))) {
                Toast.makeText(activity, "Selected time should be greater than current time", Toast.LENGTH_SHORT).show();
                return true;
            } else if (null != dateETime && dateETime.before(dateTime)) {
                Toast.makeText(activity, "Selected time should be greater than current time", Toast.LENGTH_SHORT).show();
                return true;
            } else if (null != stdTime && null != dateSTime && (dateSTime.before(stdTime) || (null != endTime && dateSTime.after(endTime)))) {
                Toast.makeText(activity, "Selected time should be in working hours", Toast.LENGTH_SHORT).show();
                return true;
            } else if (null != endTime && null != dateETime && (dateETime.after(endTime) || (null != stdTime && dateETime.before(stdTime)))) {
                Toast.makeText(activity, "Selected time should be in working hours", Toast.LENGTH_SHORT).show();
                return true;
            } else if ((null != dateETime && (dateETime.toString().length() > 0) && (null != dateSTime && dateSTime.toString().length() > 0) && dateETime.before(dateSTime)) || Objects.equals(dateETime, dateSTime)) {
                Toast.makeText(activity, "End time should be greater than start time", Toast.LENGTH_SHORT).show();
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Looks up the current CustomerSession customer and takes its default source. A missing
     * default source or a lookup failure shows an error dialog; otherwise the source goes on to
     * the 3D Secure check.
     */
    private void attemptPurchase() {
        CustomerSession.getInstance()
                .retrieveCurrentCustomer(
                        new CustomerSession.CustomerRetrievalListener() {
                            @Override
                            public void onCustomerRetrieved(@NonNull Customer customer) {
                                String paymentMethodId = customer.getDefaultSource();
                                // If the customer doesn't have a payment method saved,
                                // show an error and return.
                                if (paymentMethodId == null) {
                                    displayError("No payment method selected");
                                    return;
                                }
                                CustomerSource paymentMethod = customer.getSourceById(paymentMethodId);
                                Source source = paymentMethod.asSource();
                                proceedWithPurchaseIf3DSCheckIsNotNecessary(source, customer.getId());
                            }

                            @Override
                            public void onError(int errorCode, @NonNull String errorMessage) {
                                displayError("Error getting payment method");
                            }
                        });
    }

    /**
     * Plain alert with a single OK button that dismisses it.
     */
    private void displayError(String errorMessage) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle("Error");
        dialog.setMessage(errorMessage);
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }


    /**
     * Only card sources reach completePurchase, and only when their 3D Secure status is anything
     * other than "required"; a null or non-card source shows an error.
     */
    private void proceedWithPurchaseIf3DSCheckIsNotNecessary(@Nullable Source source, String customerId) {
        if (source != null && "card".equals(source.getType())) {
            SourceCardData cardData = (SourceCardData) source.getSourceTypeModel();
            String threeDSecureStatus = cardData.getThreeDSecureStatus();
            if ("required".equals(threeDSecureStatus)) {
                // Cards that require 3D Secure are not processed here
            } else {
                completePurchase(source.getId(), customerId);
            }
        } else {
            displayError("Something went wrong - this should be rare");
        }
    }

    /**
     * Puts the price under "Amount", the token under "source" and the shipping details as a nested
     * map from ShippingInformation.toMap.
     */
    private Map<String, Object> createParams(String price, String token, String customerId,
                                             ShippingInformation shippingInformation) {
        Map<String, Object> params = new HashMap<>();
        params.put("Amount", price);
        params.put("source", token);
        params.put("shipping", shippingInformation.toMap());
        return params;
    }

    /**
     * Assembles a ShippingInformation from the resident's last name followed by the first name,
     * together with a fixed address and phone number.
     */
    private void completePurchase(String sourceId, String customerId) {

        Log.e(TAG, "sourceId " + sourceId + " sourceId " + sourceId);

        String firstName = MyApplication.getInstance().resident.lastName + " " + MyApplication.getInstance().resident.firstName;

        Address address = new Address.Builder()
                .setCity("Sydney")
                .setCountry("Australia")
                .setLine1("corner Phillip and Bridge Streets")
                .setLine2("New South Wales")
                .setPostalCode("2000")
                .setState("Sydney")
                .build();

        ShippingInformation shippingInformation =
                new ShippingInformation(address, firstName, "+61 2 0000 0000");
    }

    /**
     * Detail popup for the tapped product, showing its name, services, description, available days
     * and times. Back can close it but an outside touch cannot. Order starts the form flow, while
     * Cancel and the close icon only dismiss.
     */
    private void showProductForm(final Product product) {
        Dialog dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This binding belongs to the popup alone and shadows the fragment's own binding field
        // inside this method.
        PopupProductsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.popup_products, null, false);
        dialog.setContentView(binding.getRoot());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = Common.SCREEN_WIDTH - (Common.SCREEN_WIDTH / 6);
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            binding.lblprodname.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            binding.lblproddesp.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            binding.lblprodsrvc.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            binding.lblprodad.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            binding.lblprodat.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));

            binding.layproductdetails.setBackgroundColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            binding.txtOrderbtn.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
            binding.txtCancelbtn.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }

        binding.txtProdname.setText(product.name);

        // The services line is hidden when the list prints as "[]".
        if (product.selectedServices.toString().contentEquals("[]")) {
            binding.txtProdServices.setVisibility(View.GONE);
        } else {
            binding.txtProdServices.setVisibility(View.VISIBLE);
            binding.txtProdServices.setText(product.selectedServices.toString().replace("[", "").replace("]", ""));
        }

        if (product.description.length() > 0) {
            binding.txtProddesp.setText(product.description);
        } else {
            binding.txtProddesp.setVisibility(View.GONE);
        }


        // Known day lists get a short name only on an exact match, in this order and without
        // spaces. "Monday,Tuesday,Wednesday,Thursday,Friday" shows "Weekdays", while the same days
        // with spaces show as-is. An empty or null value shows "All Days".
        if (product.availableDays != null && product.availableDays.length() > 0) {
            if (product.availableDays.contentEquals("Sunday,Monday,Tuesday,Wednesday,Thursday,Friday,Saturday")) {
                binding.txtProdAvaildays.setText("All Days");
            } else if (product.availableDays.contentEquals(("Monday,Tuesday,Wednesday,Thursday,Friday"))) {
                binding.txtProdAvaildays.setText("Weekdays");
            }
            else if (product.availableDays.contentEquals(("Monday,Tuesday,Wednesday,Thursday,Friday,Saturday"))) {
                binding.txtProdAvaildays.setText("Except All Sundays");
            }
            else if (product.availableDays.contentEquals(("Sunday,Saturday"))) {
                binding.txtProdAvaildays.setText("Weekends");
            }
            else {
                binding.txtProdAvaildays.setText(""+product.availableDays);
            }
        } else {
            binding.txtProdAvaildays.setText("All Days");
        }
        // A time window is shown only when both ends are non-empty; otherwise it reads "Any Time".
        if (product.availableFromTime.length() > 0 && product.availableToTime.length() > 0) {
            binding.txtProdAvailtime.setText(product.availableFromTime + " - " + product.availableToTime);
        } else {
            binding.txtProdAvailtime.setText("Any Time");
        }
        dialog.show();


        // Clears the previous form's inputData before going on, because validateData and
        // submitOrder read it; a product without a tag would otherwise submit the last form's
        // fields.
        binding.txtOrderbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callOrderform("OrderFormSubmit");
                dialog.dismiss();
                if (inputData != null && inputData.size() > 0) {
                    inputData.clear();
                }
                // supportTagVersions reads the fragment's product field, which onTileClick set to
                // this same product.
                if (!TextUtils.isEmpty(product.tag))
                    supportTagVersions(ProductFragment3.this.product.tag);
                else
                    validateData();
            }
        });

        binding.txtCancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callOrderform("Cancel");
                dialog.dismiss();
            }
        });

        binding.imgprodclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Records a user action under "Concierge" with the given name.
     */
    private void callOrderform(String strValue) {
        Common.CallUserActions(strValue, "Concierge", activity, this);
    }
}
