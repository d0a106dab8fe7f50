/*
 * Loads the signed-in user's notification preferences from the web service into a list, and saves
 * a single preference whenever one of its tiles reports a change. onCreateView inflates the
 * binding, and initcomponents wires the adapter with this fragment as its click listener before
 * the fetch starts. Both the fetch and the save report back through the same IParserListener
 * callbacks, and successResponse tells them apart by call code. A loading dialog is shown before
 * each request, and every callback hides it.
 */
package mycc.cic.bupaconnect.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

import mycc.cic.bupaconnect.Adapters.PreferenceAdapter;
import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.PreferencesMain;
import mycc.cic.bupaconnect.Models.UserPreference;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentPreferencesBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PreferenceFragment extends BaseFragment implements IParserListener, PreferenceAdapter.IItemClick {
    PreferenceAdapter preferenceAdapter;
    private FragmentPreferencesBinding binding;
    Switch switching;
    View v;
    Boolean swtNotification;
    Boolean swtEmail;
    Boolean swtsms;

    /**
     * Runs each time the fragment becomes visible, so the shared toolbar title in MainActivity is
     * reset even when returning from the back stack.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        Bundle args=getArguments();
        if(args!=null) {
            // The argument key is the resolved text of a string resource, so callers must store
            // the title under that same resolved string, not under the resource id.
            String title = args.getString(getString(R.string.str_page_title));
            MainActivity.textViewHome.setText(title);
        }
        else
        {
            MainActivity.textViewHome.setText(R.string.sm_preferences);
        }
    }
    public PreferenceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_preferences, container, false);
        initcomponents();
        return binding.getRoot();
    }

    private void initcomponents() {
        // The adapter must exist before Callgetpreferences runs, because successResponse adds the
        // fetched items straight into it.
        preferenceAdapter = new PreferenceAdapter(activity, this);
        LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.rcypreferences.setLayoutManager(llm);
        binding.rcypreferences.setAdapter(preferenceAdapter);
        Callgetpreferences();
    }

    private void Callgetpreferences() {
        Common.showLoadingDialog(activity);
        // The user id comes from local storage with an empty default, so a missing id still sends
        // the request, with an empty string.
        Call<JsonElement> mService = MyApplication.getWsClientListenerLocal().getpreferences(LocalStorage.getInstance(activity).getString("id", ""));
        WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_GET_PREFERENCES, mService, this);
    }

    @Override
    public void successResponse(int callCode, Object response) {
        // Hiding the dialog comes first, so it closes even when the parsing below throws and the
        // exception is only printed.
        Common.hideLoadingDialog();
        if (callCode == WSUtils.REQ_GET_PREFERENCES) {
            try {
                // The response is turned into a JSONObject and then back into a string for Gson,
                // so a body that is not a JSON object throws JSONException here and nothing is
                // shown.
                JSONObject obj = new JSONObject(response.toString());
                PreferencesMain preferencesMain = new Gson().fromJson(obj.toString(), PreferencesMain.class);
                List<UserPreference> list = preferencesMain.getUserPreferences();
                // An empty list leaves the adapter untouched and tells the user that preferences
                // are not configured.
                if (list.size() > 0)
                    preferenceAdapter.addAll(list);
                else
                    MessageDialog.showCustomMessage(activity, "Preferences not configured");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (callCode == WSUtils.REQ_SAVE_PREFERENCES) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                // The save reply must carry a string "Status", and its text is shown to the user
                // as is.
                String status = jsonObject.getString("Status");
                MessageDialog.showCustomMessage(activity, status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unSuccessResponse(int callCode, Object response) {
        Common.hideLoadingDialog();
    }

    @Override
    public void errorResponse(int callCode, String message) {
        Common.hideLoadingDialog();
    }

    @Override
    public void noInternetConnection(int callCode) {
        Common.hideLoadingDialog();
    }

    @Override
    public void onTileClick(final UserPreference preference) {
        Common.showLoadingDialog(activity);
        try {
            JSONObject obj = new JSONObject();
            // The id is read from the "id" key here as well, through MyApplication.localStorage
            // instead of LocalStorage.getInstance.
            obj.put("userId", MyApplication.localStorage.getString("id", ""));
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", preference.getModuleName());
            jsonObject.put("isSMS", preference.getIsSMS());
            jsonObject.put("isEmail", preference.getIsEmail());
            jsonObject.put("isNotification", preference.getIsNotification());
            jsonObject.put("moduleId", preference.getModuleId());
            jsonArray.put(jsonObject);
            obj.put("userPreferences", jsonArray);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
            Call<JsonElement> mService = MyApplication.getWsClientListenerLocal().updatepreferences(body);
            WSUtils.requestForJsonObject(activity, WSUtils.REQ_SAVE_PREFERENCES, mService, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
