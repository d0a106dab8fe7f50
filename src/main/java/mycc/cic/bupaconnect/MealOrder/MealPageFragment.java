/*
 * Shows one day of a meal week. The day index comes from the constructor and survives in the
 * arguments. initComponents picks a week offset from Common.tabname and today's weekday. initDates
 * turns that offset into Monday (mon1) and Sunday (sun1) as MM/dd/yyyy, and requestForMeals sends
 * them with site and member ids from LocalStorage. successResponse stores the first word of every
 * DayName in tabdates and lists the meals of day pos, using ItemAdapter for the current-week tab
 * and ItemAdapter2 otherwise. The click callbacks open MealBookFragment or MealDetailsFragment
 * through replaceFragment.
 */
package mycc.cic.bupaconnect.MealOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MealOrder.models.DayMeal;
import mycc.cic.bupaconnect.MealOrder.models.Order;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentMealDaysBinding;
import mycc.cic.bupaconnect.utils.LocalStorage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MealPageFragment extends BaseFragment implements IParserListener, ItemAdapter.onMealclick, ItemAdapter2.onMealclick3, ItemAdapter.onCurrentitem, ItemAdapter2.onCurrentitem2 {
    /**
     * Holds the first word of each DayName in response order; Mealitem3 picks from it by
     * Common.tabposition.
     */
    List<String> tabdates=new ArrayList<>();

    public MealPageFragment() {
    }

    public MealPageFragment(int position, String tabname) {
        this.pos = position;
        // This field is stored, but initComponents and successResponse read Common.tabname
        // instead.
        this.tabname = tabname;
        // Kept in the arguments, so a page that the system restores shows the same day.
        Bundle args = new Bundle();
        args.putInt("pos", position);
        setArguments(args);
    }

    String tabname = "";

    FragmentMealDaysBinding mealDaysBinding;
    LocalStorage localStorage;
    String mon1, sun1;
    List<Item> listeddata = new ArrayList<>();
    /**
     * The day index 0 to 6, Monday to Sunday, used to pick an entry of WeeklySchedule.
     */
    int pos = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mealDaysBinding = FragmentMealDaysBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            pos = getArguments().getInt("pos");
        }

        initComponents();

        return mealDaysBinding.getRoot();
    }

    private void initComponents() {
        localStorage = LocalStorage.getInstance(activity);

        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_WEEK);
        // The default of 7 covers the next-week tab from Monday to Saturday.
        int count = 7;

        // Day offset from this week's Monday to the Monday of the shown week
        if (Common.tabname.contentEquals(getString(R.string.tab_current))) {
            // Setting Monday on a Sunday jumps forward to the coming Monday, so offsets shift by
            // seven on Sundays. Current tab on Sunday gives -7, on other days 0; next tab on
            // Sunday gives 0, on other days 7.
            if (day == 1) {
                count = -7;
            } else
                count = 0;
        } else {
            if (day == 1)
                count = 0;
        }
        initDates(count);
        requestForMeals();

    }

    private void initDates(int count) {
        Calendar currentdate = Calendar.getInstance();
        currentdate.setFirstDayOfWeek(Calendar.SUNDAY);
        currentdate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Moves from this week's Monday, chosen with the same Sunday-first rule as above, by count
        // days to the Monday of the week shown.
        currentdate.add(Calendar.DAY_OF_WEEK, count);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        mon1 = dateFormat.format(currentdate.getTime());

        // Monday plus 6 days gives Sunday, so mon1 to sun1 covers the whole week.
        currentdate.add(Calendar.DAY_OF_WEEK, 6);

        sun1 = dateFormat.format(currentdate.getTime());

        // Only the first page writes Common.selectedDate, which is the same Monday formatted as
        // dd/MM/yyyy.
        if (pos == 0) {
            Calendar cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.SUNDAY);
            cal.set(Calendar.DAY_OF_WEEK, 2);
            cal.add(Calendar.DAY_OF_WEEK, count);
            Date firstDateOfWeek = cal.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            Common.selectedDate = sdf.format(firstDateOfWeek);
        }
    }

    private void requestForMeals() {
        String userid = localStorage.getString("id", "");
        String siteid = localStorage.getString("siteId", "");
        // The family member's id and site are used when stored and non-empty; otherwise the user's
        // own id and site are used.
        String memId = (localStorage.getString("family_id", "")!=null &&
                localStorage.getString("family_id", "").length()>0)?localStorage.getString("family_id", ""):userid;
        String sitId= (localStorage.getString("family_siteid", "")!=null &&
                localStorage.getString("family_siteid", "").length()>0)?localStorage.getString("family_siteid", ""):siteid;
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getMealList(mon1, sun1,sitId, memId);

        WSUtils utils = new WSUtils();
        // Request code 400 is passed here, but successResponse does not check the code.
        utils.requestForJsonObject(getActivity(), 400, call, this);
    }


    @Override
    public void successResponse(int requestCode, Object obj) {
        try {
            JSONArray responsedatas = null;

            JSONObject jsonObject = new JSONObject(obj.toString());
            responsedatas = jsonObject.getJSONArray("WeeklySchedule");
            tabdates=new ArrayList<>();
for(int i=0;i<responsedatas.length();i++){
    JSONObject data=responsedatas.getJSONObject(i);
    // Splitting on a space keeps only the text before the first space of the day name.
    tabdates.add(data.getString("DayName").split(" ")[0]);
}
            // If the response has fewer than pos + 1 days, getJSONObject throws JSONException,
            // which is caught below.
            JSONArray daymeals = responsedatas.getJSONObject(pos).getJSONArray("DayMeal");
            Type listType = new TypeToken<ArrayList<DayMeal>>() {
            }.getType();
            List<DayMeal> items = new Gson().fromJson(daymeals.toString(), listType);


            if(items.size()>0){
            // The current-week label selects ItemAdapter; any other label selects ItemAdapter2.
            if (Common.tabname.contentEquals(getActivity().getString(R.string.tab_current))) {
                ItemAdapter itemAdapter = new ItemAdapter(getActivity(), items, this, this);
                mealDaysBinding.rcymeals.setLayoutManager(new LinearLayoutManager(getActivity()));
                mealDaysBinding.rcymeals.setAdapter(itemAdapter);
                // Each successful response adds another divider decoration to the same
                // RecyclerView.
                mealDaysBinding.rcymeals.addItemDecoration(new DividerItemDecoration(mealDaysBinding.rcymeals.getContext(), DividerItemDecoration.VERTICAL));
            } else {
                ItemAdapter2 itemAdapter = new ItemAdapter2(getActivity(), items, this, this);
                mealDaysBinding.rcymeals.setLayoutManager(new LinearLayoutManager(getActivity()));
                mealDaysBinding.rcymeals.setAdapter(itemAdapter);
                mealDaysBinding.rcymeals.addItemDecoration(new DividerItemDecoration(mealDaysBinding.rcymeals.getContext(), DividerItemDecoration.VERTICAL));

            }
        }else{
            // An empty day hides the list and shows the no-meals label instead.
            mealDaysBinding.rcymeals.setVisibility(View.GONE);
            mealDaysBinding.tvNomealsavailable.setVisibility(View.VISIBLE);
        }

        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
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
    public void Mealitem(DayMeal dayMeal) {

        Bundle bundle = new Bundle();
        bundle.putString("category", dayMeal.getCategoryName());
        // Common.selectedDate holds the date set by the last tab selection, or the Monday written
        // by page 0.
        bundle.putString("date", Common.selectedDate);
        replaceFragment(new MealBookFragment(), true, false, false, bundle);
    }

    @Override
    public void Mealitem3(DayMeal dayMeal) {

        Bundle bundle = new Bundle();
        bundle.putString("category", dayMeal.getCategoryName());
        // The date sent is the first word of the chosen day's DayName, not a formatted date.
        bundle.putString("date", tabdates.get(Common.tabposition));
        replaceFragment(new MealBookFragment(), true, false, false, bundle);
    }


    @Override
    public void ClickTiles(Order data) {
        MealDetailsFragment fragment = new MealDetailsFragment();
        Bundle bundle = new Bundle();
        // The item name becomes the page title, and the Order is passed as a parcelable under
        // "model".
        bundle.putString(getString(R.string.str_page_title), data.getItemName());
        bundle.putParcelable("model", data);
        replaceFragment(fragment, true, false, false, bundle);
    }

    @Override
    public void ClickTiles2(Order data) {
        // Same as ClickTiles, for taps coming from ItemAdapter2.
        MealDetailsFragment fragment = new MealDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.str_page_title), data.getItemName());
        bundle.putParcelable("model", data);
        replaceFragment(fragment, true, false, false, bundle);
    }
}
