/*
 * Shows movie genre tiles in a two-column grid and opens either a movie search screen or a movie
 * list for the tapped tile. initComponents picks a family or personal user and site id pair from
 * local storage and prepares the adapter, and it requests the genres only when a "pagetitle"
 * argument is given. The reply comes back through the IParserListener callbacks and fills the
 * adapter. onTileClick passes the tile's name, refcode and tag on to the next fragment.
 */
package mycc.cic.bupaconnect.Fragments;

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

public class GenreFragment extends BaseFragment implements IParserListener, MoviesAdapter.IItemClick {

    View view;
    public FragmentFamilyCallBinding callBinding;
    LocalStorage localStorage;

    MoviesAdapter moviesAdapter;
    /**
     * These stay null when neither id pair in local storage is complete, and are then sent as they
     * are.
     */
    String strUserId, strSiteId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        callBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_family_call,
                container, false);
        view = callBinding.getRoot();

        localStorage = LocalStorage.getInstance(activity);

        initComponents();
        return view;
    }

    private void initComponents() {
        // The family pair is used only when both family_id and family_siteid are non-empty; a
        // half-filled family pair falls back to id and siteId.
        if (localStorage.getString("family_id", "") != null && localStorage.getString("family_id", "").length() > 0 &&
                localStorage.getString("family_siteid", "") != null && localStorage.getString("family_siteid", "").length() > 0) {

            strUserId = localStorage.getString("family_id", "");
            strSiteId = localStorage.getString("family_siteid", "");
        } else if (localStorage.getString("id", "") != null && localStorage.getString("id", "").length() > 0 &&
                localStorage.getString("siteId", "") != null && localStorage.getString("siteId", "").length() > 0) {

            strUserId = localStorage.getString("id", "");
            strSiteId = localStorage.getString("siteId", "");
        }

        moviesAdapter = new MoviesAdapter(activity, GenreFragment.this, false);
        callBinding.rvFamily.setLayoutManager(new GridLayoutManager(activity, 2));
        callBinding.rvFamily.setAdapter(moviesAdapter);

        // "theme" must hold a colour string parseColor accepts; an empty one is skipped.
        if (MyApplication.localStorage.getString("theme", "") != null && MyApplication.localStorage.getString("theme", "").length() > 0) {
            callBinding.avicustomers.setIndicatorColor(Color.parseColor(MyApplication.localStorage.getString("theme", "")));
        }
        // Shown here and hidden by whichever listener callback answers the request.
        callBinding.avicustomers.show();

        // requireNonNull throws NullPointerException when arguments exist but hold no "pagetitle".
        if (getArguments() != null && Objects.requireNonNull(getArguments().getString("pagetitle")).length() > 0) {
            MainActivity.textViewHome.setText(getArguments().getString("pagetitle"));
            Callgenres();
        }
    }

    private void Callgenres() {

        // The result returns to successResponse under REQ_MOVIE_GENRE.
        Call<JsonElement> jsonElementCall = MyApplication.getWsClientListenerLocal().getgenres(strUserId, strSiteId);
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_MOVIE_GENRE, jsonElementCall, GenreFragment.this);
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        callBinding.avicustomers.hide();

        switch (requestCode) {
            case WSUtils.REQ_MOVIE_GENRE:
            // REQ_MOVIE_LIST shares this parsing: the reply must be a JSON object whose "tiles"
            // array maps to HomeTiles. For example, {"tiles":[]} opens the "No movies found"
            // dialog, while a missing "tiles" key is only logged.
            case WSUtils.REQ_MOVIE_LIST:
                try {
                    JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("tiles");
                    Type type = new TypeToken<ArrayList<HomeTiles>>() {
                    }.getType();

                    List<HomeTiles> tiles = new Gson().fromJson(jsonArray.toString(), type);

                    if (tiles.size() > 0) {
                        moviesAdapter.addAll(tiles);
                    } else {
                        MessageDialog.showAlertMessage(activity, "No movies found", null, null, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        // This and the next two callbacks only hide the indicator and show no message.
        callBinding.avicustomers.hide();
    }

    @Override
    public void errorResponse(int requestCode, String message) {
        callBinding.avicustomers.hide();
    }

    @Override
    public void noInternetConnection(int requestCode) {
        callBinding.avicustomers.hide();
    }

    @Override
    public void onTileClick(HomeTiles tiles) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.str_page_title), tiles.name);
        bundle.putString(getString(R.string.str_ref_code), tiles.refcode);
        bundle.putString(getString(R.string.str_tag), tiles.tag);

        // The refcode is lower-cased first, so "BtnMovieSearch" also opens the search screen; a
        // null refcode throws NullPointerException, and any other value opens MoviesFragment.
        if (tiles.refcode.toLowerCase().contentEquals("btnmoviesearch")) {
            replaceFragment(new MovieSearchFragment(), true, false, false, bundle);
        } else {
            replaceFragment(new MoviesFragment(), true, false, false, bundle);
        }
    }
}
