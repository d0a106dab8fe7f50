/*
 * Shows the details of one ordered meal item. It reads the Order passed as "model" and turns its
 * requested date into dd/MM/yyyy. It then asks the server for the item's details using the item
 * id, that date and the stored "id" value. The response fills description, dietary info, options
 * and image, with "N/A" where a value is missing. Tapping the image opens FullImageFragment with a
 * single Gallery entry built from the fetched URL and the page title. A loading dialog opens
 * before the request and is closed in each of the four listener callbacks.
 */
package mycc.cic.bupaconnect.MealOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.Fragments.FullImageFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MealOrder.models.MealItem;
import mycc.cic.bupaconnect.MealOrder.models.Order;
import mycc.cic.bupaconnect.Models.DayMeal;
import mycc.cic.bupaconnect.Models.Gallery;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentMealDetailsBinding;

import org.json.JSONObject;

import retrofit2.Call;

public class MealDetailsFragment extends BaseFragment implements IParserListener {

    FragmentMealDetailsBinding binding;
    /**
     * localurl stays empty until a response gives a non-empty image URL; localtitle is replaced in
     * onStart by the page title argument.
     */
    private String localurl="",localtitle= "untitled";
    @Override
    public void onStart() {
        super.onStart();
        // The arguments must carry the page title under the key held by the str_page_title string
        // resource.
        MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
        localtitle = getArguments().getString(getString(R.string.str_page_title));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_meal_details, container, false);
        initcomponents();
        return binding.getRoot();
    }

    private void requestForMealsInfo(int itemid, String datetime) {
        mycc.cic.bupaconnect.utils.Common.showLoadingDialog(getActivity(), "Loading...");
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal()
                .getMealItemDeatils(itemid, datetime, MyApplication.localStorage.getString("id", ""));
        WSUtils wsUtils = new WSUtils();
        // 300 is the request id handed back to the callbacks; none of them checks it.
        wsUtils.requestForJsonObject(getActivity(), 300, call, this);
    }

    private void initcomponents() {
        // The arguments must hold an Order parcelable under "model".
        Order oi = getArguments().getParcelable("model");

        String date = null;
        try {
            // Keeps the text before "T", so a "year-month-day T time" value becomes a yyyy-MM-dd
            // string, then dd/MM/yyyy. If parsing fails, no request is sent and no loading dialog
            // is opened.
            date = oi.getRequestedForDate().split("T")[0];
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

            Date dt2 = dateFormat.parse(date);
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            String datetime = dateFormat2.format(dt2);
            requestForMealsInfo(oi.getItemId(), datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        binding.dtImgmeals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gallery gal;
                ArrayList<Gallery> imagesList = new ArrayList<Gallery>();
                // Uses whatever localurl holds at tap time, which is empty if no response has
                // arrived yet.
                gal = new Gallery(localurl, "Food Item");
                gal.name = localtitle;
                gal.imagePath = localurl;
                imagesList.add(gal);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("list", imagesList);
                bundle.putInt("pos", 0);
                bundle.putBoolean("details", true);

                FullImageFragment fragment = new FullImageFragment();
                fragment.setArguments(bundle);

                // The same bundle is passed both as the fragment's arguments and to
                // replaceFragment.
                replaceFragment(fragment, true, false, false, bundle);
            }
        });

    }


    @Override
    public void successResponse(int requestId, Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            // The response must contain a "MealItemDetails" object. Otherwise the JSONException is
            // caught and the views keep their earlier text.
            jsonObject = jsonObject.getJSONObject("MealItemDetails");



            MealItem mealItem = new Gson().fromJson(jsonObject.toString(), MealItem.class);
            String available_options = "";
            if (mealItem.getOptions() != null && mealItem.getOptions().size() > 0) {
                // Each non-empty option name is appended after a space, so "Veg" and "Large" give
                // " Veg Large". If every name is empty, the string trims to nothing and the check
                // below shows "N/A".
                for (int i = 0; i < mealItem.getOptions().size(); i++) {
                    DayMeal.Option option = mealItem.getOptions().get(i);
                    if (option.optionName != null && option.optionName.length() > 0) {
                        available_options += " " + option.optionName;
                    }
                }
            } else {
                available_options = "N/A";
            }
            if (mealItem.getDescription() != null && mealItem.getDescription().length() > 0) {
                binding.dtTxtmealdesp.setText(mealItem.getDescription());
            } else {
                binding.dtTxtmealdesp.setText("N/A");
            }

            if (mealItem.getDiatreyInfo() != null && mealItem.getDiatreyInfo().length() > 0) {
                binding.dtTxtmealcontains.setText(mealItem.getDiatreyInfo());
            } else {
                binding.dtTxtmealcontains.setText("N/A");
            }

            if (available_options.trim().length() == 0) {
                binding.dtTxtmealoptions.setText("N/A");
            } else {
                binding.dtTxtmealoptions.setText(available_options);
            }
            // The URL is switched from http to https only for loading. The ic_no_image drawable
            // covers the loading state and a failed load.
            Glide.with(activity)
                    .load(mealItem.getImageURL() == null ? null : mealItem.getImageURL().replace("http://","https://"))
                    .error(R.drawable.ic_no_image)
                    .placeholder(R.drawable.ic_no_image)
                    .into(binding.dtImgmeals);

            // Stores the URL as received, without the https rewrite, for the full-image view.
            if(mealItem.getImageURL()!=null&& mealItem.getImageURL().length()>0){
                localurl = mealItem.getImageURL();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Placed after the catch, so the dialog closes even when the response cannot be read.
        mycc.cic.bupaconnect.utils.Common.hideLoadingDialog();
    }

    @Override
    public void unSuccessResponse(int requestId, Object message) {
        mycc.cic.bupaconnect.utils.Common.hideLoadingDialog();
    }

    @Override
    public void errorResponse(int requestId, String result) {
        mycc.cic.bupaconnect.utils.Common.hideLoadingDialog();
    }

    @Override
    public void noInternetConnection(int requestId) {
        mycc.cic.bupaconnect.utils.Common.hideLoadingDialog();
    }


}
