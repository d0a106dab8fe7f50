/*
 * Fills the contact form from an AddressBook parsed out of the fragment arguments, then waits for
 * the update or delete button. Update checks the first name, copies every edited field back into
 * that same AddressBook and posts it as JSON; delete sends only the contact's id and residentID.
 * Both show the aviaddcontact spinner and pass this fragment as the listener, so each of the four
 * reply callbacks hides the spinner again. Only successResponse pops the back stack.
 */
package mycc.cic.bupaconnect.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.AddressBook;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentAddressBookBinding;
import mycc.cic.bupaconnect.utils.MessageDialog;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Shows one address-book contact, handed over as JSON under "ResDetails", in the contact form, and
 * lets the user save changes to it (request 131) or delete it (request 132). After either succeeds
 * the screen goes back to the list.
 */
public class NewContactFragment extends BaseFragment implements View.OnClickListener, IParserListener {
    private FragmentAddressBookBinding binding;
    private AddressBook addressBook;

    @Override
    public void onStart() {
        super.onStart();
        // textViewHome is a static view on MainActivity, so the title is set again each time the
        // fragment starts.
        MainActivity.textViewHome.setText(R.string.str_contact);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_address_book, container, false);
        // The arguments must hold a "ResDetails" JSON string for an AddressBook, since the form is
        // filled from it straight away.
        addressBook = new Gson().fromJson(getArguments().getString("ResDetails"), AddressBook.class);

        binding.edtFirstname.setText(addressBook.firstName);
        binding.edtLastname.setText(addressBook.lastName);
        binding.edtEmailaddress.setText(addressBook.email);
        // countryCode holds a numeric dial code: "44" selects the country for code 44. A
        // non-numeric value is caught and leaves the picker on its default.
        if (addressBook.countryCode != null && addressBook.countryCode.length() > 0) {
            try {
                binding.ccpaddress.setCountryForPhoneCode(Integer.parseInt(addressBook.countryCode));
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        binding.edtPhonenumber.setText(addressBook.phoneNumber);
        binding.edtRealationship.setText(addressBook.relation);
        binding.edtSkypeid.setText(addressBook.skypeid);
        binding.chkContactkin.setChecked(addressBook.nextOfKin);
        binding.nokuserribbon.setVisibility(addressBook.nextOfKin ? View.VISIBLE : View.GONE);
        if (addressBook.imgURL != null && addressBook.imgURL.length() > 0) {
            Glide.with(activity).load(addressBook.imgURL.replace("http://", "https://")).error(R.mipmap.ic_address_book_member).into(binding.imgcontact);
        }

        // An existing contact is changed or removed here; adding and passwords belong elsewhere.
        binding.btnAddcontact.setVisibility(View.GONE);
        binding.edtPassword.setVisibility(View.GONE);
        // The spinner stays hidden until a request starts.
        binding.aviaddcontact.setVisibility(View.GONE);
        binding.btnUpdatecontact.setOnClickListener(this);
        binding.btnDeletecontact.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_updatecontact:
                updateContact();
                break;
            case R.id.btn_deletecontact:
                binding.aviaddcontact.setVisibility(View.VISIBLE);
                // Only the contact id and residentID identify what to delete.
                Call<JsonElement> call = MyApplication.getWsClientListenerLocal().deleteContact(addressBook.id, addressBook.residentID);
                // Sent with REQ_UPDATE_INTERESTS; successResponse treats every code other than
                // REQ_CREATE_CONTACT as a deletion.
                WSUtils.requestForJsonObject(activity, WSUtils.REQ_UPDATE_INTERESTS, call, this);
                break;
        }
    }

    /**
     * Sends the whole contact, as Gson writes it, with the edited fields in place.
     */
    private void updateContact() {
        // Only the first name is required. A name of only spaces trims to "" and stops here with a
        // message and no request.
        if (binding.edtFirstname.getText().toString().trim().length() == 0) {
            MessageDialog.showCustomMessage(activity, "Please enter the first name");
            return;
        }
        // The fields are written into the loaded object itself, so id, residentID, imgURL and
        // anything else not edited here go back to the server unchanged.
        addressBook.firstName = binding.edtFirstname.getText().toString().trim();
        addressBook.lastName = binding.edtLastname.getText().toString().trim();
        addressBook.email = binding.edtEmailaddress.getText().toString().trim();
        // The picker's current code is taken even when the user did not change it.
        addressBook.countryCode = binding.ccpaddress.getSelectedCountryCode();
        addressBook.phoneNumber = binding.edtPhonenumber.getText().toString().trim();
        addressBook.relation = binding.edtRealationship.getText().toString().trim();
        addressBook.skypeid = binding.edtSkypeid.getText().toString().trim();
        addressBook.nextOfKin = binding.chkContactkin.isChecked();

        binding.aviaddcontact.setVisibility(View.VISIBLE);
        RequestBody body = RequestBody.create(WSUtils.MEDIA_TYPE, new Gson().toJson(addressBook));
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().modifyContact(body);
        WSUtils.requestForJsonObject(activity, WSUtils.REQ_CREATE_CONTACT, call, this);
    }

    /**
     * Shows the reply's "Message" when it has one, then returns to the list.
     */
    @Override
    public void successResponse(int requestCode, Object response) {
        binding.aviaddcontact.setVisibility(View.GONE);
        String message = requestCode == WSUtils.REQ_CREATE_CONTACT ? "Contact updated" : "Contact deleted";
        try {
            // A reply that is not a JSON object keeps the default message.
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("Message") && jsonObject.getString("Message").length() > 0) {
                message = jsonObject.getString("Message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MessageDialog.showCustomMessage(activity, message);
        // The dialog is shown first. The back stack is popped only while the fragment is still
        // attached, since getActivity would otherwise be null.
        if (!isAdded()) return;
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        binding.aviaddcontact.setVisibility(View.GONE);
        // Whatever the reply, a fixed string resource is shown.
        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
    }

    @Override
    public void errorResponse(int requestCode, String error) {
        binding.aviaddcontact.setVisibility(View.GONE);
        MessageDialog.showCustomMessage(activity, error);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        // Only the spinner is hidden; no message is shown here.
        binding.aviaddcontact.setVisibility(View.GONE);
    }
}
