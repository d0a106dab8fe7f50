/*
 * Shows the change-password form and sends the old and new passwords to the web service. Init
 * wires the button: the fields are checked in a fixed order, the keyboard is hidden, a loading
 * dialog is shown, and the request goes through WSUtils with this fragment as its IParserListener.
 * Exactly one of the four callbacks then closes the dialog and reports the outcome. On a success
 * reply, the new password is saved in LocalStorage and the screen is replaced by
 * HomeFragment_Dynamic.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonElement;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import retrofit2.Call;

public class PasswordFragment extends BaseFragment implements IParserListener {

    View v;
    LocalStorage localStorage;
    CustomEditText edtoldpassword, edtnewpassword, edtretypepassword;


    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            // The argument key is the text of the str_page_title resource, not a fixed literal;
            // without arguments the default change-password title is shown.
            String fragmentTitle = getArguments().getString(getString(R.string.str_page_title));
            MainActivity.textViewHome.setText(fragmentTitle);
        } else
            MainActivity.textViewHome.setText(R.string.sm_changepassword);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.activity_passwordreset, container, false);
        Init(v);
        return v;

    }

    private void Init(View v) {
        localStorage = LocalStorage.getInstance(activity);

        LinearLayout layresetpwd = v.findViewById(R.id.layresetpwd);
        LinearLayout changepassword = v.findViewById(R.id.layChangepassword);
        // The layout also holds a reset-password section; this screen hides it and shows only the
        // change-password section.
        layresetpwd.setVisibility(View.GONE);
        changepassword.setVisibility(View.VISIBLE);

        edtoldpassword = v.findViewById(R.id.edtoldpassword);
        edtnewpassword = v.findViewById(R.id.edtnewpassword);
        edtretypepassword = v.findViewById(R.id.edtretypepassword);

        CustomTextView btnchange = v.findViewById(R.id.btnchangepassword);
        btnchange.setTypeface(MyApplication.getInstance().romanTypeface);

        // The button is tinted only when the user has a non-empty theme colour string; otherwise
        // it keeps the drawable's own colour.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            btnchange.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }

        btnchange.setOnClickListener(v1 -> {
            // The checks run in order and only the first failure is reported; a field holding only
            // spaces counts as empty and is cleared.
            if (edtoldpassword.getText().toString().trim().length() == 0) {
                edtoldpassword.setText("");
                MessageDialog.showCustomMessage(activity, getString(R.string.toast_password_old));
            } else if (edtnewpassword.getText().toString().trim().length() == 0) {
                edtnewpassword.setText("");
                MessageDialog.showCustomMessage(activity, getString(R.string.toast_password_type));
            } else if (edtretypepassword.getText().toString().trim().length() == 0) {
                edtretypepassword.setText("");
                MessageDialog.showCustomMessage(activity, getString(R.string.toast_password_type_dupl));
            } else if (!edtnewpassword.getText().toString().trim().contentEquals(edtretypepassword.getText().toString().trim())) {
                MessageDialog.showCustomMessage(activity, getString(R.string.toast_password_exception));
            } else {

                // Hiding the keyboard is best effort: any exception here is printed and the
                // request still goes ahead.
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Common.showLoadingDialog(activity, "Changing password...");
                // The user id is read from LocalStorage under "id" and falls back to an empty
                // string; the passwords are sent trimmed, the same values that were checked.
                Call<JsonElement> call = MyApplication.getWsClientListenerLocal().resetPassword(localStorage.getString("id", ""), edtoldpassword.getText().toString().trim(), edtnewpassword.getText().toString().trim());
                // WSUtils reports back through one of this fragment's listener methods, passing
                // REQ_RESET_PASSWORD so successResponse can tell which request finished.
                new WSUtils().requestForJsonObject(activity, WSUtils.REQ_RESET_PASSWORD, call, this);
            }
        });
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        // Each callback closes the loading dialog first, so it never stays up whatever the
        // outcome.
        Common.hideLoadingDialog();
        switch (requestCode) {
            case WSUtils.REQ_RESET_PASSWORD:
                // Success is found by a text match on the quoted word Success anywhere in the
                // response's string form; any other reply is shown to the user as raw text.
                if (response.toString().
                        contains("\"Success\"")) {
                    Common.CallUserActions("ChangePassword", "ChangePassword", activity, this);
                    // Overwrites the stored "password" value so later reads of that key get the
                    // new password.
                    localStorage.putString("password", edtnewpassword.getText().toString().trim());
                    Common.showToast(activity, "Password updated successfully");
                    // Replaces the homeFragment container with the dynamic home screen and adds
                    // the change to the back stack, so Back returns to this screen.
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new HomeFragment_Dynamic();
                    fragmentTransaction.replace(R.id.homeFragment, fragment, "HomeFragment_Dynamic");
                    fragmentTransaction.addToBackStack("HomeFragment_Dynamic");
                    fragmentTransaction.commit();
                } else {
                    MessageDialog.showCustomMessage(activity, response.toString());
                }

                break;
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        Common.hideLoadingDialog();
        // A failed reply and a transport error show the same login-required message; only a
        // missing connection gets its own text.
        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
    }

    @Override
    public void errorResponse(int requestCode, String error) {
        Common.hideLoadingDialog();
        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
    }

    @Override
    public void noInternetConnection(int requestCode) {
        Common.hideLoadingDialog();
        MessageDialog.showCustomMessage(activity, getString(R.string.toast_no_connection));
    }
}
