/*
 * Shows a two-column grid of movie tiles for one genre and site, loaded from the web service. The
 * user and site ids come from the family-account keys in local storage when both are set,
 * otherwise from the user's own keys. The request is sent only when the arguments carry a
 * non-empty page title. A successful reply's "tiles" array is parsed into HomeTiles for the
 * adapter, and every other reply only hides the loading indicator. Tapping a tile opens
 * PlayerFragment with that tile's details.
 */
package mycc.cic.bupaconnect.Fragments;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mycc.cic.bupaconnect.Adapters.MoviesAdapter;
import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.HomeTiles;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentFamilyCallBinding;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MoviesFragment extends BaseFragment implements IParserListener, MoviesAdapter.IItemClick {

    //region - Variables

    private FragmentFamilyCallBinding callBinding;
    LocalStorage localStorage;
    MoviesAdapter moviesAdapter;
    View view;

    String strUserId;
    String strSiteId;

    String strGen="";

    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because the response callbacks later use it to hide the
        // indicator.
        callBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_family_call, container, false);
        view = callBinding.getRoot();

        localStorage = LocalStorage.getInstance(activity);

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initComponents();
        return view;
    }

    private void initComponents() {



        // The family pair is preferred and both of its values must be non-empty. If neither pair
        // is complete, strUserId and strSiteId keep their previous values, which are null on first
        // use.
        if(localStorage.getString("family_id","")!=null
                && localStorage.getString("family_id","").length() >0
                && localStorage.getString("family_siteid","")!=null
                && localStorage.getString("family_siteid","").length() >0) {
            // Special Account لو بضغط على اكونت غير حسابي
            strUserId = localStorage.getString("family_id", "");
            strSiteId = localStorage.getString("family_siteid", "");
        }else if(localStorage.getString("id","")!=null
                && localStorage.getString("id","").length() >0
                && localStorage.getString("siteId","")!=null
                && localStorage.getString("siteId","").length() >0) {
            //My Account لو بضغط على حسابي
            strUserId = localStorage.getString("id", "");
            strSiteId = localStorage.getString("siteId", "");

        }

        // The adapter is created empty here and is filled only by successResponse.
        moviesAdapter = new MoviesAdapter(activity,this,true);
        callBinding.rvFamily.setLayoutManager(new GridLayoutManager(activity,2));
        callBinding.rvFamily.setAdapter(moviesAdapter);

        // The stored theme must be a colour string that Color.parseColor accepts. An empty one, the
        // default here, leaves the indicator uncoloured.
        if (MyApplication.localStorage.getString("theme","") != null && MyApplication.localStorage.getString("theme","").length() > 0) {
            callBinding.avicustomers.setIndicatorColor(Color.parseColor(MyApplication.localStorage.getString("theme","")));
        }
        callBinding.avicustomers.show();


        // Objects.requireNonNull throws NullPointerException when arguments exist but have no
        // "pagetitle" entry. Without arguments nothing is requested and the indicator keeps
        // spinning.
        if(getArguments()!=null && Objects.requireNonNull(getArguments().getString("pagetitle")).length() >0){

            MainActivity.textViewHome.setText(getArguments().getString("pagetitle"));

            // Genre tag passed in the arguments
            if(Objects.requireNonNull(getArguments().getString(getString(R.string.str_tag))).length() >0){

                strGen=getArguments().getString(getString(R.string.str_tag));

            }

            //getmovies
            Callmovies();
        }


    }

    //Movies
    private void Callmovies() {
        // The genre tag and site id become the request parameters, and the reply arrives in
        // successResponse under REQ_MOVIE_LIST.
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getmovies(strGen,strSiteId);

        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_MOVIE_LIST, call, this);
    }

    //region - Override Methods

    @Override
    public void successResponse(int requestCode, Object resultObj) {
        // The indicator is hidden before the request code is checked, so it stops for any reply.
        callBinding.avicustomers.hide();

        // Genre replies are parsed the same way as list replies, so both must carry a "tiles"
        // array.
        if (requestCode == WSUtils.REQ_MOVIE_GENRE || requestCode == WSUtils.REQ_MOVIE_LIST) {
            try {
                JSONObject appJobject = new JSONObject(resultObj.toString());
                // A reply without a "tiles" array throws JSONException. That is only logged below,
                // which leaves the grid unchanged and shows no message.
                JSONArray videoJsonArray=appJobject.getJSONArray("tiles");

                Type type = new TypeToken<ArrayList<HomeTiles>>() {
                }.getType();
                List<HomeTiles> videoList = new Gson().fromJson(videoJsonArray.toString(),type);

                // An empty "tiles" array shows the "No movies found" dialog instead of touching
                // the adapter.
                if (videoList.size() > 0) {

                    moviesAdapter.addAll(videoList);

                } else {
                    MessageDialog.showAlertMessage(activity, "No movies found", null,null,false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object resultObj) {
        callBinding.avicustomers.hide();
    }

    @Override
    public void errorResponse(int requestCode, String errorBody) {
        callBinding.avicustomers.hide();
    }

    @Override
    public void noInternetConnection(int requestCode) {
        callBinding.avicustomers.hide();
    }

    @Override
    public void onTileClick(HomeTiles homeTiles) {

        // The tile's comments field is sent as "description", and its name is sent both as "name"
        // and as the page title.
        Bundle vBundle = new Bundle();
        vBundle.putString("movtag",homeTiles.tag);
        vBundle.putString("name",homeTiles.name);
        vBundle.putString("description",homeTiles.comments);
        vBundle.putString(getString(R.string.str_page_title),homeTiles.name);
        vBundle.putString(getString(R.string.str_ref_code),homeTiles.refcode);
        replaceFragment(new PlayerFragment(), true, false, false, vBundle);

    }


}
