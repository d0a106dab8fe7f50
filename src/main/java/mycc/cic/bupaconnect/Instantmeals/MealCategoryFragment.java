/*
 * Lets a user pick a meal date and a category, loads the meals on offer for that pair, and passes
 * a chosen meal or the cart on to other fragments. The chosen date, time, category, loaded meals
 * and cart live in static fields of Main, so they outlast this fragment; initComponents restores
 * them, and initcalendar fills in the current date and time only where nothing was stored. All
 * three requests reply through successResponse, keyed by request code. On entry the category list
 * is loaded, and picking a date reloads that list and clears the meals and the cart. Picking a
 * category in the dialog reaches CheckSelect2, which loads the meals for the current date and
 * category. The avicategories loader is shown before each request and hidden in every reply
 * callback.
 */
package mycc.cic.bupaconnect.Instantmeals;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.Instantmeals.Adpaters.MealProductAdapter;
import mycc.cic.bupaconnect.Instantmeals.Adpaters.SelectCategoryAdapter;
import mycc.cic.bupaconnect.Instantmeals.Models.Datum;
import mycc.cic.bupaconnect.Instantmeals.Models.Main;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.CategData;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentMealCategoriesBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as the listener for its own meal adapter, the category dialog adapter and the web request
 * helper, so every callback lands back here and updates the shared Main state and the binding.
 */
public class MealCategoryFragment extends BaseFragment implements MealProductAdapter.IItemClick, IParserListener, MealProductAdapter.onRemoveClick, SelectCategoryAdapter.optionclick2 {
    MealProductAdapter mealProductAdapter;
    FragmentMealCategoriesBinding binding;
    LocalStorage localStorage;
    /**
     * Stays 0 until a category is picked or restored from the first loaded meal; it is sent as
     * categoryId when meals are requested.
     */
    private int categoryid = 0;
    private String categoryname = "";
    /**
     * Stays null until a category reply arrives, and newdialogfun2 does nothing while it is null
     * or empty, so tapping the category field has no effect until then.
     */
    private List<CategData> categories;
     SelectCategoryAdapter optionsAdapter;
    RecyclerView rcyoptions;
    /**
     * localdate uses day/month/year with two-digit day and month, because OpenDateDialog splits it
     * on "/" in that order.
     */
    String localdate ="",localDateTime ="";
    /**
     * Static, so every instance shares them; they hold the date the picker opens on and the hour
     * and minute taken when a date is set.
     */
    public static int startYear, startDay, startMonth, startHour, startMinute;
    /**
     * Kept in a field so CheckSelect2 can close the dialog once a category is tapped.
     */
    public Dialog dialog;
    /**
     * Stays empty unless the userType check in onCreateView fills it; it is only passed on to
     * CartFragment.
     */
    String userid = "";

    @Override
    public void onStart() {
        super.onStart();
        // Reads the title under the str_page_title key, so the caller must always supply
        // arguments.
        MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_meal_categories, container, false);
        // localStorage must be set before initComponents, since initCategories reads the site ids
        // from it.
        localStorage= LocalStorage.getInstance(activity);
        initComponents();
        // Runs after initComponents, but the cart listener reads userid only on click, so it still
        // sees this value.
        if (localStorage.getInt("userType",0)==2){
            if(getArguments()!=null && getArguments().getString("id") != null&& getArguments().getString("id").length()>0)
            {
                userid=getArguments().getString("id");
            }
        }
        return binding.getRoot();
    }

    private void initComponents() {

        // Restoring from Main means that coming back from the details or cart page shows the same
        // date and category.
        localdate= Main.MealDate;
        categoryname=Main.MealCategory;
        // Each loaded meal was stamped with the category id it was fetched for, so the first meal
        // holds the current category id.
        if (Main.localcategories.size()>0) {
            categoryid = Main.localcategories.get(0).selectedcategId;
        }
        binding.txtmealdate.setOnClickListener(view -> OpenDateDialog());
        binding.ivmealDate.setOnClickListener(view -> OpenDateDialog());
        binding.ivmealcategory.setOnClickListener(view -> newdialogfun2(categories));
        binding.txtmealcategory.setOnClickListener(view -> newdialogfun2(categories));

        binding.cartbadge.setText(String.valueOf(Main.templist.size()));
        binding.mealcartadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordAction("Cart");
                // The cart opens only when it holds items, and it receives the current localdate
                // as the order date.
                if(Main.templist.size()>0) {
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.str_page_title), "Place Order");
                    bundle.putString("orderdate", localdate);
                    bundle.putString("id", userid);
                    bundle.putString("Type", "User");
                    replaceFragment(new CartFragment(), true, false, false, bundle);
                }
                else{
                    Common.showToast(activity,"Your Cart is Empty");
                }
            }
        });
        // Runs after the restore above, so its defaults apply only to values still empty.
        initcalendar();
        // The category list is fetched on entry, also when a category is stored in Main, so the
        // category field can always be tapped.
        initCategories(WSUtils.REQ_MEALORDER_SING_CATEGORY);


    }

    private void RecordAction(String event) {
        // Logging is skipped when MainActivity.parent is null.
        if (MainActivity.parent != null) {
            Common.CallUserActions(event,"My Meals", MainActivity.parent, this);
        }
    }

    private void OpenDateDialog() {

        String storedate = localdate;
        if (!TextUtils.isEmpty(storedate)) {
            // Expects exactly day/month/year. The month is lowered by one because the picker takes
            // months from 0, as Calendar does: day 5 and month 3 give startDay 5 and startMonth 2.
            String[] ReturnDateTime = storedate.split("/");
            startDay = Integer.parseInt(ReturnDateTime[0]);
            startMonth = Integer.parseInt(ReturnDateTime[1]) - 1;
            startYear = Integer.parseInt(ReturnDateTime[2]);
        }else {
            Calendar calendar = Calendar.getInstance();
            startYear = calendar.get(Calendar.YEAR);
            startMonth = calendar.get(Calendar.MONTH);
            startDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                startDay = dayOfMonth;
                startMonth = monthOfYear;
                startYear = year;

                Calendar calendar = Calendar.getInstance();
                // The time sent with requests is the clock time at the moment of picking, as the
                // picker chooses only a date.
                startHour = calendar.get(Calendar.HOUR_OF_DAY);
                startMinute = calendar.get(Calendar.MINUTE);

                // Zero-pads by adding a leading "0" and keeping the last two characters: day 5
                // gives "05", then "05", and day 12 gives "012", then "12". The month is raised
                // back to 1-based first.
                String StartDay = "0" + String.valueOf(startDay);
                String StartMonth = "0" + String.valueOf(startMonth + 1);

                StartDay = StartDay.substring(StartDay.length() - 2);
                StartMonth = StartMonth.substring(StartMonth.length() - 2);

                String RequestedDate = StartDay + "/" + StartMonth + "/" + startYear;


                localdate = RequestedDate;
                // Written to Main as well so a rebuilt fragment reopens on this date.
                Main.MealDate = localdate;
                String RequestedTime = Common.getTime(startHour, startMinute);
                localDateTime = RequestedTime;
                Main.MealTime = localDateTime;

                binding.txtmealdate.setText(localdate);
                // A new date invalidates the chosen category and the loaded list. Request 241
                // reloads the categories for that date and clears the products and cart.
                binding.txtmealcategory.setText("");
                // With categories null, the category dialog stays closed until the list for the
                // new date arrives.
                categories = null;
                initCategories(WSUtils.REQ_MEALORDER_SING_CATEGORY_12);

            }
        }, startYear, startMonth, startDay);

        // The theme colour is applied only when the user has a non-empty ThemeColor, parsed as a
        // colour string.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            datePickerDialog.setAccentColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }
        datePickerDialog.show(activity.getFragmentManager(), "DatePickerDialog");
        // The minimum date is the current moment, so days before today cannot be picked.
        Date today = new Date();
        Calendar mindate = Calendar.getInstance();

        mindate.setTime(today);
        datePickerDialog.setMinDate(mindate);

    }
    /**
     * Posts the current date, time, site and time zone name to fetch the category list. The
     * requestCode passed in decides which branch of successResponse handles the reply, so the same
     * call serves both first entry and a date change.
     */
    private void initCategories(int requestCode) {
        binding.avicategories.setVisibility(View.VISIBLE);
        TimeZone timeZone = TimeZone.getDefault();
        Date date = Calendar.getInstance().getTime();
        String SiteId= "";
        SiteId = localStorage.getString("siteId", "");
        // A non-empty family_siteid replaces the stored siteId.
        if (localStorage.getString("family_siteid", "") !=null && localStorage.getString("family_siteid", "").length()>0){
            SiteId = localStorage.getString("family_siteid", "");
        }
            JSONObject editableObj = null;
            try {
                editableObj = new JSONObject();
                editableObj.put("RequestedDate", localdate);
                editableObj.put("RequestedTime", localDateTime);
                editableObj.put("SiteId", SiteId);

                // Sends the short zone name, using its daylight-saving form when the present
                // moment falls in daylight time.
                if (timeZone.inDaylightTime(date)) {
                    editableObj.put("UserZone", timeZone.getDisplayName(true, TimeZone.SHORT));
                }else {
                    editableObj.put("UserZone", timeZone.getDisplayName(false, TimeZone.SHORT));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), editableObj.toString());

            Call<JsonElement> call = MyApplication.getWhatshappeningAPI().getMealCategories(body);
            // The request is asynchronous; its result comes back through successResponse or one of
            // the three failure callbacks below.
            new WSUtils().requestForJsonObject(activity, requestCode, call, this);

    }
    /**
     * Sets the shared start fields to now and formats the date the same way as OpenDateDialog. It
     * fills localdate and localDateTime only when they are empty, then shows the restored meal
     * list, if there is one, without a new request.
     */
    private void initcalendar() {

        Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        startHour = calendar.get(Calendar.HOUR_OF_DAY);
        startMinute = calendar.get(Calendar.MINUTE);


        String StartDay = "0" + String.valueOf(startDay);
        String StartMonth = "0" + String.valueOf(startMonth + 1);
        StartDay = StartDay.substring(StartDay.length() - 2);
        StartMonth = StartMonth.substring(StartMonth.length() - 2);

        String RequestedDate = StartDay + "/" + StartMonth + "/" + startYear;

        if (localdate.length() == 0) {
            localdate = RequestedDate;
        }
        String RequestedTime = Common.getTime(startHour, startMinute);

        if (localDateTime.length() == 0) {
            localDateTime = RequestedTime;
        }
        binding.txtmealdate.setText(localdate);
        binding.txtmealcategory.setText(categoryname);

        // Restored meals are shown straight from Main with no request; when Main holds none, the
        // list keeps its layout default.
        if(Main.localcategories.size()>0){
            binding.tvNoDataMeals.setVisibility(View.GONE);
            binding.rcymealcategories.setVisibility(View.VISIBLE);
            mealProductAdapter = new MealProductAdapter(activity, this, this, Main.localcategories, "User");
            binding.rcymealcategories.setLayoutManager(new LinearLayoutManager(activity));
            binding.rcymealcategories.setAdapter(mealProductAdapter);
        }

    }

    /**
     * Requests the meals for the current date, time and categoryid. The URL comes from the str_tag
     * argument, and the reply is handled under REQ_MEALORDER_CATEGORIES.
     */
    private void getmealcategories() {

        String CategoryTile = getArguments().getString(getString(R.string.str_tag));
        binding.avicategories.setVisibility(View.VISIBLE);

        // This local userid hides the field of the same name. For userType 2 a non-empty "id"
        // argument replaces it, while other users get family_id and family_siteid when those are
        // non-empty.
        String userid = localStorage.getString("id", "");
        String siteid = localStorage.getString("siteId", "");


        if (localStorage.getInt("userType",0)==2){
            if (getArguments() != null && getArguments().getString("id") != null&& getArguments().getString("id").length()>0)
            {
                userid=getArguments().getString("id");
            }

        }else {
            if (localStorage.getString("family_id", "").length() > 0) {
                userid = localStorage.getString("family_id", "");
            }
            if (localStorage.getString("family_siteid", "").length() > 0) {
                siteid = localStorage.getString("family_siteid", "");
            }
        }
        JSONObject editableObj = null;
        try {
            editableObj = new JSONObject();
            editableObj.put("MenuDate", localdate);
            editableObj.put("menuTime", localDateTime);
            editableObj.put("categoryId", categoryid);
            editableObj.put("UserId", userid);
            editableObj.put("SiteId", siteid);


        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), editableObj.toString());

        // The str_tag argument is used as the target of the request.
        Call<JsonElement> call = MyApplication.getWhatshappeningAPI().getURLFromTileWithRequest(CategoryTile, body);
        new WSUtils().requestForJsonObject(activity, WSUtils.REQ_MEALORDER_CATEGORIES, call, this);

    }

    /**
     * Shows the category picker only for a non-empty list; with null or no entries nothing
     * happens.
     */
    private void newdialogfun2(List<CategData> locallist) {

        if (locallist != null && locallist.size() > 0) {
            dialog = new Dialog(activity, R.style.DialogCustomTheme);

            dialog.setContentView(R.layout.meal_selectdialog);
            rcyoptions = (RecyclerView) dialog.findViewById(R.id.item_recyclerview);
            CustomTextView tvtitle = dialog.findViewById(R.id.txtcategorytitle);
            tvtitle.setText("Select Category");

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.show();

            // The adapter calls CheckSelect2 on this fragment when a row is tapped, and that is
            // where the selection takes effect.
            optionsAdapter = new SelectCategoryAdapter(activity, locallist, this);
            rcyoptions.setLayoutManager(new LinearLayoutManager(activity));
            rcyoptions.setAdapter(optionsAdapter);

            CustomTextView txtok = dialog.findViewById(R.id.txtselectclick);
            // The OK button is hidden, so the selection is made through CheckSelect2 rather than
            // through this listener.
            txtok.setVisibility(View.GONE);
            txtok.setOnClickListener(view -> {
                    dialog.dismiss();
                binding.txtmealcategory.setText(categoryname);
                getmealcategories();
            });

            ImageView dialogclos = (ImageView) dialog.findViewById(R.id.close_dialog);
            // Closing with the X keeps the previous category and loads nothing.
            dialogclos.setOnClickListener(view -> dialog.dismiss());


        }
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        // Every branch, and any unknown code, falls through to hiding the loader at the end.
        switch (requestCode) {
            case WSUtils.REQ_MEALORDER_CATEGORIES:
                //getmealcategories

                //get Datum
                try {
                    JSONObject object = new JSONObject(response.toString());

                    JSONArray jsonArray = object.getJSONArray("data");
                    Type type = new TypeToken<List<Datum>>() {
                    }.getType();
                    List<Datum> localdatalist = new Gson().fromJson(jsonArray.toString(), type);// Deserialize JSON to Object.
                    // Stamps each meal with the category, date and time it was fetched for, so the
                    // values travel with the item and initComponents can read the category id
                    // back.
                    for (int i=0;i<localdatalist.size();i++){
                        Datum objItem=localdatalist.get(i);
                        objItem.selectedcategId = categoryid;
                        objItem.selecteddate = localdate;
                        objItem.selectedtime = localDateTime;
                    }
                    // A non-empty result replaces the shared meal list and empties the cart, since
                    // cart items belong to the previous selection.
                    if (localdatalist != null &&  localdatalist.size()>0){
                        binding.tvNoDataMeals.setVisibility(View.GONE);
                        binding.rcymealcategories.setVisibility(View.VISIBLE);
                        Main.localcategories=localdatalist;
                        if (Main.templist.size()>0){
                            Main.templist.clear();
                            Main.templist=new ArrayList<>();
                            binding.cartbadge.setText("0");

                        }
                        mealProductAdapter = new MealProductAdapter(activity, this, this,  Main.localcategories, "User");
                        binding.rcymealcategories.setLayoutManager(new LinearLayoutManager(activity));
                        binding.rcymealcategories.setAdapter(mealProductAdapter);
                    }else {
                        // An empty result clears both the meals and the cart and shows a message
                        // instead of the list.
                        Main.localcategories.clear();
                        Main.localcategories=new ArrayList<>();

                        Main.templist.clear();
                        Main.templist=new ArrayList<>();

                        binding.tvNoDataMeals.setVisibility(View.VISIBLE);
                        binding.tvNoDataMeals.setText("No meals available for the selected date");
                        binding.rcymealcategories.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // The badge is refreshed from the cart after either branch.
                binding.txtmealdate.setText(localdate);
                binding.cartbadge.setText(String.valueOf(Main.templist.size()));
                break;
            case WSUtils.REQ_MEALORDER_SING_CATEGORY:
                /// get categories
                try {
                    JSONObject object = new JSONObject(response.toString());

                    JSONArray jsonArray = object.getJSONArray("data");
                    Type type = new TypeToken<List<CategData>>() {
                    }.getType();
                    // Only stores the list for the category dialog and changes nothing on screen.
                    categories = new Gson().fromJson(jsonArray.toString(), type);// Deserialize JSON to Object.

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;
            case WSUtils.REQ_MEALORDER_SING_CATEGORY_12:
                ///// get categories for the newly picked date and clear the meal list and cart
                try {
                    JSONObject object = new JSONObject(response.toString());

                    JSONArray jsonArray = object.getJSONArray("data");
                    Type type = new TypeToken<List<CategData>>() {
                    }.getType();
                    categories = new Gson().fromJson(jsonArray.toString(), type);// Deserialize JSON to Object.
                    // Main.MealCategory is reset so that a rebuilt fragment restores no category.
                    Main.localcategories.clear();
                    Main.localcategories=new ArrayList<>();
                    // The adapter is refreshed only if a meal list was shown before.
                    if (mealProductAdapter!=null){
                        mealProductAdapter.notifyDataSetChanged();
                    }
                    Main.templist.clear();
                    Main.templist = new ArrayList<>();
                    Main.MealCategory = "";
                    binding.cartbadge.setText(String.valueOf(Main.templist.size()));
                    // The meal list stays hidden until a category is picked for the new date.
                    binding.tvNoDataMeals.setVisibility(View.VISIBLE);
                    binding.tvNoDataMeals.setText("Please select the date and category");
                    binding.rcymealcategories.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;

        }
        binding.avicategories.setVisibility(View.GONE);
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        binding.avicategories.setVisibility(View.GONE);
        MessageDialog.showCustomMessage(activity, response.toString());
    }

    @Override
    public void errorResponse(int requestCode, String error) {
        binding.avicategories.setVisibility(View.GONE);
        MessageDialog.showCustomMessage(activity, error);

    }

    @Override
    public void noInternetConnection(int requestCode) {
        binding.avicategories.setVisibility(View.GONE);
        MessageDialog.showCustomMessage(activity, getString(R.string.toast_no_connection));

    }

    @Override
    public void onTileClick(Datum objItem) {

        objItem.selecteddate=localdate;
        objItem.selectedtime=localDateTime;
        objItem.selectedcategory=categoryname;
        objItem.selectedcategId=categoryid;
        if (Main.templist != null && Main.templist.size() > 0) {
            for (int i = 0; i < Main.templist.size(); i++) {
                Datum objcart = Main.templist.get(i);
                // Matching needs both the id and the date, so the same meal on another date counts
                // as a new item.
                if (objItem.getId().equals(objcart.getId()) && objcart.selecteddate.contentEquals(localdate)) {
                    objItem.iscartavailable=true;
                    objItem.selectedquantity=objcart.selectedquantity;
                    OpenDetailspage(objItem);
                    return;
                }
            }
        }
        objItem.iscartavailable=false;
        OpenDetailspage(objItem);

    }

    private void OpenDetailspage(Datum objItem) {

        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.str_page_title), objItem.getName());
        // The whole stamped meal is passed as a Parcelable under singleproduct for
        // DetailsFragment.
        bundle.putParcelable("singleproduct",objItem);
        bundle.putString("Type","User");
        replaceFragment(new DetailsFragment(), true, false, false, bundle);
    }

    @Override
    public void onRemoveClick(int cartsize) {
        binding.cartbadge.setText(String.valueOf(cartsize));
    }

    @Override
    public void CheckSelect2(List<CategData> locallist, int position) {


        for (int i = 0; i < locallist.size(); i++) {
            CategData item = locallist.get(i);
            item.setIsselected(false);

        }
        CategData objfood = locallist.get(position);
        categoryid = objfood.getId();
        categoryname = objfood.getCategoryName();
        objfood.setIsselected(true);
        // Storing the name in Main keeps the selection across rebuilds.
        Main.MealCategory = categoryname;
        // The adapter that calls this method is created only in newdialogfun2, so dialog is
        // already set here.
        dialog.dismiss();
        binding.txtmealcategory.setText(categoryname);
        RecordAction("SelectCategory");
        getmealcategories();
    }
}
