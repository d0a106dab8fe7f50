/*
 * Shows a searchable two-column grid of people fetched for one site, and lets each tile open
 * either a detail page or a video call. onCreateView resolves the title, colours and siteID, wires
 * the search box, installs the adapter and then sends the clients request. successResponse parses
 * the reply into residentList, drops the signed-in user and hands the rest to the adapter. A
 * search filters residentList into sortedList and replaces what the adapter shows, while an empty
 * search restores the full list. The adapter keeps its own copy of the rows, so residentList stays
 * the unfiltered source for later searches.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Resident;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentFamilyCallBinding;
import mycc.cic.bupaconnect.databinding.ItemFamilyBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Receives web-service results through IParserListener; WSUtils calls back with the request code
 * that was passed when the call was sent.
 */
public class ResidentsFragment extends BaseFragment implements IParserListener {

    View view;
    /**
     * Assigned in onCreateView; every response callback uses it to hide the loading indicator.
     */
    public FragmentFamilyCallBinding Binding;
    LocalStorage localStorage;
    LinearLayout layResError;
    /**
     * Default title, used when the arguments carry no page title; it feeds the search hint, the
     * empty-list messages and the search toasts.
     */
    String title = "Clients";

    /**
     * Holds the last parsed response without the signed-in user; searchAddressBook only reads it,
     * and successResponse replaces it rather than merging into it.
     */
    public List<Resident> residentList = new ArrayList<>();
    Residentadapter adapter;
    /**
     * Resolved once in onCreateView and sent with the clients request.
     */
    String siteID;
    private ProgressDialog dialogResident;
    /**
     * Rebuilt from scratch on each non-empty search.
     */
    private List<Resident> sortedList;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Binding = DataBindingUtil.inflate(inflater, R.layout.fragment_family_call, container,
                false);

        layResError = Binding.layfamilyerror;
        view = Binding.getRoot();

        // An empty or missing ThemeColor leaves the indicator's own colour; otherwise
        // Color.parseColor throws IllegalArgumentException if it is not a colour string it can parse.
        if (MyApplication.getInstance().user.ThemeColor != null &&
                MyApplication.getInstance().user.ThemeColor.length() > 0) {
            Binding.avicustomers.setIndicatorColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }

        // Needs arguments to be present; a non-empty page title overrides the default with "call"
        // and "Call" removed, so "Call Clients" becomes " Clients", which the messages later trim.
        if (getArguments().getString(getString(R.string.str_page_title)) != null && getArguments().getString(getString(R.string.str_page_title)).length() > 0) {
            title = getArguments().getString(getString(R.string.str_page_title));
            title = title.replace("call","").replace("Call","");
        }

        MainActivity.textViewHome.setText(title);

        localStorage = LocalStorage.getInstance(activity);

        // A non-empty family_siteid takes precedence over siteId; if both are missing, siteID is
        // "".
        if (localStorage.getString("family_siteid", "").length() > 0) {
            siteID = localStorage.getString("family_siteid", "");
        } else {
            siteID = localStorage.getString("siteId", "");
        }

        // The order matters: CallSearch reads the resolved title for its hint, and the adapter
        // must exist before the request, because successResponse calls adapter.addAll.
        CallSearch();

        setAdapter();

        VolleyResidentsList();

        return view;
    }

    private void setAdapter() {
        adapter = new Residentadapter();
        Binding.rvFamily.setLayoutManager(new GridLayoutManager(activity, 2));
        Binding.rvFamily.setAdapter(adapter);
    }

    /**
     * Shows the indicator, builds the customers call and sends it tagged REQ_CLIENTS; the outcome
     * arrives in exactly one of the four listener callbacks below.
     */
    private void VolleyResidentsList() {

        String.format(getArguments().getString(getString(R.string.str_tag)), siteID);

        Binding.avicustomers.show();


        // The request uses siteID as resolved above, together with the stored id.
        Call<JsonElement> serviceCall = MyApplication.getWsClientListenerLocal().getCustomersUserid
                (
                        siteID,
                        localStorage.getString("id","")
                );
        WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_CLIENTS, serviceCall, ResidentsFragment.this);


    }

    @Override
    public void successResponse(int requestCode, Object result) {

        // The reply is only applied while the home container still holds a ResidentsFragment;
        // otherwise it is ignored.
        Fragment currentFragment =MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment) ;
        if (currentFragment instanceof ResidentsFragment) {
            // Only REQ_CLIENTS is handled, so the reply to the click report sent by Reportclicks
            // changes nothing on screen.
            switch (requestCode) {
                case WSUtils.REQ_CLIENTS:
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        // A reply without the residents key shows the login-required message; an
                        // empty array shows "No clients available" when title is " Clients".
                        if(jsonObject.has(getString(R.string.key_residents))) {
                            JSONArray jsonArray = jsonObject.getJSONArray(getString(R.string.key_residents));

                            if(jsonArray.length() > 0) {

                                Type resident = new TypeToken<ArrayList<Resident>>(){}.getType();
                                // Gson maps each array element to a Resident, replacing the whole
                                // list.
                                residentList = new Gson().fromJson(jsonArray.toString(), resident);

                                if(residentList != null && residentList.size() > 0){


                                    // Drops the entry whose id matches the signed-in user's id, so
                                    // users are not offered themselves; when user.id is set, an
                                    // entry with a null id throws NullPointerException here.
                                    for(int i = 0; i < residentList.size();i++){
                                        Resident res = residentList.get(i);

                                        if(MyApplication.getInstance().user.id != null &&
                                                res.id.contentEquals( MyApplication.getInstance().user.id)) {
                                            residentList.remove(res);
                                        }
                                    }

                                    // If the signed-in user was the only entry, the no-customers
                                    // message is shown instead of an empty grid.
                                    if(residentList.size() > 0) {
                                        adapter.addAll(residentList);
                                    } else {
                                        Common.ShowErrorText(getContext(), getString(R.string.toast_no_customers), layResError);
                                    }
                                } else {
                                    Common.ShowErrorText(getContext(), "No "+ title.toLowerCase().trim() +" available", layResError);
                                }
                            }else {
                                Common.ShowErrorText(getContext(), "No "+ title.toLowerCase().trim() +" available", layResError);
                            }

                        } else {
                            Common.ShowErrorText(getContext(), getString(R.string.str_reqlogin), layResError);
                        }
                    } catch (JSONException e) {
                        Common.ShowErrorText(getContext(), getString(R.string.str_reqlogin), layResError);
                    }
                    // Reached after every handled REQ_CLIENTS outcome, whether it succeeded or
                    // failed.
                    Binding.avicustomers.hide();
                    break;
            }
        }

    }

    @Override
    public void unSuccessResponse(int requestCode, Object result) {
        // Only hides the indicator: no message is shown and the grid keeps whatever it already
        // had.
        Binding.avicustomers.hide();
    }

    @Override
    public void errorResponse(int requestCode, String errormssg) {
        // Runs for any request code, including a failed click report.
        Binding.avicustomers.hide();
        Common.ShowErrorText(getContext(), getString(R.string.str_reqlogin), layResError);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        // Like errorResponse, this reacts the same way whatever the request code.
        Binding.avicustomers.hide();
        Common.ShowErrorText(getContext(), getString(R.string.toast_no_connection), layResError);
    }


    /**
     * Makes the search box visible and reacts only to the hardware search key or the keyboard's
     * search action; returning false for anything else leaves the default editor handling in
     * place.
     */
    private void CallSearch() {

        Binding.edtsearchclients.setVisibility(View.VISIBLE);

        Binding.edtsearchclients.setHint("Search "+ title);
        Binding.edtsearchclients.setOnEditorActionListener((v, actionId, event) -> {

            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH))
                    || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                String message = v.getText().toString();
                // Non-empty text filters the list; empty text restores the full list, if one has
                // loaded.
                if (message != null && message.length() > 0) {
                    searchAddressBook(message);
                } else {
                    if (adapter != null && residentList != null && residentList.size() > 0) {
                        adapter.addAll(residentList);
                    }
                }
                Binding.edtsearchclients.clearFocus();

                // The action is recorded after every search, including one that only restores the
                // full list.
                RecordAction("SearchDetails");

                hideKeyboard();
                return true;
            }

            return false;
        });

    }

    /**
     * Skipped when MainActivity.parent is null, so nothing is recorded in that case.
     */
    private void RecordAction(String Action) {
        if (MainActivity.parent != null) {
            Common.CallUserActions(Action, "Call Client", MainActivity.parent, ResidentsFragment.this);
        }
    }


    /**
     * Case-insensitive substring match on "first last", so "NE SM" matches "Joanne Smith"; a
     * resident missing either name never matches.
     */
    private void searchAddressBook(String search) {

        Common.showLoadingDialog(activity, "Searching...");

        if(residentList != null && residentList.size() > 0) {

            sortedList = new ArrayList<>();

            for(int i = 0; i < residentList.size(); i ++) {

                Resident resident = residentList.get(i);
                String residentName = "";
                if(resident.firstName != null && resident.firstName.length() > 0 &&
                        resident.lastName != null && resident.lastName.length() > 0) {
                    residentName = resident.firstName+" "+resident.lastName;
                }

                if(residentName.length() > 0) {

                    if (residentName.toLowerCase().contains(search.toLowerCase())) {
                        sortedList.add(resident);
                    }
                }

            }

            // With no match, the grid keeps its previous contents and only a toast tells the user.
            if(sortedList.size() > 0) {
                adapter.addAll(sortedList);
            } else {
                Common.showToast(activity, "No "+title +" found for \""+search+"\"");
            }

            // The loading dialog is hidden on both branches, so it never stays open after a
            // search.
            Common.hideLoadingDialog();

        } else {
            Common.hideLoadingDialog();
            Common.showToast(activity, "No "+title+" available");
        }
    }


    public void hideKeyboard() {
        // Uses the window token of the activity's root view, so the keyboard closes whichever
        // field had focus.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    private void Reportclicks(Resident resident) {

        // Logs a "Resident to Resident" action whose text reads "<stored first> <stored last>
        // Calling <first> <last>", sent with the stored siteId rather than the resolved siteID.
        Call<JsonElement> serviceCall = MyApplication.getWsClientListenerLocal().submitAction(
                "",
                localStorage.getString("id", ""),
                "Resident to Resident",
                localStorage.getString("firstName","")+" "+localStorage.getString("lastName","")
                        + " Calling "+resident.firstName+" "+resident.lastName,
                localStorage.getString("siteId",""));

        WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_REPORT_SUBMISSION, serviceCall, ResidentsFragment.this);
    }

    private void Recorddetails() {
        // Records opening a client's details under the "Customers" section.
        Common.CallUserActions("Client Details", "Customers", activity, ResidentsFragment.this);
    }


    /**
     * Keeps its own row list; addAll clears it and copies the given elements in, so passing
     * residentList or sortedList never ties the adapter to either list.
     */
    private class Residentadapter extends RecyclerView.Adapter<Residentadapter.MyViewHolder> {

        /**
         * Holds the most recently created holder.
         */
        MyViewHolder viewHolder;
        /**
         * Set by each holder's constructor, and used by onClick to store the tapped resident's
         * user name.
         */
        LocalStorage localStorage;
        List<Resident> residentListAdap = new ArrayList<>();

        public Residentadapter() {
        }

        public void addAll(List<Resident> recipientList) {
            this.residentListAdap.clear();
            this.residentListAdap.addAll(recipientList);
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int pos) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family, parent, false);
            // Styles every tile with the user's tile gradient colours and corner setting before
            // the holder binds it.
            Common.customView(itemView,
                    MyApplication.getInstance().user.tilegradientcolorstart,
                    MyApplication.getInstance().user.tilegradientcolorend,
                    MyApplication.getInstance().user.tilecorner);
            return viewHolder = new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int pos) {
            final Resident addItem = residentListAdap.get(pos);

            // Loads the picture as a round image, with the address-book member icon as the
            // fallback.
            Common.displayImageRound(getContext(), holder.itemFamilyBinding.imgfmpic, addItem.imgURL, R.mipmap.ic_address_book_member);

            // A null dob becomes "N/A". Both "N/A" and an empty dob hide the DOB line; a date shows
            // it again, since rows are reused.
            String dobStr = addItem.dob == null ? "N/A" : addItem.dob;

            // Both names give "first last" and only a first name gives that name; anything else
            // shows "Untitled", even when a last name is present.
            if (addItem.firstName != null && addItem.lastName != null) {
                holder.itemFamilyBinding.imgfmname.setText(String.format("%s %s", addItem.firstName, addItem.lastName));
            } else if (addItem.firstName != null) {
                holder.itemFamilyBinding.imgfmname.setText(String.format("%s", addItem.firstName));
            } else {
                holder.itemFamilyBinding.imgfmname.setText("Untitled");
            }

            // Rows are reused, so each branch sets both the text and the visibility to clear what
            // the previous binding left.
            if (dobStr.length() > 0) {
                holder.itemFamilyBinding.imgfmroom.setText(String.format("DOB : %s", dobStr));
                holder.itemFamilyBinding.imgfmroom.setVisibility(View.VISIBLE);
            } else {
                holder.itemFamilyBinding.imgfmroom.setText("");
                holder.itemFamilyBinding.imgfmroom.setVisibility(View.INVISIBLE);
            }

            if (dobStr.equals("N/A")) {
                holder.itemFamilyBinding.imgfmroom.setVisibility(View.INVISIBLE);
            }

            if (String.valueOf(addItem.moodIndicatorId) == null) {
                holder.itemFamilyBinding.imgmood.setVisibility(View.INVISIBLE);
            } else {


                // Any non-zero id first shows the mood image; ids 1 to 5 each load their own
                // emoji, with the happy drawable on error, while any other id, including 0, hides
                // it again, so 3 shows the neutral emoji and 7 shows nothing.
                if (addItem.moodIndicatorId != 0) {
                    holder.itemFamilyBinding.imgmood.setVisibility(View.VISIBLE);
                }

                if (addItem.moodIndicatorId == 1) {
                    Glide.with(activity).
                            load("https://cdn.example/emojis/new/happy.png")
                            .error(R.drawable.happy)
                            .into(holder.itemFamilyBinding.imgmood);
                } else
                if (addItem.moodIndicatorId == 2) {
                    Glide.with(activity).
                            load("https://cdn.example/emojis/new/bored.png")
                            .error(R.drawable.happy)
                            .into(holder.itemFamilyBinding.imgmood);
                } else
                if (addItem.moodIndicatorId == 3) {
                    Glide.with(activity).
                            load("https://cdn.example/emojis/new/neutral.png")
                            .error(R.drawable.happy)
                            .into(holder.itemFamilyBinding.imgmood);
                } else
                if (addItem.moodIndicatorId == 4) {
                    Glide.with(activity).
                            load("https://cdn.example/emojis/new/sad.png")
                            .error(R.drawable.happy)
                            .into(holder.itemFamilyBinding.imgmood);
                } else
                if (addItem.moodIndicatorId == 5) {
                    Glide.with(activity).
                            load("https://cdn.example/emojis/new/angry.png")
                            .error(R.drawable.happy)
                            .into(holder.itemFamilyBinding.imgmood);
                } else {
                    holder.itemFamilyBinding.imgmood.setVisibility(View.INVISIBLE);
                }


            }

        }

        @Override
        public int getItemCount() {
            // Counts the adapter's own copy, not residentList, so a filtered grid reports only the
            // matches.
            return residentListAdap.size();
        }


        /**
         * Only the details button listens for clicks; user types 2 and 7 see the staff-styled
         * button and open details, while all other users see a "Call" button that starts a video
         * call.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ItemFamilyBinding itemFamilyBinding;

            public MyViewHolder(View itemView) {
                super(itemView);
                itemFamilyBinding = DataBindingUtil.bind(itemView);

                itemFamilyBinding.txtDetails.setOnClickListener(this);

                localStorage = LocalStorage.getInstance(itemView.getContext());

                if (MyApplication.getInstance().user.userType == 2 || MyApplication.getInstance().user.userType == 7) {
                    itemFamilyBinding.txtDetails.setBackgroundResource(R.drawable.bg_curved_staff);
                } else {
                    itemFamilyBinding.txtDetails.setText("Call");
                }

                // A stored theme colour tints the button background; Color.parseColor throws if
                // the stored string is not a colour it can parse.
                if (localStorage.getString("theme", "") != null &&
                        localStorage.getString("theme", "").length() > 0) {
                    itemFamilyBinding.txtDetails.getBackground()
                            .setColorFilter(Color.parseColor(localStorage.getString("theme", "")),
                                    PorterDuff.Mode.SRC_ATOP);
                }

            }

            @Override
            public void onClick(View view) {
                // NO_POSITION means the row is being laid out or removed, so the click is dropped.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                    return;
                final Resident addItem = residentListAdap.get(position);
                Bundle bundle = null;

                // Always written, as "" when the name is missing, so a previous resident's name is
                // never left behind.
                if (addItem.userName != null && addItem.userName.length() > 0) {
                    localStorage.putString("res_user_name", addItem.userName);
                } else {
                    localStorage.putString("res_user_name", "");
                }

                if (view.getId() == R.id.txt_details) {
                    if (MyApplication.getInstance().user.userType == 2 || MyApplication.getInstance().user.userType == 7) {

                        bundle = new Bundle();

                        // Assumes a non-empty title ends in a plural letter: "Clients" becomes
                        // "Client Details".
                        if (getArguments().getString(getString(R.string.str_page_title)) != null && getArguments().getString(getString(R.string.str_page_title)).length() > 0) {
                            String res = getArguments().getString(getString(R.string.str_page_title));
                            // Drop the trailing plural letter before appending " Details"
                            res = res.substring(0, res.length() - 1);
                            bundle.putString(getString(R.string.str_page_title), res+" Details");
                        } else {
                            bundle.putString(getString(R.string.str_page_title), "Client Details");
                        }

                        // Passes the whole resident as JSON so the detail page can rebuild it.
                        bundle.putString("ResDetails", new Gson().toJson(addItem));
                        replaceFragment(new ResidentBriefFragment(), true, false, false, bundle);
                        Recorddetails();
                    } else {


                        // Reports the call before navigating to the video screen.
                        Reportclicks(addItem);

                        bundle = new Bundle();
                        bundle.putString(getString(R.string.str_tag), "Staff");
                        bundle.putString("mode", "videocall");
                        // The call target is the resident's userId, which is a different field
                        // from the id compared when the signed-in user is dropped.
                        bundle.putString("resandcallto", addItem.userId);
                        bundle.putString("siteid", addItem.siteId);
                        bundle.putString("callerimage", addItem.imgURL);
                        bundle.putString("callername", addItem.firstName + " " + addItem.lastName);

                        // Opens the video screen in the same container, using the same flags as
                        // the details page.
                        replaceFragment(new OpenVideoFragment_demo(), true, false, false, bundle);


                    }
                }
            }
        }
    }

}
