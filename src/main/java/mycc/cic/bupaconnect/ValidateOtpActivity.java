/*
 * Runs the second step of a phone-based sign-in: the user types a six-digit security code into six
 * single-character boxes, and the code is sent with the input and country code values received in
 * the launching intent. A successful check starts a chain of web calls, each issued through
 * WSUtils with a request code and answered through the IParserListener callbacks below: code
 * validation, user details by id, dashboard tiles, then resident or user-group details depending
 * on user type. Each step stores its results in LocalStorage and on the shared MyApplication user
 * before starting the next, so the calls must run in that order. The chain ends in RunActivity,
 * which marks the session logged in and replaces the task with MainActivity, or diverts to
 * PasswordresetActivity when the user's passwordReset flag is false.
 */
package mycc.cic.bupaconnect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Models.User;
import mycc.cic.bupaconnect.databinding.ActivityValidateOtpBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as its own click listener for the resend, validate and back views, and as the
 * IParserListener for every request it starts, so all replies arrive in successResponse,
 * unSuccessResponse, errorResponse or noInternetConnection, keyed by the WSUtils request code.
 */
public class ValidateOtpActivity extends AppCompatActivity implements View.OnClickListener, IParserListener {

    private static final String TAG = "ValidateOtpActivity";
    private ActivityValidateOtpBinding binding;

    /**
     * forgotInput, formatip and strcountry come from the intent extras and stay null when the
     * forgotInput key is absent; otp is rebuilt on each validate tap and must be set before
     * requestForValidateOtp reads it.
     */
    private String forgotInput, formatip,otp,strcountry;
    private LocalStorage localStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before initComponents runs, since every view access in this
        // class goes through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_validate_otp);
        initComponents();
    }

    private void initComponents() {
        localStorage = LocalStorage.getInstance(this);
        // The progress indicator starts hidden; it is shown when a request starts and hidden by
        // every failure callback and by each branch that ends the chain.
        binding.aviotp.hide();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The three extras are read only when forgotInput is present; the phone field shows
            // formatInput with a plus sign in front, so 441234 is shown as +441234.
            if(bundle.containsKey("forgotInput")) {
                strcountry=bundle.getString("countrycode");
                forgotInput = bundle.getString("forgotInput");
                formatip = bundle.getString("formatInput");
                binding.edtPhoneNumber.setText("+".concat(formatip));
            }
        }
        binding.tvResend.setOnClickListener(this);
        binding.tvValidateOtp.setOnClickListener(this);
        binding.imgback.setOnClickListener(this);
        makeFocusToNext();
    }
    /**
     * Hides the soft keyboard and reports true only for the IME done action; any other action
     * returns false and leaves the keyboard as it is.
     */
    private boolean checkclick(int action, TextInputEditText editText) {
        boolean isFinished = false;
        switch (action) {
            case EditorInfo.IME_ACTION_DONE:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                isFinished = true;
                break;
        }
        return isFinished;
    }
    /**
     * Wires the six code boxes into a chain: one character in a box moves focus to the next box,
     * and emptying a box moves focus back one box, so the user can type or delete the whole code
     * without tapping each box.
     */
    private void makeFocusToNext() {
        binding.edtOtpOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Box one has no previous box, so emptying it only drops focus.
                if (s.length() == 1) {
                    binding.edtOtpTwo.requestFocus();
                } else if (s.length() == 0) {
                    binding.edtOtpOne.clearFocus();
                }
            }
        });

        binding.edtOtpTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    binding.edtOtpThree.requestFocus();
                } else if (s.length() == 0) {
                    binding.edtOtpOne.requestFocus();
                }
            }
        });

        binding.edtOtpThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    binding.edtOtpFour.requestFocus();
                } else if (s.length() == 0) {
                    binding.edtOtpTwo.requestFocus();
                }
            }
        });

        binding.edtOtpFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    binding.edtOtpFive.requestFocus();
                } else if (s.length() == 0) {
                    binding.edtOtpThree.requestFocus();
                }
            }
        });

        binding.edtOtpFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    binding.edtOtpSix.requestFocus();
                } else if (s.length() == 0) {
                    binding.edtOtpFour.requestFocus();
                }
            }
        });

        binding.edtOtpSix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last box has no next box, so a filled box six keeps focus; emptying it
                // returns focus to box five.
                if (s.length() == 1) {
                } else if (s.length() == 0) {
                    binding.edtOtpFive.requestFocus();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id: resend only shows a toast and sends no request, validate checks
        // the code locally before any request, and back closes this screen without changing stored
        // state.
        int viewID = view.getId();
        if (viewID == R.id.tvResend) {
            Common.showToast(this, "Resend security code - inprogress");
        } else if (viewID == R.id.tvValidateOtp) {
            validateOtp();
        } else if (viewID == R.id.imgback) {
            finish();
        }
    }


    private void validateOtp() {
        // Each box is trimmed before joining, so a box holding only spaces adds nothing; boxes
        // holding 1, 2, 3, 4, 5 and 6 give 123456.
        otp = binding.edtOtpOne.getText().toString().trim().concat(binding.edtOtpTwo.getText().toString().trim())
                .concat(binding.edtOtpThree.getText().toString().trim())
                .concat(binding.edtOtpFour.getText().toString().trim())
                .concat(binding.edtOtpFive.getText().toString().trim())
                .concat(binding.edtOtpSix.getText().toString().trim());

        // Fewer than six characters in total stops here with a dialog and no request, for example
        // 12345 when box six is empty.
        if (TextUtils.isEmpty(otp) || otp.length() < 6) {

            MessageDialog.showCustomMessage(this, "Please enter Security Code");
            return;
        }

        requestForValidateOtp();
    }

    private void requestForValidateOtp() {
        // The indicator stays visible until parseValidateOtp, which hides it as soon as the reply
        // arrives.
        binding.aviotp.show();
        // Sends the stored input, the joined code, the country code and an empty fourth argument;
        // the reply comes back under REQ_VALIDATE_OTP.
        Call<JsonElement> call = MyApplication.getWsCICListener().validateOtp(forgotInput, otp,strcountry,"");
        WSUtils.requestForJsonObject(ValidateOtpActivity.this, WSUtils.REQ_VALIDATE_OTP, call, this);
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        // Routes each successful reply by request code; several cases start the next request in
        // the chain, so replies arrive in chain order, not in the order the cases are written.
        switch (requestCode) {
            case WSUtils.REQ_VALIDATE_OTP:
                // Validation replies go to a separate parser because they may not be JSON at all.
                parseValidateOtp(response.toString());
                break;
            case WSUtils.REQ_STRIPE_PUBLISH:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Takes KeyValue from the first SiteSettings entry into the application-wide
                    // PUBLISHABLE_KEY and localStorage; an empty array clears only the in-memory
                    // key, and a reply without SiteSettings changes nothing.
                    if (jsonObject.has("SiteSettings")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("SiteSettings");
                        if (jsonArray != null && jsonArray.length() > 0) {

                            JSONObject child = jsonArray.getJSONObject(0);
                            MyApplication.PUBLISHABLE_KEY = child.getString("KeyValue");
                            localStorage.putString("publishablekey", MyApplication.PUBLISHABLE_KEY);
                        } else {
                            MyApplication.PUBLISHABLE_KEY = "";
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case WSUtils.REQ_DYNAMIC_TILES:
            case WSUtils.REQ_NDVR_TILES:
                // The raw tile reply is kept on the user as SessionData before parsing, and
                // RunActivity persists it later, so it is saved even when parsing below fails.
                MyApplication.getInstance().user.SessionData = response.toString();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Only the first btntheme entry is read; a missing or empty array throws and
                    // jumps to the catch, skipping every theme setting.
                    JSONArray jsonArray = jsonObject.getJSONArray("btntheme");
                    JSONObject jSO;

                    jSO = jsonArray.getJSONObject(0);
                    if (jSO.has("btnfilter")) {
                        MyApplication.getInstance().user.btnfilter = jSO.getString("btnfilter");
                        localStorage.putString("btnfilter", MyApplication.getInstance().user.btnfilter);
                    }
                    if (jSO.has("showbanner")) {
                        MyApplication.getInstance().user.showbanner = jSO.getString("showbanner");
                        localStorage.putString("showbanner", MyApplication.getInstance().user.showbanner);
                    }
                    if (jSO.has("showresidents")) {
                        MyApplication.getInstance().user.showresidents = jSO.getString("showresidents");
                        localStorage.putString("showresidents", MyApplication.getInstance().user.showresidents);
                    }
                    if (jSO.has("btncolor")) {
                        MyApplication.getInstance().user.ThemeColor = jSO.getString("btncolor");
                        localStorage.putString("theme", MyApplication.getInstance().user.ThemeColor);
                    }
                    if (jSO.has("backgroundimg")) {
                        MyApplication.getInstance().user.backgroundimg = jSO.getString("backgroundimg");
                        localStorage.putString("backgroundimg", MyApplication.getInstance().user.backgroundimg);
                    }
                    if (jSO.has("tilegradientcolorstart")) {
                        MyApplication.getInstance().user.tilegradientcolorstart = jSO.getString("tilegradientcolorstart");
                        localStorage.putString("colorstart", MyApplication.getInstance().user.tilegradientcolorstart);
                    }
                    if (jSO.has("tilegradientcolorend")) {
                        MyApplication.getInstance().user.tilegradientcolorend = jSO.getString("tilegradientcolorend");
                        localStorage.putString("colorend", MyApplication.getInstance().user.tilegradientcolorend);
                    }
                    if (jSO.has("bannerfontcolor")) {
                        MyApplication.getInstance().user.bannerfontcolor = jSO.getString("bannerfontcolor");
                        localStorage.putString("bannerfontcolor", MyApplication.getInstance().user.bannerfontcolor);
                    }
                    if (jSO.has("tilecorner")) {
                        // tilecorner arrives as a string and is parsed to a float stored under the
                        // key "40"; a non-numeric value throws NumberFormatException, which the
                        // broad catch absorbs, leaving every later key unread.
                        MyApplication.getInstance().user.tilecorner = Float.parseFloat(jSO.getString("tilecorner"));
                        localStorage.putFloat("40", MyApplication.getInstance().user.tilecorner);
                    }
                    // hadchange and checkchange record whether the server sent changedetails at
                    // all, apart from its value, so a missing key is told apart from an explicit
                    // false.
                    if (jSO.has("changedetails")) {
                        MyApplication.getInstance().user.hadchange = true;
                        MyApplication.getInstance().user.changedetails = jSO.getBoolean("changedetails");
                        localStorage.putBoolean("changedetails", MyApplication.getInstance().user.changedetails);
                        localStorage.putBoolean("checkchange", true);
                    } else {
                        MyApplication.getInstance().user.hadchange = false;
                        localStorage.putBoolean("checkchange", false);
                    }
                    // These string settings are written only when present and non-empty, so an
                    // empty value makes no write.
                    if (jSO.has("showsos") && jSO.getString("showsos") != null && jSO.getString("showsos").length() > 0) {
                        MyApplication.getInstance().user.showsos = jSO.getString("showsos");
                        localStorage.putString("showsos", MyApplication.getInstance().user.showsos);
                    }

                    if (jSO.has("readlocation") && jSO.getString("readlocation") != null && jSO.getString("readlocation").length() > 0) {
                        MyApplication.getInstance().user.readlocation = jSO.getString("readlocation");
                        localStorage.putString("readlocation", MyApplication.getInstance().user.readlocation);
                    }
                    if (jSO.has("dashboardview") && jSO.getString("dashboardview") != null && jSO.getString("dashboardview").length() > 0) {
                        MyApplication.getInstance().user.dashboardview = jSO.getString("dashboardview");
                        localStorage.putString("dashboardview", MyApplication.getInstance().user.dashboardview);
                    }
                    if (jSO.has("clientmood")) {
                        MyApplication.getInstance().user.clientmood = jSO.getBoolean("clientmood");
                        localStorage.putBoolean("clientmood", MyApplication.getInstance().user.clientmood);
                    }
                    if (jSO.has("backgroundgradientcolorstart") && jSO.getString("backgroundgradientcolorstart") != null && jSO.getString("backgroundgradientcolorstart").length() > 0) {
                        MyApplication.getInstance().user.backgroundgradientcolorstart = jSO.getString("backgroundgradientcolorstart");
                        localStorage.putString("backgroundgradientcolorstart", MyApplication.getInstance().user.backgroundgradientcolorstart);
                    }
                    if (jSO.has("backgroundgradientcolorend") && jSO.getString("backgroundgradientcolorend") != null && jSO.getString("backgroundgradientcolorend").length() > 0) {
                        MyApplication.getInstance().user.backgroundgradientcolorend = jSO.getString("backgroundgradientcolorend");
                        localStorage.putString("backgroundgradientcolorend", MyApplication.getInstance().user.backgroundgradientcolorend);
                    }
                    // Unlike the other keys, a missing IsPreferenceSet writes false to
                    // preferences_set.
                    if (jSO.has("IsPreferenceSet")) {
                        MyApplication.getInstance().user.IsPreferenceSet = jSO.getBoolean("IsPreferenceSet");
                        localStorage.putBoolean("preferences_set", MyApplication.getInstance().user.IsPreferenceSet);
                    } else {
                        localStorage.putBoolean("preferences_set", false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs after the catch, so a theme parsing failure does not stop sign-in. With
                // passwordReset true, types 6, 10 and 35 fetch resident details, types 2 and 7
                // fetch user-group details, and any other type goes straight to RunActivity; the
                // two fetches reach RunActivity from their own reply handlers.
                if (MyApplication.getInstance().user.passwordReset) {
                    if (MyApplication.getInstance().user.userType == 6||MyApplication.getInstance().user.userType == 10||MyApplication.getInstance().user.userType == 35) {
                        getResidentDetails();
                    } else if (MyApplication.getInstance().user.userType == 2 || MyApplication.getInstance().user.userType == 7) {
                        getUsergroupDetails();
                    } else {
                        RunActivity();
                    }
                } else {
                    // With passwordReset false the user is sent to set a new password, with an
                    // empty old password in the extras, and never reaches the main screen from
                    // here.
                    binding.aviotp.hide();
                    Intent intent = new Intent(ValidateOtpActivity.this, PasswordresetActivity.class);
                    Bundle args = new Bundle();
                    args.putString(getString(R.string.bnd_oldpassword), "");
                    intent.putExtras(args);
                    startActivity(intent);
                    finish();
                }
                break;
            case WSUtils.REQ_LOGIN_USER: {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    Gson gson = new Gson();
                    // Replaces the shared user object wholesale with the userinfo object parsed by
                    // Gson; a missing userinfo key throws JSONException and shows the invalid
                    // response dialog from the catch below.
                    MyApplication.getInstance().user = gson.fromJson(jsonObject.getJSONObject(getString(R.string.key_userinfo)).toString(), User.class);
                    // Each field is written only when present, so an absent field makes no write
                    // to localStorage.
                    if (MyApplication.getInstance().user.id != null) {
                        localStorage.putString("id", MyApplication.getInstance().user.id);
                    }
                    if (MyApplication.getInstance().user.userId != null) {
                        localStorage.putString("userId", MyApplication.getInstance().user.userId);
                    }
                    // userName is also skipped when empty or the literal string null, so the value
                    // saved from the validation reply is not overwritten.
                    if (MyApplication.getInstance().user.userName != null && MyApplication.getInstance().user.userName.length() > 0 && !MyApplication.getInstance().user.userName.equals("null")) {
                        localStorage.putString("userName", MyApplication.getInstance().user.userName);
                    }
                    if (MyApplication.getInstance().user.firstName != null) {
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
                    // A userType of 0 is never written; the read-back below defaults to 0 when
                    // nothing is stored, which lands in the rejection branch.
                    if (MyApplication.getInstance().user.userType != 0) {
                        localStorage.putInt("userType", MyApplication.getInstance().user.userType);
                    }
                    if (MyApplication.getInstance().user.usertypeid != null) {
                        localStorage.putString("usertypeid", MyApplication.getInstance().user.usertypeid);
                    }
                    if (MyApplication.getInstance().user.imgURL != null) {
                        localStorage.putString("imgURL", MyApplication.getInstance().user.imgURL);
                    }
                    if (MyApplication.getInstance().user.nok != null) {
                        localStorage.putBoolean("nok_person", MyApplication.getInstance().user.nok);
                    }
                    if (MyApplication.getInstance().user.contentTree != null && MyApplication.getInstance().user.contentTree.length() > 0) {
                        localStorage.putString("contentTree", MyApplication.getInstance().user.contentTree);
                    }
                    if (MyApplication.getInstance().user.mood != null) {
                        localStorage.putString("mood", MyApplication.getInstance().user.mood);
                    }
                    if (MyApplication.getInstance().user.showbanner != null) {
                        localStorage.putString("showbanner", MyApplication.getInstance().user.showbanner);
                    }
                    if (MyApplication.getInstance().user.showresidents != null) {
                        localStorage.putString("showresidents", MyApplication.getInstance().user.showresidents);
                    }
                    // login_name copies the stored email whenever one is stored.
                    if (localStorage.getString("email", "").length() > 0) {
                        localStorage.putString("login_name", localStorage.getString("email", ""));
                    }
                    int userType = localStorage.getInt("userType", 0);
                    // Only types 2, 5, 6, 7, 10 and 35 may continue; any other shows the
                    // str_cred_no dialog and ends the chain with the indicator hidden.
                    if (userType != 2 && userType != 7 && userType != 6 && userType != 10 && userType != 35 && userType != 5) {
                        MessageDialog.showCustomMessage(ValidateOtpActivity.this, getString(R.string.str_cred_no));
                        binding.aviotp.hide();
                    } else {
                        // A stored contentTree takes the place of the per-type dashboard URL
                        // chosen by LoadAppTiles.
                        if (localStorage.getString("contentTree", "") != "" && localStorage.getString("contentTree", "").length() > 0) {
                            String strExtension = localStorage.getString("contentTree", "");
                            if (strExtension.toLowerCase().contains("[host_name]")) {
                                strExtension = strExtension.replaceAll("(?i)http://\\[host_name\\]", "").replaceAll("(?i)https://\\[host_name\\]", "");
                                CallDynamicTiles(strExtension);
                            } else if (strExtension.contains("medialinks")) {
                                CallDynamicTiles(strExtension);
                            } else {
                                CallDynamicTiles(strExtension);
                            }
                        } else {
                            LoadAppTiles(userType);
                        }
                    }
                } catch (JSONException e) {
                    binding.aviotp.hide();
                    MessageDialog.showCustomMessage(ValidateOtpActivity.this, getString(R.string.toast_invalid_response));
                }
            }
            break;

            case WSUtils.REQ_USR_GRP_DETAILS: {
                try {
                    // The reply is a JSON array whose entries each add their woInfo string to the
                    // application-wide listUsergroup, which is appended to and not cleared here.
                    JSONArray jsonArray = new JSONArray(response.toString());
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject child = jsonArray.getJSONObject(i);
                            String usergroup = child.getString("woInfo");
                            MyApplication.getInstance().listUsergroup.add(usergroup);
                        }

                        // The list is saved in its toString form only when non-empty; an empty
                        // array, a parse error and a failed request all still continue to
                        // RunActivity, so group details never block sign-in.
                        if (MyApplication.getInstance().listUsergroup.size() > 0) {
                            localStorage.putString("staff_usergroup", MyApplication.getInstance().listUsergroup.toString());
                        }
                        RunActivity();
                    } else
                        RunActivity();
                } catch (JSONException e) {
                    e.printStackTrace();
                    RunActivity();
                }
            }
            break;
            case WSUtils.REQ_RES_DETAILS:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Resident details are required: a missing residentname, an empty object or a
                    // missing id, name, siteid or moodIndicater field stops the chain with a toast
                    // instead of reaching RunActivity; only imgURL is optional.
                    if (jsonObject.has("residentname")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("residentname");
                        if (jsonObject1.length() > 0) {
                            localStorage.putString("family_id", jsonObject1.getString("id"));
                            localStorage.putString("family_name", jsonObject1.getString("name"));
                            localStorage.putString("family_siteid", jsonObject1.getString("siteid"));
                            localStorage.putString("family_mood", jsonObject1.getString("moodIndicater"));
                            if (jsonObject1.has("imgURL"))
                                localStorage.putString("family_profilepic", jsonObject1.getString("imgURL"));

                            RunActivity();
                        } else {
                            binding.aviotp.hide();
                            Common.showToast(ValidateOtpActivity.this, getString(R.string.str_no_resident));
                        }
                    } else {
                        binding.aviotp.hide();
                        Common.showToast(ValidateOtpActivity.this, getString(R.string.str_reqlogin));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.aviotp.hide();
                    Common.showToast(ValidateOtpActivity.this, getString(R.string.str_reqlogin));
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void unSuccessResponse(int requestCode, Object errorMsg) {
        // Every failure hides the indicator first; only the user-group failure goes on to
        // RunActivity, while the others end the chain with a message.
        binding.aviotp.hide();
        switch (requestCode) {
            case WSUtils.REQ_VALIDATE_OTP:
                Common.showToast(ValidateOtpActivity.this, errorMsg.toString());
                break;
            case WSUtils.REQ_AUTHENTICATION:
                MessageDialog.showCustomMessage(ValidateOtpActivity.this, getString(R.string.str_invalid_credentials));
                break;
            case WSUtils.REQ_TOKEN:
                MessageDialog.showCustomMessage(ValidateOtpActivity.this, "Authentication token failure");
                break;
            case WSUtils.REQ_DYNAMIC_TILES:
            case WSUtils.REQ_NDVR_TILES:
                MessageDialog.showCustomMessage(ValidateOtpActivity.this, getString(R.string.str_fail_content));
                break;
            case WSUtils.REQ_RES_DETAILS:
                Common.showToast(ValidateOtpActivity.this, getString(R.string.str_no_resident));
                break;
            case WSUtils.REQ_USR_GRP_DETAILS:
                RunActivity();
                break;
            default:
                break;
        }
    }

    private void parseValidateOtp(String response) {
        // Hidden before parsing because CallLogin shows it again when validation succeeds.
        binding.aviotp.hide();
        // A reply that is not valid JSON is shown as a toast with its double quotes removed.
        if (Common.isJSONValid(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Error 0 continues with sign-in, 1 shows the server's ErrorMessage, and any other
                // value shows the raw reply.
                final int intError = jsonObject.getInt("Error");
                if (intError == 0) {
                    String strResponse = jsonObject.getString("Response");
                    final String strMessage = jsonObject.getString("ErrorMessage");
                    Common.showToast(this, strMessage);
                    // Response holds a JSON document encoded as a string, so it is parsed a second
                    // time.
                    JSONObject jsonObjectinfo = new JSONObject(strResponse.toString());

                    // Either Id or ApplicationURL equal to the string null counts as invalid
                    // credentials; a missing key throws and falls to the catch.
                    if (!jsonObjectinfo.getString("Id").contentEquals("null") && !jsonObjectinfo.getString("ApplicationURL").contentEquals("null")) {

                        String applicationURL = jsonObjectinfo.getString("ApplicationURL").replaceAll("http://", "https://");
                        if (jsonObjectinfo.has("UserName") && jsonObjectinfo.getString("UserName") != null && jsonObjectinfo.getString("UserName").length() > 0 && !jsonObjectinfo.getString("UserName").equals("null")) {
                            localStorage.putString("userName", jsonObjectinfo.getString("UserName").trim());
                        }
                        // Logins that resolve to these servers are rejected
                        if (applicationURL.contains("retired-test.example") || applicationURL.contains("retired-live.example")) {
                            MessageDialog.showCustomMessage(ValidateOtpActivity.this, getString(R.string.str_cred_no));
                        } else {
                            localStorage.putString("server", applicationURL);
                            // The gateway falls back to the application URL when ApiGateway is
                            // absent, empty or contains null, and is forced to https in every
                            // branch.
                            if (jsonObjectinfo.has("ApiGateway")) {
                                if (jsonObjectinfo.getString("ApiGateway") != null && jsonObjectinfo.getString("ApiGateway").length() > 0 && !jsonObjectinfo.getString("ApiGateway").contains("null")) {
                                    localStorage.putString("apigatewayserver", jsonObjectinfo.getString("ApiGateway").replaceAll("http://", "https://"));
                                } else {
                                    localStorage.putString("apigatewayserver", applicationURL.replaceAll("http://", "https://"));
                                }
                            } else {
                                localStorage.putString("apigatewayserver", applicationURL.replaceAll("http://", "https://"));
                            }
                            // The token is read from the outer reply, not from Response, and is
                            // written only when non-empty.
                            if (jsonObject.has("Token") && jsonObject.getString("Token") != null && jsonObject.getString("Token").length() > 0) {
                                localStorage.putString("token", jsonObject.getString("Token"));
                            }
                            // location_track is written only when the key is present; a missing
                            // key makes no write.
                            if (jsonObjectinfo.has("IsLocationTrack")) {
                                if (jsonObjectinfo.getBoolean("IsLocationTrack")) {
                                    localStorage.putBoolean("location_track", jsonObjectinfo.getBoolean("IsLocationTrack"));
                                } else {
                                    localStorage.putBoolean("location_track", false);
                                }
                            }
                            // InitUrls runs after server and apigatewayserver are stored and
                            // before CallLogin builds its request through
                            // getWsClientListenerLocal.
                            MyApplication.getInstance().InitUrls();
                            CallLogin(jsonObjectinfo.getString("Id"));
                        }
                    } else {
                        MessageDialog.showCustomMessage(ValidateOtpActivity.this, getString(R.string.str_invalid_credentials));
                    }
                } else if (intError == 1) {
                    final String strMessage = jsonObject.getString("ErrorMessage");
                    Common.showToast(this, strMessage);
                } else {
                    Common.showToast(this, response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The pattern matches a double quote character, so every quote is removed:
                // "Invalid code" is shown as Invalid code.
                Common.showToast(ValidateOtpActivity.this, response.replaceAll("\\\"", ""));
            }
        } else {
            Common.showToast(ValidateOtpActivity.this, response.replaceAll("\\\"", ""));
        }
    }

    @Override
    public void errorResponse(int requestCode, String errorMsg) {
        // Transport errors and lost connectivity end the chain at whichever step was in flight;
        // the user must tap validate again, which restarts from the first request.
        binding.aviotp.hide();
        Common.showToast(this, errorMsg);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        binding.aviotp.hide();
        Common.showToast(ValidateOtpActivity.this, "No Internet Connection");
    }

    /**
     * Binds a key handler that empties current and moves focus to previous, when previous is
     * non-null, on the delete key; it returns true for every key, so all hardware key events on
     * current are consumed, and it fires on both key down and key up.
     */
    public void changeListner(final EditText current, final EditText previous) {
        current.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    current.setText("");
                    if (previous != null) {
                        previous.requestFocus();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Shows the indicator again and requests user details for the Id from the validation reply;
     * the answer arrives under REQ_LOGIN_USER.
     */
    private void CallLogin(String strID) {
        binding.aviotp.show();
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getUserDetailsByID(strID);
        WSUtils.requestForJsonObject(ValidateOtpActivity.this, WSUtils.REQ_LOGIN_USER, call, ValidateOtpActivity.this);
    }

    /**
     * Every tile request, whether built from contentTree or from LoadAppTiles, answers under
     * REQ_DYNAMIC_TILES.
     */
    private void CallDynamicTiles(String strExtension) {
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getDynamicTiles(strExtension);
        WSUtils.requestForJsonObject(ValidateOtpActivity.this, WSUtils.REQ_DYNAMIC_TILES, call, this);
    }

    /**
     * Maps user type to a dashboard URL held on MyApplication: 6, 10 and 35 share the family URL,
     * 5 uses the resident URL, 2 and 7 the staff URL, and any other type the admin URL.
     */
    private void LoadAppTiles(int userType) {
        if (userType == 6 || userType == 10 || userType == 35) {
            CallDynamicTiles(MyApplication.getInstance().url_dashboard_family);
        } else if (userType == 5) {
            CallDynamicTiles(MyApplication.getInstance().url_dashboard_resident);
        } else if (userType == 2 || userType == 7) {
            CallDynamicTiles(MyApplication.getInstance().url_dashboard_staff);
        } else {
            CallDynamicTiles(MyApplication.getInstance().url_dashboard_admin);
        }
    }

    /**
     * Both detail lookups key on the id of the user parsed at login, so they must not run before
     * the REQ_LOGIN_USER reply.
     */
    private void getResidentDetails() {
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getResidentDetails(MyApplication.getInstance().user.id);
        WSUtils.requestForJsonObject(ValidateOtpActivity.this, WSUtils.REQ_RES_DETAILS, call, this);
    }

    private void getUsergroupDetails() {
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getUserGroupDetails(MyApplication.getInstance().user.id);
        WSUtils.requestForJsonObject(ValidateOtpActivity.this, WSUtils.REQ_USR_GRP_DETAILS, call, this);
    }

    private void RunActivity() {
        // Subscribes to push topics named by the user's siteId and id.
        FirebaseMessaging.getInstance().subscribeToTopic(MyApplication.getInstance().user.siteId);
        FirebaseMessaging.getInstance().subscribeToTopic(MyApplication.getInstance().user.id);
        Common.AnalyticsLog("Login", "Signin", "MobileLogin");
        Common.CallUserActions("MobileLogin", "SignIn", ValidateOtpActivity.this, this);
        // The publishable key request starts here, before this screen finishes, with this activity
        // as its listener.
        getStripeDetails();
        // SessionData and is_loggedin are persisted only at this final step.
        localStorage.putString("SessionData", MyApplication.getInstance().user.SessionData);
        localStorage.putBoolean("is_loggedin", true);

        final Intent intent = new Intent(ValidateOtpActivity.this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so back from MainActivity
        // does not return to the sign-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        // Also finishes the login screen through its static reference, which must be non-null when
        // this line runs.
        LoginActivity.loginActivity.finish();
    }

    private void getStripeDetails() {
        // Asks for a named site setting for the user's siteId; the reply is handled by the
        // publishable key case in successResponse.
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getStripeKey(MyApplication.getInstance().user.siteId, "StripeAppAPIKey");
        WSUtils.requestForJsonObject(ValidateOtpActivity.this, WSUtils.REQ_STRIPE_PUBLISH, call, this);
    }
}
