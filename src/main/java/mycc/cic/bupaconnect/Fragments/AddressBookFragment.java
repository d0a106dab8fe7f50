/*
 * Shows the signed-in user's address book as a two-column grid of tiles and lets them invite a
 * phone contact into it. On view creation it requests the address book tagged REQ_ADDRESS_BOOK,
 * and successResponse turns the JSON array into tiles, dropping the user's own entry. Tapping
 * "Invite Contact" opens the contact picker; onActivityResult reads the picked name and number,
 * callAddress confirms with a dialog and builds the payload, and InitiateContacts posts it tagged
 * REQ_PHONE_BOOK. That reply is toasted and the list is requested again, so the grid includes the
 * new contact. Any failed or offline request pops this screen off the back stack.
 */
package mycc.cic.bupaconnect.Fragments;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.AddressBook;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentTilesBinding;
import mycc.cic.bupaconnect.databinding.ItemFamilyBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AddressBookFragment extends BaseFragment implements View.OnClickListener, IParserListener {
    /**
     * Assigned in onCreateView and used by every response callback and by the adapter, so
     * callbacks rely on the view having been created.
     */
    private FragmentTilesBinding bindingTiles;
    /**
     * Set in onCreateView; supplies the "id", "family_id" and "theme" values read throughout the
     * fragment.
     */
    LocalStorage localStorage;
    /**
     * Holds the raw text of the last address book reply; it is written only in successResponse.
     */
    String Strresponse;
    public final int RequestPermissionCode = 1;

    /**
     * Uses the page-title argument as the toolbar title when it is non-empty, otherwise the family
     * members label; with no arguments at all the title is left unchanged.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            if (getArguments().getString(getString(R.string.str_page_title)) != null && getArguments().getString(getString(R.string.str_page_title)).length() > 0) {
                MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
            } else {
                MainActivity.textViewHome.setText(R.string.familymembers);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment manager attaches the root that
        // this method returns.
        bindingTiles = DataBindingUtil.inflate(inflater, R.layout.fragment_tiles, null, false);
        localStorage = LocalStorage.getInstance(activity);
        bindingTiles.btnAddtiles.setText("Invite Contact");
        bindingTiles.btnAddtiles.setOnClickListener(this);

        // A stored theme colour tints the button background with SRC_ATOP, which keeps the
        // drawable's shape but replaces its colour.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0)
            bindingTiles.btnAddtiles.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme", "")), PorterDuff.Mode.SRC_ATOP);

        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0)
            bindingTiles.aviaddress.setIndicatorColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));

        // The indicator stays visible until one of the response callbacks hides it.
        bindingTiles.aviaddress.show();

        // The result arrives later through the IParserListener callbacks implemented below, not as
        // a return value.
        contactlistfunction();


        return bindingTiles.getRoot();
    }

    /**
     * User types 6, 10 and 35 query by "family_id" here, as callAddress adds their contacts. All
     * other types use "id".
     */
    private void contactlistfunction() {
        bindingTiles.aviaddress.show();
        Call<JsonElement> jsonElementCall;
        if (MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35) {
            jsonElementCall = MyApplication.getWsClientListenerLocal().getAddressBook(localStorage.getString("family_id", ""));
        } else {
            jsonElementCall = MyApplication.getWsClientListenerLocal().getAddressBook(localStorage.getString("id", ""));
        }
        // The reply comes back to successResponse tagged REQ_ADDRESS_BOOK; this method also runs
        // after every phone-book reply, so each invite reloads the grid.
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_ADDRESS_BOOK, jsonElementCall, this);
    }

    @Override
    public void onClick(View view) {
        // The base implementation does nothing; only the invite button is handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_addtiles:
                Uri contactUri = Uri.parse(String.valueOf(R.string.checkmest));
                // Setting the phone content type makes the picker return a phone row, whose NUMBER
                // and DISPLAY_NAME_ALTERNATIVE columns onActivityResult reads; 1200 is the request
                // code matched there, and only the single Uri from getData is used.
                Intent intent = new Intent(Intent.ACTION_PICK, contactUri);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(intent, 1200);
                RecordAction("Invite Contact");
                break;
        }
    }

    /**
     * Logs the action only while MainActivity.parent is set; otherwise the action is not logged.
     */
    private void RecordAction(String who) {
        if (MainActivity.parent != null) {
            Common.CallUserActions(who, "Address Book", MainActivity.parent, this);
        }
    }

    @Override
    public void successResponse(int type, Object result) {
        // Dispatches on the request tag passed to WSUtils; the same listener serves both the list
        // fetch and the invite post.
        switch (type) {
            case WSUtils.REQ_ADDRESS_BOOK:
                parseContacts(result.toString());
                Strresponse = result.toString();
                bindingTiles.aviaddress.hide();
                break;
            case WSUtils.REQ_PHONE_BOOK:
                // The phone-book reply carries an "error" code: 0 toasts "response"; 1 toasts
                // "errorMessage" and then "response" unless it is the literal text "null"; any
                // other code toasts the raw body.
                if (Common.isJSONValid(result.toString())) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        int error = jsonObject.getInt("error");
                        if (error == 0) {
                            if (jsonObject.getString("response") != null && jsonObject.getString("response").length() > 0) {
                                Common.showToast(activity, jsonObject.getString("response"));
                            }
                        } else if (error == 1) {
                            if (jsonObject.getString("errorMessage") != null && jsonObject.getString("errorMessage").length() > 0) {
                                Common.showToast(activity, jsonObject.getString("errorMessage"));
                            }
                            if (jsonObject.getString("response") != null && jsonObject.getString("response").length() > 0 && !jsonObject.getString("response").equals("null")) {
                                Toast.makeText(activity, jsonObject.getString("response"), Toast.LENGTH_SHORT).show();
                            }
                        } else
                            Common.showToast(activity, result.toString());
                    } catch (Exception ex) {
                        bindingTiles.aviaddress.hide();
                        ex.printStackTrace();
                        Common.showToast(activity, result.toString());
                    }
                } else {
                    bindingTiles.aviaddress.hide();
                    // Non-JSON replies are toasted with their double-quote characters removed.
                    Common.showToast(activity, result.toString().replaceAll("\\\"", ""));
                }

                // The list is reloaded whatever the invite outcome; that fetch re-shows the
                // indicator and hides it when the list arrives.
                contactlistfunction();

                break;
        }
    }

    /**
     * Gson expects a top-level JSON array of AddressBook objects.
     */
    private void parseContacts(String response) {
        AddressBook[] contacts = new Gson().fromJson(response, AddressBook[].class);

        List<AddressBook> addressBooks = new ArrayList();
        for (AddressBook addressBook : contacts) {
            // Skips the entry whose id matches the current user; a reply of three entries that
            // includes the user yields two tiles.
            if (!addressBook.id.contentEquals(MyApplication.getInstance().user.id)) {
                addressBooks.add(addressBook);
            }
        }

        if (addressBooks.size() > 0) {
            // The empty branch below replaces the container's children with error text, so the
            // recycler is removed and added back to restore the grid.
            bindingTiles.laymaintile.removeAllViews();
            bindingTiles.laymaintile.addView(bindingTiles.rcvDevicetiles);
            bindingTiles.rcvDevicetiles.setVisibility(View.VISIBLE);
            addressAdapter contactListAdapter = new addressAdapter(addressBooks);
            bindingTiles.rcvDevicetiles.setLayoutManager(new GridLayoutManager(activity, 2));
            bindingTiles.rcvDevicetiles.setAdapter(contactListAdapter);
        } else {
            // With no entries left after filtering, the grid is hidden and a "No contacts
            // available" message fills the container.
            bindingTiles.rcvDevicetiles.setVisibility(View.GONE);
            bindingTiles.laymaintile.removeAllViews();
            Common.ShowErrorText(getContext(), "No contacts available", bindingTiles.laymaintile);
        }
    }

    /**
     * Every failure callback hides the indicator, shows a toast and pops the back stack
     * immediately, closing this screen for either request type.
     */
    @Override
    public void unSuccessResponse(int type, @NonNull Object error) {
        bindingTiles.aviaddress.hide();
        Toast.makeText(activity, R.string.str_reqlogin, Toast.LENGTH_SHORT).show();
        activity.getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void errorResponse(int type, @Nullable String message) {
        bindingTiles.aviaddress.hide();
        Toast.makeText(activity, R.string.str_reqlogin, Toast.LENGTH_SHORT).show();
        activity.getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void noInternetConnection(int type) {
        bindingTiles.aviaddress.hide();
        Toast.makeText(activity, R.string.toast_no_connection, Toast.LENGTH_SHORT).show();
        activity.getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * A new adapter is built for every address book reply, wrapping the filtered list passed in.
     */
    private class addressAdapter extends RecyclerView.Adapter<addressAdapter.MyViewHolder> {
        private List<AddressBook> addressBooks;

        public addressAdapter(List<AddressBook> addressBookList) {
            this.addressBooks = addressBookList;
        }

        MyViewHolder myViewHolder;

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family, parent, false);
            // Each tile is styled with the user's tile gradient colours and corner setting before
            // it is bound.
            Common.customView(itemView, MyApplication.getInstance().user.tilegradientcolorstart, MyApplication.getInstance().user.tilegradientcolorend, MyApplication.getInstance().user.tilecorner);
            return myViewHolder = new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull addressAdapter.MyViewHolder holder, final int position) {
            final AddressBook addressBook = addressBooks.get(position);

            // Image URLs are switched from http to https before loading; the default member icon
            // shows while loading, on error, and when no URL is given.
            if (addressBook.imgURL != null && addressBook.imgURL.length() > 0) {
                Glide.with(activity).load(addressBook.imgURL.replace("http://", "https://")).asBitmap().placeholder(R.mipmap.ic_address_book_member).error(R.mipmap.ic_address_book_member).fitCenter().into(holder.itemFamilyBinding.imgfmpic);
            } else {
                Glide.with(activity).load(R.mipmap.ic_address_book_member).asBitmap().into(holder.itemFamilyBinding.imgfmpic);
            }

            // A first name that is null, empty or the word "null" in any case becomes "N/A"; a
            // usable last name is appended after a space, so firstName "null" with lastName
            // "Smith" shows "N/A Smith".
            String name = (addressBook.firstName != null && addressBook.firstName.length() > 0 && !addressBook.firstName.toLowerCase().equals("null") ? addressBook.firstName : "N/A");
            name += (addressBook.lastName != null && addressBook.lastName.length() > 0 && !addressBook.lastName.toLowerCase().equals("null") ? " " + addressBook.lastName : "");
            holder.itemFamilyBinding.imgfmname.setText(name);
            if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0)
                holder.itemFamilyBinding.txtDetails.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);

            // The ribbon marks next-of-kin entries and is hidden on every other tile, which
            // matters because recycled holders keep their previous visibility.
            if (!addressBook.nextOfKin) {
                holder.itemFamilyBinding.nokuserribbon.setVisibility(View.GONE);
            } else {
                holder.itemFamilyBinding.nokuserribbon.setVisibility(View.VISIBLE);
                // "#BFE622" is the fallback ribbon colour when no theme is stored.
                if (localStorage.getString("theme", "#BFE622") != null && localStorage.getString("theme", "#BFE622").length() > 0)
                    holder.itemFamilyBinding.nokuserribbon.setRibbonFillColor(Color.parseColor(localStorage.getString("theme", "#BFE622")));
            }

        }

        @Override
        public int getItemCount() {
            return addressBooks.size();
        }

        /**
         * Only the details text is wired to the click listener, so taps elsewhere on the tile do
         * nothing.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private ItemFamilyBinding itemFamilyBinding;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                itemFamilyBinding = DataBindingUtil.bind(itemView);
                itemFamilyBinding.txtDetails.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The position is read at click time from the adapter rather than captured when
                // the holder was bound.
                int position = getAdapterPosition();
                AddressBook addressBook = addressBooks.get(position);
                switch (view.getId()) {

                    case R.id.txt_details: {
                        contactDetails();
                        Bundle bundle = new Bundle();
                        // The whole entry is serialised to JSON under "ResDetails" for
                        // NewContactFragment, which is pushed onto the back stack.
                        bundle.putString("ResDetails", new Gson().toJson(addressBook));
                        replaceFragment(new NewContactFragment(), true, false, false, bundle);
                        break;
                    }
                }
            }
        }
    }

    private void contactDetails() {
        Common.CallUserActions("ContactDetails", "AddressBook", activity, this);
    }

    /**
     * Nothing is sent until the user answers Yes; the No handler does nothing.
     */
    private void callAddress(String phone, String firstname, String lastname, String contactname) {
        MessageDialog.showAlertMessage(activity, contactname + " " + "will be added to your APP contact list and SMS will be sent to that contact number" + "." + " " + "Do you want to proceed ?", "Yes", "No", view -> {
            String mobilenumber = phone;
            String resid = localStorage.getString("id", "");
            // Uses the same user-type test as contactlistfunction, so invited contacts are filed
            // under the same resident id the list is read from.
            if (MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35) {
                resid = localStorage.getString("family_id", "");
            }
            String countrycode = "";
            JSONArray jsonArray = new JSONArray();
            String mobno = "";


            // Split a leading +91 / +61 country prefix off the number
            if (mobilenumber.length() > 10) {
                // For example, "+91" followed by ten digits is sent as those ten digits with
                // CountryCode "91"; numbers of ten characters or fewer skip this block.
                if (mobilenumber.startsWith("+91") && mobilenumber.trim().contains("+91")) {
                    mobno = mobilenumber.replace("+91", "");
                    countrycode = "91";
                }
                if (mobilenumber.startsWith("+61") && mobilenumber.trim().contains("+61")) {
                    mobno = mobilenumber.replace("+61", "");
                    countrycode = "61";
                }
            }
            // Numbers with no recognised prefix are sent trimmed, with an empty CountryCode.
            if (mobno.length() == 0) {
                mobno = mobilenumber.trim();
            }

            JSONObject data1 = new JSONObject();
            try {
                data1.put("ResidentID", resid);
                data1.put("PhoneNumber", mobno);
                data1.put("CountryCode", countrycode);
                // Every invited contact is sent with UserType 6.
                data1.put("UserType", 6);
                data1.put("FirstName", firstname);
                data1.put("LastName", lastname);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                // The server receives a one-element JSON array.
                jsonArray.put(0, data1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            bindingTiles.aviaddress.setVisibility(View.VISIBLE);
            // The array is posted with WSUtils.MEDIA_TYPE as the body's content type.
            RequestBody json = RequestBody.create(WSUtils.MEDIA_TYPE, jsonArray.toString());
            InitiateContacts(json);
        }, view -> {
        }, true);

    }

    /**
     * Only request code 1200 is handled, and a cancelled pick is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1200:
                try {
                    if (resultCode == activity.RESULT_OK) {
                        Cursor cursor = null;
                        try {
                            Uri contactData = data.getData();
                            // A null projection returns every column of the picked phone row.
                            cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
                            // Only the first row of the result is used.
                            if (cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_ALTERNATIVE));
                                String fname = "";
                                String lname = "";
                                String number = cursor.getString(numberIndex);

                                // The alternative display name has the form "Last, First"
                                if (name != null && name.length() > 0) {
                                    if (name.contains(",")) {
                                        // For "Doe, John" this gives fname " John" with its
                                        // leading space kept and lname "Doe"; a name without a
                                        // comma goes entirely into fname.
                                        String[] fullname = name.split(",");
                                        fname = fullname[1] != null && fullname[1].length() > 0 ? fullname[1] : "";
                                        lname = fullname[0] != null && fullname[0].length() > 0 ? fullname[0] : "";
                                    } else {
                                        fname = name;
                                    }
                                }
                                // This combined name is used only in the confirmation dialog text.
                                String contactname = fname + " " + lname;
                                // Strips parentheses, whitespace and hyphens, so "(02) 1234-5678"
                                // becomes "0212345678".
                                number = number.replaceAll("[()\\s-]+", "");
                                callAddress(number, fname, lname, contactname);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * Posts the invite tagged REQ_PHONE_BOOK, so its reply reaches successResponse, which toasts
     * the outcome and reloads the list; the action is also logged as "CreateContact".
     */
    private void InitiateContacts(RequestBody body) {
        Call<JsonElement> reqObj = MyApplication.getWsClientListenerLocal().addPhoneBook(body);
        WSUtils jObj = new WSUtils();
        jObj.requestForJsonObject(getActivity(), WSUtils.REQ_PHONE_BOOK, reqObj, this);
        Common.CallUserActions("CreateContact", "AddressBook", activity, this);
    }
}
