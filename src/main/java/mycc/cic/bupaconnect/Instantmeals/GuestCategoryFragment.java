/*
 * Lets a guest-mode user pick a meal date and category, loads that day's meals from a web service,
 * and opens product details or the cart. The date, category, meal list and cart live in static
 * fields of Main, so they survive leaving and re-entering the screen, while the fields here hold
 * the working copy. On entry initComponents restores that state, redraws any remembered meals and
 * requests the category list. Picking a date reloads categories and clears the meals and cart.
 * Picking a category in the dialog calls CheckSelect2, which requests that category's meals, and
 * successResponse routes each reply by its request tag.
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
 * The fragment is its own listener for meal taps and cart-count changes from MealProductAdapter,
 * for picks in the category dialog, and for every web reply from WSUtils.
 */
public class GuestCategoryFragment extends BaseFragment implements MealProductAdapter.IItemClick, IParserListener, MealProductAdapter.onRemoveClick,SelectCategoryAdapter.optionclick2 {

    FragmentMealCategoriesBinding binding;
    LocalStorage localStorage;
    MealProductAdapter mealProductAdapter;
    private List<CategData> categories;
    public Dialog dialog;
    SelectCategoryAdapter optionsAdapter;
    RecyclerView rcyoptions;
    /**
     * Held as dd/MM/yyyy with zero-padded day and month. Empty means unset until initcalendar or
     * the picker fills it.
     */
    String localdate = "";
    /**
     * Built by Common.getTime from an hour and minute, always the current clock time rather than a
     * chosen one.
     */
    String localDateTime = "";
    /**
     * Static, so shared by every instance. The day, month and year are where the date picker
     * opens, with the month zero-based as in Calendar.
     */
    public static int startHour, startMinute, startDay, startYear, startMonth;
    /**
     * Stays 0 until a remembered name is matched in the initial category reply or a category is
     * picked, and is sent as categoryId when meals are requested.
     */
    private int categoryid=0;
    private String categoryname="";
    String userid = "";


    @Override
    public void onStart() {
        super.onStart();
        // Needs arguments carrying the page title, since getArguments() is dereferenced without a
        // null check.
        MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_meal_categories, container, false);
        localStorage = LocalStorage.getInstance(activity);
        initComponents();


        // Only for userType 2 does a non-empty "id" argument replace userid, which is then passed
        // to the cart; otherwise it stays empty.
        if (localStorage.getInt("userType", 0) == 2) {
            if (getArguments() != null) {
                String id = getArguments().getString("id");
                if (id != null && id.length() > 0) {
                    userid = getArguments().getString("id");
                }
            }
        }
        return binding.getRoot();
    }

    private void initComponents() {
        // Restores the date and category from a previous visit; both are empty strings until the
        // user picks them.
        localdate = Main.GuestDate;
        categoryname = Main.GuestCategory;

        binding.txtmealdate.setOnClickListener(view -> {
            OpenDateDialog();
        });
        binding.ivmealDate.setOnClickListener(view -> {
            OpenDateDialog();
        });
        binding.ivmealcategory.setOnClickListener(view -> {
            newdialogfun2(categories);
        });
        binding.txtmealcategory.setOnClickListener(view -> {
            newdialogfun2(categories);
        });
        // The badge shows the number of entries in the shared guest cart list.
        binding.cartbadge.setText(String.valueOf(Main.Guesttemplist.size()));
        binding.mealcartadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordAction("Cart");
                // The cart opens only with at least one item, and receives the current date so the
                // order is placed for that day.
                if (Main.Guesttemplist.size() > 0) {

                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.str_page_title), "Place Order");
                    bundle.putString("orderdate", localdate);
                    bundle.putString("id", userid);
                    bundle.putString("Type", "Guest");
                    replaceFragment(new CartFragment(), true, false, false, bundle);
                } else {
                    Common.showToast(activity, "Your Cart is Empty");
                }

            }
        });

        // Must follow the restore above, because initcalendar fills the date and time only when
        // they are still empty.
        initcalendar();


        // The category list is fetched on entry, also when a category is remembered, so the
        // category field can always be tapped.
        initCategories(WSUtils.REQ_MEALORDER_SING_CATEGORY);
    }


    /**
     * Logs a user action under "Guest Meals" only when MainActivity.parent is set; otherwise
     * nothing is recorded.
     */
    private void RecordAction(String tile) {
        if (MainActivity.parent != null) {
            Common.CallUserActions(tile,"Guest Meals", MainActivity.parent, this);
        }
    }
    private void OpenDateDialog() {
        String dte = localdate;
        // Splits dd/MM/yyyy so the picker opens on the current choice; a month part of 03 becomes
        // startMonth 2 because Calendar months start at 0.
        if (!TextUtils.isEmpty(dte)) {
            String[] parts = dte.split("/");
            startDay = Integer.parseInt(parts[0]);
            startMonth = Integer.parseInt(parts[1]) - 1;
            startYear = Integer.parseInt(parts[2]);
        } else {
            // With no date yet the picker opens on today.
            Calendar cal = Calendar.getInstance();
            startYear = cal.get(Calendar.YEAR);
            startMonth = cal.get(Calendar.MONTH);
            startDay = cal.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                startDay = dayOfMonth;
                startMonth = monthOfYear;
                startYear = year;
                Calendar cal = Calendar.getInstance();
                startHour = cal.get(Calendar.HOUR_OF_DAY);
                startMinute = cal.get(Calendar.MINUTE);
                // Pads by prefixing "0" and keeping the last two characters, so 7 becomes "07" and
                // 12 becomes "012" then "12".
                String stDay = "0" + String.valueOf(startDay);
                String stMonth = "0" + String.valueOf(startMonth + 1);
                String selectedDate = stDay.substring(stDay.length() - 2) +
                        "/" + stMonth.substring(stMonth.length() - 2) + "/" + startYear;
                localdate = selectedDate;
                Main.GuestDate=localdate;
                // The time sent with the date is the moment of picking, not a chosen time.
                String time = Common.getTime(startHour, startMinute);//now
                localDateTime = time;
                Main.GuestTime=localDateTime;
                binding.txtmealdate.setText(localdate);
                binding.txtmealcategory.setText("");

                // A new date invalidates the chosen category and the loaded list. Tag 241 reloads
                // categories and empties the meal list, the cart and Main.GuestCategory.
                categories = null;
                initCategories(WSUtils.REQ_MEALORDER_SING_CATEGORY_12);

            }
        }, startYear, startMonth, startDay);
        // Uses the user's theme colour as the picker accent only when one is set.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            datePickerDialog.setAccentColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }
        datePickerDialog.show(activity.getFragmentManager(), "DatePickerDialog");
        // Today is set as the minimum date, so past days are disabled in the picker.
        Date c = new Date();
        Calendar min_date_c = Calendar.getInstance();
        min_date_c.setTime(c);
        datePickerDialog.setMinDate(min_date_c);


    }

    /**
     * Builds the category request from the chosen date, the time, the site and the user's short
     * time-zone name. The reply goes to successResponse under the given tag, which decides whether
     * the list is stored quietly or the screen is reset.
     */
    private void initCategories(int tag) {
        binding.avicategories.setVisibility(View.VISIBLE);
        TimeZone timeZone = TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance();
        Date currentLocalTime = calendar.getTime();
        String siteid = localStorage.getString("siteId", "");
        // A non-empty family site id overrides the user's own site id.
        if(localStorage.getString("family_siteid", "")!=null && localStorage.getString("family_siteid", "").length() >0){
            siteid = localStorage.getString("family_siteid", "");
        }

        JSONObject jsonObject = null;
        try {

            jsonObject = new JSONObject();
            jsonObject.put("RequestedDate", localdate);
            jsonObject.put("RequestedTime", localDateTime);
            jsonObject.put("SiteId", siteid);
            // The zone name takes its daylight form only while daylight saving applies to the
            // current moment.
            if (timeZone.inDaylightTime(currentLocalTime)){
                jsonObject.put("UserZone", timeZone.getDisplayName(true, TimeZone.SHORT).toString());
            } else{
                jsonObject.put("UserZone", timeZone.getDisplayName(false, TimeZone.SHORT).toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent as a UTF-8 JSON body; the spinner shown above is hidden in successResponse or in
        // one of the failure callbacks.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<JsonElement> restCall = MyApplication.getWhatshappeningAPI().getMealCategories(body);
        new WSUtils().requestForJsonObject(activity, tag, restCall, this);

    }

    /**
     * Resets the static picker fields to now, fills only the blank date and time, and shows the
     * remembered date and category names.
     */
    private void initcalendar() {
        Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        startHour = calendar.get(Calendar.HOUR_OF_DAY);
        startMinute = calendar.get(Calendar.MINUTE);
        String stDay = "0" + String.valueOf(startDay);
        String stMonth = "0" + String.valueOf(startMonth + 1);
        String selectedDate = stDay.substring(stDay.length() - 2) +
                "/" + stMonth.substring(stMonth.length() - 2) + "/" + startYear;
        if (localdate.length() == 0) {
            localdate = selectedDate;
        }
        String time = Common.getTime(startHour, startMinute);//now
        if (localDateTime.length() == 0) {
            localDateTime = time;
        }

        binding.txtmealdate.setText(localdate);
        binding.txtmealcategory.setText(categoryname);



        // Redraws the meals kept from an earlier visit; with none kept, the list area is left as
        // the layout defines it.
        if (Main.Guestlocalcategories.size() > 0) {

            binding.tvNoDataMeals.setVisibility(View.GONE);
            binding.rcymealcategories.setVisibility(View.VISIBLE);


            mealProductAdapter = new MealProductAdapter(activity, this, this, Main.Guestlocalcategories, "Guest");
            binding.rcymealcategories.setLayoutManager(new LinearLayoutManager(activity));

            binding.rcymealcategories.setAdapter(mealProductAdapter);


        }

    }

    /**
     * Requests the meals for the current date, time, category id and site. The endpoint comes from
     * the str_tag argument, and the reply arrives as REQ_MEALORDER_CATEGORIES.
     */
    private void getmealcategories() {


        String tag = getArguments().getString(getString(R.string.str_tag));

        binding.avicategories.setVisibility(View.VISIBLE);
        String siteid = localStorage.getString("siteId", "");
        // The same family-site override as in initCategories.
        if(localStorage.getString("family_siteid", "").length() >0){
            siteid = localStorage.getString("family_siteid", "");
        }


        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();
            jsonObject.put("MenuDate", localdate);
            jsonObject.put("menuTime", localDateTime);
            jsonObject.put("categoryId", categoryid);
            jsonObject.put("SiteId", siteid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<JsonElement> responseCall = MyApplication.getWhatshappeningAPI().getURLFromTileWithRequest(tag, body);
        new WSUtils().requestForJsonObject(activity, WSUtils.REQ_MEALORDER_CATEGORIES, responseCall, this);
    }

    /**
     * Opens the picker only once categories have loaded, so a tap while the request is pending or
     * after it failed does nothing.
     */
    private void newdialogfun2(List<CategData> localdata) {

        if (localdata != null && localdata.size() > 0) {
            dialog = new Dialog(activity, R.style.DialogCustomTheme);
            dialog.setContentView(R.layout.meal_selectdialog);
            RecyclerView rc = dialog.findViewById(R.id.item_recyclerview);
            CustomTextView txtcategorytitle = dialog.findViewById(R.id.txtcategorytitle);
            txtcategorytitle.setText("Select Category");
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.show();

            // The adapter reports a pick through CheckSelect2, which does the work of applying the
            // category.
            optionsAdapter = new SelectCategoryAdapter(activity, localdata, GuestCategoryFragment.this);
            rc.setLayoutManager(new LinearLayoutManager(activity));
            rc.setAdapter(optionsAdapter);

            // hidden confirm button: applies the selected category and loads its meals
            CustomTextView btnclose = (CustomTextView) dialog.findViewById(R.id.txtselectclick);
            // Hidden, so its listener is not reached by normal taps; selection runs through
            // CheckSelect2 instead.
            btnclose.setVisibility(View.GONE);
            btnclose.setOnClickListener(view -> {
                dialog.dismiss();
                binding.txtmealcategory.setText(categoryname);
                getmealcategories();
            });
            ImageView ivclose = dialog.findViewById(R.id.close_dialog);
            // Closing with the X keeps the previous category and meal list.
            ivclose.setOnClickListener(view -> {
                dialog.dismiss();

            });


        }
    }


    // 233: meals of a category, 241: categories after a date change, 240: initial categories
    @Override
    public void successResponse(int tag, Object response) {
        JSONArray jarr = null;
        try {
            switch (tag) {
                // Meal replies: the "data" array is parsed into Datum items.
                case WSUtils.REQ_MEALORDER_CATEGORIES:
                    try {
                        // The TypeToken gives Gson the generic list type, which a plain class
                        // literal cannot express.
                        jarr = new JSONObject(response.toString()).getJSONArray("data");
                        Type getTileCategList = new TypeToken<ArrayList<Datum>>() {
                        }.getType();
                        List<Datum> localcategories = new Gson().fromJson(jarr.toString(), getTileCategList);

                        if (localcategories != null && localcategories.size() > 0) {


                            binding.tvNoDataMeals.setVisibility(View.GONE);
                            binding.rcymealcategories.setVisibility(View.VISIBLE);

                            Main.Guestlocalcategories = localcategories;
                            // A non-empty meal list replaces the shared one and empties any cart
                            // from before, with the badge reset to 0.
                            if (Main.Guesttemplist.size() > 0) {
                                Main.Guesttemplist.clear();
                                Main.Guesttemplist = new ArrayList<>();
                                binding.cartbadge.setText("0");
                            }


                            mealProductAdapter = new MealProductAdapter(activity, this, this, Main.Guestlocalcategories, "Guest");
                            binding.rcymealcategories.setLayoutManager(new LinearLayoutManager(activity));
                            binding.rcymealcategories.setAdapter(mealProductAdapter);

                        } else {
                            // An empty reply clears both the shared meals and the cart and shows
                            // the no-data text instead of the list.
                            Main.Guestlocalcategories.clear();
                            Main.Guestlocalcategories = new ArrayList<>();
                            Main.Guesttemplist.clear();
                            Main.Guesttemplist = new ArrayList<>();

                            binding.tvNoDataMeals.setVisibility(View.VISIBLE);
                            binding.rcymealcategories.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after either branch and also after a JSON parse failure, so the date
                    // and badge always match the stored state.
                    binding.txtmealdate.setText(localdate);
                    binding.cartbadge.setText(String.valueOf(Main.Guesttemplist.size()));
                    break;
                case WSUtils.REQ_MEALORDER_SING_CATEGORY_12:
                    // A JSONException here skips to the outer catch, leaving categories null, so
                    // the picker will not open until a later load succeeds.
                    jarr = new JSONObject(response.toString()).getJSONArray("data");
                    Type getTileCategList1 = new TypeToken<ArrayList<CategData>>() {
                    }.getType();

                    categories = new Gson().fromJson(jarr.toString(), getTileCategList1);

                    Main.Guestlocalcategories.clear();
                    Main.Guestlocalcategories = new ArrayList<>();
                    // Notifies the current adapter, if one exists, after the shared meal list is
                    // replaced with an empty one.
                    if (mealProductAdapter !=null) {
                        mealProductAdapter.notifyDataSetChanged();
                    }
                    Main.Guesttemplist.clear();
                    Main.Guesttemplist = new ArrayList<>();
                    Main.GuestCategory="";
                    binding.cartbadge.setText(String.valueOf(Main.Guesttemplist.size()));

                    // The list is hidden and a prompt shown until a category is picked for the new
                    // date.
                    binding.tvNoDataMeals.setVisibility(View.VISIBLE);
                    binding.tvNoDataMeals.setText("Please select the date and category");
                    binding.rcymealcategories.setVisibility(View.GONE);
                    break;
                // On the initial load only the picker's data and the remembered category's id are
                // stored. The meal list and cart are left as they are.
                case WSUtils.REQ_MEALORDER_SING_CATEGORY:
                    jarr = new JSONObject(response.toString()).getJSONArray("data");
                    Type getTileCategList2 = new TypeToken<ArrayList<CategData>>() {
                    }.getType();

                    categories = new Gson().fromJson(jarr.toString(), getTileCategList2);
                    // Looks up the id of the remembered category by name; without a match
                    // categoryid keeps its previous value, 0 on a fresh fragment.
                    if (categories != null && categoryname.length() > 0) {
                        for (CategData c : categories) {
                            if (categoryname.equals(c.getCategoryName())) {
                                categoryid = c.getId();
                                break;
                            }
                        }
                    }

                    break;

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached for every tag, including after a parse failure, so the spinner never stays
        // visible after a reply.
        binding.avicategories.setVisibility(View.GONE);
    }

    @Override
    public void unSuccessResponse(int tag, Object response) {
        binding.avicategories.setVisibility(View.GONE);
        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
    }

    @Override
    public void errorResponse(int tag, String error) {
        binding.avicategories.setVisibility(View.GONE);
        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
    }

    @Override
    public void noInternetConnection(int tag) {
        binding.avicategories.setVisibility(View.GONE);
        MessageDialog.showCustomMessage(activity, getString(R.string.toast_no_connection));
    }

    @Override
    public void onTileClick(Datum listeditems) {

        boolean isfound = false;
        listeditems.selecteddate = localdate;
        listeditems.selectedtime = localDateTime;
        listeditems.selectedcategory=categoryname;
        listeditems.selectedcategId=categoryid;
        if (Main.Guesttemplist != null && Main.Guesttemplist.size() > 0) {
            for (int k = 0; k < Main.Guesttemplist.size(); k++) {
                Datum cartitem = Main.Guesttemplist.get(k);
                // A cart entry counts only when both the meal id and its stored date match, so the
                // same meal on another day is treated as not in the cart.
                if (listeditems.getId().equals(cartitem.getId()) && cartitem.selecteddate.contentEquals(localdate)) {
                    isfound = true;
                    listeditems.iscartavailable = true;
                    // Copies the cart quantity so the details page starts from what is already
                    // ordered.
                    listeditems.selectedquantity = cartitem.selectedquantity;
                    OpenDetailspage(listeditems);
                    break;
                }
            }
            if (!isfound) {
                listeditems.iscartavailable = false;
                OpenDetailspage(listeditems);
            }
        } else {
            listeditems.iscartavailable = false;
            OpenDetailspage(listeditems);
        }
    }

    /**
     * Passes the whole stamped item as a Parcelable with the "Guest" type, so details sees the
     * date, category and cart flag set above.
     */
    private void OpenDetailspage(Datum listeditems) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.str_page_title), listeditems.getName());
        bundle.putParcelable("singleproduct", listeditems);
        bundle.putString("Type", "Guest");
        replaceFragment(new DetailsFragment(), true, false, false, bundle);

    }

    @Override
    public void onRemoveClick(int count) {
        // Both branches set the badge to the reported count, 0 included.
        if (count > 0)
            binding.cartbadge.setText(String.valueOf(count));
        else
            binding.cartbadge.setText(String.valueOf(count));
    }


    @Override
    public void CheckSelect2(List<CategData> localdata, int item) {
        if (localdata != null && localdata.size() > 0) {
            for (int i = 0; i < localdata.size(); i++) {
                CategData temp = localdata.get(i);
                temp.setIsselected(false);
            }
        }
        CategData categooptn = localdata.get(item);
        categoryid=categooptn.getId();
        categoryname=categooptn.getCategoryName();
        categooptn.setIsselected(true);
        // Remembering the category in Main restores it on the next visit.
        Main.GuestCategory=categoryname;
        // Dismissed before the meal request, so the dialog is gone while the spinner shows.
        dialog.dismiss();

        binding.txtmealcategory.setText(categoryname);
        RecordAction("SelectCategory");
        getmealcategories();


    }
}
