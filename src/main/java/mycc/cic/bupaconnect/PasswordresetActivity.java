/*
 * Lets a signed-in user accept terms and, unless the intent's mobilecheck extra is true, choose a
 * new password, then sends a reset request with the old password taken from the intent extras.
 * Every service reply comes back through successResponse, keyed by request code. A success reply
 * leads, by user type, to resident details (types 6, 10, 35), user-group details (types 2, 7) or
 * straight to RunActivity, which stores session state and opens MainActivity. The failure
 * callbacks hide the progress views and show the message. The text watchers and onCheckedChanged
 * tint and enable the save button from the field and checkbox state, and the click handler checks
 * the box and fields again before sending. A WebView beside the form shows the privacy policy and
 * passes some links to other apps.
 */
package mycc.cic.bupaconnect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Models.Constants;
import mycc.cic.bupaconnect.databinding.ActivityPasswordresetBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.DownloadFile;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Registered as the terms checkbox listener and as the IParserListener for every request it sends,
 * so all replies arrive in the callbacks below.
 */
public class PasswordresetActivity extends Activity implements CompoundButton.OnCheckedChangeListener, IParserListener {
    private ActivityPasswordresetBinding binding;
    private LocalStorage localStorage;
    /**
     * Set from the intent extra in onCreate, or empty when absent, and sent unchanged as the old
     * password in CallResetPassword.
     */
    String oldPassword = "";
    /**
     * When true, the password fields are hidden, submit needs only the checked terms box, and the
     * local stored password is left alone after a successful reset.
     */
    boolean MobileCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content is set, so it precedes setContentView
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_passwordreset);

        localStorage = LocalStorage.getInstance(this);

        // Only a non-empty stored theme string is parsed, because Color.parseColor throws on text
        // it cannot read; a value such as "#1A2B3C" tints the toolbar.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
            binding.toolb.setBackgroundColor(Color.parseColor(localStorage.getString("theme", "")));
        }

        binding.savepassword.setTypeface(MyApplication.getInstance().lightTypeface);
        binding.chktermsconditions.setTypeface(MyApplication.getInstance().romanTypeface);

        Intent mIntent = getIntent();
        if (mIntent.hasExtra(getString(R.string.bnd_oldpassword)))
            oldPassword = mIntent.getExtras().getString(getString(R.string.bnd_oldpassword));
        else
            oldPassword = "";

        if (mIntent.hasExtra("mobilecheck"))
            MobileCheck = mIntent.getBooleanExtra("mobilecheck", false);
        else
            MobileCheck = false;

        // Mobile mode hides both password inputs and relabels the button and title, leaving only
        // the terms to accept.
        if (MobileCheck) {
            binding.txtippassword.setVisibility(View.GONE);
            binding.txtiprepassword.setVisibility(View.GONE);
            binding.savepassword.setText("Submit");
            binding.txtresttile.setText("Terms and Conditions");
        } else {
            binding.txtippassword.setVisibility(View.VISIBLE);
            binding.txtiprepassword.setVisibility(View.VISIBLE);
        }

        binding.layresetpwd.setVisibility(View.VISIBLE);
        binding.layChangepassword.setVisibility(View.GONE);

        // This view is looked up directly rather than through the binding and shows the reset
        // conditions rendered from HTML.
        CustomTextView tv = (CustomTextView) findViewById(R.id.text_view);
        tv.setText(Html.fromHtml(Constants.strConditions_reset));

        binding.chktermsconditions.setOnCheckedChangeListener(this);

        // The checkbox is tested first, so nothing else is checked while it is clear. In password
        // mode the emptiness checks use trimmed text but the match uses the raw text, while the
        // trimmed value is what gets sent: "abc " in both fields matches and "abc" is sent.
        binding.savepassword.setOnClickListener(view -> {
            if (!binding.chktermsconditions.isChecked())
                Toast.makeText(this, "Please accept the terms & conditions", Toast.LENGTH_SHORT).show();
            else {
                if (MobileCheck) {
                    // The progress view stays up until a failure callback or a later reply hides
                    // it.
                    showProgress(true);
                    CallResetPassword();
                } else {
                    if (binding.password.getText().toString().trim().length() == 0) {
                        Toast.makeText(PasswordresetActivity.this, "Please enter password", Toast.LENGTH_SHORT).show();
                    } else if (binding.repassword.getText().toString().trim().length() == 0) {
                        Toast.makeText(PasswordresetActivity.this, "Please re-enter password", Toast.LENGTH_SHORT).show();
                    } else if (binding.password.getText().toString().equals(binding.repassword.getText().toString())) {
                        showProgress(true);
                        CallResetPassword();
                    } else {
                        Toast.makeText(PasswordresetActivity.this, R.string.toast_password_exception2, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        binding.password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button is enabled only when both fields are non-empty and equal; it takes
                // the user's theme color only when one is set, otherwise it keeps its previous
                // tint.
                if (!TextUtils.isEmpty(binding.password.getText().toString()) && !TextUtils.isEmpty(binding.repassword.getText().toString())) {
                    if (binding.password.getText().toString().contentEquals(binding.repassword.getText().toString())) {
                        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                            binding.savepassword.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
                        }
                        binding.savepassword.setEnabled(true);
                    } else {
                        binding.savepassword.getBackground().setColorFilter(getResources().getColor(R.color.primaryMediumColor), PorterDuff.Mode.SRC_ATOP);
                        binding.savepassword.setEnabled(false);
                    }
                } else {
                    binding.savepassword.getBackground().setColorFilter(getResources().getColor(R.color.primaryMediumColor), PorterDuff.Mode.SRC_ATOP);
                    binding.savepassword.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Mirrors the password watcher, since either field may be edited last and the match has to
        // be checked again from both sides.
        binding.repassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(binding.repassword.getText().toString()) && !TextUtils.isEmpty(binding.password.getText().toString())) {
                    if (binding.repassword.getText().toString().contentEquals(binding.password.getText().toString())) {
                        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                            binding.savepassword.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
                        }
                        binding.savepassword.setEnabled(true);
                    } else {
                        binding.savepassword.getBackground().setColorFilter(getResources().getColor(R.color.primaryMediumColor), PorterDuff.Mode.SRC_ATOP);
                        binding.savepassword.setEnabled(false);
                    }
                } else {
                    binding.savepassword.getBackground().setColorFilter(getResources().getColor(R.color.primaryMediumColor), PorterDuff.Mode.SRC_ATOP);
                    binding.savepassword.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The privacy policy page loads as soon as the screen opens, with the terms spinner shown
        // until it finishes.
        startWebView(getString(R.string.privacypolicy));
    }

    /**
     * Shows the terms spinner and asks for the terms; the REQ_TERMS reply loads its termsLink into
     * the same WebView.
     */
    private void runtermsapi() {
        binding.aviterms.setVisibility(View.VISIBLE);

        Call<JsonElement> userCall = MyApplication.getWsClientListenerLocal().getTermsConditions("");
        new WSUtils().requestForJsonObject(this, WSUtils.REQ_TERMS, userCall, this);
    }

    /**
     * The reply stores the raw response as session data and then routes by user type, as a reset
     * success does.
     */
    private void CallDynamicTiles(String siteid) {
        Call<JsonElement> userCall = MyApplication.getWsClientListenerLocal().getDynamicTiles(siteid);
        new WSUtils().requestForJsonObject(this, WSUtils.REQ_DYNAMIC_TILES, userCall, this);
    }

    /**
     * Sends the user id, the old password and the trimmed new password; in mobile mode the hidden
     * field's current text is sent.
     */
    private void CallResetPassword() {
        Call<JsonElement> userCall = MyApplication.getWsClientListenerLocal().resetPassword(MyApplication.getInstance().user.id, oldPassword, binding.password.getText().toString().trim());
        new WSUtils().requestForJsonObject(this, WSUtils.REQ_RESET_PASSWORD, userCall, this);
    }

    private void getResidentDetails() {
        Call<JsonElement> imageCall = MyApplication.getWsClientListenerLocal().getResidentDetails(MyApplication.getInstance().user.id);
        new WSUtils().requestForJsonObject(this, WSUtils.REQ_RES_DETAILS, imageCall, this);
    }

    private void getUsergroupDetails() {
        Call<JsonElement> imageCall = MyApplication.getWsClientListenerLocal().getUserGroupDetails(MyApplication.getInstance().user.id);
        new WSUtils().requestForJsonObject(this, WSUtils.REQ_USR_GRP_DETAILS, imageCall, this);
    }

    /**
     * Subscribes to messaging topics named by the user's site id and user id, logs the sign-in,
     * saves SessionData and the logged-in flag, then starts MainActivity and finishes, so this
     * screen is removed from the back stack.
     */
    private void RunActivity() {
        FirebaseMessaging.getInstance().subscribeToTopic(MyApplication.getInstance().user.siteId);
        FirebaseMessaging.getInstance().subscribeToTopic(MyApplication.getInstance().user.id);
        Common.AnalyticsLog("Login", "Signin", "FreshUser");
        Common.CallUserActions("NewUserLogin","SignIn",this, this);
        showProgress(false);
        HelpScreenusercondition();

        localStorage.putString("SessionData", MyApplication.getInstance().user.SessionData);
        localStorage.putBoolean("is_loggedin", true);

        Common.startNewActivity(this, MainActivity.class, null);
        finish();

    }

    /**
     * Writes an empty string under "Onetime" in the "Firsttime" preferences; commit writes
     * synchronously before RunActivity goes on.
     */
    private void HelpScreenusercondition() {
        SharedPreferences localValues = getSharedPreferences("Firsttime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = localValues.edit();

        editor.putString("Onetime", "");
        editor.commit();

    }

    /*
       Method will set the progress bar visibility
    */
    public void showProgress(final boolean show) {
        // The form and the progress view fade in opposite directions; each visibility is set both
        // before the fade and when it ends, so the final state holds once the animation completes.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        binding.loginForm.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.loginForm.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.loginForm.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        binding.loginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.loginProgress.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.loginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    //WebService Delegate Methods
    //------------------------------------------------------------------------------------------
    @Override
    public void successResponse(int requestCode, Object object) {
        // Each case matches the request code that was passed to WSUtils when the call was sent.
        switch (requestCode) {
            case WSUtils.REQ_TERMS:
                binding.aviterms.setVisibility(View.GONE);
                try {
                    // A reply that is not JSON, or has no termsLink, only prints the stack trace;
                    // the spinner is already hidden.
                    JSONObject jsonObj = new JSONObject(object.toString());
                    binding.webterms.loadUrl(jsonObj.getString("termsLink"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case WSUtils.REQ_DYNAMIC_TILES:
            case WSUtils.REQ_NDVR_TILES:
                // The raw reply text becomes the user's SessionData, which RunActivity later saves
                // locally.
                MyApplication.getInstance().user.SessionData = object.toString();
                if (MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35) {
                    getResidentDetails();
                } else if (MyApplication.getInstance().user.userType == 2 || MyApplication.getInstance().user.userType == 7) {
                    getUsergroupDetails();
                } else
                    RunActivity();
                break;

            case WSUtils.REQ_RESET_PASSWORD:
                // Success is a case-insensitive substring test on the whole reply, so "Password
                // Reset SUCCESS" passes. Any other reply sends the user back to LoginActivity and
                // closes this screen.
                if (object.toString().toLowerCase().contains("success")) {
                    // Only password mode saves the new password, since in mobile mode no password
                    // was entered.
                    if (!MobileCheck)
                        localStorage.putString("password", binding.password.getText().toString().trim());

                    if (MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35) {
                        getResidentDetails();
                    } else if (MyApplication.getInstance().user.userType == 2 || MyApplication.getInstance().user.userType == 7) {
                        getUsergroupDetails();
                    } else
                        RunActivity();
                } else {
                    Common.showToast(this, getString(R.string.str_reqlogin));
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
            case WSUtils.REQ_RES_DETAILS:
                try {
                    JSONObject jsonObj = new JSONObject(object.toString());
                    // The reply must hold a "residentname" object. Its id, name and siteid are
                    // required, and a missing one throws JSONException, which shows the login
                    // toast. imgURL and email are stored only when present. An empty object shows
                    // the no-resident toast and keeps the user here.
                    if (jsonObj.has("residentname")) {
                        JSONObject objresult = jsonObj.getJSONObject("residentname");
                        if (objresult.length() > 0) {
                            localStorage.putString("family_id", objresult.getString("id"));
                            localStorage.putString("family_name", objresult.getString("name"));
                            localStorage.putString("family_siteid", objresult.getString("siteid"));
                            if (objresult.has("imgURL"))
                                localStorage.putString("family_profilepic", objresult.getString("imgURL"));
                            if (objresult.has("email"))
                                localStorage.putString("family_email", objresult.getString("email"));

                            RunActivity();
                        } else
                            Common.showToast(this, getString(R.string.str_no_resident));
                    } else
                        Common.showToast(this, getString(R.string.str_reqlogin));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Common.showToast(this, getString(R.string.str_reqlogin));
                }
                // Runs on every path of this case, including after RunActivity has started
                // MainActivity.
                showProgress(false);
                break;
            case WSUtils.REQ_USR_GRP_DETAILS:
                try {
                    // Expects an array of objects, each with a "woInfo" string, appended to the
                    // shared listUsergroup without clearing it here. The list is saved in its
                    // toString form, e.g. "[A, B]". An empty array or a JSON error still continues
                    // to RunActivity.
                    JSONArray jsonObj = new JSONArray(object.toString());
                    if (jsonObj.length() > 0) {
                        for (int i = 0; i < jsonObj.length(); i++) {
                            JSONObject jsonusergroup = jsonObj.getJSONObject(i);
                            String usergroup = jsonusergroup.getString("woInfo");
                            MyApplication.getInstance().listUsergroup.add(usergroup);
                        }
                        if (MyApplication.getInstance().listUsergroup.size() > 0)
                            localStorage.putString("staff_usergroup", MyApplication.getInstance().listUsergroup.toString());

                        RunActivity();
                    } else
                        RunActivity();
                } catch (JSONException e) {
                    e.printStackTrace();
                    RunActivity();
                }
                break;

        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object msg) {
        // Every failure path hides both the form progress and the terms spinner, so no spinner is
        // left showing whichever request failed.
        showProgress(false);
        Common.showToast(this, msg.toString());
        binding.aviterms.setVisibility(View.GONE);
    }

    @Override
    public void errorResponse(int requestCode, String msg) {
        showProgress(false);
        Common.showToast(this, msg);
        binding.aviterms.setVisibility(View.GONE);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        showProgress(false);
        Common.showToast(this, getString(R.string.toast_no_connection));
        binding.aviterms.setVisibility(View.GONE);
    }


    //--------------------------------------------------------------------------------------------

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecking always disables the button. Checking enables it in mobile mode, or in
        // password mode only when both fields are non-empty and equal; otherwise the button keeps
        // the state the watchers gave it.
        if (!b) {
            binding.savepassword.getBackground().setColorFilter(getResources().getColor(R.color.primaryMediumColor), PorterDuff.Mode.SRC_ATOP);
            binding.savepassword.setEnabled(false);
        } else {
            if (MobileCheck) {
                if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                    binding.savepassword.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
                }
                binding.savepassword.setEnabled(true);
            } else {
                if (binding.password.getText().toString().length() > 0 && binding.repassword.getText().toString().length() > 0) {
                    if (binding.password.getText().toString().contentEquals(binding.repassword.getText().toString())) {
                        if (binding.repassword.getText().toString().contentEquals(binding.password.getText().toString())) {
                            if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                                binding.savepassword.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
                            }
                            binding.savepassword.setEnabled(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * The aviterms spinner is shown here and hidden in onPageFinished or onReceivedError. Wide
     * viewport with overview mode fits the page to the view width.
     */
    private void startWebView(String url) {
        //Create new webview Client to show progress dialog
        //When opening a url or click on link
        binding.aviterms.setVisibility(View.VISIBLE);

        binding.webterms.getSettings().setJavaScriptEnabled(true);
        binding.webterms.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        binding.webterms.getSettings().setBuiltInZoomControls(false);
        binding.webterms.getSettings().setUseWideViewPort(true);
        binding.webterms.getSettings().setLoadWithOverviewMode(true);

        binding.webterms.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links are tried in order and each match returns true. Listed hosts, matched by
                // substring anywhere in the URL, open externally; mail links go to a chooser; tel
                // opens the dialer without calling; sms goes to SMSLink; geo opens the maps app
                // only when it resolves and is otherwise dropped; a .pdf link is downloaded. Any
                // other link loads inside this WebView.
                if (url.contains("youtube.com") || url.contains("play.google.com") || url.contains("google.com/maps") || url.contains("facebook.com") || url.contains("twitter.com") || url.contains("instagram.com")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                    return true;
                } else if (url.startsWith("mailto") || url.startsWith("mail")) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse(url));
                    startActivity(Intent.createChooser(emailIntent, "Send Email"));
                    return true;
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("sms:")) {
                    SMSLink(url);
                    return true;
                } else if (url.contains("geo:")) {
                    Uri gmmIntentUri = Uri.parse(url);

                    // Create a Uri from an intent string. Use the result to create an Intent.
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

                    // Make the Intent explicitly target Google Maps.
                    mapIntent.setPackage("com.google.android.apps.maps");

                    // Attempt to start an activity that can handle the Intent
                    if (mapIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(mapIntent);
                    }
                    return true;
                } else if (url.contains(".pdf")) {
                    new DownloadFile().runDownload(url, "Document", "Document", "");
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.aviterms.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                binding.aviterms.setVisibility(View.GONE);
            }

        });

        binding.webterms.loadUrl(url);
    }

    private void SMSLink(String url) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        // Splits on ':' or '?': "sms:12345?body=Hi%20there" gives ["sms", "12345",
        // "body=Hi%20there"], so the number is "12345". A bare "sms:" yields no number and an
        // empty smsto: target.
        String[] urlParts = url.split("[:?]");
        String phoneNo = urlParts.length > 1 ? urlParts[1] : "";
        if (!TextUtils.isEmpty(phoneNo))
            sendIntent.setData(Uri.parse("smsto:" + phoneNo));
        else
            sendIntent.setData(Uri.parse("smsto:"));
        if (url.contains("body=")) {
            // Takes everything after "body=" and URL-decodes it, so "Hi%20there" becomes "Hi
            // there"; an empty body adds no extra.
            String msg = url.split("body=", -1)[1];
            try {
                msg = URLDecoder.decode(msg, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(msg))
                sendIntent.putExtra("sms_body", msg);
        }
        // Before starting, the intent is checked against installed apps, and if none can take it,
        // a dialog is shown instead.
        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(sendIntent);
        } else {
            MessageDialog.showAlertMessage(this, "No SMS app found.", null, null, false);
        }
    }
}
