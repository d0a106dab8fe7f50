/*
 * Lets the user pick clients from the customers of their site, keeping the list and the choice in
 * static fields of Common so they survive leaving and reopening this screen. list_clients holds
 * every client with its selected flag and row colour. modified and clientIds hold the chosen names
 * and ids in matching order, and itemsSelected holds the summary text. A non-empty itemsSelected
 * makes the screen reuse the stored list. Otherwise the lists are reset and the customers are
 * fetched again. Row taps update the shared lists and redraw the summary. Done stores the summary
 * and Cancel clears the choice, and both close the screen.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonElement;

import java.util.ArrayList;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Clients;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentClientListBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ClientsFragment extends BaseFragment implements IParserListener {
    FragmentClientListBinding binding;
     ProgressDialog dialogResident;
    public TextView txt;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_client_list, container, false);
        View rootView = binding.getRoot();

        // A non-empty summary means an earlier visit already filled list_clients, so the stored
        // list and summary are shown and no request is made.
        if(Common.itemsSelected.length()>0)
        {
            Customlistadapter customlistadapter = new Customlistadapter(activity, R.layout.item_clients);
            binding.listclients.setAdapter(customlistadapter);
            binding.layoutitems.removeAllViews();
            txt = new CustomTextView(getContext());
            txt.setTypeface(MyApplication.getInstance().normalTypeface);
            txt.setText(Common.itemsSelected);
            txt.setTextColor(Color.BLACK);
            binding.layoutitems.addView(txt);

        }
        else {
            // New lists are created before fetching so the response does not append to clients or
            // choices from an earlier visit.
            Common.list_clients = new ArrayList<>();
            Common.modified = new ArrayList<>();
            Common.clientIds = new ArrayList<>();
            getClientlist();
        }


            binding.btnCok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordAction("Done");
                // The summary is copied after popBackStack is called. The copy runs right away
                // because popBackStack only queues the back-stack change.
                getActivity().getSupportFragmentManager().popBackStack();
                if (txt != null) {
                    // With nothing chosen, the summary reads "No clients selected". That text is
                    // non-empty, so the next visit also takes the stored-list branch.
                    Common.itemsSelected = txt.getText().toString();
                }
            }
        });

        binding.btnCcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordAction("Cancel");
                // The choice is cleared only when a summary is showing. modified and clientIds are
                // emptied and itemsSelected is set to "", so the next visit fetches again.
                if(txt!=null&&txt.getText().toString().length()>0) {
                    Common.modified = new ArrayList<>();
                    if(Common.clientIds!=null&&Common.clientIds.size()>0){
                        Common.clientIds.clear();
                    }
                    Common.itemsSelected = "";
                }
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        return rootView;
    }


    private void RecordAction(String action) {
        if (MainActivity.parent != null) {
            // The action is skipped when MainActivity.parent is null. Its response comes back to
            // this fragment's IParserListener callbacks.
            Common.CallUserActions(action, "Select Clients", MainActivity.parent, this);
        }
    }



    private void getClientlist() {
        // The dialog cannot be cancelled by the user. It is dismissed at the start of each of the
        // four response callbacks.
        dialogResident = new ProgressDialog(getActivity());
        dialogResident.setMessage(this.getString(R.string.msg_pleasewait));
        dialogResident.setCancelable(false);
        dialogResident.show();
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getCustomers(MyApplication.getInstance().user.siteId);
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_CUSTOMERS, call, this);

    }

    public class Customlistadapter extends ArrayAdapter<Clients> {
        private Context mContext;
        LayoutInflater inflater;
        LinearLayout layoutadd;

        public Customlistadapter(Context context, int resource) {
            super(context, resource);
            mContext = context;
            this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutadd=  binding.layoutitems;

        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull final ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so the holder
            // only ever refers to this row's views.
            convertView = inflater.inflate(R.layout.item_clients, null);
            final Myviewholder holder = new Myviewholder();


            holder.txtlatest = convertView.findViewById(R.id.txtlabel);
            holder.chk = convertView.findViewById(R.id.chckmain);
            holder.layclick = convertView.findViewById(R.id.layclick);
            holder.txtclientId = convertView.findViewById(R.id.txtclientId);

            final Clients item = getItem(position);
            holder.txtlatest.setText(item.name);
            holder.txtclientId.setText(item.Id);

            // While nothing is chosen, each row bind resets the summary to "No clients selected".
            if(Common.clientIds.size() == 0) {
                createtext("[]");
            }

            // Checkbox state and background are restored from the item only once some client is
            // chosen. Otherwise the row keeps the layout's defaults.
            if(Common.clientIds.size() > 0) {
                holder.chk.setChecked(item.getEnabled());
                holder.layclick.setBackgroundResource(item.getAddbg());
            }




            holder.layclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The views are looked up inside the tapped layclick view, which is the row
                    // layout the listener is on.
                    CheckBox checkBox = (CheckBox)v.findViewById(R.id.chckmain);
                    TextView textViewLatest = (TextView) v.findViewById(R.id.txtlabel);
                    TextView txtclientId = (TextView) v.findViewById(R.id.txtclientId);
                    LinearLayout linearLayout =(LinearLayout) v.findViewById(R.id.layclick);
                    if (!checkBox.isChecked()) {
                        // The contains check on the id keeps a client from being added twice. The
                        // name and id are added together so modified and clientIds stay in the
                        // same order.
                        if (!Common.clientIds.contains(txtclientId.getText().toString())) {
                            Common.modified.add(textViewLatest.getText().toString());
                            Common.clientIds.add(item.Id);
                            linearLayout.setBackgroundResource(R.color.colorselect);
                            checkBox.setChecked(true);
                            item.setEnabled(true);
                            item.setAddbg(R.color.colorselect);
                            createtext(Common.modified.toString());
                        }
                    } else {

                        if (Common.clientIds.contains(txtclientId.getText().toString())) {
                            // List.remove(Object) removes the first matching entry. If two clients
                            // share a name, the first copy of that name is removed.
                            Common.modified.remove(textViewLatest.getText().toString());
                            Common.clientIds.remove(item.Id);
                            linearLayout.setBackgroundResource(android.R.color.white);
                            checkBox.setChecked(false);
                            item.setEnabled(false);
                            item.setAddbg(android.R.color.white );
                            createtext(Common.modified.toString());
                        }
                    }
                }
            });
            return convertView;
        }

        @Override
        public Clients getItem(int position) {
            return Common.list_clients.get(position);
        }

        @Override
        public int getCount() {
            return Common.list_clients.size();
        }
        public class Myviewholder {
            TextView txtlatest;
            CheckBox chk;
            LinearLayout layclick;
            TextView txtclientId;
        }

        // Shows the selected client names above the list
        private void createtext(String latest) {
            layoutadd.removeAllViews();

            txt = new CustomTextView(getContext());
            txt.setTextColor(activity.getResources().getColor(R.color.black));
            txt.setTypeface(MyApplication.getInstance().normalTypeface);
            // "[]" is how an empty List prints. A list of "Ann Lee" and "Bob Ray" prints as "[Ann
            // Lee, Bob Ray]" and is shown as "Ann Lee, Bob Ray". Any bracket inside a name is
            // stripped as well.
            if(latest.contentEquals("[]")){
                txt.setText("No clients selected");
            } else {
                txt.setText(latest.replace("[", "").replace("]", ""));
            }

            layoutadd.addView(txt);
        }
    }


    @Override
    public void successResponse(int requestCode, Object response) {
        dialogResident.dismiss();

        if (requestCode == WSUtils.REQ_CUSTOMERS) {
            try {
                // The response must be an object holding an array under the key_residents string.
                // Each entry needs firstName, lastName and id, or the JSONException branch shows
                // the str_reqlogin message.
                JSONObject object = new JSONObject(response.toString());
                if (object.has(getString(R.string.key_residents))) {
                    JSONArray lstProducts = object.getJSONArray(getString(R.string.key_residents));
                    if (lstProducts.length() > 0) {

                        for (int i = 0; i < lstProducts.length(); i++) {
                            JSONObject jsonObject = lstProducts.getJSONObject(i);
                            String firstName = jsonObject.getString("firstName");
                            String lastname = jsonObject.getString("lastName");
                            String Id = jsonObject.getString("id");

                            // The display name is the first and last name joined by one space.
                            // Each client starts unselected.
                            Clients cliets = new Clients(firstName +" "+ lastname, false,Id );
                            Common.list_clients.add(cliets);
                        }

                                if (Common.list_clients.size() > 0) {
                                    // The adapter is built only after the whole array is parsed,
                                    // so the list appears in a single pass.
                                    Customlistadapter customlistadapter = new Customlistadapter(activity, R.layout.item_clients);
                                    binding.listclients.setAdapter(customlistadapter);

                                } else {
                                    MessageDialog.showCustomMessage(activity,"No clients available");
                                }

                    } else {
                        Common.ShowErrorText(activity, getString(R.string.toast_no_customers), binding.layoutitems);
                    }
                } else {
                    Common.ShowErrorText(activity, getString(R.string.str_reqlogin), binding.layoutitems);
                }

            } catch (JSONException e) {
                    Common.ShowErrorText(activity, getString(R.string.str_reqlogin), binding.layoutitems);
            }
        }
    }
    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        // Failure callbacks show a dialog message here, while the empty-list and parse-error cases
        // write text into the summary area.
        dialogResident.dismiss();
        MessageDialog.showCustomMessage(activity,getString(R.string.str_reqlogin));
    }

    @Override
    public void errorResponse(int requestCode, String error) {
        dialogResident.dismiss();
        MessageDialog.showCustomMessage(activity,getString(R.string.str_reqlogin));
    }

    @Override
    public void noInternetConnection(int requestCode) {
        dialogResident.dismiss();
        MessageDialog.showCustomMessage(activity,getString(R.string.toast_no_connection));
    }


    }
