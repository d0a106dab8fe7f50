/*
 * Shows a two-column grid of meals for one category and date. newInstance packs the title, the
 * category code and a month-first date into the arguments, and onCreateView starts the request.
 * The request rewrites the date as dd/MM/yyyy and calls getMealSchedule through WSUtils with this
 * fragment as listener. A reply with code REQ_ADDUP_TILE goes to parseDayMeals, which groups the
 * meal items by subcategory in insertion order, collects the locations and hands the map to
 * MealAdapter. The failure callbacks and the meal-click callback are empty.
 */
package mycc.cic.bupaconnect.MealOrder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MealOrder.models.Location;
import mycc.cic.bupaconnect.Models.DayMeal;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.databinding.FragmentMeallistBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MealListFragment extends Fragment implements IParserListener, MealAdapter.onMealclick{

    /**
     * The date must be MM/dd/yyyy, because requestForMealsInfo parses it with that pattern.
     */
    public static MealListFragment newInstance(String categoryName, String packageCode, String date) {

        MealListFragment mealList = new MealListFragment();
        Bundle args = new Bundle();
        args.putString("pagetitle", categoryName);
        args.putString("category", packageCode);
        args.putString("date", date);
        mealList.setArguments(args);
        return mealList;
    }

    private FragmentMeallistBinding binding;
    /**
     * Maps each subcategory name to its meals. The "" key holds meals without a subcategory and is
     * always moved to the front.
     */
    private LinkedHashMap<String, List<DayMeal>> dayMealMap;
    private List<DayMeal> dayMealList;
    /**
     * Holds the first positive OrderId met while parsing; later schedule entries cannot replace it
     * once it is set.
     */
    private int orderId;
    int value = 0;
    /**
     * Appended to on each parse and never cleared.
     */
    public List<Location> locationsList = new ArrayList<>();
    String subcategory = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMeallistBinding.inflate(inflater, container, false);
        initcomponents();
        return binding.getRoot();
    }


    private void initcomponents() {
        requestForMealsInfo(0);
        binding.title.setText(getArguments().getString("pagetitle"));
        binding.icNavigateback.setOnClickListener(view->{
            requireActivity().getSupportFragmentManager().popBackStack();
        });
    }

    /**
     * Holds the last successful date conversion. If parsing fails, the request goes out with the
     * previous value, or with "" on the first call.
     */
    String converted = "";

    private void requestForMealsInfo(int category_id) {


        try {
            String dateString = getArguments().getString("date");
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

            //Converting String to Date
            Date dateObject = sdf.parse(dateString);
            // Only the field order changes here: month/day/year becomes day/month/year.
            SimpleDateFormat toFormat = new SimpleDateFormat("dd/MM/yyyy");

            converted = toFormat.format(dateObject);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The reply arrives in successResponse under request code REQ_ADDUP_TILE.
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getMealSchedule(converted, getArguments().getString("category"),"127","YOUR_API_KEY");
        WSUtils utils = new WSUtils();
        utils.requestForJsonObject(getActivity(), WSUtils.REQ_ADDUP_TILE, call, this);
    }


    @Override
    public void successResponse(int requestCode, Object obj) {
        switch (requestCode) {
            case WSUtils.REQ_ADDUP_TILE:
                parseDayMeals(obj.toString());
                break;
            default:
                break;
        }
    }


    private void parseDayMeals(String response) {
        // A new map is built for each response, so earlier groups are dropped.
        dayMealMap = new LinkedHashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray mealSchedule = jsonObject.getJSONArray("MealSchedule");

            JSONArray locations = jsonObject.getJSONArray("Location");
            // The value is discarded, but getInt still throws JSONException if LocationId is
            // missing, which ends the parse early.
            jsonObject.getInt("LocationId");


            if (mealSchedule != null && mealSchedule.length() > 0) {
                for (int i = 0; i < mealSchedule.length(); i++) {
                    JSONArray mealItems;
                    // Each schedule entry gets its own list, which becomes one group in the map.
                    dayMealList = new ArrayList<>();
                    JSONObject jsonObj = mealSchedule.getJSONObject(i);
                    if (orderId <= 0) {
                        orderId = jsonObj.getInt("OrderId");
                    }
                    mealItems = jsonObj.getJSONArray("MealItems");

                    for (int j = 0; j < mealItems.length(); j++) {
                        DayMeal dayMeal = new Gson().fromJson(mealItems.getJSONObject(j).toString(), DayMeal.class);
                        // An item that already has a positive orderId starts out selected.
                        dayMeal.isItemSelected = dayMeal.orderId > 0;
                        dayMealList.add(dayMeal);
                    }
                    String subcategory1=jsonObj.getString("SubCategoryName");

                    // A JSON null read through getString comes back as the text "null", so that
                    // text is treated like a blank name.
                    if (TextUtils.isEmpty(jsonObj.getString("SubCategoryName"))||jsonObj.getString("SubCategoryName").equalsIgnoreCase("null")) {
                        // Meals without a subcategory are placed first
                        LinkedHashMap<String, List<DayMeal>> tempmap=(LinkedHashMap)dayMealMap.clone();
                        List<DayMeal> earlierMeals = tempmap.remove("");
                        if (earlierMeals != null) {
                            dayMealList.addAll(0, earlierMeals);
                        }
                        dayMealMap.clear();
                        dayMealMap.put("",dayMealList);
                        dayMealMap.putAll(tempmap);

                    } else {
                        // subcategory keeps the last non-blank name and is passed to MealAdapter.
                        // An entry with a repeated name replaces that group's list but keeps its
                        // original position.
                        subcategory = subcategory1;
                        dayMealMap.put(subcategory1, dayMealList);
                    }



                }

                // Locations are read only when the schedule has at least one entry.
                for (int i = 0; i < locations.length(); i++) {

                    Location location = new Gson().fromJson(locations.getJSONObject(i).toString(), Location.class);
                    locationsList.add(location);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Groups parsed before a JSONException are still shown. The map is never null here because
        // it is assigned at the start of this method.
        if (dayMealMap != null && dayMealMap.size() > 0) {
            MealAdapter adapter = new MealAdapter(getActivity(), dayMealMap, subcategory, this);
            binding.rcymeals.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            binding.rcymeals.setAdapter(adapter);
        } else {
            Toast.makeText(getActivity(), "No Meals", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void unSuccessResponse(int requestCode, Object obj) {

    }

    @Override
    public void errorResponse(int requestCode, String error) {

    }

    @Override
    public void noInternetConnection(int requestCode) {

    }


    @Override
    public void Mealitem(DayMeal item) {

    }
}
