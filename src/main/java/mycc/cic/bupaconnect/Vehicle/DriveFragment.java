/*
 * Loads the vehicles for a user token and shows them through DriveAdapter. onCreateView inflates
 * the binding, then initcomponents stores whether the page title contains "self" in the shared
 * "vehicle_self" flag, shows the progress indicator and sends the REQ_VEHICLE_SELF request with
 * this fragment as listener. DriveAdapter later reads that flag on every bind and tap.
 * successResponse turns a JSON array into Vehicle objects and builds the adapter, or shows a
 * message for an empty list or an error object. A tapped tile opens TimeSlotFragment with the
 * vehicle and the current title.
 */
package mycc.cic.bupaconnect.Vehicle;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.Calendar;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentDriveBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class DriveFragment extends BaseFragment implements IParserListener, DriveAdapter.onVehicleTileClick {
    /**
     * Set in onCreateView. The response callbacks use it to hide the indicator and to show the
     * empty-state text.
     */
    FragmentDriveBinding binding;
    /**
     * Built on the first initcalendar call and reused on later calls.
     */
    HorizontalCalendar horizontalCalendar;
    /**
     * Taken from the activity in onCreateView. initcomponents reads the theme colour from it, but
     * the "vehicle_self" flag is written to MyApplication.localStorage.
     */
    LocalStorage localStorage;
    @Override
    public void onStart() {
        super.onStart();
        // getArguments must be non-null here. The header is replaced only when the title argument
        // is non-empty; otherwise MainActivity.textViewHome keeps its earlier text.
        if (getArguments().getString(getString(R.string.str_page_title)) != null && getArguments().getString(getString(R.string.str_page_title)).length()>0) {
            MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
        }
    }
    public DriveFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_drive,container,false);
        // Must be set before initcomponents runs, because that method reads the theme from it.
        localStorage =LocalStorage.getInstance(activity);
        initcomponents();
        return binding.getRoot();
    }
    private void initcomponents(){
        // An empty theme string keeps the indicator's default colour. A non-empty one must be a
        // form Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
        if (localStorage.getString("theme","").length()>0){
            binding.avivehicle.setIndicatorColor(Color.parseColor(localStorage.getString("theme","")));
        }
        binding.avivehicle.setVisibility(View.VISIBLE);
        // The flag is written before the request is sent and before any adapter exists. For
        // example, "Self Drive" lowercases to a string containing "self", so the flag is true;
        // "Chauffeur" gives false. The title argument must be present here.
        if (getArguments().getString(getString(R.string.str_page_title)).toLowerCase().contains("self")){
            MyApplication.localStorage.putBoolean("vehicle_self",true);
        }else{
            MyApplication.localStorage.putBoolean("vehicle_self",false);
        }
        // The str_tag argument is the token passed to getClients. The reply comes back through
        // this fragment's IParserListener methods, tagged REQ_VEHICLE_SELF.
        String userToken = getArguments().getString(getString(R.string.str_tag));
        Call<JsonElement> clients = MyApplication.getWsClientListenerLocal().getClients(userToken);
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_VEHICLE_SELF, clients, DriveFragment.this);
    }
    private void initadapter(List<Vehicle> vehicles){
        // Each successful list gets a new adapter, which replaces any earlier one on the
        // RecyclerView.
        DriveAdapter driveAdapter = new DriveAdapter(activity,vehicles,this);
        binding.rcydrive.setLayoutManager(new LinearLayoutManager(activity));
        binding.rcydrive.setAdapter(driveAdapter);

    }
    private void initcalendar() throws IllegalStateException {
        Calendar previousyear = Calendar.getInstance();
        // The range runs from 11 months before to 11 months after the current date; for example,
        // June gives July of the previous year through May of the next year.
        previousyear.add(Calendar.MONTH, -11);
        Calendar nextyear = Calendar.getInstance();
        nextyear.add(Calendar.MONTH, 11);
        if (horizontalCalendar == null){
            horizontalCalendar = new HorizontalCalendar.Builder(binding.getRoot(), R.id.cal_drive)
                    .range(previousyear, nextyear)
                    .configure()
                    .formatTopText("MMM")
                    .end()
                    .datesNumberOnScreen(7)
                    .build();
        }
        if (horizontalCalendar != null){
            // The listener is set again on every call, and its onDateSelected does nothing.
            horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
                @Override
                public void onDateSelected(Calendar date, int position) {
                }
            });
        }
    }
    @Override
    public void successResponse(int RequestCode, Object successResponse) {
        // Replies with any other request code are ignored, and the indicator stays visible.
        if (RequestCode == WSUtils.REQ_VEHICLE_SELF){
            try{
                // An empty body or the literal text "null" shows the generic str_reqlogin message.
                if (successResponse.toString() != null && successResponse.toString().length()>0 && !successResponse.toString().contentEquals("null")){
                    // An array body is read as a vehicle list. Any other body is read as an object
                    // with Error, ErrorMessage and Response fields.
                    if(Common.isJSONArray(successResponse.toString())){
                        String json = successResponse.toString();
                        Gson gson = new Gson();
                        List<Vehicle> constatusmodals= null;
                        try {
                            constatusmodals = gson.fromJson(json, new TypeToken<List<Vehicle>>(){}.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (constatusmodals != null && constatusmodals.size()>0){
                            initadapter(constatusmodals);
                        }
                        else{
                            MessageDialog.showCustomMessage(activity,"No vehicles available");
                            binding.txtnovehicles.setVisibility(View.VISIBLE);
                            binding.txtnovehicles.setText("No vehicles available");
                        }
                    }else{
                        JSONObject jsonObject = new JSONObject(successResponse.toString());
                        // When Error is 1, ErrorMessage is shown; otherwise Response is shown.
                        // Either falls back to str_reqlogin when empty. An object with no "Error"
                        // key shows nothing and only hides the indicator.
                        if (jsonObject.has("Error")){
                            if (jsonObject.getInt("Error") ==1){
                                if (jsonObject.getString("ErrorMessage") != null && jsonObject.getString("ErrorMessage").length()>0){
                                    MessageDialog.showCustomMessage(activity,jsonObject.getString("ErrorMessage"));
                                    binding.txtnovehicles.setVisibility(View.VISIBLE);
                                    binding.txtnovehicles.setText(jsonObject.getString("ErrorMessage"));
                                }else{
                                    MessageDialog.showCustomMessage(activity,getString(R.string.str_reqlogin));
                                    binding.txtnovehicles.setVisibility(View.VISIBLE);
                                    binding.txtnovehicles.setText(getString(R.string.str_reqlogin));
                                }
                            }else{
                                if (jsonObject.getString("Response") != null && jsonObject.getString("Response").length()>0){
                                    MessageDialog.showCustomMessage(activity,jsonObject.getString("Response"));
                                    binding.txtnovehicles.setVisibility(View.VISIBLE);
                                    binding.txtnovehicles.setText(jsonObject.getString("Response"));
                                }else{
                                    MessageDialog.showCustomMessage(activity,getString(R.string.str_reqlogin));
                                    binding.txtnovehicles.setVisibility(View.VISIBLE);
                                    binding.txtnovehicles.setText(getString(R.string.str_reqlogin));
                                }
                            }
                        }
                    }
                }else{
                    MessageDialog.showCustomMessage(activity,getString(R.string.str_reqlogin));
                    binding.txtnovehicles.setVisibility(View.VISIBLE);
                    binding.txtnovehicles.setText(getString(R.string.str_reqlogin));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MessageDialog.showCustomMessage(activity,getString(R.string.str_reqlogin));
                binding.txtnovehicles.setVisibility(View.VISIBLE);
                binding.txtnovehicles.setText(getString(R.string.str_reqlogin));
            }
            // Runs after every path for this request code, including the exception path.
            binding.avivehicle.setVisibility(View.GONE);
        }
    }

    /**
     * The failure callbacks hide the indicator and show a message but leave any shown list in
     * place. They show str_reqlogin for server failures and errors, and toast_no_connection when
     * offline.
     */
    @Override
    public void unSuccessResponse(int RequestCode, Object failedResponse) {
        binding.avivehicle.setVisibility(View.GONE);
        MessageDialog.showCustomMessage(activity,getString(R.string.str_reqlogin));
    }

    @Override
    public void errorResponse(int RequestCode, String errorResponse) {
        binding.avivehicle.setVisibility(View.GONE);
        MessageDialog.showCustomMessage(activity,getString(R.string.str_reqlogin));
    }

    @Override
    public void noInternetConnection(int RequestCode) {
        binding.avivehicle.setVisibility(View.GONE);
        MessageDialog.showCustomMessage(activity,getString(R.string.toast_no_connection));
    }

    @Override
    public void onTileClick(Vehicle vehicle) {
        Bundle bundle = new Bundle();
        // The current header text goes forward as the title, so the next screen keeps it. Vehicle
        // must be Parcelable, since it is stored under "VehicleInfo".
        bundle.putString(getString(R.string.str_page_title), MainActivity.textViewHome.getText().toString());
        bundle.putParcelable("VehicleInfo", vehicle);
        replaceFragment(new TimeSlotFragment(), true, false, false,bundle);
    }
}
