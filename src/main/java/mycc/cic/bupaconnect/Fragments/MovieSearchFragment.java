/*
 * Searches movies for the user's site as the user types, shows the matches as a two-column grid
 * and opens PlayerFragment for a tapped movie. Setup locks the screen to portrait, focuses the
 * search box, asks for the soft keyboard and wires two triggers that both call SearchMovies: every
 * non-empty text change and the keyboard's search action. Each search shows a tinted spinner and
 * sends a request whose reply comes back through the IParserListener methods, where the tiles
 * array is parsed into HomeTiles for the adapter. The failure callbacks only hide the spinner, so
 * earlier results stay on screen.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Adapters.MoviesAdapter;
import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.HomeTiles;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentMovieSearchBinding;
import mycc.cic.bupaconnect.utils.MessageDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MovieSearchFragment extends BaseFragment implements IParserListener, MoviesAdapter.IItemClick {
    private FragmentMovieSearchBinding binding;
    private MoviesAdapter moviesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_movie_search, container, false);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initcomponents();
        return binding.getRoot();
    }

    private void initcomponents() {
        // The title is replaced only when the arguments carry a non-empty page title;
        // getArguments() must not be null here.
        if (getArguments().getString(getString(R.string.str_page_title)) != null && getArguments().getString(getString(R.string.str_page_title)).length() > 0) {
            MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
        }

        binding.etSearchMovie.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is only a request, and the system may decline to show the keyboard.
            imm.showSoftInput(binding.getRoot(), InputMethodManager.SHOW_IMPLICIT);
        }
        binding.etSearchMovie.setOnEditorActionListener((v, keyCode, event) -> {

            // Fires for a hardware search key event or for the IME search action passed as the
            // second parameter. Returning true consumes the action, while false lets any other
            // action pass through.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) || (keyCode == EditorInfo.IME_ACTION_SEARCH)) {

                String strSearch = v.getText().toString();
                // Unlike the text watcher, this path sends the text untrimmed, and an empty box
                // sends nothing.
                if (strSearch.length() > 0)
                    SearchMovies(strSearch);

                binding.etSearchMovie.clearFocus();
                hideKeyboard();
                return true;
            }
            return false;
        });


        binding.etSearchMovie.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change sends its own request, so typing abc sends searches for a,
                // ab and abc; clearing the box hides the grid without sending a request.
                if (s.length() != 0) {
                    String strEditText = binding.etSearchMovie.getText().toString().trim();
                    SearchMovies(strEditText);
                } else {
                    binding.rvFamily.setVisibility(View.GONE);

                }
            }
        });

        // The adapter must exist before any search reply arrives, because successResponse adds to
        // it.
        moviesAdapter = new MoviesAdapter(activity, this,true);
        binding.rvFamily.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.rvFamily.setAdapter(moviesAdapter);
    }


    private void SearchMovies(String strTemp) {

        binding.avicustomers.setVisibility(View.VISIBLE);
        // The stored theme must be a colour string that Color.parseColor accepts. An empty or
        // missing one leaves the indicator's default colour.
        if (MyApplication.localStorage.getString("theme", "") != null && MyApplication.localStorage.getString("theme", "").length() > 0) {
            binding.avicustomers.setIndicatorColor(Color.parseColor(MyApplication.localStorage.getString("theme", "")));
        }

        Call<JsonElement> cat = null;

        // siteId is held as a string and parsed here; a non-numeric value throws
        // NumberFormatException before any request is sent.
        cat = MyApplication.getWsClientListenerLocal().searchMovie(strTemp, Integer.parseInt(MyApplication.getInstance().user.siteId));
        WSUtils ws = new WSUtils();
        ws.requestForJsonObject(getActivity(), WSUtils.REQ_MOVIE_SEARCH, cat, this);

    }

    /**
     * hide the default keyboard
     */
    public void hideKeyboard() {

        // Uses the window token of the activity's decor root view rather than the search box's own
        // token, with no flags.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);

    }

    @Override
    public void successResponse(int requestCode, Object response) {

        // The spinner is hidden whatever the reply holds.
        binding.avicustomers.setVisibility(View.GONE);
        JSONArray jsonArray = null;
        try {
            String strResult = response.toString();
            JSONObject jObj = new JSONObject(strResult);

            // The reply must be an object with a tiles array, and each element becomes a
            // HomeTiles.
            jsonArray = jObj.getJSONArray("tiles");
            Type listType = new TypeToken<ArrayList<HomeTiles>>() {
            }.getType();
            List<HomeTiles> movieslist = new Gson().fromJson(jsonArray.toString(), listType);
            // An empty result hides the grid and shows a dialog, while a parse failure is only
            // logged and leaves the grid as it was.
            if (movieslist.size() > 0) {
                binding.rvFamily.setVisibility(View.VISIBLE);
                moviesAdapter.addAll(movieslist);
            } else {
                binding.rvFamily.setVisibility(View.GONE);
                MessageDialog.showAlertMessage(activity, "No movies found", null, null, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        // Like the next two callbacks, it only hides the spinner: no message is shown and the grid
        // keeps its last results.
        binding.avicustomers.setVisibility(View.GONE);
    }

    @Override
    public void errorResponse(int requestCode, String error) {
        binding.avicustomers.setVisibility(View.GONE);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        binding.avicustomers.setVisibility(View.GONE);
    }

    @Override
    public void onTileClick(HomeTiles category) {
        // The movie's tag, name and comments go to PlayerFragment as movtag, name and description,
        // alongside the page title and refcode under their string-resource keys.
        Bundle b = new Bundle();
        b.putString("movtag", category.tag);
        b.putString("name", category.name);
        b.putString("description", category.comments);
        b.putString(getString(R.string.str_page_title), category.name);
        b.putString(getString(R.string.str_ref_code), category.refcode);
        replaceFragment(new PlayerFragment(), true, false, false, b);
    }
}
