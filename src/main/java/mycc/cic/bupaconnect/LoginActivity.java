/*
 * Drives sign-in through a chain of asynchronous web requests, each tagged with a WSUtils request
 * code and answered by this activity's own listener methods. Email and password go to
 * authentication, then the user-details lookup, then tile and theme loading, then a resident or
 * user-group lookup, and finally MainActivity. A phone number instead goes to mobile
 * authentication and on to OTP validation. Results move between steps through the MyApplication
 * singleton's user object and through LocalStorage. The mobilelogin and strPassword fields, set
 * when the request is sent, are read again in later callbacks. On first launch an agreement dialog
 * must be accepted before permissions are requested.
 */
package mycc.cic.bupaconnect;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Fragments.FileFragment;
import mycc.cic.bupaconnect.Models.User;
import mycc.cic.bupaconnect.databinding.ActivityLoginActviBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.ConnectionDetector;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MarshamallowUtils;
import mycc.cic.bupaconnect.utils.MessageDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Registers itself as the listener for every web request, editor action and click, so each reply
 * is routed only by the integer request code passed in.
 */
public class LoginActivity extends AppCompatActivity implements IParserListener, TextView.OnEditorActionListener, View.OnClickListener {

    ActivityLoginActviBinding binding;
    /**
     * Passed as the request code for both permission-request variants.
     */
    public static final int RequestPermissionCode = 1;
    /**
     * Set from the input fields just before authentication and kept for later callbacks:
     * strPassword is saved after login and passed to the password-reset screen.
     */
    private String strEmail, strPassword;
    SharedPreferences bupoaprefs;
    /**
     * Names the preferences file that holds the agreement flag; the dialog's agree handler reopens
     * the same file by this name.
     */
    String MY_PREFS_NAME = "firstdialog";
    private LocalStorage localStorage;
    /**
     * Points at the most recently created instance; each onCreate overwrites it.
     */
    public static LoginActivity loginActivity;
    ConnectionDetector cd;
    /**
     * True after a phone-number authentication and false after email/password; RunActivity and the
     * password-reset bundle read it to tell the two flows apart.
     */
    private boolean mobilelogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and before any content view is
        // set, because a window feature cannot be requested once content exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loginActivity = this;

        // The binding must exist before initcomponents, because every listener and view setting
        // there goes through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_actvi);
        bupoaprefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        initcomponents();
    }

    /**
     * Wires all click and editor listeners and resets the country picker. Only one of two startup
     * steps runs here: the agreement dialog if it has never been accepted, otherwise the
     * permission request if permissions are missing.
     */
    private void initcomponents()
    {
        localStorage = LocalStorage.getInstance(this);
        cd = new ConnectionDetector(this);
        // A fresh install has no key_start_agreement flag, so the default false opens the dialog.
        // The dialog's agree handler then requests permissions itself, so they are not requested
        // twice in one launch.
        if(!bupoaprefs.getBoolean("key_start_agreement", false))
        {
            newshowcustomDialog();
        }else if(!MarshamallowUtils.verifyStorageCameraPermissions(this))
        {
            EnableRuntimePermissionToAccessCamera();
        }

        binding.tvSignIn.setOnClickListener(this);
        binding.txtTermsConditions.setPaintFlags(binding.txtTermsConditions.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        // Linkify.ALL turns any web, email, phone or map pattern in the terms text into a link.
        Linkify.addLinks( binding.txtTermsConditions, Linkify.ALL );
        binding.txtTermsConditions.setTypeface(MyApplication.getInstance().romanTypeface);
        binding.txtTermsConditions.setOnClickListener(this);
        binding.edtEmail.setOnEditorActionListener(this);
        // The progress indicator starts hidden; CallAuthentication and CallLoginwithuserid show
        // it, and failure branches hide it again.
        binding.avilogin.hide();
        binding.ccppicker.resetToDefaultCountry();
        binding.imgsignin.setOnClickListener(this);

    }
    /**
     * REST listener
     * @param bundle Request code
     * @param object Response
     */
    @Override
    public void successResponse(int bundle, Object object) {
        // Each case is one step of the chain. Success cases start the next request, while the
        // error paths below usually stop the chain with a message.
        switch (bundle) {
            // Requested by RunActivity only after the other steps. It reads the first SiteSettings
            // entry's KeyValue into the app-wide key and also persists it. An empty array clears
            // the in-memory key to "" without touching storage, and a missing SiteSettings key
            // leaves both unchanged.
            case WSUtils.REQ_STRIPE_PUBLISH:
                try {
                    JSONObject jSonObj = new JSONObject(object.toString());
                    if(jSonObj.has("SiteSettings")) {
                        JSONArray jsonArr = jSonObj.getJSONArray("SiteSettings");
                        if (jsonArr != null && jsonArr.length() > 0) {
                            JSONObject values = jsonArr.getJSONObject(0);
                            String publishablekey = values.getString("KeyValue");
                            MyApplication.getInstance().PUBLISHABLE_KEY = publishablekey;
                            localStorage.putString("publishablekey", MyApplication.getInstance().PUBLISHABLE_KEY);
                        } else {
                            MyApplication.getInstance().PUBLISHABLE_KEY = "";
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case WSUtils.REQ_LOGIN:
                try
                {
                    JSONObject jSonObj = new JSONObject(object.toString());
                    // The user object sits under a key taken from string resources; a missing key
                    // throws JSONException and leads to the invalid-response dialog.
                    JSONObject jsonobject = jSonObj.getJSONObject(getString(R.string.key_userinfo));
                    Gson gson = new Gson();
                    MyApplication.getInstance().user = gson.fromJson(jsonobject.toString(), User.class);

                    // Each field is persisted only when present, so a null field leaves any value
                    // stored by an earlier login in place.
                    if (MyApplication.getInstance().user.id != null){
                        localStorage.putString("id", MyApplication.getInstance().user.id);
                    }
                    if (MyApplication.getInstance().user.userId != null) {
                        localStorage.putString("userId", MyApplication.getInstance().user.userId);
                    }

                    // The username is also skipped when the server sends the literal text "null"
                    // or an empty string.
                    if (MyApplication.getInstance().user.userName != null && MyApplication.getInstance().user.userName.length() > 0 && !MyApplication.getInstance().user.userName.equals("null")) {
                        localStorage.putString("userName", MyApplication.getInstance().user.userName);
                    }
                    localStorage.putString("password", strPassword);
                    if (MyApplication.getInstance().user.firstName != null){
                        localStorage.putString("firstName", MyApplication.getInstance().user.firstName);
                    }
                    if (MyApplication.getInstance().user.lastName != null) {
                        localStorage.putString("lastName", MyApplication.getInstance().user.lastName);
                    }
                    if (MyApplication.getInstance().user.email != null) {
                        localStorage.putString("email", MyApplication.getInstance().user.email);
                    }
                    if (MyApplication.getInstance().user.phoneNumber != null) {
                        localStorage.putString("phoneNumber", MyApplication.getInstance().user.phoneNumber);
                    }

                    if (MyApplication.getInstance().user.countryCode != null) {
                        localStorage.putString("countrycode", MyApplication.getInstance().user.countryCode);
                    }

                    if (MyApplication.getInstance().user.siteId != null) {
                        localStorage.putString("siteId", MyApplication.getInstance().user.siteId);
                    }
                    // userType is an int, so 0 means absent and is not written.
                    if (MyApplication.getInstance().user.userType != 0) {
                        localStorage.putInt("userType", MyApplication.getInstance().user.userType);
                    }
                    if (MyApplication.getInstance().user.usertypeid != null) {
                        localStorage.putString("usertypeid", MyApplication.getInstance().user.usertypeid);
                    }

                    if (MyApplication.getInstance().user.imgURL != null) {
                        localStorage.putString("imgURL", MyApplication.getInstance().user.imgURL);
                    }
                    if(MyApplication.getInstance().user.nok != null)
                    {
                        localStorage.putBoolean("nok_person",MyApplication.getInstance().user.nok);
                    }

                    if(MyApplication.getInstance().user.contentTree != null && MyApplication.getInstance().user.contentTree.length() > 0) {
                        localStorage.putString("contentTree", MyApplication.getInstance().user.contentTree);
                    }


                    if(MyApplication.getInstance().user.mood != null) {
                        localStorage.putString("mood", MyApplication.getInstance().user.mood);
                    }
                    if(MyApplication.getInstance().user.showbanner != null) {
                        localStorage.putString("showbanner", MyApplication.getInstance().user.showbanner);
                    }
                    if(MyApplication.getInstance().user.showresidents != null) {
                        localStorage.putString("showresidents", MyApplication.getInstance().user.showresidents);
                    }

                    // The login name prefers the email returned by the server. Otherwise it falls
                    // back to the typed text, which after a phone login is the phone number.
                    if(localStorage.getString("email", "").length() > 0){
                        localStorage.putString("login_name", localStorage.getString("email", ""));
                    } else {
                        localStorage.putString("login_name", strEmail);
                    }
                    int usertype = localStorage.getInt("userType", 0);

                    // Only user types 2, 5, 6, 7, 10 and 35 may continue; any other type gets the
                    // no-credentials message and the chain stops.
                    if(usertype == 2 || usertype == 7 || usertype == 6 || usertype == 10 || usertype == 35 || usertype == 5){
                        if (localStorage.getString("contentTree", "") != ""
                                && localStorage.getString("contentTree", "").length() > 0) {
                            String url = localStorage.getString("contentTree", "");
                            if (url.toLowerCase().contains("[host_name]")) {
                                url = url.replaceAll("(?i)http://\\[host_name\\]", "");
                                url = url.replaceAll("(?i)https://\\[host_name\\]", "");

                                CallDynamicTiles(url);
                            } else if (url.contains("medialinks")) {
                                CallDynamicTiles(url);
                            } else {
                                CallDynamicTiles(url);
                            }
                        } else {
                            // With no stored contentTree, the dashboard URL is chosen from the
                            // user type.
                            LoadAppTiles(usertype);

                        }
                    } else {
                        MessageDialog.showCustomMessage(this, getString(R.string.str_cred_no));
                        binding.avilogin.hide();
                    }
                }catch (JSONException j){
                    binding.avilogin.hide();
                    MessageDialog.showCustomMessage(this, getString(R.string.toast_invalid_response));
                }
                break;

            case WSUtils.REQ_DYNAMIC_TILES:
            case WSUtils.REQ_NDVR_TILES:

                // The raw tile response is saved as session data before parsing, so it is kept
                // even if the theme block below fails to parse.
                MyApplication.getInstance().user.SessionData = object.toString();
                try
                {
                    // Theme settings come from the first element of the btntheme array. Each
                    // optional key updates both the user object and storage, and keys absent from
                    // the response leave earlier values untouched.
                    JSONArray jSonArr = new JSONObject(object.toString()).getJSONArray("btntheme");
                    JSONObject setters = jSonArr.getJSONObject(0);

                    if(setters.has("btnfilter")) {
                        MyApplication.getInstance().user.btnfilter = setters.getString("btnfilter");
                        localStorage.putString("btnfilter",MyApplication.getInstance().user.btnfilter);
                    }
                    if(setters.has("showbanner")) {
                        MyApplication.getInstance().user.showbanner = setters.getString("showbanner");
                        localStorage.putString("showbanner", MyApplication.getInstance().user.showbanner);
                    }
                    if(setters.has("showresidents")) {
                        MyApplication.getInstance().user.showresidents = setters.getString("showresidents");
                        localStorage.putString("showresidents", MyApplication.getInstance().user.showresidents);

                    }
                    if(setters.has("btncolor")) {
                        MyApplication.getInstance().user.ThemeColor = setters.getString("btncolor");
                        localStorage.putString("theme",MyApplication.getInstance().user.ThemeColor);
                    }
                    if(setters.has("backgroundimg")) {
                        MyApplication.getInstance().user.backgroundimg = setters.getString("backgroundimg");
                        localStorage.putString("backgroundimg",MyApplication.getInstance().user.backgroundimg);
                    }

                    if(setters.has("tilegradientcolorstart")) {
                        MyApplication.getInstance().user.tilegradientcolorstart = setters.getString("tilegradientcolorstart");
                        localStorage.putString("colorstart",MyApplication.getInstance().user.tilegradientcolorstart);
                    }
                    if(setters.has("tilegradientcolorend")) {
                        MyApplication.getInstance().user.tilegradientcolorend = setters.getString("tilegradientcolorend");
                        localStorage.putString("colorend",MyApplication.getInstance().user.tilegradientcolorend);
                    }

                    if(setters.has("tilecorner")) {
                        // The corner value arrives as text and is parsed to a float; bad text
                        // throws NumberFormatException, which the broad catch below swallows,
                        // skipping every later setting.
                        MyApplication.getInstance().user.tilecorner = Float.parseFloat(setters.getString("tilecorner"));
                        localStorage.putFloat("40",MyApplication.getInstance().user.tilecorner);
                    }

                    if(setters.has("bannergradientcolorstart")) {
                        MyApplication.getInstance().user.bannergradientcolorstart = setters.getString("bannergradientcolorstart");
                        localStorage.putString("bannerstart",MyApplication.getInstance().user.bannergradientcolorstart);
                    }

                    if(setters.has("bannergradientcolorend")) {
                        MyApplication.getInstance().user.bannergradientcolorend = setters.getString("bannergradientcolorend");
                        localStorage.putString("bannerend",MyApplication.getInstance().user.bannergradientcolorend);
                    }

                    if(setters.has("bannerfontcolor")) {
                        MyApplication.getInstance().user.bannerfontcolor = setters.getString("bannerfontcolor");
                        localStorage.putString("bannerfontcolor",MyApplication.getInstance().user.bannerfontcolor);
                    }

                    // hadchange records whether the server sent changedetails at all, and
                    // checkchange persists that same presence, separately from the flag's value.
                    if(setters.has("changedetails")) {
                        MyApplication.getInstance().user.hadchange = true;
                        MyApplication.getInstance().user.changedetails = setters.getBoolean("changedetails");
                        localStorage.putBoolean("changedetails",MyApplication.getInstance().user.changedetails);
                        localStorage.putBoolean("checkchange",true);
                    } else {
                        MyApplication.getInstance().user.hadchange = false;
                        localStorage.putBoolean("checkchange",false);
                    }
                    if(setters.has("showsos")) {
                        // These three string settings are stored only when non-empty, so an empty
                        // value keeps the previous one.
                        if(setters.getString("showsos") != null && setters.getString("showsos").length() > 0){
                            MyApplication.getInstance().user.showsos = setters.getString("showsos");
                            localStorage.putString("showsos", MyApplication.getInstance().user.showsos);
                        }
                    }

                    if(setters.has("readlocation")) {
                        if(setters.getString("readlocation") != null && setters.getString("readlocation").length() > 0){
                            MyApplication.getInstance().user.readlocation = setters.getString("readlocation");
                            localStorage.putString("readlocation", MyApplication.getInstance().user.readlocation);
                        }
                    }
                    if(setters.has("dashboardview")) {
                        if(setters.getString("dashboardview") != null && setters.getString("dashboardview").length() > 0){
                            MyApplication.getInstance().user.dashboardview = setters.getString("dashboardview");
                            localStorage.putString("dashboardview", MyApplication.getInstance().user.dashboardview);
                        }
                    }

                    if(setters.has("clientmood")) {
                        MyApplication.getInstance().user.clientmood = setters.getBoolean("clientmood");
                        localStorage.putBoolean("clientmood",MyApplication.getInstance().user.clientmood);
                    }

                    if(setters.has("backgroundgradientcolorstart")) {
                        if(setters.getString("backgroundgradientcolorstart") != null && setters.getString("backgroundgradientcolorstart").length() > 0){
                            MyApplication.getInstance().user.backgroundgradientcolorstart = setters.getString("backgroundgradientcolorstart");
                            localStorage.putString("backgroundgradientcolorstart",MyApplication.getInstance().user.backgroundgradientcolorstart);
                        }
                    }
                    if(setters.has("backgroundgradientcolorend")) {
                        if(setters.getString("backgroundgradientcolorend") != null && setters.getString("backgroundgradientcolorend").length() > 0){
                            MyApplication.getInstance().user.backgroundgradientcolorend = setters.getString("backgroundgradientcolorend");
                            localStorage.putString("backgroundgradientcolorend",MyApplication.getInstance().user.backgroundgradientcolorend);
                        }
                    }

                    // A missing IsPreferenceSet is stored as false, unlike most keys here, which
                    // are simply skipped.
                    if(setters.has("IsPreferenceSet")) {
                        MyApplication.getInstance().user.IsPreferenceSet= setters.getBoolean("IsPreferenceSet");
                        localStorage.putBoolean("preferences_set",MyApplication.getInstance().user.IsPreferenceSet);
                    }else{
                        localStorage.putBoolean("preferences_set",false);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                // When passwordReset is true the chain continues by user type: 6, 10 and 35 fetch
                // resident details, 2 and 7 fetch user groups, and any other type goes straight to
                // MainActivity. When it is false the password-reset screen opens instead.
                if(MyApplication.getInstance().user.passwordReset) {
                    if(MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35){
                        getResidentDetails();
                    }  else if(MyApplication.getInstance().user.userType == 2 || MyApplication.getInstance().user.userType == 7) {
                        getUsergroupDetails();
                    } else {
                        RunActivity();
                    }

                } else {
                    binding.avilogin.hide();
                    // The password-reset screen gets the typed password as the old password, plus
                    // mobilecheck to say which login flow was used; this activity then finishes.
                    Intent intent = new Intent(LoginActivity.this, PasswordresetActivity.class);
                    Bundle bnd = new Bundle();
                    bnd.putString(getString(R.string.bnd_oldpassword), strPassword);
                    if(mobilelogin){
                        bnd.putBoolean("mobilecheck", true);
                    } else {
                        bnd.putBoolean("mobilecheck", false);
                    }
                    intent.putExtras(bnd);
                    startActivity(intent);
                    finish();
                }
                break;

            // Requires id, name, siteid and moodIndicater inside residentname; if any is missing,
            // getString throws and the catch shows the re-login toast. imgURL is optional. An
            // empty residentname object stops the chain with the no-resident toast.
            case WSUtils.REQ_RES_DETAILS:
                try
                {
                    JSONObject jSonObj = new JSONObject(object.toString());
                    if (jSonObj.has("residentname"))
                    {
                        JSONObject jsonObject = jSonObj.getJSONObject("residentname");
                        if (jsonObject.length()>0) {
                            localStorage.putString("family_id",jsonObject.getString("id"));
                            localStorage.putString("family_name",jsonObject.getString("name"));
                            localStorage.putString("family_siteid",jsonObject.getString("siteid"));
                            localStorage.putString("family_mood",jsonObject.getString("moodIndicater"));
                            if(jsonObject.has("imgURL")) {
                                localStorage.putString("family_profilepic", jsonObject.getString("imgURL"));
                            }
                            RunActivity();
                        }
                        else
                        {
                            binding.avilogin.hide();
                            Common.showToast(this, getString(R.string.str_no_resident));
                        }
                    }
                    else {
                        binding.avilogin.hide();
                        Common.showToast(this, getString(R.string.str_reqlogin));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.avilogin.hide();
                    Common.showToast(this, getString(R.string.str_reqlogin));
                }
                break;


            // Each woInfo string is appended to the app-wide listUsergroup, which is not cleared
            // here, and the list's toString form is persisted. Every path, including empty arrays
            // and parse failures, still reaches RunActivity, so group details never block login.
            case WSUtils.REQ_USR_GRP_DETAILS:
                try
                {
                    JSONArray jSonArr = new JSONArray(object.toString());
                    if (jSonArr.length() > 0) {
                        for (int i = 0; i < jSonArr.length(); i++) {
                            JSONObject jSonObj = jSonArr.getJSONObject(i);
                            String woInfo = jSonObj.getString("woInfo");
                            MyApplication.getInstance().listUsergroup.add(woInfo);
                        }

                        if (MyApplication.getInstance().listUsergroup.size() > 0) {
                            localStorage.putString("staff_usergroup", MyApplication.getInstance().listUsergroup.toString());
                        }
                        RunActivity();
                    }
                    else
                    {
                        RunActivity();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    RunActivity();
                }
                break;

            case WSUtils.REQ_AUTHENTICATION:
                try
                {
                    JSONObject jSonObj = new JSONObject(object.toString());
                    // The server sends the literal text "null" for a missing Id or ApplicationURL;
                    // either one rejects the credentials.
                    if ((jSonObj.getString("Id").contentEquals("null")) ||( jSonObj.getString("ApplicationURL").contentEquals("null"))) {
                        binding.avilogin.hide();
                        MessageDialog.showCustomMessage(this, getString(R.string.str_invalid_credentials));
                    } else {
                        String applicationUrl = jSonObj.getString("ApplicationURL").replaceAll("http://", "https://");
                        if (jSonObj.has("UserName")) {
                            if (jSonObj.getString("UserName") != null && jSonObj.getString("UserName").length() > 0 && !jSonObj.getString("UserName").equals("null")) {
                                localStorage.putString("userName", jSonObj.getString("UserName").trim());
                            }
                        }

                        // Two specific hosts are refused with the no-credentials message before
                        // any token or server is stored.
                        if(applicationUrl.contains("ndvr-pat.azurewebsites.net") || applicationUrl.contains("ndvr.azurewebsites.net")){
                            MessageDialog.showCustomMessage(this, getString(R.string.str_cred_no));
                            binding.avilogin.hide();
                        }else {

                            // If a Token key is present but blank or contains "null", the method
                            // returns at once and nothing further is stored. If the key is absent,
                            // login continues without saving a token.
                            if(jSonObj.has("Token")){
                                if (jSonObj.getString("Token") == null || jSonObj.getString("Token").length() <= 0 || jSonObj.getString("Token").contains("null")) {
                                    binding.avilogin.hide();
                                    MessageDialog.showCustomMessage(this, getString(R.string.str_authentication));
                                    return;
                                }
                                LocalStorage.getInstance(this).putString("token", jSonObj.getString("Token"));
                            }

                            localStorage.putString("server", applicationUrl);
                            // The gateway falls back to the application URL when ApiGateway is
                            // missing, empty or contains "null".
                            if (jSonObj.has("ApiGateway")) {
                                if (jSonObj.getString("ApiGateway") != null && jSonObj.getString("ApiGateway").length() > 0 && !jSonObj.getString("ApiGateway").contains("null")) {
                                    localStorage.putString("apigatewayserver", jSonObj.getString("ApiGateway").replaceAll("http://", "https://"));
                                } else {
                                    localStorage.putString("apigatewayserver", applicationUrl.replaceAll("http://", "https://"));
                                }
                            } else {
                                localStorage.putString("apigatewayserver", applicationUrl.replaceAll("http://", "https://"));
                            }

                            // location_track is written only when the key exists; an absent key
                            // leaves the earlier stored value.
                            if(jSonObj.has("IsLocationTrack")) {
                                if(jSonObj.getBoolean("IsLocationTrack")) {
                                    localStorage.putBoolean("location_track",jSonObj.getBoolean("IsLocationTrack"));
                                } else {
                                    localStorage.putBoolean("location_track",false);
                                }
                            }

                            // InitUrls runs after the server and gateway have been stored and
                            // before the user-details request is issued.
                            MyApplication.getInstance().InitUrls();
                            CallLoginwithuserid(jSonObj.getString("Id"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.avilogin.hide();
                }
                break;

            case WSUtils.REQ_AUTHENTICATION_MOBILE:
                binding.avilogin.hide();
                // The indicator is hidden first because every outcome of the mobile step ends on
                // this screen or leaves for the OTP screen.
                parseMobileNumber(object.toString());
                break;

        }
    }

    /**
     * Handles the mobile authentication reply by its Error field: 0 shows the Response text and
     * opens OTP validation, 1 shows ErrorMessage in a dialog, and any other value toasts the raw
     * response. Text that is not valid JSON, or that lacks these keys, is shown in a dialog with
     * backslash-escaped quotes removed.
     */
    private void parseMobileNumber(String response) {
        if(Common.isJSONValid(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errorInt = jsonObject.getInt("Error");
                if (errorInt == 0) {
                    Common.showToast(this, jsonObject.getString("Response"));
                    Bundle bnd = new Bundle();
                    bnd.putString("countrycode", binding.ccppicker.getSelectedCountryCode());
                    bnd.putString("forgotInput", binding.edtEmail.getText().toString().trim());
                    // formatInput joins the country code and number with no separator, e.g. code
                    // "44" and number "7700900000" give "447700900000".
                    bnd.putString("formatInput", binding.ccppicker.getSelectedCountryCode()+binding.edtEmail.getText().toString().trim());
                    Common.startNewActivity(this, ValidateOtpActivity.class, false, bnd);
                } else if (errorInt == 1) {
                    MessageDialog.showCustomMessage(this, jsonObject.getString("ErrorMessage"));
                } else {
                    Common.showToast(this, response);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                MessageDialog.showCustomMessage(this, response.replaceAll("\\\"", ""));
            }
        } else {
            MessageDialog.showCustomMessage(this, response.replaceAll("\\\"", ""));
        }
    }

    /**
     * Picks the dashboard URL by user type: 6, 10 and 35 get the family URL, 5 the resident URL, 2
     * and 7 the staff URL, and any other type the admin URL.
     */
    private void LoadAppTiles(int usertype) {
        if (usertype == 6 || usertype == 10 || usertype == 35)
        {
            CallDynamicTiles(MyApplication.getInstance().url_dashboard_family);
        } else if(usertype == 5){
            CallDynamicTiles(MyApplication.getInstance().url_dashboard_resident);
        } else {
            if (usertype == 2 || usertype == 7) {
                CallDynamicTiles(MyApplication.getInstance().url_dashboard_staff);
            } else {
                CallDynamicTiles(MyApplication.getInstance().url_dashboard_admin);
            }
        }
    }

    @Override
    public void unSuccessResponse(int bundle, Object object) {
        // Hidden for every request code, including the mobile and publishable-key requests, which
        // have no case below.
        binding.avilogin.hide();
        switch (bundle) {
            case WSUtils.REQ_LOGIN:
                MessageDialog.showCustomMessage(this, getString(R.string.str_invalid_credentials));
                break;
            case WSUtils.REQ_RES_DETAILS:
                Common.showToast(this, getString(R.string.str_no_resident));
                break;
            // A failed user-group lookup still completes login, matching the success handler.
            case WSUtils.REQ_USR_GRP_DETAILS:
                RunActivity();
                break;
            case WSUtils.REQ_AUTHENTICATION:
                MessageDialog.showCustomMessage(this, getString(R.string.str_invalid_credentials));
                break;

            case WSUtils.REQ_DYNAMIC_TILES:
            case WSUtils.REQ_NDVR_TILES:
                MessageDialog.showCustomMessage(this, getString(R.string.str_fail_content));
                break;
        }
    }

    @Override
    public void errorResponse(int bundle, String object) {
        binding.avilogin.hide();
        switch (bundle) {
            case WSUtils.REQ_LOGIN:
                MessageDialog.showCustomMessage(this, getString(R.string.str_cred_no));
                break;
            case WSUtils.REQ_RES_DETAILS:
                Common.showToast(this, getString(R.string.str_no_resident));
                break;
            case WSUtils.REQ_USR_GRP_DETAILS:
                RunActivity();
                break;
            case WSUtils.REQ_AUTHENTICATION:
                MessageDialog.showCustomMessage(this, getString(R.string.str_invalid_credentials));
                break;

            case WSUtils.REQ_DYNAMIC_TILES:
            case WSUtils.REQ_NDVR_TILES:
                MessageDialog.showCustomMessage(this, getString(R.string.str_no_content));
                break;
        }
    }

    @Override
    public void noInternetConnection(int bundle) {
        Common.showToast(this, getString(R.string.toast_no_connection));
    }

    /**
     * On Android 13 and later, the granular media-read permissions replace the storage permissions
     * requested on older versions. Camera and audio recording are requested in both cases.
     */
    public void EnableRuntimePermissionToAccessCamera(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(LoginActivity.this, new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            }, RequestPermissionCode);
        } else {
            ActivityCompat.requestPermissions(LoginActivity.this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            }, RequestPermissionCode);
        }
    }


    /**
     * Finishes login. It subscribes to messaging topics named by the site id and the user id, logs
     * the sign-in under the flow chosen by mobilelogin, requests the publishable key, resets the
     * help-screen flag, stores the session, and then replaces the whole task with MainActivity.
     */
    private void RunActivity() {
        FirebaseMessaging.getInstance().subscribeToTopic(MyApplication.getInstance().user.siteId);
        FirebaseMessaging.getInstance().subscribeToTopic(MyApplication.getInstance().user.id);
        Common.AnalyticsLog("Login", "Signin", "Login");
        if(mobilelogin) {
            Common.CallUserActions("MobileLogin", "SignIn",this,this);
        } else {
            Common.CallUserActions("Login", "SignIn",this,this);
        }
        getStripeDetails();
        HelpScreenusercondition();

        localStorage.putString("SessionData", MyApplication.getInstance().user.SessionData);
        // is_loggedin is set together with SessionData, just before the main screen is launched.
        localStorage.putBoolean("is_loggedin", true);
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK removes the existing task, so Back from MainActivity does not
        // return to this screen.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainActivityIntent);
        finish();
    }

    /**
     * Writes an empty Onetime value with commit, which writes synchronously, so the flag is on
     * disk before MainActivity starts.
     */
    private void HelpScreenusercondition() {
        SharedPreferences.Editor checkguide = getSharedPreferences("Firsttime", MODE_PRIVATE).edit();
        checkguide.putString("Onetime","");
        checkguide.commit();
    }

    /**
     * true sends email and password to authentication; false reads the phone number and country
     * code and sends mobile authentication instead. Both paths set mobilelogin and the matching
     * request code that routes the reply.
     */
    private void CallAuthentication(Boolean value) {
        binding.avilogin.show();
        Call<JsonElement> call = null;
        int code = 0;
        if(value) {
             call = MyApplication.getWsCICListener().userAuthentication(strEmail, strPassword, "");
             mobilelogin = false;
             code = WSUtils.REQ_AUTHENTICATION;
        } else {
            String CountryCode = binding.ccppicker.getSelectedCountryCode();
            // Spaces are removed from the number, e.g. "77 009 00000" becomes "7700900000".
            String phoneno = binding.edtEmail.getText().toString().trim().replaceAll(" ","");
            call = MyApplication.getWsCICListener().AuthenticateMobile(phoneno,"",CountryCode,"");
            mobilelogin = true;
            code = WSUtils.REQ_AUTHENTICATION_MOBILE;
        }

        WSUtils.requestForJsonObject(this, code, call, this);
    }

    private void CallLoginwithuserid(String userid) {
        binding.avilogin.show();
        // Uses the local client, whose base URL comes from the server stored during
        // authentication.
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getUserDetailsByID(userid);
        WSUtils.requestForJsonObject(this, WSUtils.REQ_LOGIN, call, this);
    }

    /**
     * Every tile request uses REQ_DYNAMIC_TILES, whichever URL was chosen.
     */
    private void CallDynamicTiles(String urldynamic){
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getDynamicTiles(urldynamic);
        WSUtils.requestForJsonObject(this, WSUtils.REQ_DYNAMIC_TILES, call, this);
    }

    /**
     * Sends the site id and the user type as text (type 7 becomes "7"); the reply shares the tile
     * handling under REQ_NDVR_TILES.
     */
    private void CallNDVRTiles() {
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().CustomerDynamicTiles(MyApplication.getInstance().user.siteId,String.valueOf(MyApplication.getInstance().user.userType));
        WSUtils.requestForJsonObject(this, WSUtils.REQ_NDVR_TILES, call, this);
    }

    /**
     * Looks up resident details for the logged-in user id; the reply goes to the REQ_RES_DETAILS
     * case.
     */
    private void getResidentDetails(){
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getResidentDetails(MyApplication.getInstance().user.id);
        WSUtils.requestForJsonObject(this, WSUtils.REQ_RES_DETAILS, call, this);
    }

    private void getUsergroupDetails() {
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getUserGroupDetails(MyApplication.getInstance().user.id);
        WSUtils.requestForJsonObject(this, WSUtils.REQ_USR_GRP_DETAILS, call, this);
    }

    /**
     * Asks for the site's setting named StripeAppAPIKey; the reply goes to the REQ_STRIPE_PUBLISH
     * case.
     */
    private void getStripeDetails() {
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getStripeKey(MyApplication.getInstance().user.siteId,"StripeAppAPIKey");
        WSUtils.requestForJsonObject(this, WSUtils.REQ_STRIPE_PUBLISH, call, this);
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the window's root view token, so the keyboard closes whichever field has focus.
        View view = getWindow().getDecorView().getRootView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            strEmail = binding.edtEmail.getText().toString().trim();
            if (strEmail.length() == 0) {
                Common.showToast(this, "Please enter mobile number");
                hideKeyboard();
                return true;
            }
            CallAuthentication(false);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        hideKeyboard();
        if(v.getId() == R.id.tvSignIn){
            if(cd.isConnectingToInternet())
            {
                strEmail = binding.edtEmail.getText().toString().trim();
                // A non-empty phone field takes precedence: the mobile flow runs and the email and
                // password fields are ignored.
                if(strEmail.length()> 0)
                {
                    CallAuthentication(false);
                } else {
                    strEmail = binding.edtEmailAddress.getText().toString().trim();
                    strPassword = binding.password.getText().toString().trim();
                    if (strEmail.length() == 0)
                    {
                        Common.showToast(this, "Please enter email address");
                        return;
                    }
                    if (strPassword.length() == 0)
                    {
                        Common.showToast(this, "Please enter password");
                        return;
                    }
                    CallAuthentication(true);
                }
            } else {
                Common.showToast(this, getString(R.string.toast_no_connection));
            }
        } else if(v.getId() == R.id.txtTermsConditions){
            if(cd.isConnectingToInternet()) {
                Bundle bnd = new Bundle();
                bnd.putString("Key", "Terms");
                FileFragment fragment = new FileFragment();
                fragment.setArguments(bnd);
                // The terms fragment is laid over the whole content area and added to the back
                // stack, so Back removes it. commitAllowingStateLoss lets the commit go through
                // even after the activity state has been saved.
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
            } else {
                Common.showToast(this, getString(R.string.toast_no_connection));
            }
        } else if(v.getId() == R.id.imgsignin){
            strEmail = binding.edtEmail.getText().toString().trim();
            if (strEmail.length() == 0) {
                Common.showToast(this, "Please enter mobile number");
                return;
            }
            CallAuthentication(false);
        }
    }

    /**
     * Shows the blocking first-run agreement dialog. Back and outside taps cannot dismiss it, so
     * only decline, which closes the app's activities, or agree with the box ticked can close it.
     */
    private void newshowcustomDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.login_permissiondialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is four fifths of the screen, e.g. 1080 - 1080 / 5 = 864 pixels.
        lp.width = Common.SCREEN_WIDTH - Common.SCREEN_WIDTH / 5;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView text = dialog.findViewById(R.id.permission_text);
        final TextView  btndecline= dialog.findViewById(R.id.btndecline);
        final TextView  btnagree = dialog.findViewById(R.id.btntagree);
        final CheckBox checkbox_privacypolicy = dialog.findViewById(R.id.checkbox_privacypolicy);
        final TextView checkboxcondition = dialog.findViewById(R.id.checkboxcondition);
        checkboxcondition.setVisibility(View.GONE);
        final TextView textWithLinkClick = dialog.findViewById(R.id.textwithlinkclick);
        text.setText(getString(R.string.app_name)+ " "+getString(R.string.permissionmessage));

        btndecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishAffinity();
            }
        });

        btnagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing without the box ticked only reveals the reminder text; ticking the box
                // hides it again. The flag is saved with apply so later launches skip the dialog.
                if(checkbox_privacypolicy.isChecked()) {
                    SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                    editor.putBoolean("key_start_agreement", true);
                    editor.apply();

                    if(!MarshamallowUtils.verifyStorageCameraPermissions(LoginActivity.this))
                    {
                        EnableRuntimePermissionToAccessCamera();
                    }

                    dialog.dismiss();
                }else {
                    checkboxcondition.setVisibility(View.VISIBLE);
                }
            }
        });

        checkbox_privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkboxcondition.setVisibility(View.GONE);
            }
        });

        try {
            String src = "By continuing you agree to our Privacy Policy and Terms of Service.";
            final SpannableString spannableString = new SpannableString(src);
            ClickableSpan privancylogin = new ClickableSpan(){
                @Override
                public void onClick(View widget) {
                    try {
                        Common.startNewActivity(LoginActivity.this, PolicyLoginclick.class, null);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            };
            ClickableSpan policyclick = new ClickableSpan(){
                @Override
                public void onClick(View widget) {
                    Common.startNewActivity(LoginActivity.this, PolicyActivity.class, null);
                }
            };
            // Offsets match the sentence: "Privacy Policy" spans 31 to 45 (14 characters after the
            // 31-character opening), and "Terms of Service" spans 50 to 66 after " and ". Changing
            // the sentence requires updating all six span ranges.
            spannableString.setSpan(privancylogin, 31, 45, 0);

            spannableString.setSpan(policyclick, 50, 66, 0);

            int colorprimary = getResources().getColor(R.color.custprimaryDarkColor);
            spannableString.setSpan(new ForegroundColorSpan(colorprimary), 31, 45, 0);
            spannableString.setSpan(new ForegroundColorSpan(colorprimary), 50, 66, 0);

            spannableString.setSpan (new UnderlineSpan(), 31, 45, 0);
            spannableString.setSpan (new UnderlineSpan(), 50, 66, 0);

            // LinkMovementMethod is required for the clickable spans to receive taps.
            textWithLinkClick.setMovementMethod(LinkMovementMethod.getInstance());
            textWithLinkClick.setText(spannableString, TextView.BufferType.SPANNABLE);
            textWithLinkClick.setSelected(true);

        } catch (Exception e) {
            e.printStackTrace();
        }


        dialog.show();
    }

}
