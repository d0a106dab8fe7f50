/*
 * Builds the meal-order cart screen, which works in one of two modes picked by the "pagetitle"
 * argument: placing a new order, or editing an existing one passed in as a parcel. In new-order
 * mode the cart items, extra options and chosen date come from static lists on Main (user or guest
 * set, picked by the "Type" argument), and a location list is fetched from the server. In update
 * mode the order's meal details are copied into Main.listdetail, the location names come from a
 * map in the arguments, and a category request loads extra items that can be added. Adapters call
 * back into this fragment on quantity and option changes, and each callback recomputes the running
 * total and rebuilds the item list. Every server call goes through WSUtils with this fragment as
 * listener, and successResponse switches on the request code to fill the spinner or options, or to
 * report the save and leave the screen.
 */
package mycc.cic.bupaconnect.Instantmeals;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.Instantmeals.Adpaters.OrderitemAdapter;
import mycc.cic.bupaconnect.Instantmeals.Adpaters.SelectOptionsAdapter;
import mycc.cic.bupaconnect.Instantmeals.Adpaters.UpdateOrderitemAdapter;
import mycc.cic.bupaconnect.Instantmeals.Models.DataLocation;
import mycc.cic.bupaconnect.Instantmeals.Models.Datum;
import mycc.cic.bupaconnect.Instantmeals.Models.Main;
import mycc.cic.bupaconnect.Instantmeals.Models.MyOrder.DataOrders;
import mycc.cic.bupaconnect.Instantmeals.Models.MyOrder.MealDetail;
import mycc.cic.bupaconnect.Instantmeals.Models.Order;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Constants;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentMealPlaceorderBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as the callback target for the cart item adapter, the update item adapter (tile clicks and
 * quantity changes), the options adapter and the web request listener, so all edits and responses
 * end up in this one class.
 */
public class CartFragment extends BaseFragment implements OrderitemAdapter.AddQuantity, IParserListener,
        UpdateOrderitemAdapter.onItemClick, UpdateOrderitemAdapter.UpdateQuantity, SelectOptionsAdapter.OptionCLick {
    /**
     * View binding for the place-order layout; set in onCreateView and used by every method that
     * touches the screen.
     */
    private FragmentMealPlaceorderBinding binding;
    /**
     * Shared key-value store read for user id, site id, family overrides, user type and theme
     * colour.
     */
    LocalStorage localStorage;
    OrderitemAdapter orderitemAdapter;
    UpdateOrderitemAdapter updateOrderitemAdapter;
    SelectOptionsAdapter selectOptionsAdapter;
    /**
     * Exact sum of quantity times cost over the current items, kept as a Double so the shown total
     * keeps its cents.
     */
    private Double totalcost = 0.00;
    /**
     * totalcost truncated to a whole number; it decides whether the total row is shown and is the
     * value sent as TotalPrice. For example 11.25 becomes 11.
     */
    private int finalcost = 0;
    /**
     * Raw "data" array from the locations response; entry k matches spinner position k + 1 because
     * position 0 holds the hint.
     */
    JSONArray jsonArrayLocation;
    /**
     * Location id as an integer string, sent as LocationId; "0" or null means no location has been
     * chosen.
     */
    private String locationId;
    /**
     * Spinner labels; index 0 is always the "Select location" hint and real names follow in the
     * same order as their source.
     */
    private ArrayList<String> subjects = new ArrayList<>();
    /**
     * Location id to preselect and, in update mode, the id the user has chosen; it stays 0 in
     * new-order mode.
     */
    int templocation = 0;
    /**
     * Location id to name map passed in by the caller in update mode; the spinner shows its values
     * and a choice is turned back into a key by name.
     */
    HashMap<Integer, String> locationsfrom = new HashMap<>();
    /**
     * Hour and minute that seed the time picker, taken from the shown time or the current time and
     * overwritten by the picked value.
     */
    private int startHour, startMinute;
    /**
     * Items in the new-order cart. In onCreateView it is pointed at Main's own list, not a copy,
     * so adding, removing or clearing here also changes Main's list.
     */
    private List<Datum> datumList = new ArrayList<>();
    /**
     * Extra option items for new-order mode, likewise pointed at Main's list in onCreateView.
     */
    private List<Datum> localCategs = new ArrayList<>();
    private String selectedDate = "";
    Object[] keys;

    /**
     * Sets the shared toolbar text on MainActivity to the page title passed under the
     * str_page_title key each time the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
    }

    /**
     * Inflates the layout, binds the user or guest static data to the fields, then sets up the
     * screen. If "Type" is neither "User" nor "Guest", the lists stay empty and the cart starts
     * blank.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_meal_placeorder, container, false);
        localStorage = LocalStorage.getInstance(activity);
        if (getArguments() != null) {
            if (getArguments().getString("Type").contentEquals("User")) {
                // User mode shares Main.templist and Main.localcategories by reference, so the
                // cart and Main see the same items.
                datumList = Main.templist;
                localCategs = Main.localcategories;
                selectedDate = Main.MealDate;
            } else {
                if (getArguments().getString("Type").contentEquals("Guest")) {
                    // Guest mode uses the separate guest lists and date on Main, so user and guest
                    // carts do not mix.
                    datumList = Main.Guesttemplist;
                    localCategs = Main.Guestlocalcategories;
                    selectedDate = Main.GuestDate;
                }
            }
        }
        initComponents();
        return binding.getRoot();
    }

    /**
     * Requests the menu items for the edited order's date, time and category, so that extra items
     * can be offered in update mode. The reply is handled under REQ_MEALORDER_CATEGORIES in
     * successResponse.
     */
    private void getmealcategories(DataOrders dataOrders) {
        Common.showLoadingDialog(activity);
        // A non-empty family_id or family_siteid in storage replaces the logged-in user's id or
        // site id, so the menu is looked up for that family member.
        String userid = localStorage.getString("id", "");
        String siteid = localStorage.getString("siteId", "");
        if (localStorage.getString("family_id", "").length() > 0) {
            userid = localStorage.getString("family_id", "");
        }
        if (localStorage.getString("family_siteid", "").length() > 0) {
            siteid = localStorage.getString("family_siteid", "");
        }
        JSONObject jsoncategs = null;
        try {
            jsoncategs = new JSONObject();
            jsoncategs.put("MenuDate", dataOrders.getOrderDetails().getRequestedForDate());
            jsoncategs.put("menuTime", dataOrders.getOrderDetails().getRequestedForTime());
            jsoncategs.put("categoryId", dataOrders.getOrderDetails().getCategoryId());
            jsoncategs.put("SiteId", siteid);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This first body holds only date, time, category and site; the guest call uses it as is.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsoncategs.toString());
        Call<JsonElement> call;
        // Guest orders query the guest menu without a user id. User orders add UserId and build a
        // second body, because the first body was created before that field existed.
        if (getArguments().getString("Type").contentEquals("Guest")) {
            call = MyApplication.getWhatshappeningAPI().getcategoryGuestmeals(body);
        } else {
            try {
                jsoncategs.put("UserId", userid);
            } catch (JSONException e) {
                // put only throws for a null key or a non-finite number, neither of which happens
                // here, so this is rethrown unchecked rather than handled.
                throw new RuntimeException(e);
            }
            RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsoncategs.toString());
            call = MyApplication.getWhatshappeningAPI().getcategorymeals(body1);
        }
        WSUtils wsUtils = new WSUtils();
        // The loading dialog shown above is hidden in whichever listener callback receives this
        // request.
        wsUtils.requestForJsonObject(activity, WSUtils.REQ_MEALORDER_CATEGORIES, call, this);
    }

    /**
     * Wires the whole screen for one of two modes. Both modes end by setting up the shared time
     * picker and filling the time and category labels from the first cart item.
     */
    private void initComponents() {
        // Color.parseColor throws on a malformed colour string; the catch logs it and leaves the
        // button's default background.
        try {
            if (localStorage.getString("theme", "").length() > 0) {
                binding.btnSave.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The "Update Order" title selects edit mode. Any other title is treated as a new order.
        if (getArguments().getString("pagetitle").contentEquals("Update Order")) {
            // Update mode gets its location names as a serialized map instead of fetching them, so
            // getlocations is never called on this path.
            locationsfrom = (HashMap<Integer, String>) getArguments().getSerializable("locations");
            DataOrders dataitem = getArguments().getParcelable("clickorder");
            // The order's meal details become the static Main.listdetail. The update adapter, the
            // option callbacks and onUpdateButton all read and change this one list.
            Main.listdetail = dataitem.getMealDetails();
            updateOrderitemAdapter = new UpdateOrderitemAdapter(activity, Main.listdetail, this,this);
            binding.rcymealitems.setLayoutManager(new LinearLayoutManager(activity));
            binding.rcymealitems.setAdapter(updateOrderitemAdapter);
            getmealcategories(dataitem);
            // Recomputes the total from the order's saved quantities and costs. For example 2 ×
            // 3.50 plus 1 × 4.25 gives 11.25, shown as $11.25, with finalcost 11.
            this.totalcost = 0.00;
            for (int i = 0; i < Main.listdetail.size(); i++) {
                MealDetail item = Main.listdetail.get(i);
                int count = item.getQuantity();
                double itemcost = item.getCost();
                totalcost = totalcost + (count * itemcost);
            }
            finalcost = totalcost.intValue();
            Totalpricechange(finalcost);
            binding.txtorderid.setVisibility(View.VISIBLE);
            binding.txtorderidline.setVisibility(View.VISIBLE);
            binding.txtorderid.setText("Order id : " + dataitem.getOrderDetails().getOrderId());
            binding.txtdeliverydate.setText("Delivery date : " + dataitem.getOrderDetails().getRequestedForDate());
            binding.txtmealnotes.setText(dataitem.getOrderDetails().getRemarks());
            binding.txtdeliverytime.setText("Category name : " + dataitem.getOrderDetails().getCategoryName());
            binding.txtmealtime.setText(dataitem.getOrderDetails().getRequestedForTime());
            // templocation is set before initLocAdapter so the spinner can preselect the order's
            // current location.
            templocation = dataitem.getOrderDetails().getLocationID();
            locationId = String.valueOf(dataitem.getOrderDetails().getLocationID());
            keys = locationsfrom.keySet().toArray();
            initLocAdapter(locationsfrom);
            // On save, copies the edited notes, truncated total, requesting user id and shown time
            // into the order details, then sends the whole order. An empty item list stops the
            // save with a message.
            binding.btnSave.setOnClickListener(view -> {
                if (Main.listdetail.size() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please select meal item");
                } else {
                    dataitem.getOrderDetails().setRemarks(binding.txtmealnotes.getText().toString().trim());
                    dataitem.getOrderDetails().setTotalPrice(finalcost);
                    dataitem.getOrderDetails().setRequestedBy(localStorage.getString("id", ""));
                    dataitem.getOrderDetails().setRequestedForTime(binding.txtmealtime.getText().toString().trim());
                    UpdateOrder(dataitem);
                }
            });
            // Maps the chosen label back to its id by searching the map's values; the first entry
            // with an equal name wins. Position 0 is the hint and is ignored, so the order keeps
            // its previous location.
            binding.spnlocationsmeal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (view != null) {
                        if (i > 0) {
                            // Changing the color of Spinner text
                            ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                            if (subjects != null && subjects.size() > 0) {
                                String selected = subjects.get(i);
                                for (Map.Entry<Integer, String> entry : locationsfrom.entrySet()) {
                                    if (entry.getValue().contentEquals(selected)) {
                                        templocation = entry.getKey();
                                        dataitem.getOrderDetails().setLocationID(templocation);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // The list gets a fixed height of 290 pixels per row so it fits inside the outer
            // layout. For example 3 items give 870, and an empty list falls back to wrap_content.
            if (Main.listdetail.size() == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                binding.rcymealitems.setLayoutParams(params);
            } else {
                int selectedcount = Main.listdetail.size() * 290;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, selectedcount);
                binding.rcymealitems.setLayoutParams(params);
            }
        } else {
            ///Adapter comes here
            if (datumList.size() > 0) {
                orderitemAdapter = new OrderitemAdapter(activity, datumList, this);
                binding.rcymealitems.setLayoutManager(new LinearLayoutManager(activity));
                binding.rcymealitems.setAdapter(orderitemAdapter);
            }
            ///Categories adapters includes here
            if (localCategs.size() > 0) {
                selectOptionsAdapter = new SelectOptionsAdapter(activity, localCategs, this);
                binding.rcyselectoptions.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                binding.rcyselectoptions.setAdapter(selectOptionsAdapter);
            }

            // Sums quantity times cost over the cart. This adds onto the field's starting value of
            // 0.00 rather than resetting it first.
            for (int i = 0; i < datumList.size(); i++) {
                Datum item = datumList.get(i);
                int counts = item.selectedquantity;
                double itemcost = item.getCost();
                totalcost = totalcost + (counts * itemcost);
            }

            finalcost = totalcost.intValue();
            Totalpricechange(finalcost);
            // The date is shown only when datumList holds at least one item. The first
            // item's selected date, time and category stand for the whole order.
            if (datumList.size() > 0) {
                binding.txtdeliverydate.setText("Delivery date : " + datumList.get(0).selecteddate);
            }
            binding.txtorderid.setVisibility(View.GONE);
            binding.txtorderidline.setVisibility(View.GONE);
            // The delivery-time label is filled either from the first cart item's category below
            // or by the time picker, so it is empty only when the cart started empty and no time
            // was picked.
            binding.btnSave.setOnClickListener(view -> {
                RecordAction("PlaceOrder");
                if (TextUtils.isEmpty(binding.txtdeliverytime.getText().toString().trim())) {
                    MessageDialog.showCustomMessage(activity, "Please select delivery time");
                } else {
                    SaveOrder();
                }
            });
            // Spinner position i maps to jsonArrayLocation entry i − 1 because of the hint. For
            // example position 2 uses entry 1. The hint or a null view sets "0", which SaveOrder
            // rejects as no location.
            binding.spnlocationsmeal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        if (view != null) {
                            if (i > 0) {
                                // Changing the color of Spinner text
                                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                                if (jsonArrayLocation != null && jsonArrayLocation.length() > 0) {
                                    JSONObject jsonObject = jsonArrayLocation.getJSONObject(i - 1);
                                    locationId = String.valueOf(jsonObject.getInt("locationId"));
                                }
                            } else {
                                locationId = "0";
                            }
                        } else {
                            locationId = "0";
                        }

                    } catch (JSONException e) {
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Same sizing rule as update mode: 290 pixels per cart row, or wrap_content when the
            // cart is empty.
            if (datumList.size() == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                binding.rcymealitems.setLayoutParams(params);
            } else {
                int selectedcount = datumList.size() * 290;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, selectedcount);
                binding.rcymealitems.setLayoutParams(params);
            }
            // Only new-order mode fetches locations; the reply fills the spinner and sets a
            // default locationId.
            getlocations();
        }
        // Clears any key listener on the time field.
        binding.txtmealtime.setOnKeyListener(null);
        // The first cart item's chosen time and category stand in for the whole order; these
        // labels stay as set by update mode when the cart list is empty.
        if (datumList != null && datumList.size() > 0) {
            binding.txtmealtime.setText(datumList.get(0).selectedtime);
            binding.txtdeliverytime.setText("Category name : " + datumList.get(0).selectedcategory);
        }

        // Opens the time picker seeded from the shown time. If the field is empty, it uses the
        // current time instead.
        binding.ivmealtime.setOnClickListener(view -> {
            String timetext = binding.txtmealtime.getText().toString().trim();
            if (!TextUtils.isEmpty(timetext)) {
                startHour = Common.changeTimeFormat(Constants.timeFormat, timetext);
                // Strips a trailing " AM" or " PM" before splitting on ":". For example "09:30 PM"
                // becomes "09:30", so the minute is 30. The hour comes from
                // Common.changeTimeFormat instead.
                String time = timetext.contains("AM") || timetext.contains("PM") ? timetext.substring(0, timetext.lastIndexOf(" ")) : timetext;
                String minTime[] = time.split(":");
                startMinute = Integer.parseInt(minTime[1]);
            } else {
                String systime = Constants.timeFormat.format(Calendar.getInstance().getTime());
                // The current time is upper-cased so the "AM"/"PM" check matches whatever case the
                // shared time format produces.
                String currentTime = systime.toUpperCase();
                startHour = Common.changeTimeFormat(Constants.timeFormat, currentTime);
                String time = currentTime.contains("AM") || currentTime.contains("PM") ? currentTime.substring(0, currentTime.lastIndexOf(" ")) : currentTime;
                String minTime[] = time.split(":");
                startMinute = Integer.parseInt(minTime[1]);
            }

            TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                    // The picked hour and minute are stored so the next opening starts from them.
                    // Both the time field and the delivery-time label are refreshed, which also
                    // satisfies the save check on the delivery-time label.
                    startHour = hourOfDay;
                    startMinute = minute;
                    Calendar.getInstance().set(MealCategoryFragment.startYear, MealCategoryFragment.startMonth, MealCategoryFragment.startDay, startHour, startMinute);
                    binding.txtmealtime.setText(Common.getTime(startHour, startMinute));
                    binding.txtdeliverytime.setText("Delivery time : " + binding.txtmealtime.getText().toString().trim());
                }
            }, startHour, startMinute, false);
            // Uses the user's theme colour as the dialog accent only when one is set; otherwise
            // the picker keeps its default.
            if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                timePickerDialog.setAccentColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            }
            timePickerDialog.show(activity.getFragmentManager(), "Delivery time");

        });
    }

    /**
     * Reports the action under "My Meals" only when MainActivity.parent exists, so nothing is
     * recorded without that parent.
     */
    private void RecordAction(String action) {
        if (MainActivity.parent != null) {
            Common.CallUserActions(action, "My Meals", MainActivity.parent, this);
        }
    }

    /**
     * Fills the spinner from the id-to-name map in iteration order after a hint entry, and
     * preselects templocation. For example, with keys iterating 4, 7, 9 and templocation 7,
     * selectedpos is 1 and the selection is 2, which skips the hint to reach the name for 7.
     */
    private void initLocAdapter(HashMap<Integer, String> locationurls) {
        subjects = new ArrayList<>();
        subjects.add("Select location");
        int selectedpos = 0;
        int postion = 0;
        for (Map.Entry<Integer, String> entry : locationurls.entrySet()) {
            if (entry.getKey().equals(templocation)) {
                selectedpos = postion;
            }
            subjects.add(entry.getValue());
            postion++;
        }
        // The adapter greys out position 0 and reports it as not enabled, so the hint cannot be
        // picked from the drop-down.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(MainActivity.parent,
                R.layout.spinner_item, subjects) {
            @Override
            public View getDropDownView(int position, View convertView, android.view.ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                // Disable the first item from Spinner
                // First item will be use for hint
                return position != 0;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        binding.spnlocationsmeal.setAdapter(spinnerArrayAdapter);
        // With no current location (0), selectedpos is still 0, so the hint stays selected.
        if (templocation == 0) {
            binding.spnlocationsmeal.setSelection(selectedpos);
        } else {
            binding.spnlocationsmeal.setSelection(selectedpos + 1);
        }
    }

    /**
     * Fetches locations for the logged-in user's site id only; the family site override used in
     * getmealcategories is not applied here.
     */
    private void getlocations() {
        Common.showLoadingDialog(activity);
        Call<JsonElement> call = MyApplication.getWhatshappeningAPI().getlocations(localStorage.getString("siteId", ""));
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(activity, WSUtils.REQ_MEALORDER_LOCATIONS, call, this);
    }

    private void SaveOrder() {
        // The cart's own "Remove" buttons can empty datumList, whose first item the order is
        // built from. locationId holds an integer string set by the spinner or the locations
        // response, or null before either. Null, zero or negative means no location.
        if (datumList.size() == 0) {
            MessageDialog.showCustomMessage(activity, "Please select meal item");
        } else if (locationId == null || Integer.parseInt(locationId) <= 0) {
            MessageDialog.showCustomMessage(activity, "Please select location");
        } else {
            Common.showLoadingDialog(activity);
            JSONObject jsonpetInfo = new JSONObject();
            try {
                JSONObject jsonObject = new JSONObject();
                String userid = localStorage.getString("id", "");
                // For userType 2, a non-empty "id" argument becomes the order's owner. Otherwise a
                // non-empty family_id replaces the logged-in id. RequestedBy is always the
                // logged-in id.
                if (localStorage.getInt("userType", 0) == 2) {
                    if (getArguments() != null) {
                        if (getArguments().getString("id") != null) {
                            if (getArguments().getString("id").length() > 0) {
                                userid = getArguments().getString("id");
                            }
                        }
                    }
                } else if (localStorage.getString("family_id", "").length() > 0) {
                    userid = localStorage.getString("family_id", "");
                }
                jsonObject.put("userID", userid);
                jsonObject.put("RequestedBy", localStorage.getString("id", ""));
                jsonObject.put("Remarks", binding.txtmealnotes.getText().toString().trim());
                // Date, time and category come from the first cart item only, so every item is
                // sent under those values.
                jsonObject.put("LocationId", locationId);
                jsonObject.put("RequestedForDate", datumList.get(0).selecteddate);
                jsonObject.put("RequestedForTime", datumList.get(0).selectedtime);
                jsonObject.put("categoryId", datumList.get(0).selectedcategId);
                // OrderId 0 marks a new order; the per-item OrderId and MealItemOrderId below are
                // 0 for the same reason.
                jsonObject.put("OrderId", 0);
                jsonObject.put("TotalPrice", finalcost);
                // Only guest orders carry isGuestMeal; user orders omit the key entirely.
                if (getArguments().getString("Type").contentEquals("Guest")) {
                    jsonObject.put("isGuestMeal", true);
                }
                // accumulate on a key not yet present stores the value directly, so this acts like
                // put.
                jsonpetInfo.accumulate("OrderDetails", jsonObject);

                List<Order> resolutionmodels = new ArrayList<>();
                for (int i = 0; i < datumList.size(); i++) {
                    Datum catesmodel = datumList.get(i);
                    Order modelclass = new Order();
                    modelclass.setItemId(catesmodel.getId());
                    // Item cost is truncated to a whole number in the payload. For example 3.75 is
                    // sent as 3.
                    modelclass.setCost(catesmodel.getCost().intValue());
                    modelclass.setDiatreyInfo(catesmodel.getDiatreyInfo());
                    modelclass.setDiatreyName(catesmodel.getDiatreyName());
                    modelclass.setImageURL(catesmodel.getImageURL());
                    modelclass.setQuantity(catesmodel.selectedquantity);
                    modelclass.setItemName(catesmodel.getName());
                    modelclass.setAddOns(catesmodel.getAddons());
                    modelclass.setDietaryinfodata(catesmodel.getResidentDietaryInfo());
                    modelclass.setOrderId(0);
                    modelclass.setMealItemOrderId(0);
                    resolutionmodels.add(modelclass);
                }
                final Gson gsonid1 = new Gson();
                // Gson turns the models into a JSON string, and wrapping it in JSONArray nests it
                // as a real array instead of a quoted string.
                String json2 = gsonid1.toJson(resolutionmodels);
                jsonpetInfo.accumulate("MealDetails", new JSONArray(json2));
                Log.d("Finalone", jsonpetInfo.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBodynew = RequestBody.create(WSUtils.MEDIA_TYPE, jsonpetInfo.toString());
            Call<JsonElement> call = MyApplication.getWhatshappeningAPI().saveMealOrder(requestBodynew);
            WSUtils wsUtils2 = new WSUtils();
            wsUtils2.requestForJsonObject(activity, WSUtils.REQ_MEALORDER_PLACEIT, call, this);
        }
    }

    /**
     * Sends the whole edited order back: Gson serializes the order details and meal details as
     * they stand after the save click and spinner changes.
     */
    private void UpdateOrder(DataOrders dataOrders) {
        // A location id of 0 means none is set, so the update is stopped before any request is
        // made.
        if (dataOrders.getOrderDetails().getLocationID() == 0) {
            MessageDialog.showCustomMessage(activity, "Please select location");
        } else {
            Common.showLoadingDialog(activity);
            try {
                JSONObject jsonpetInfo = new JSONObject();
                final Gson gsonid = new Gson();
                String json = gsonid.toJson(dataOrders.getOrderDetails());
                jsonpetInfo.accumulate("OrderDetails", new JSONObject(json));

                final Gson gsonids = new Gson();
                String items = gsonids.toJson(dataOrders.getMealDetails());
                jsonpetInfo.accumulate("MealDetails", new JSONArray(items));
                RequestBody requestBodynew = RequestBody.create(WSUtils.MEDIA_TYPE, jsonpetInfo.toString());
                Call<JsonElement> call2 = MyApplication.getWhatshappeningAPI().updateMealOrder(requestBodynew);
                WSUtils wsUtils3 = new WSUtils();
                wsUtils3.requestForJsonObject(activity, WSUtils.REQ_MEALORDER_UPDATE, call2, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        Common.hideLoadingDialog();
        switch (requestCode) {
            case WSUtils.REQ_MEALORDER_LOCATIONS:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Keeps the raw array so the spinner listener can read an id by position, and
                    // parses the same data into DataLocation objects for the labels.
                    jsonArrayLocation = jsonObject.getJSONArray("data");
                    Type listType = new TypeToken<ArrayList<DataLocation>>() {
                    }.getType();
                    Gson gson = new Gson();
                    subjects = new ArrayList<>();
                    subjects.add("Select location");
                    List<DataLocation> contactList = gson.fromJson(jsonArrayLocation.toString(), listType);
                    int selectedpos = 0;
                    for (int i = 0; i < contactList.size(); i++) {
                        DataLocation categimages = contactList.get(i);
                        // Each pass sets locationId to the first location's id, so a default
                        // exists even if the user never touches the spinner, until the spinner
                        // listener changes it.
                        locationId = String.valueOf(contactList.get(0).getLocationId());
                        subjects.add(categimages.getLocationName());
                        // selectedpos is the list index of the entry whose id equals templocation,
                        // and stays 0 when none matches.
                        if (categimages.getLocationId().equals(templocation)) {
                            selectedpos = i;
                        }
                    }
                    // Same hint-greying, first-item-disabled adapter as initLocAdapter.
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(MainActivity.parent,
                            R.layout.spinner_item, subjects) {
                        @Override
                        public View getDropDownView(int position, View convertView, android.view.ViewGroup parent) {
                            View view = super.getDropDownView(position, convertView, parent);
                            TextView tv = (TextView) view;
                            if (position == 0) {
                                // Set the disable item text color
                                tv.setTextColor(Color.GRAY);
                            } else {
                                tv.setTextColor(Color.BLACK);
                            }
                            return view;
                        }

                        @Override
                        public boolean isEnabled(int position) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return position != 0;
                        }
                    };
                    spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
                    binding.spnlocationsmeal.setAdapter(spinnerArrayAdapter);
                    binding.spnlocationsmeal.setSelection(selectedpos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case WSUtils.REQ_MEALORDER_CATEGORIES:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray jsonArraycategs = jsonObject.getJSONArray("data");
                    Type listType = new TypeToken<ArrayList<Datum>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<Datum> datumSelectedList = gson.fromJson(jsonArraycategs.toString(), listType);
                    if (datumSelectedList != null && datumSelectedList.size() > 0) {
                        // Marks each returned item whose id matches an item already in the order.
                        // The flag is passed to the options adapter, and items already marked are
                        // skipped.
                        for (int i = 0; i < Main.listdetail.size(); i++) {
                            MealDetail item = Main.listdetail.get(i);
                            for (int j = 0; j < datumSelectedList.size(); j++) {
                                Datum datum = datumSelectedList.get(j);
                                if (!datum.isadded) {
                                    if (datum.getId().equals(item.getItemId())) {
                                        datum.isadded = true;
                                    }
                                }
                            }
                        }
                        // The extra-options row is shown only when the menu reply has items; an
                        // empty or missing list hides it.
                        binding.llmoreoptions.setVisibility(View.VISIBLE);
                        selectOptionsAdapter = new SelectOptionsAdapter(activity, datumSelectedList, this);
                        binding.rcyselectoptions.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        binding.rcyselectoptions.setAdapter(selectOptionsAdapter);
                    } else {
                        binding.llmoreoptions.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case WSUtils.REQ_MEALORDER_PLACEIT:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // A reply with succeeded true but an empty "messages" does nothing: no
                    // message, no reset and no navigation.
                    boolean success = jsonObject.getBoolean("succeeded");
                    if (success) {
                        if (jsonObject.getString("messages") != null && jsonObject.getString("messages").length() > 0) {
                            // Strips brackets and quotes from the message array text. For example
                            // ["Order saved"] becomes Order saved.
                            MessageDialog.showCustomMessage(activity, jsonObject.getString("messages").replace("[", "").replace("]", "").replaceAll("\\\"", ""));
                            // clear() empties the list shared with Main before the field is
                            // pointed at a fresh list, so the static cart is emptied too.
                            datumList.clear();
                            datumList = new ArrayList<>();
                            localCategs.clear();
                            localCategs = new ArrayList<>();
                            // Resets the stored date, time and category for whichever cart was
                            // used, so the next order starts blank.
                            if (getArguments().getString("Type").contentEquals("User")) {
                                Main.MealDate = "";
                                Main.MealTime = "";
                                Main.MealCategory = "";
                            } else {
                                Main.GuestDate = "";
                                Main.GuestCategory = "";
                                Main.GuestTime = "";

                            }
                            // Leaves the cart screen once the order is confirmed.
                            activity.getSupportFragmentManager().popBackStack();
                        }
                    } else {
                        // A reply with succeeded false, or one that cannot be parsed, shows the
                        // str_reqlogin message.
                        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                }
                break;
            case WSUtils.REQ_MEALORDER_UPDATE:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    boolean success = jsonObject.getBoolean("succeeded");
                    if (success) {
                        if (jsonObject.getString("messages") != null && jsonObject.getString("messages").length() > 0) {
                            // On a successful update with a message, shows it and goes back;
                            // unlike placing an order, no static state is reset.
                            MessageDialog.showCustomMessage(activity, jsonObject.getString("messages").replace("[", "").replace("]", "").replaceAll("\\\"", ""));
                            activity.getSupportFragmentManager().popBackStack();
                        }
                    } else {
                        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                }
                break;
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        Common.hideLoadingDialog();
        // Only place and update failures are shown to the user; location and category failures
        // just close the loading dialog.
        if (requestCode == WSUtils.REQ_MEALORDER_PLACEIT || requestCode == WSUtils.REQ_MEALORDER_UPDATE) {
            MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
        }
    }

    @Override
    public void errorResponse(int requestCode, String response) {
        Common.hideLoadingDialog();
        // Same rule as unSuccessResponse: only place and update errors show a message.
        if (requestCode == WSUtils.REQ_MEALORDER_PLACEIT || requestCode == WSUtils.REQ_MEALORDER_UPDATE) {
            MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
        }
    }

    @Override
    public void noInternetConnection(int requestCode) {
        // With no connection, only the loading dialog is closed and no message is shown.
        Common.hideLoadingDialog();
    }

    @Override
    public void OnTileClick(MealDetail sortedItems) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.str_page_title), sortedItems.getItemName());
        bundle.putString("Type", getArguments().getString("Type"));
        bundle.putParcelable("mealdetailproduct", sortedItems);
        replaceFragment(new DetailsFragment(), true, false, false, bundle);
    }

    @Override
    public void onAddButton() {
        totalcost = 0.00;
        for (int i = 0; i < datumList.size(); i++) {
            Datum item = datumList.get(i);
            int counts = item.selectedquantity;
            double itemcost = item.getCost();
            totalcost = totalcost + (counts * itemcost);
        }
        finalcost = totalcost.intValue();
        Totalpricechange(finalcost);
    }

    @Override
    public void onUpdateButton() {
        this.totalcost = 0.00;
        for (int i = 0; i < Main.listdetail.size(); i++) {
            MealDetail item = Main.listdetail.get(i);
            int count = item.getQuantity();
            double itemcost = item.getCost();
            totalcost = totalcost + (count * itemcost);
        }
        finalcost = totalcost.intValue();
        Totalpricechange(finalcost);
    }

    /**
     * The finalcost parameter hides the field of the same name. It only decides visibility, while
     * the text is formatted from the field totalcost. For example a total of 0.50 truncates to 0
     * and the row is hidden, while 11.25 shows "Total price : $11.25".
     */
    private void Totalpricechange(int finalcost) {
        if (finalcost == 0) {
            binding.txtdeliverytotal.setVisibility(View.GONE);
        } else {
            binding.txtdeliverytotal.setVisibility(View.VISIBLE);
            // "##.00" always prints two decimals. For example 5.5 is shown as 5.50.
            DecimalFormat f = new DecimalFormat("##.00");
            binding.txtdeliverytotal.setText("Total price : $" + f.format(totalcost));
        }
    }

    @Override
    public void onSelectOptionClick(Datum sortedlist, Boolean newitem) {
        if (getArguments().getString("pagetitle").contentEquals("Update Order")) {
            // Converts the option item into a MealDetail, carrying its selected quantity, so it
            // fits the update list.
            MealDetail detail = new MealDetail();
            detail.setItemName(sortedlist.getName());
            detail.setItemId(sortedlist.getId());
            detail.setCost(sortedlist.getCost());
            detail.setDescription(sortedlist.getDescription());
            detail.setQuantity(sortedlist.selectedquantity);
            detail.setImageURL(sortedlist.getImageURL());
            detail.setAddOns(sortedlist.getAddons());
            detail.setDiatreyName(sortedlist.getDiatreyName());
            detail.setDiatreyInfo(sortedlist.getDiatreyInfo());
            if (newitem) {
                // After adding, a new update adapter is attached and the list is resized to 290
                // pixels per row.
                Main.listdetail.add(detail);
                updateOrderitemAdapter = new UpdateOrderitemAdapter(activity, Main.listdetail, this,this);
                binding.rcymealitems.setLayoutManager(new LinearLayoutManager(activity));
                binding.rcymealitems.setAdapter(updateOrderitemAdapter);
                if (Main.listdetail.size() == 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    binding.rcymealitems.setLayoutParams(params);
                } else {
                    int selectedcount = Main.listdetail.size() * 290;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, selectedcount);
                    binding.rcymealitems.setLayoutParams(params);
                }
            } else {
                // Removes only the first detail whose item id equals the option's id, then
                // rebuilds the adapter and height.
                for (int i = 0; i < Main.listdetail.size(); i++) {
                    MealDetail datum = Main.listdetail.get(i);
                    if (datum.getItemId().equals(sortedlist.getId())) {
                        Main.listdetail.remove(i);
                        updateOrderitemAdapter = new UpdateOrderitemAdapter(activity, Main.listdetail, this,this);
                        binding.rcymealitems.setLayoutManager(new LinearLayoutManager(activity));
                        binding.rcymealitems.setAdapter(updateOrderitemAdapter);
                        if (Main.listdetail.size() == 0) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            binding.rcymealitems.setLayoutParams(params);
                        } else {
                            int selectedcount = Main.listdetail.size() * 290;
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, selectedcount);
                            binding.rcymealitems.setLayoutParams(params);
                        }
                        break;
                    }
                }
            }
            // Recomputes the total after either change, even when no matching item was found to
            // remove.
            onUpdateButton();
        } else {
            if (newitem) {
                // Adds the item to the shared cart list, recomputes the total from scratch, and
                // attaches a new cart adapter. The list height is not changed on this path.
                datumList.add(sortedlist);
                totalcost = 0.00;
                for (int i = 0; i < datumList.size(); i++) {
                    Datum item = datumList.get(i);
                    int counts = item.selectedquantity;
                    double itemcost = item.getCost();
                    totalcost = totalcost + (counts * itemcost);
                }
                finalcost = totalcost.intValue();
                Totalpricechange(finalcost);
                orderitemAdapter = new OrderitemAdapter(activity, datumList, this);
                binding.rcymealitems.setLayoutManager(new LinearLayoutManager(activity));
                binding.rcymealitems.setAdapter(orderitemAdapter);
            } else {
                for (int i = 0; i < datumList.size(); i++) {
                    Datum datum = datumList.get(i);
                    // Removes the first cart item with the same id, then recomputes the total and
                    // attaches a new adapter. If no id matches, nothing changes.
                    if (datum.getId().equals(sortedlist.getId())) {
                        datumList.remove(i);
                        totalcost = 0.00;
                        for (int j = 0; j < datumList.size(); j++) {
                            Datum item = datumList.get(j);
                            int counts = item.selectedquantity;
                            double itemcost = item.getCost();
                            totalcost = totalcost + (counts * itemcost);
                        }
                        finalcost = totalcost.intValue();
                        Totalpricechange(finalcost);
                        orderitemAdapter = new OrderitemAdapter(activity, datumList, this);
                        binding.rcymealitems.setLayoutManager(new LinearLayoutManager(activity));
                        binding.rcymealitems.setAdapter(orderitemAdapter);
                        break;
                    }
                }
            }
        }
    }
}
