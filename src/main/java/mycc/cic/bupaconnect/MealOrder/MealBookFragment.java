/*
 * Loads the meal schedule for one date and category from a web service and lists its items, with
 * the dining locations in a spinner. Tapping an item calls Mealitem, which records where the item
 * sits and fetches its details; parseDayMealsInfo then opens a bottom sheet with those details.
 * The sheet's buttons call RadioSelect, which updates the item flags in scheduledata and the
 * dayMealList and dayMealMap selection. Confirm runs validateAddMenu, which posts the selected
 * items and goes back on success. Mealitem must run before RadioSelect, because RadioSelect finds
 * its item through localposition and localCategname.
 */
package mycc.cic.bupaconnect.MealOrder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MealOrder.Adapter.OptionsAdapter;
import mycc.cic.bupaconnect.MealOrder.Adapter.SubjectAdapter;
import mycc.cic.bupaconnect.MealOrder.models.MealItem;
import mycc.cic.bupaconnect.MealOrder.models.MealSchedule;
import mycc.cic.bupaconnect.Models.DayMeal;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentMealbooklistBinding;
import mycc.cic.bupaconnect.databinding.MealDetailsdialogBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MealBookFragment extends Fragment implements IParserListener, SubjectAdapter.onSubclick, SubjectAdapter.radioclick, OptionsAdapter.optionclick {

    /**
     * Inflated in onCreateView; every response handler reaches the views through it, so responses
     * are expected only after the view exists.
     */
    private FragmentMealbooklistBinding binding;
    /**
     * Created only when the schedule response has entries; RadioSelect calls addll on it to redraw
     * the flags it changed.
     */
    private SubjectAdapter subjectAdapter;
    /**
     * Location display texts, appended in jLocation order so that spinner index i reads jLocation
     * entry i.
     */
    private ArrayList<String> subjects = new ArrayList<>();
    /**
     * The item handled most recently: the last preselected item, the item parsed from a details
     * response, or the item passed to RadioSelect.
     */
    private MealItem dayMeal;
    /**
     * Holds the chosen items; dayMealMap keeps this same list object as its only value.
     */
    private List<MealItem> dayMealList = new ArrayList<>();
    /**
     * Replaced by a new map with a single entry each time an item is added, so it has at most one
     * key: the subcategory name of the last item added. Confirm treats an empty map as nothing
     * chosen yet.
     */
    private LinkedHashMap<String, List<MealItem>> dayMealMap = new LinkedHashMap<>();

    /**
     * "Location" array from the schedule response; each object has "Text" for display and "Value"
     * for the id sent with the order.
     */
    JSONArray jLocation;

    /**
     * The "date" argument, the same string onStart parses as dd/MM/yyyy, sent unchanged as
     * RequestedForDate.
     */
    String Date;
    int categId = 0;

    int SubCategId = 0;
    /**
     * "MealRemarks" from the schedule response, placed in the remark box; the order sends whatever
     * the box holds at Confirm.
     */
    String mealremarks = "";

    /**
     * Parsed schedules, each holding MealItem objects; the adapter, RadioSelect and the dialog
     * handlers change these items' flags in place.
     */
    List<MealSchedule> scheduledata = new ArrayList<>();

    /**
     * Index of the tapped item inside its schedule's item list, set by Mealitem and read by
     * RadioSelect.
     */
    int localposition = 0;
    /**
     * Subcategory name of the tapped item's schedule, set by Mealitem; RadioSelect matches
     * schedules against it.
     */
    String localCategname = "";
    /**
     * Selected flag of the item at the moment it was tapped, copied onto the freshly parsed
     * details item.
     */
    boolean localcheck = false;
    /**
     * Comma-separated option ids built by CheckSelect; being static, one value is shared by every
     * instance of this fragment and outlives any one of them.
     */
    public static String optselection = "";
    /**
     * optionId of the first option group of the last item whose dialog showed more than one
     * choice; paired with optselection when the item is saved.
     */
    int localOptId = 0;

    /**
     * Order id sent with the save. Parsing keeps copying getOrderId while the stored value is not
     * positive, so it ends as the first positive id met, or the last item's value if none is
     * positive.
     */
    private int orderId;

    /**
     * Set once an item named exactly "Not required" is ordered or saved. Saving any other item
     * afterwards removes the "Not required" entry, by name, and clears this flag.
     */
    boolean notrequired = false;


    /**
     * Sets the activity header to the full weekday name of the "date" argument and the category,
     * as "<weekday> | <category>".
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            String weekday_name = "";
            try {
                // The pattern must match the argument exactly; on ParseException the header is
                // left unchanged. The weekday name follows the device's default locale.
                Date date = new SimpleDateFormat("dd/MM/yyyy").parse(getArguments().getString("date"));
                SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
                weekday_name = sdf.format(date);

                MainActivity.textViewHome.setText(weekday_name + " | " + getArguments().getString("category"));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    String heading = "";
    String[] courses = new String[0];
    /**
     * Location id sent with the order. It starts as the server's LocationId, is replaced by the
     * Value of each spinner selection, and is set to "0" when that entry can't be read; "0" or
     * empty blocks the save.
     */
    private String locationId;

    /**
     * Builds the view, starts the schedule request, wires the spinner and the page buttons, and
     * logs an "Add" action.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMealbooklistBinding.inflate(inflater, container, false);
        initcomponents();

        // Index i addresses jLocation directly because subjects was filled in the same order. The
        // setSelection call in the schedule response also fires this.
        binding.spinnerDiningroom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    JSONObject jResult = jLocation.getJSONObject(i);
                    locationId = jResult.getString("Value");
                } catch (JSONException e) {
                    locationId = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // If nothing has been added through RadioSelect or preselection, the selection is rebuilt
        // by scanning every schedule for flagged items. When the scan finds none, validateAddMenu
        // is skipped and the tap has no visible effect.
        binding.buttonupdatepage.setOnClickListener(view -> {
            RecordAction("Confirm");
            if (dayMealMap.size() == 0) {
                for (int i = 0; i < scheduledata.size(); i++) {
                    MealSchedule mealschedule = scheduledata.get(i);
                    for (int j = 0; j < mealschedule.getMealItems().size(); j++) {
                        MealItem mItem = mealschedule.getMealItems().get(j);
                        if (mItem.isItemSelected) {
                            dayMeal = mItem;
                            if (dayMealList.size() == 0) {
                                dayMealList = new ArrayList<>();
                            }
                            dayMealList.add(dayMeal);
                            // Each match makes a fresh map keyed by that item's subcategory,
                            // always pointing at the shared dayMealList, so the last match's name
                            // becomes the only key.
                            dayMealMap = new LinkedHashMap<>();
                            dayMealMap.put(dayMeal.getSubCategoryName(), dayMealList);
                        }
                    }
                }

                if (dayMealMap.size() > 0) {
                    validateAddMenu();
                }

            } else {
                validateAddMenu();
            }
        });

        // Leaves without saving; flag changes made to scheduledata are discarded along with the
        // fragment's view.
        binding.buttoncancelpage.setOnClickListener(view -> {
            RecordAction("Cancel");
            getActivity().getSupportFragmentManager().popBackStack();
        });
        RecordAction("Add");
        // Read after the request has started; this does no harm because the request takes the date
        // from the arguments itself.
        Date = getArguments().getString("date");
        return binding.getRoot();

    }

    /**
     * Sends the label plus " Meal Order" to Common.CallUserActions, and skips logging entirely
     * while MainActivity.parent is null.
     */
    private void RecordAction(String category) {
        if (MainActivity.parent != null) {
            Common.CallUserActions(category, " Meal Order", MainActivity.parent, this);
        }
    }

    /**
     * used to intial data.
     */
    private void initcomponents() {
        requestForMealsInfo();
    }

    /**
     * Requests the meal schedule for the selected date and category.
     */
    private void requestForMealsInfo() {
        // Uses the account's own id and site unless family_id or family_siteid holds a non-empty
        // value. Example: id "12" with family_id "40" requests the schedule for user 40.
        String userId = MyApplication.localStorage.getString("id", "");
        String siteId = MyApplication.localStorage.getString("siteId", "");
        if (MyApplication.localStorage.getString("family_id", "") != null && MyApplication.localStorage.getString("family_id", "").length() > 0) {
            userId = MyApplication.localStorage.getString("family_id", "");
        }
        if (MyApplication.localStorage.getString("family_siteid", "") != null && MyApplication.localStorage.getString("family_siteid", "").length() > 0) {
            siteId = MyApplication.localStorage.getString("family_siteid", "");
        }
        // Hidden again in the REQ_ADDUP_TILE success branch, in errorResponse or in
        // noInternetConnection.
        Common.showLoadingDialog(getActivity(), "Loading...");
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getMealSchedule(
                getArguments().getString("date"), getArguments().getString("category"), siteId, userId);
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_ADDUP_TILE, call, this);
    }


    /**
     * Fetches one item's details under request code 300, which successResponse sends to
     * parseDayMealsInfo to open the dialog. The family_id override applies here too, but no site
     * id is sent.
     */
    private void requestForMealsInfo(int id) {
        String userId = MyApplication.localStorage.getString("id", "");
        if (MyApplication.localStorage.getString("family_id", "") != null && MyApplication.localStorage.getString("family_id", "").length() > 0) {
            userId = MyApplication.localStorage.getString("family_id", "");
        }
        Common.showLoadingDialog(getActivity(), "Loading...");
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getMealItemDeatils(
                id, getArguments().getString("date"), userId);
        new WSUtils().requestForJsonObject(getActivity(), 300, call, this);
    }

    /**
     * Posts the JSON built by validateAddMenu under request code 400. No loading dialog is shown
     * for it.
     */
    private void requestForSaveOrder(String data) {
        RequestBody body = RequestBody.create(WSUtils.MEDIA_TYPE, data);
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().saveMenuOrder(body);
        new WSUtils().requestForJsonObject(getActivity(), 400, call, this);
    }

    /**
     * Handles the meal schedule, item details and save order responses.
     *
     * @param requestType request code of the web service.
     * @param result      response data.
     */
    @Override
    public void successResponse(int requestType, Object result) {
        // Request codes route each response: REQ_ADDUP_TILE is the schedule, 300 the item details,
        // 400 the save.
        switch (requestType) {
            case WSUtils.REQ_ADDUP_TILE:
                Common.hideLoadingDialog();
                try {
                    // A missing MealSchedule, Location, LocationId or MealRemarks key throws
                    // JSONException, and the catch below swaps the list for the warning.
                    JSONObject jObject = new JSONObject(result.toString());
                    JSONArray jResult = jObject.getJSONArray("MealSchedule");
                    jLocation = jObject.getJSONArray("Location");
                    locationId = jObject.getString("LocationId");
                    mealremarks = jObject.getString("MealRemarks");

                    // A TypeToken keeps the generic element type, which Gson needs to build
                    // MealSchedule objects and not plain maps.
                    Type collectionType = new TypeToken<ArrayList<MealSchedule>>() {
                    }.getType();
                    scheduledata = new Gson().fromJson(jResult.toString(), collectionType);


                    if (scheduledata != null && scheduledata.size() > 0) {

                        for (int i = 0; i < scheduledata.size(); i++) {
                            MealSchedule mealschedule = scheduledata.get(i);
                            if (mealschedule.getMealItems() != null && mealschedule.getMealItems().size() > 0) {
                                for (int j = 0; j < mealschedule.getMealItems().size(); j++) {
                                    MealItem mItem = mealschedule.getMealItems().get(j);
                                    // A positive MealItemOrderId means the item is already
                                    // ordered: it is flagged, its id is copied to the temporary id
                                    // that makes the dialog offer update and remove, and it joins
                                    // dayMealList.
                                    if (mItem.getMealItemOrderId() > 0) {
                                        mItem.isItemSelected = true;
                                        mItem.mealItemTempOrderId = mItem.getMealItemOrderId();
                                        dayMeal = mItem;
                                        if (dayMealList.size() == 0) {
                                            dayMealList = new ArrayList<>();
                                        }
                                        dayMealList.add(dayMeal);
                                        dayMealMap = new LinkedHashMap<>();
                                        dayMealMap.put(dayMeal.getSubCategoryName(), dayMealList);

                                        // Remembers that "Not required" is already ordered, so
                                        // saving a different item later clears it.
                                        if(mItem.getItemName().contentEquals("Not required")){
                                            notrequired = true;
                                        }
                                    } else {
                                        mItem.isItemSelected = false;
                                        mItem.mealItemTempOrderId = 0;
                                    }
                                    if (orderId <= 0) {
                                        orderId = mItem.getOrderId();
                                    }
                                    
                                    // Stores the schedule index i, not the item index j, of the
                                    // last schedule holding a "Not required" item; the save
                                    // handlers later clear item 0 of that schedule.
                                    if(mItem.getItemName().contentEquals("Not required")){
                                        notrequiredposition = i;
                                    }

                                }
                            }
                        }

                        if (scheduledata.size() > 0) {
                            binding.laymainmeals.setVisibility(View.VISIBLE);
                            binding.txtwarning.setVisibility(View.GONE);
                            // The fragment is passed twice, serving as both the item tap and the
                            // radio callbacks.
                            subjectAdapter = new SubjectAdapter(scheduledata, getActivity(), this, this);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            binding.itemRecyclerview.setLayoutManager(mLayoutManager);
                            binding.itemRecyclerview.setAdapter(subjectAdapter);

                            // Stays 0, the first location, when no entry's Value equals
                            // locationId.
                            int getposition = 0;

                            if (jLocation != null && jLocation.length() > 0) {

                                for (int i = 0; i < jLocation.length(); i++) {

                                    JSONObject jObj = jLocation.getJSONObject(i);
                                    String sname = jObj.getString("Text");
                                    String svalue = jObj.getString("Value");
                                    subjects.add(sname);
                                    // Example: LocationId "7" with entries valued "3" and "7"
                                    // preselects index 1.
                                    if (svalue.contentEquals(locationId)) {
                                        getposition = i;
                                    }
                                }
                            }

                            if (subjects != null && subjects.size() > 0) {
                                ArrayAdapter userTypeArrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, subjects);
                                userTypeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                binding.spinnerDiningroom.setAdapter(userTypeArrayAdapter);
                                // This selection triggers the spinner listener, which reads that
                                // entry's Value back into locationId.
                                binding.spinnerDiningroom.setSelection(getposition);
                            }
                        } else {
                            binding.laymainmeals.setVisibility(View.GONE);
                            binding.txtwarning.setVisibility(View.VISIBLE);
                        }

                        // Set only when at least one schedule came back; the remark box is left
                        // untouched otherwise.
                        binding.edtremarkcomment.setText(mealremarks);

                    } else {
                        binding.laymainmeals.setVisibility(View.GONE);
                        binding.txtwarning.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException jsonException) {
                    binding.laymainmeals.setVisibility(View.GONE);
                    binding.txtwarning.setVisibility(View.VISIBLE);

                }
                break;
            case 300:
                parseDayMealsInfo(result.toString());
                break;
            case 400:
                try {
                    JSONObject jObj = new JSONObject(result.toString());
                    String sreponce = jObj.getString("message");
                    // Only a "Success" message, in any letter case, closes the page and shows the
                    // toast; any other message leaves the page open with no feedback.
                    if (sreponce.equalsIgnoreCase("Success")) {
                        getActivity().getSupportFragmentManager().popBackStack();
                        Toast.makeText(getActivity(), "Order Placed Successfully", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                break;
        }
    }

    /**
     * Method used to handle error responses.
     *
     * @param requestType request code of the web service.
     * @param result      error message.
     */
    @Override
    public void errorResponse(int requestType, String result) {
        // A failed details request (300) only hides the loading dialog; a failed save shows the
        // str_reqlogin message.
        Common.hideLoadingDialog();
        switch (requestType) {
            case WSUtils.REQ_ADDUP_TILE:
                binding.laymainmeals.setVisibility(View.GONE);
                binding.txtwarning.setVisibility(View.VISIBLE);
                break;
            case 400:
                MessageDialog.showCustomMessage(getActivity(), getString(R.string.str_reqlogin));
                break;
        }
    }

    @Override
    public void unSuccessResponse(int requestType, Object result) {
    }

    /**
     * Method used to load no internet message.
     *
     * @param requestType Request code of web service.
     */
    @Override
    public void noInternetConnection(int requestType) {
        Common.hideLoadingDialog();
        MessageDialog.showCustomMessage(getActivity(), getString(R.string.toast_no_connection));
    }

    /**
     * Shows an item's details in a bottom sheet that can't be cancelled by touching outside it, so
     * it closes only through its close icon and buttons.
     */
    private void opendialog(MealItem fooddata) {


        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.DialogCustomTheme);
        MealDetailsdialogBinding sheetBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.meal_detailsdialog, null, false);
        mBottomSheetDialog.setContentView(sheetBinding.getRoot());
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();

        sheetBinding.imgclosebb.setOnClickListener(view -> {
            RecordAction("close");
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog.dismiss();
            }
        });

        // The image URL is moved to https before loading; the breakfast image shows while loading
        // and if loading fails.
        Glide.with(getActivity()).load(fooddata.getImageURL().replace("http://", "https://")).placeholder(R.drawable.breakfastimage).error(R.drawable.breakfastimage).fitCenter().into(sheetBinding.backgroundimage);


        if (fooddata.getDescription() != null && fooddata.getDescription().length() > 0) {
            sheetBinding.foodDeatilstext.setText(fooddata.getDescription());
        } else {
            sheetBinding.foodDeatilstext.setText("N/A");
        }
        sheetBinding.txtFooditemname.setText(fooddata.getItemName());

        // Save shows for an item neither ordered nor selected. Update and remove show once the
        // item has a temporary order id or is selected in this session.
        if (fooddata.mealItemTempOrderId == 0) {
            custombuttons(sheetBinding, View.VISIBLE, View.GONE);
            if (fooddata.isItemSelected) {
                custombuttons(sheetBinding, View.GONE, View.VISIBLE);
            }
        } else {
            custombuttons(sheetBinding, View.GONE, View.VISIBLE);
        }

        if (fooddata.getDiatreyInfo() != null && fooddata.getDiatreyInfo().length() > 0) {
            sheetBinding.foodContainstext.setText(fooddata.getDiatreyInfo());
        } else {
            sheetBinding.foodContainstext.setText("N/A");
        }


        // Only the first option group is used. One choice hides the section; more than one shows
        // OptionsAdapter, whose ticks arrive in CheckSelect, and records that group's id.
        if (fooddata.getOptions() != null) {
            if (fooddata.getOptions().get(0).optionList.size() == 1) {
                sheetBinding.layoptions.setVisibility(View.GONE);
            } else {
                sheetBinding.layoptions.setVisibility(View.VISIBLE);
                if (fooddata.getOptions().get(0).optionList.size() > 1) {
                    localOptId = fooddata.getOptions().get(0).optionId;
                    OptionsAdapter optonAdapter = new OptionsAdapter(getActivity(), fooddata.getOptions().get(0).optionList, this);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    sheetBinding.itemRecyclerview.setLayoutManager(mLayoutManager);
                    sheetBinding.itemRecyclerview.setHasFixedSize(true);
                    sheetBinding.itemRecyclerview.setAdapter(optonAdapter);
                }
            }
        } else {
            sheetBinding.layoptions.setVisibility(View.GONE);
        }


        // Save for "Not required" clears every item's flags across all schedules and then selects
        // it alone. RadioSelect then replaces dayMealList with just this item.
        sheetBinding.buttonsavepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordAction("Save");

                if(fooddata.getItemName().contentEquals("Not required")){
                    for (int i = 0; i < scheduledata.size(); i++) {
                        MealSchedule mealschedule = scheduledata.get(i);
                        List<MealItem> mitems = mealschedule.getMealItems();
                        for (int j = 0; j < mitems.size(); j++) {
                            MealItem mItem2 = mitems.get(j);
                            mItem2.isItemSelected = false;
                            mItem2.mealItemTempOrderId = 0;
                        }
                    }
                    notrequired = true;
                    fooddata.setItemSelected(true);
                    RadioSelect(true, fooddata);
                }else{
                    // Choosing a real item after "Not required" unflags item 0 of the recorded
                    // schedule and drops every "Not required" entry from dayMealList. The loop
                    // runs backwards so that removing an entry doesn't skip the next one.
                    if(notrequired){
                        MealSchedule m11 = scheduledata.get(notrequiredposition);
                        List<MealItem> item23 = m11.getMealItems();
                        MealItem item22 = item23.get(0);
                        item22.isItemSelected = false;
                        item22.mealItemTempOrderId = 0;
                        for (int k = dayMealList.size() - 1; k >= 0; k--) {
                            if (dayMealList.get(k).getItemName().contentEquals("Not required")) {
                                dayMealList.remove(k);
                            }
                        }
                        notrequired = false;
                    }

                    // For items with several choices, the options become one Option carrying
                    // localOptId and the whole optselection string; with nothing ticked, the
                    // options are left empty. Example: localOptId 5 with optselection "13,7" gives
                    // Option(5, "13,7").
                    if (fooddata.getOptions() != null && fooddata.getOptions().get(0).optionList.size() > 1) {
                        fooddata.getOptions().clear();
                        if (optselection.length() > 0) {
                            DayMeal.Option o = new DayMeal.Option(localOptId, optselection);
                            List<DayMeal.Option> list = new ArrayList<>();
                            list.add(o);
                            fooddata.setOptions(list);
                        }
                    }
                    fooddata.setItemSelected(true);
                    RadioSelect(true, fooddata);
                }
                mBottomSheetDialog.dismiss();
            }
        });
        // Runs the same steps as save; only the logged action label differs.
        sheetBinding.buttonupdatepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordAction("Update");
                if(fooddata.getItemName().contentEquals("Not required")){
                    for (int i = 0; i < scheduledata.size(); i++) {
                        MealSchedule mealschedule = scheduledata.get(i);
                        List<MealItem> mitems = mealschedule.getMealItems();
                        for (int j = 0; j < mitems.size(); j++) {
                            MealItem mItem2 = mitems.get(j);
                            mItem2.isItemSelected = false;
                            mItem2.mealItemTempOrderId = 0;
                        }
                    }
                    notrequired = true;
                    fooddata.setItemSelected(true);
                    RadioSelect(true, fooddata);
                }else{
                    if(notrequired){
                        MealSchedule m11 = scheduledata.get(notrequiredposition);
                        List<MealItem> item23 = m11.getMealItems();
                        MealItem item22 = item23.get(0);
                        item22.isItemSelected = false;
                        item22.mealItemTempOrderId = 0;
                        for (int k = dayMealList.size() - 1; k >= 0; k--) {
                            if (dayMealList.get(k).getItemName().contentEquals("Not required")) {
                                dayMealList.remove(k);
                            }
                        }
                        notrequired = false;
                    }
                    if (fooddata.getOptions() != null && fooddata.getOptions().get(0).optionList.size() > 1) {
                        fooddata.getOptions().clear();
                        if (optselection.length() > 0) {
                            DayMeal.Option o = new DayMeal.Option(localOptId, optselection);
                            List<DayMeal.Option> list = new ArrayList<>();
                            list.add(o);
                            fooddata.setOptions(list);
                        }
                    }
                    fooddata.setItemSelected(true);
                    RadioSelect(true, fooddata);
                }
                mBottomSheetDialog.dismiss();
            }
        });
        // Unflags the item, and RadioSelect(false) removes entries with its item id from
        // dayMealList, so getSelectedItems no longer returns it.
        sheetBinding.buttoncancelpage.setOnClickListener(view -> {
            fooddata.setItemSelected(false);
            RadioSelect(false, fooddata);
            RecordAction("Remove");
            mBottomSheetDialog.dismiss();
        });

    }

    /**
     * The first value sets save's visibility; the second is shared by update and remove, so those
     * two always appear together.
     */
    private void custombuttons(MealDetailsdialogBinding sbinding, int savebutton, int updatebuttons) {
        sbinding.buttonsavepage.setVisibility(savebutton);
        sbinding.buttonupdatepage.setVisibility(updatebuttons);
        sbinding.buttoncancelpage.setVisibility(updatebuttons);
    }

    /**
     * Adapter callback for a tapped item. It stores where the item sits and whether it was
     * selected, then requests its details; the dialog opens only when that response arrives.
     */
    @Override
    public void Mealitem(MealItem mealItem, int positionselect, String selectionpos) {

        localposition = positionselect;
        localCategname = selectionpos;
        localcheck = mealItem.isItemSelected;

        requestForMealsInfo(mealItem.getItemId());

    }

    /**
     * Set while parsing the schedule and left at 0 when no "Not required" item exists.
     */
    int notrequiredposition = 0;

    /**
     * Updates the flags in scheduledata for the item at localposition, either in the schedule
     * whose subcategory equals localCategname or, for schedules without a subcategory name, when
     * the item is "Not required". It then updates dayMealList, rebuilds dayMealMap and redraws the
     * adapter.
     */
    @Override
    public void RadioSelect(Boolean checkvalue, MealItem mealItem) {

        for (int i = 0; i < scheduledata.size(); i++) {
            MealSchedule mealschedule = scheduledata.get(i);
            List<MealItem> mitems = mealschedule.getMealItems();
            if (mealschedule.getSubCategoryName() != null && mealschedule.getSubCategoryName().length() > 0) {
                if (localCategname != null && localCategname.length() > 0) {
                    if (mealschedule.getSubCategoryName().contentEquals(localCategname)) {
                        MealItem mItem2 = mitems.get(localposition);
                        if (checkvalue) {
                            mItem2.isItemSelected = true;
                            // A selected item takes its server order id as its temporary id; an
                            // item never ordered gets 0, so its dialog still offers save next
                            // time.
                            mItem2.mealItemTempOrderId = mItem2.getMealItemOrderId();
                        } else {
                            if (!checkvalue) {
                                mItem2.isItemSelected = false;
                                mItem2.mealItemTempOrderId = 0;
                            }
                        }
                    }
                }
            } else {
                if(mealItem.getItemName().contentEquals("Not required")){
                    MealItem mItem2 = mitems.get(localposition);
                    if (checkvalue) {
                        mItem2.isItemSelected = true;
                        mItem2.mealItemTempOrderId = mItem2.getMealItemOrderId();
                    } else {
                        if (!checkvalue) {
                            mItem2.isItemSelected = false;
                            mItem2.mealItemTempOrderId = 0;
                        }
                    }
                }


            }
        }
        if (checkvalue) {
            dayMeal = mealItem;
            // "Not required" replaces the whole selection, so it is ordered alone.
            if (mealItem.getItemName().contentEquals("Not required")) {
                dayMealList = new ArrayList<>();
                dayMealList.add(dayMeal);
                dayMealMap = new LinkedHashMap<>();
                dayMealMap.put(dayMeal.getSubCategoryName(), dayMealList);
            } else {
                // Entries with the same item id are dropped before the item is appended, so the
                // newly parsed copy, carrying its chosen option, takes the place of the older one.
                if (dayMealList != null && dayMealList.size() > 0) {
                    for (int j = 0; j < dayMealList.size(); j++) {
                        MealItem item = dayMealList.get(j);
                        if (item.getItemId().equals(dayMeal.getItemId())) {
                            dayMealList.remove(item);
                        }
                    }
                }
                if (dayMealList.size() == 0) {
                    dayMealList = new ArrayList<>();
                }
                dayMealList.add(dayMeal);
                dayMealMap = new LinkedHashMap<>();
                dayMealMap.put(dayMeal.getSubCategoryName(), dayMealList);
            }
        } else {
            // Removal matches by item id, not by object, because the dialog works on a freshly
            // parsed copy of the item.
            if (dayMealList.size() > 0) {
                for (int j = 0; j < dayMealList.size(); j++) {
                    MealItem item = dayMealList.get(j);
                    if (item.getItemId().equals(mealItem.getItemId())) {
                        dayMealList.remove(item);
                    }
                }
            }
            if (dayMealList.size() == 0) {
                dayMealList = new ArrayList<>();
            }
        }

        // Pushes the changed flags in scheduledata back to the list.
        subjectAdapter.addll(scheduledata);
    }


    /**
     * Parse response.
     *
     * @param response response data.
     */
    private void parseDayMealsInfo(String response) {
        try {
            // "MealItemDetails" becomes a new MealItem carrying the selected flag captured at tap
            // time. Any failure is only printed, so no dialog opens, but the loading dialog is
            // hidden either way.
            JSONObject json = new JSONObject(response.toString());
            JSONObject jJsonObject = json.getJSONObject("MealItemDetails");
            Gson gson = new Gson();
            dayMeal = gson.fromJson(jJsonObject.toString(), MealItem.class);
            dayMeal.setItemSelected(localcheck);
            opendialog(dayMeal);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Common.hideLoadingDialog();
    }

    /**
     * Walks each list in dayMealMap and keeps only the items whose isItemSelected flag is set.
     */
    private List<MealItem> getSelectedItems() {
        List<MealItem> selectedMealList = new ArrayList<>();
        for (Map.Entry<String, List<MealItem>> entry : dayMealMap.entrySet()) {
            List<MealItem> mList = entry.getValue();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isItemSelected) {
                    selectedMealList.add(mList.get(i));
                }
            }
        }
        return selectedMealList;
    }


    /**
     * Requires a location other than "0" or empty and at least one selected item, with a message
     * for each failure. The category and subcategory ids come from the first selected item only.
     */
    private void validateAddMenu() {


        if (locationId != null && locationId.length() > 0) {

            if (locationId.contentEquals("0")) {
                MessageDialog.showCustomMessage(getActivity(), "Please select location");
            } else {
                try {
                    List<MealItem> foodList = getSelectedItems();
                    JSONObject jj = new JSONObject();
                    JSONObject jOrderDetails = new JSONObject();
                    if (foodList != null && foodList.size() > 0) {

                        // The same family_id override as the schedule request decides whose order
                        // this is.
                        String userId = MyApplication.localStorage.getString("id", "");
                        if (MyApplication.localStorage.getString("family_id", "") != null && MyApplication.localStorage.getString("family_id", "").length() > 0) {
                            userId = MyApplication.localStorage.getString("family_id", "");
                        }
                        jOrderDetails.put("userID", userId);
                        jOrderDetails.put("categoryID", foodList.get(0).getCategoryId());
                        jOrderDetails.put("SubCategoryID", foodList.get(0).getSubCategoryId());
                        jOrderDetails.put("Remarks", binding.edtremarkcomment.getText().toString().trim());
                        jOrderDetails.put("LocationId", locationId);
                        jOrderDetails.put("RequestedForDate", Date);
                        jOrderDetails.put("OrderId", orderId);


                        // accumulate on a key not yet present stores the value as is, so
                        // OrderDetails is one object and MealDetails one array.
                        jj.accumulate("OrderDetails", jOrderDetails);

                        Gson gsonFactory = new Gson();
                        // Gson serialises the selected MealItem objects, including any single
                        // Option set at save, and the result is reparsed so it nests as a
                        // JSONArray and not a quoted string.
                        String data = gsonFactory.toJson(foodList);
                        JSONArray goobooks = new JSONArray(data);
                        jj.accumulate("MealDetails", goobooks);

                        requestForSaveOrder(jj.toString());

                    } else {
                        MessageDialog.showCustomMessage(getActivity(), getString(R.string.please_select_food));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            MessageDialog.showCustomMessage(getActivity(), "Please select location");
        }
    }


    /**
     * Keeps optselection as a comma-separated id list. Unchecking removes that whole id: "13,3,7"
     * less 3 leaves "13,7".
     */
    @Override
    public void CheckSelect(boolean checkvalue, Integer optionItemId) {
        if (checkvalue) {
            if (optselection.length() == 0) {
                optselection = String.valueOf(optionItemId);
            } else {
                optselection = optselection + "," + optionItemId;
            }
        } else {
            if (optselection.length() > 0) {
                // Wrapping the string in commas makes the replace match whole ids only, and the
                // regex trims any leading or trailing comma. Example: unchecking 13 from "13"
                // gives ",13,", then ",", then "".
                optselection = ("," + optselection + ",").replace("," + optionItemId + ",", ",").replaceAll("^,|,$", "");
            }
        }
    }


}
