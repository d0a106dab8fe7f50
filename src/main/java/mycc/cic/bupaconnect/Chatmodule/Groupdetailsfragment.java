/*
 * Shows one chat group's details: its name, description, picture, member list and the current
 * user's notification setting. It also offers the group actions the user's role allows. The group
 * id comes from the fragment arguments and drives one details request. Its response decides which
 * controls are visible: web-created groups get none, the creator gets delete, add and edit, and
 * other members get exit. Each action first goes through a Yes/No dialog, then sends a JSON
 * request. All replies arrive in successResponse keyed by request code. A second dialog then
 * closes the screen, does nothing, or reloads the details.
 */
package mycc.cic.bupaconnect.Chatmodule;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Chatmodule.Adapter.ContactupdateAdapter;
import mycc.cic.bupaconnect.Chatmodule.Utilschat.GroupDetails;
import mycc.cic.bupaconnect.Chatmodule.Utilschat.Groupdatapojo;
import mycc.cic.bupaconnect.Chatmodule.Utilschat.Participant;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class Groupdetailsfragment extends BaseFragment implements IParserListener, ContactupdateAdapter.ViewHolder.ClickListener{

    /**
     * Last parsed details response; it is null until the first REQ_GETGROUPDETAILS reply arrives,
     * and it is handed to the add-participant screen as the previous list.
     */
    Groupdatapojo getchatpojo;
    View v;
    LocalStorage localStorage;
    String heading = "Message";
    TextView Groupnametext,Groupstatus,totalmemberlist,addparticipantbutton;
    AVLoadingIndicatorView avHome;
    Switch notificationswitch;
    LinearLayout detailslayout,deletegroup,exitchatlayout;
    ImageView editimagebutton,groupprofileimage,backimagebutton;
    /**
     * The group id "0" means no id was supplied and no details are fetched; createby and imageurl
     * are filled from the details response and read by the edit and role checks.
     */
    String groupid = "0",createby = "",imageurl = "";
    RecyclerView mRecyclerView;
    private ContactupdateAdapter mAdapter;
    /**
     * Replaced by the response's own participant list when that list is non-empty, so it shares
     * the sort applied later in successResponse.
     */
    List<Participant> mArrayList = new ArrayList<Participant>();

    /**
     * Mirrors the switch's checked state through the checked-change listener and is the value sent
     * when the user taps the switch.
     */
    boolean notificationstatus = true;

    @Override
    public void onStart()
    {
        super.onStart();
        // The title view lives on MainActivity and is shared with other screens, so it is reset to
        // this screen's heading each time the fragment starts.
        MainActivity.textViewHome.setText(heading);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.chat_groupdetails,container,false);

        localStorage = LocalStorage.getInstance(activity);
        avHome = (AVLoadingIndicatorView) v.findViewById(R.id.avihomepage);

        // An empty theme string leaves the indicator at its default colour; only a non-empty value
        // is parsed as a colour.
        if(localStorage.getString("theme", "") != null) {
            if (localStorage.getString("theme", "").length() > 0) {
                avHome.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));
            }
        }

        Bundle bundle = this.getArguments();

        if (bundle != null) {
            // Without a "groupid" argument the id stays "0", which later skips the details
            // request.
            groupid = bundle.getString("groupid","0");
        }

        notificationswitch = (Switch)v.findViewById(R.id.notificationswitch);

        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerViewcontactlist);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        groupprofileimage = (ImageView)v.findViewById(R.id.groupprofileimage);
        backimagebutton = (ImageView)v.findViewById(R.id.backimagebutton);
        editimagebutton = (ImageView)v.findViewById(R.id.editimagebutton);
        detailslayout = (LinearLayout)v.findViewById(R.id.detailslayout);
        Groupstatus = (TextView)v.findViewById(R.id.Groupstatus);
        deletegroup = (LinearLayout)v.findViewById(R.id.deletegroup);
        exitchatlayout = (LinearLayout)v.findViewById(R.id.exitchatlayout);
        // Kept invisible until a response with at least one participant sets the adapter; an empty
        // participant list leaves it hidden.
        detailslayout.setVisibility(View.INVISIBLE);
        Groupnametext = (TextView)v.findViewById(R.id.Groupnametext);
        totalmemberlist = (TextView)v.findViewById(R.id.totalmemberlist);
        addparticipantbutton = (TextView)v.findViewById(R.id.addparticipantbutton);

        // Both action rows start hidden so nothing can be tapped before the details response
        // decides the user's role.
        exitchatlayout.setVisibility(View.GONE);
        deletegroup.setVisibility(View.GONE);

        exitchatlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens a confirmation; the exit request is sent from alertdialogfun when the
                // user taps Yes.
                alertdialogfun("Are you sure, you want to exit from this group?","ExitGroup","");
            }
        });


        deletegroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Delete" is matched case-insensitively against "delete" in alertdialogfun, so it
                // reaches deletegroupchat.
                alertdialogfun("Are you sure, you want to delete this group?","Delete","");
            }
        });

        backimagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is removed from the homeFragment container and the back stack is
                // popped only when that container actually holds this screen. The same steps run
                // after a delete or exit succeeds.
                final Fragment fragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                if (fragment instanceof Groupdetailsfragment) {
                    FragmentTransaction ft = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        editimagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen opens only for the group creator, compared case-insensitively
                // with the stored user id. A tap from anyone else does nothing even if the button
                // is visible.
                if (localStorage.getString("id","").equalsIgnoreCase(createby)) {
                    Groupdetailsupdate groupdetailsupdate = new Groupdetailsupdate();
                    Bundle bundle = new Bundle();
                    bundle.putString("groupid", groupid);
                    bundle.putString("Name", String.valueOf(Groupnametext.getText().toString()));
                    // Stored user types 6, 10 and 35 take the site id from "family_siteid"; every
                    // other type uses "siteId". Either way the value is parsed as an integer and
                    // sent as text, so a non-numeric stored value throws here.
                    bundle.putString("SiteId", String.valueOf(localStorage.getInt("userType",0) != 6 && localStorage.getInt("userType",0) != 10 && localStorage.getInt("userType",0) != 35 ? (localStorage.getInt("userType",0) == 5 ? Integer.valueOf(localStorage.getString("siteId","0")) : Integer.valueOf(localStorage.getString("siteId","0"))): Integer.valueOf(localStorage.getString("family_siteid","0"))));
                    bundle.putString("ImageURL", imageurl);
                    bundle.putString("Description", String.valueOf(Groupstatus.getText().toString()));

                    // The current name, description and image URL are passed along so the edit
                    // screen starts from what this screen shows. That includes the default image
                    // URL set when the group has none.
                    replaceFragment(groupdetailsupdate, true, false, false, bundle);
                    Recorddetails(Groupnametext.getText().toString().trim(),"Editgroup");

                }
            }
        });

        addparticipantbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Contactlistupdatefragment contactlistupdatefragment = new Contactlistupdatefragment();
                Bundle bundle = new Bundle ();
                bundle.putString ("Key", "Group_update");
                // Passes the whole parsed details object; a tap before the details arrive sends
                // null.
                bundle.putSerializable ("pojoperviouslist",getchatpojo);
                bundle.putString ("groupid", groupid);
                bundle.putString ("groupname", String.valueOf(Groupnametext.getText().toString().trim()));
                replaceFragment(contactlistupdatefragment, true, false, false, bundle);
                Recorddetails(Groupnametext.getText().toString().trim(),"AddParticipants");

            }
        });


            // The loading indicator stays visible until successResponse or one of the failure
            // callbacks hides it.
            if (!groupid.equalsIgnoreCase("0")) {
                avHome.setVisibility(View.VISIBLE);
                getgroupdetails(groupid);
            }

           // A Switch toggles its state, which runs the checked-change listener, before the click
           // listener fires. So notificationstatus already holds the new value when the request is
           // built.
           notificationswitch.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   Notificationenabledisableapi(notificationstatus);
                   Recorddetails(Groupnametext.getText().toString().trim(),"notifications");
               }
           });

           notificationswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                   // setChecked in successResponse also reaches this listener, which syncs the
                   // field to the server value without sending a request, because no click
                   // happens.
                   notificationstatus = b;

               }
           });

        return v;
    }



    private void RecordAction(String actionPerformed) {
        if (MainActivity.parent != null) {
            Common.CallUserActions(actionPerformed, "Chat Groups", MainActivity.parent, this);
        }
    }

    /**
     * Logs an action under the category "Group - " followed by the group name, e.g. "Group -
     * Friends" with action "Editgroup".
     */
    private void Recorddetails(String eventtype,String action)
    {
        Common.CallUserActions(action, "Group - " + eventtype, activity, this);

    }

    private void Notificationenabledisableapi(boolean notificationitem)
    {
        avHome.setVisibility(View.VISIBLE);

        JSONObject jsonObject = new JSONObject();
        String userid_send = localStorage.getString("id", "");
        try {
            // The group id is sent as an integer; if it can't be parsed, the exception is caught
            // here and printed.
            jsonObject.put("groupId", Integer.valueOf(groupid));
            jsonObject.put("userId", userid_send);
            jsonObject.put("IsNotificationEnabled", notificationitem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody_participants = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(jsonObject));
        Call<JsonElement> resultCall = MyApplication.getWhatshappeningAPI().Notificationenabledesable(requestBody_participants);
        WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_CHAT_NOTIFICATION_ENABLE, resultCall, this);

    }

    /**
     * Same endpoint as exitgroupchatlist, but this one sends REQ_GROUPEXIT. Its reply closes the
     * screen, because the current user has left.
     */
    private void exitgroupchat(String groupid,String adminid)
    {
        avHome.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", Integer.valueOf(groupid));
            jsonObject.put("userId", adminid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(jsonObject));
        Call<JsonElement> resultCall = MyApplication.getWhatshappeningAPI().Exitchatgroup(requestBody);
        WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_GROUPEXIT, resultCall, this);
    }


    /**
     * Removes another participant through the exit endpoint. The distinct REQ_GROUPEXITLIST code
     * makes the reply reload the list instead of closing the screen.
     */
    private void exitgroupchatlist(String groupid,String adminid)
    {
        avHome.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", Integer.valueOf(groupid));
            jsonObject.put("userId", adminid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(jsonObject));
        Call<JsonElement> resultCall = MyApplication.getWhatshappeningAPI().Exitchatgroup(requestBody);
        WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_GROUPEXITLIST, resultCall, this);
    }

    /**
     * Only the group id is sent; the request carries no user id.
     */
    private void deletegroupchat(String groupid)
    {
        avHome.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", Integer.valueOf(groupid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(jsonObject));
        Call<JsonElement> resultCall = MyApplication.getWhatshappeningAPI().Deletechatgroup(requestBody);
        WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_GROUPDLETE, resultCall, this);
    }

    private void getgroupdetails(String groupid)
    {
        try{
            Call<JsonElement> jsonElementCall = MyApplication.getWhatshappeningAPI().getchatgroupdetails(groupid);
            WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_GETGROUPDETAILS, jsonElementCall, this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * Every branch hides the loading indicator first. An exception in any branch, such as
     * malformed JSON, falls to the outer catch, which also hides it.
     */
    @Override
    public void successResponse(int requestCode, Object obj) {
        try{
            if (requestCode == WSUtils.REQ_GETGROUPDETAILS) {
                avHome.setVisibility(View.GONE);

                Gson gson = new Gson();
                // The reply is round-tripped through JSONObject before Gson, so the body must be a
                // JSON object; an array or plain text throws and is caught below.
                JSONObject jsonObject_getgroupdetails = new JSONObject(obj.toString());
                getchatpojo = gson.fromJson(jsonObject_getgroupdetails.toString(), new TypeToken<Groupdatapojo>() {
                }.getType());

                if (getchatpojo.getStatus()) {
                    GroupDetails groupDetails = getchatpojo.getGroupDetails();
                    String text = groupDetails.getName();
                    String capitalizeStr = text;
                    // The first character is upper-cased and the rest kept, e.g. "friends" becomes
                    // "Friends"; an empty name is shown as is.
                    if (text.length() != 0) {
                        capitalizeStr = text.substring(0, 1).toUpperCase() + text.substring(1);
                    }
                    Groupnametext.setText(capitalizeStr);

                    createby = groupDetails.getCreatedBy();

                    // String.valueOf turns a null app type into "null", which doesn't equal "web",
                    // so such groups fall through to the role checks.
                    if (String.valueOf(groupDetails.getAppType()).equalsIgnoreCase("web")) {
                        // Groups created on the web cannot be managed from the app
                        exitchatlayout.setVisibility(View.GONE);
                        deletegroup.setVisibility(View.GONE);
                        addparticipantbutton.setVisibility(View.GONE);
                        editimagebutton.setVisibility(View.INVISIBLE);
                        notificationswitch.setVisibility(View.GONE);

                    } else if (localStorage.getString("id","").equalsIgnoreCase(createby)) {
                        // The creator may delete, add and edit but not exit.
                        deletegroup.setVisibility(View.VISIBLE);
                        exitchatlayout.setVisibility(View.GONE);
                        addparticipantbutton.setVisibility(View.VISIBLE);
                        editimagebutton.setVisibility(View.VISIBLE);
                    } else {
                        // Non-creator members may only exit; add is hidden and edit made
                        // invisible.
                        exitchatlayout.setVisibility(View.VISIBLE);
                        deletegroup.setVisibility(View.GONE);
                        addparticipantbutton.setVisibility(View.GONE);
                        editimagebutton.setVisibility(View.INVISIBLE);

                    }

                    // String.valueOf makes a null description and the literal text "null" both
                    // equal "null", so either hides the description line.
                    if (String.valueOf(groupDetails.getDescription()).equalsIgnoreCase("null")){
                        Groupstatus.setVisibility(View.GONE);
                        Groupstatus.setText(String.valueOf(groupDetails.getDescription()));
                    }else {
                        Groupstatus.setVisibility(View.VISIBLE);
                        Groupstatus.setText(String.valueOf(groupDetails.getDescription()));
                    }

                    // Cleared before the new response is applied so a reload doesn't keep members
                    // from the previous fetch.
                    mArrayList.clear();

                    if (groupDetails != null) {

                        if (groupDetails.getParticipants().size() != 0) {
                            mArrayList = groupDetails.getParticipants();
                            // Finds the current user among the participants to set the switch;
                            // assigning i the size stops the loop after the first match.
                            for (int i = 0; i < mArrayList.size(); i++) {
                                if (mArrayList.get(i).getUserId().equalsIgnoreCase(localStorage.getString("id",""))) {
                                    boolean notificationitem = mArrayList.get(i).getIsNotificationEnabled();
                                    notificationswitch.setChecked(notificationitem);
                                    i = mArrayList.size();
                                }
                            }
                        }
                        // The count shown is the full participant list size, including the current
                        // user.
                        totalmemberlist.setText(String.valueOf(groupDetails.getParticipants().size()) + " Members");

                        imageurl = groupDetails.getImageURL();

                        // An empty image URL is replaced by a fixed default address. It is stored
                        // in imageurl so the edit screen receives it too.
                        if (imageurl.length() != 0) {
                            Glide.with(getActivity()).load(Uri.parse(imageurl)).placeholder(R.drawable.app_family_icon).error(R.drawable.app_family_icon).into(groupprofileimage);
                        } else {
                            imageurl = "https://res.cloudinary.com/duvgyvwzr/image/upload/v1599740498/javuoitgu07c3kztfgxy.jpg";
                            Glide.with(getActivity()).load(Uri.parse(imageurl)).placeholder(R.drawable.app_family_icon).error(R.drawable.app_family_icon).into(groupprofileimage);
                        }

                        if (groupDetails.getParticipants().size() != 0) {

                            // Sorts the response list in place, case-insensitively by user name. A
                            // pair with either name null compares as equal.
                            Collections.sort(groupDetails.getParticipants(), new Comparator<Participant>() {
                                @Override
                                public int compare(final Participant object1, final Participant object2) {
                                    if (object1.getUserName() != null && object2.getUserName() != null)
                                        return object1.getUserName().compareToIgnoreCase(object2.getUserName());
                                    else
                                        return 0;
                                }
                            });
                            // The adapter gets the current user id and calls back into this
                            // fragment for remove clicks.
                            mAdapter = new ContactupdateAdapter(getContext(), groupDetails.getParticipants(), Groupdetailsfragment.this,localStorage.getString("id",""));
                            mRecyclerView.setAdapter(mAdapter);

                            detailslayout.setVisibility(View.VISIBLE);
                        }
                    }

                }
            } else if (requestCode == WSUtils.REQ_GROUPDLETE) {
                avHome.setVisibility(View.GONE);

                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                      // The reply's status is stored in a static field on Chatmessagefragment
                      // before the result dialog is shown; confirming it (value 1) closes this
                      // screen.
                      Chatmessagefragment.groupdelete = jsonObject.getBoolean("status");
                      Showalertdialog(jsonObject.getString("message"),1);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else if (requestCode == WSUtils.REQ_GROUPEXIT) {
                avHome.setVisibility(View.GONE);

                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    // Exit uses the same handling as delete: the status goes into the shared
                    // static field and the dialog closes the screen on confirm.
                    Chatmessagefragment.groupdelete = jsonObject.getBoolean("status");
                    Showalertdialog(jsonObject.getString("message"),1);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }else if (requestCode == WSUtils.REQ_GROUPEXITLIST) {
                avHome.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    boolean status = jsonObject.getBoolean("status");
                    String msg = jsonObject.getString("message");
                    // The fixed text is shown when status is true, otherwise the server message.
                    // Confirming it clears the list and reloads the group (value 3).
                    Showalertdialog(status ? "Participant deleted successfully" : msg,3);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else if (requestCode == WSUtils.REQ_CHAT_NOTIFICATION_ENABLE) {
                avHome.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    // Value 2 makes the confirm button do nothing further; the switch keeps its
                    // state.
                    Showalertdialog(jsonObject.getString("message"),2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            avHome.setVisibility(View.GONE);
        }

    }

    @Override
    public void unSuccessResponse(int requestCode, Object errorResponse) {
        avHome.setVisibility(View.GONE);
        // All three failure callbacks ignore the request code and show the same string resource.
        String string = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), string);
    }

    @Override
    public void errorResponse(int requestCode, String message) {
        avHome.setVisibility(View.GONE);
        String string = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), string);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        avHome.setVisibility(View.GONE);
        String string = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), string);
    }

    @Override
    public void onItemClicked(int position) {

    }

    @Override
    public boolean onItemLongClicked(int position) {
        return false;
    }

    @Override
    public void onremovebuttonclick(int position, String custid,String usernamealert) {
       // The customer id is passed in alertdialogfun's username parameter, which exitgroupchatlist
       // then sends as the userId.
       alertdialogfun("Are you sure, you want to remove " + usernamealert,"RemoveParticpant",custid);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Don't show anything in the action bar
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is shared through MainActivity, so it is hidden while this screen is in
        // front and shown again in onPause and onDestroy.
        MainActivity.toolbar.setVisibility(View.GONE);
    }

    @Override

    public void onPause() {
        super.onPause();
        MainActivity.toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainActivity.toolbar.setVisibility(View.VISIBLE);
    }

    private void Showalertdialog(String msg,int value)
    {
        // Only a "Yes" button is offered. The value picks what confirming does: 1 closes this
        // screen, 2 does nothing, and 3 reloads the details.
        MessageDialog.showAlertMessage2(getActivity(), "Message", msg, "Yes",
                "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (value == 1) {
                            final Fragment fragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                            if (fragment instanceof Groupdetailsfragment) {
                                FragmentTransaction ft = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                                ft.remove(fragment);
                                ft.commit();
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                        }else if (value == 2)
                        {

                        }else if (value == 3)
                        {
                            // Detaching the adapter empties the list at once, so a removed
                            // participant disappears before the reload arrives.
                            mRecyclerView.setAdapter(null);
                            if (!groupid.equalsIgnoreCase("0")) {
                                avHome.setVisibility(View.VISIBLE);
                                getgroupdetails(groupid);
                            }

                        }
                    }
                }, null, false);
    }

    private void alertdialogfun(String message,String clickopertion,String username)
    {
        MessageDialog.showAlertMessage2(getActivity(), "Message", message, "Yes",
                "No", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Operation names are matched ignoring case; a name that matches none
                        // sends no request but is still logged below.
                        if(clickopertion.equalsIgnoreCase("ExitGroup")){
                            exitgroupchat(groupid, localStorage.getString("id",""));
                        }else if(clickopertion.equalsIgnoreCase("delete")){
                            deletegroupchat(groupid);
                        }else if(clickopertion.equalsIgnoreCase("RemoveParticpant")){
                            exitgroupchatlist(groupid,username);
                        }
                        // The action is logged when the request is sent, not when it succeeds,
                        // using the operation name as the action.
                        Recorddetails(Groupnametext.getText().toString().trim(),clickopertion);
                    }
                }, null, true);

    }


}
