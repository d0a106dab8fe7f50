/*
 * Shows a three-tab chat screen (one-to-one chats, groups, invitations) and makes every network
 * call for it. On creation it builds the ViewPager and its tabs. It then either gets a token first
 * or loads the chat list straight away. Each request goes through WSUtils with this fragment as
 * the listener, and successResponse handles the result by its request code. The chat list is split
 * into one-to-one and group lists, which are passed to static methods on the tab fragments. The
 * raw response is kept so that switching tabs can redraw without a new request.
 * Globalvalue.whichtabworking picks the starting tab and is set back to "maintab" once a response
 * arrives.
 */
package mycc.cic.bupaconnect.Chatmodule;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Chatmodule.Utilschat.Getchatpojo;
import mycc.cic.bupaconnect.Chatmodule.Utilschat.GroupsList;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Globalvalue;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.MovableFloatingActionButton;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Each request's outcome comes back through one of the four IParserListener callbacks at the end,
 * keyed by the WSUtils request code it was sent with.
 */
public class Chathomefragment extends BaseFragment implements IParserListener {
    TabLayout tabLayout;
    MovableFloatingActionButton faddbookingdetails;
    View v;
    /**
     * When true, the next redraw of tab 0 or 1 in setvalueadapter fetches the chat list again
     * instead of using the cache. It is set before opening the contact list and after the
     * invitations tab is shown.
     */
    public static boolean refershchatlist=false;
    LocalStorage localStorage;
    String heading="Messages";
    /**
     * Holds the one-to-one chats, which are the entries with an empty group name. It is public
     * static, and the button handler reads it to build the user id list passed to the contact
     * picker.
     */
    public static List<GroupsList> groupsListsadapter=new ArrayList<>();
    /**
     * The unfiltered list from the last successful chat response; groupsgridadapter below keeps
     * only the enabled named groups.
     */
    List<GroupsList> groupsLists= new ArrayList<>();
    List<GroupsList> groupsgridadapter=new ArrayList<>();
    /**
     * Rebuilt on each button press on the chats tab, so ids from earlier presses never pile up.
     */
    ArrayList<String> useridlist=new ArrayList<>();
    AVLoadingIndicatorView avHome;
    LinearLayout hidebackground;
    /**
     * Starts true and is cleared when a non-empty token is already stored, or when a token request
     * succeeds.
     */
    boolean requesttokencall=true;
    /**
     * whichtab is the tab index (0 chats, 1 groups, 2 invitations), matching the order in
     * setupViewPager. messagelist is the raw JSON of the last successful chat list; empty means
     * nothing has been loaded yet.
     */
    int whichtab=0;String messagelist="";
    /**
     * The last pending-invitation response; null means the invitations tab must fetch before it
     * can show anything.
     */
    Object pendinginvitation=null;
    /**
     * Lets the invitation count request go out only once per fragment instance, after the first
     * chat list response.
     */
    boolean invitationcountcall=true;
    /**
     * Set to 1 on the first "Unauthorized" error and never reset here, so a token refresh is
     * retried at most once.
     */
    int invitationcount=0,errorcount=0;
    SearchView searchView;
    @Override
    public void onStart() {
        super.onStart();
        String titlestr = localStorage.getString("btnchat", "");
        if (localStorage!=null){
            if (titlestr!=null && titlestr.length()>0){
                MainActivity.textViewHome.setText(titlestr);
            }else {
                MainActivity.textViewHome.setText(heading);

            }
        }else {
            MainActivity.textViewHome.setText(heading);

        }
    }
    public Chathomefragment() {
        // Required empty public constructor
    }
    /**
     * Sets up the views and tabs, wires the tab and button listeners, then starts the first
     * request. That request is a token call if no token is stored, otherwise a chat or invitation
     * load.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v= inflater.inflate(R.layout.chat_homescreen, container, false);
        localStorage=LocalStorage.getInstance(activity);
        avHome=(AVLoadingIndicatorView)v.findViewById(R.id.avihomepage);
        hidebackground=(LinearLayout)v.findViewById(R.id.hidebackground);
        // The theme colour is applied only when the stored string is non-empty. Color.parseColor
        // throws on text it cannot parse.
        if (localStorage.getString("theme", "")!=null && localStorage.getString("theme", "").length()>0) {
            avHome.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));
        }
        tabLayout = (TabLayout)v. findViewById(R.id.tab_layout);
        final ViewPager viewPager = (ViewPager) v.findViewById(R.id.view_pager);
        if (viewPager != null) {
            setupViewPager(viewPager);
        }
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // whichtab is updated before setvalueadapter runs, so the redraw shows the list
                // for the newly selected tab.
                whichtab=tab.getPosition();
                faddbookingdetails.setVisibility(View.VISIBLE);

                if (whichtab==0){
                    faddbookingdetails.setImageResource(R.drawable.single);
                }else if (whichtab==1){
                    faddbookingdetails.setImageResource(R.drawable.group);

                }else if (whichtab==2){
                    faddbookingdetails.setImageResource(R.drawable.ic_add_group);
                    // The invitations tab has no add action, so the floating button is hidden
                    // there.
                    faddbookingdetails.setVisibility(faddbookingdetails.GONE);
                    // The loop starts at getTabCount()-1, so it runs once, only for the last tab
                    // (Invitations). It replaces that tab's custom view with a new one that shows
                    // the title at 15dip and never sets the count text.
                    for (int i=tabLayout.getTabCount()-1;i<tabLayout.getTabCount();i++) {
                        tabLayout.getTabAt(i).setCustomView(null);
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.chat_tabdefaultxml1, null);
                        CustomTextView textView = (CustomTextView) view.findViewById(R.id.tabsampletext);
                        textView.setText(tabLayout.getTabAt(i).getText());
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,(float) 15);
                        tabLayout.getTabAt(i).setCustomView(view);
                    }

                }
                // Redraws the selected tab from the cached response, or fetches when there is no
                // cache.
                setvalueadapter();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.setCurrentItem(0);
        // With the limit equal to the tab count (3), all three child pages are kept rather than
        // destroyed when off screen.
        viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
        if (localStorage.getString("theme", "")!=null && localStorage.getString("theme", "").length()>0) {
            tabLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(localStorage.getString("theme", ""))));
        }
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; selecting the tab triggers
                // onTabSelected above.
                tabLayout.getTabAt(position).select();
            }
        });

        // Swaps each tab's default view for the custom layout, copying the title set in
        // setupViewPager.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.chat_tabdefaultxml1, null);
            CustomTextView textView = (CustomTextView) view.findViewById(R.id.tabsampletext);
            textView.setText(tabLayout.getTabAt(i).getText());

            tabLayout.getTabAt(i).setCustomView(view);
        }
        faddbookingdetails=(MovableFloatingActionButton) v.findViewById(R.id.faddbookingdetails);
        faddbookingdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the chats tab, opens the contact list with the upper-cased, trimmed user ids
                // of existing one-to-one chats. It also sets refershchatlist so that coming back
                // fetches the list again. On the groups tab it opens group creation. On the
                // invitations tab the button is hidden and does nothing.
                if (whichtab==0){
                    refershchatlist=true;
                    Contactlistfragment myFragment=new Contactlistfragment();
                    Bundle bundleChat = new Bundle();
                    bundleChat.putString("Key","Single_chat");
                    useridlist.clear();
                    for(int i=0;i<groupsListsadapter.size();i++){
                        String userid= groupsListsadapter.get(i).getUserId();
                        useridlist.add(userid.toUpperCase().trim());
                    }
                    bundleChat.putSerializable("ARRAYLIST",(Serializable)useridlist);
                    replaceFragment(myFragment, true, false, false,bundleChat);
                    Recorddetails("Singlechat");
                }else if (whichtab==1){
                    Cretaegroupfragment myFragment=new Cretaegroupfragment();
                    Bundle bundleChat = new Bundle();
                    bundleChat.putString("Key","Group_chat");
                    replaceFragment(myFragment, true, false, false,bundleChat);
                    Recorddetails("Groupchat");
                }
            }
        });
        if (whichtab==0){
            faddbookingdetails.setImageResource(R.drawable.single);
        }else if (whichtab==1){
            faddbookingdetails.setImageResource(R.drawable.group);
        }
        // requesttokencall stays true unless a non-empty token is stored.
        if (!localStorage.getString("token", "").equalsIgnoreCase("") && localStorage.getString("token", "")!=null && localStorage.getString("token", "").length()>0) {
            requesttokencall = false;
        }
        if (requesttokencall){
            avHome.setVisibility(View.VISIBLE);
            hidebackground.setVisibility(View.VISIBLE);
            // With both a stored user name and password, it logs in by credentials ("email").
            // Otherwise it asks for a token refresh by user id.
            if (!MyApplication.localStorage.getString("userName", "").equalsIgnoreCase("") && !MyApplication.localStorage.getString("password", "").equalsIgnoreCase("")){
                Requesttoken("email");
            }else {
                Requesttoken("refersh");
            }

        }else {
            // The value held in Globalvalue picks the first load: "New Group" opens the groups
            // tab, "Group Invitation" opens invitations, and anything else loads the chats tab.
            if (Globalvalue.whichtabworking.equalsIgnoreCase("New Group")){
                tabLayout.getTabAt(1).select();
                whichtab=1;
                Getallchat();
            }else if (Globalvalue.whichtabworking.equalsIgnoreCase("Group Invitation")){
                tabLayout.getTabAt(2).select();
                whichtab=2;
                getpendinglistitem();
            }else {
                Getallchat();
            }

        }
        if (localStorage.getString("theme", "")!=null && localStorage.getString("theme", "").length()>0) {
            faddbookingdetails.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(localStorage.getString("theme", ""))));
        }

        return v;
    }

    /**
     * Logs a user action under the fixed page name "Chat Groups" through Common.CallUserActions.
     */
    private void Recorddetails(String action) {
        String pagename = "Chat Groups";
        Common.CallUserActions(action,pagename,activity,Chathomefragment.this);
    }

    /**
     * The order of addFragment sets the index-to-tab mapping that whichtab and every tab-specific
     * branch depend on.
     */
    private void setupViewPager(ViewPager viewPager) {
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        Singlechatsfragment singlechatsfragment = new Singlechatsfragment();
        Groupchatsfragment groupchatsfragment = new Groupchatsfragment();
        Invitationfragment invitationfragment = new Invitationfragment();
        adapter.addFragment(singlechatsfragment, "Chats");
        adapter.addFragment(groupchatsfragment, "Groups");
        adapter.addFragment(invitationfragment, "Invitations");

        viewPager.setAdapter(adapter);
    }



    /**
     * Redraws the selected tab from the cached chat JSON without a network call when possible. Any
     * exception, such as malformed cached text, is caught and printed.
     */
    private void setvalueadapter() {
        try {
            if (!messagelist.equalsIgnoreCase("") && messagelist.length()!=0) {
                Gson gson = new Gson();
                // The cached string is passed through JSONObject and back to text before Gson maps
                // it to Getchatpojo. Text that is not valid JSON throws here.
                Object response = messagelist;
                JSONObject jsonObject= new JSONObject(response.toString());
                String message = jsonObject.toString();
                Type ChatType = new TypeToken<Getchatpojo>() {}.getType();
                Getchatpojo getchatpojo = gson.fromJson(message, ChatType);
                if (getchatpojo.getStatus()){
                    if (whichtab==0){
                        // The list is cleared before it is redrawn or fetched again, so stale rows
                        // don't stay visible while a request is in flight.
                        Singlechatsfragment.mRecyclerViewsinglechat.setAdapter(null);
                        // After a return from the contact list, the cached invitations are dropped
                        // and the chat list is fetched again rather than redrawn.
                        if (refershchatlist){
                            refershchatlist=false;
                            pendinginvitation=null;
                            Getallchat();
                        }else {
                            faddbookingdetails.setImageResource(R.drawable.single);
                            Singlechatsfragment.showadpter(groupsListsadapter,whichtab);
                        }
                    }else if (whichtab==1){
                        Groupchatsfragment.mRecyclerViewsinglechat.setAdapter(null);
                        if (refershchatlist){
                            refershchatlist=false;
                            pendinginvitation=null;
                            Getallchat();
                        }else{
                            faddbookingdetails.setImageResource(R.drawable.group);
                            Groupchatsfragment.showadpter(groupsgridadapter,whichtab);
                        }

                    }else if (whichtab==2){
                        Invitationfragment.mRecyclerViewsinglechatini.setAdapter(null);
                        // The invitation list is requested only when none is cached; otherwise the
                        // cached response is shown again.
                        if (pendinginvitation==null){
                            getpendinglistitem();
                        }else {
                            Invitationfragment.showpendinglist(pendinginvitation);
                        }
                        // Setting the flag here means the next visit to the chats or groups tab
                        // fetches fresh data.
                        refershchatlist=true;
                    }
                }else {
                    String msg= String.valueOf( getchatpojo.getError());
                    Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                }
            }else {
                // With no cache, tabs 0 and 1 load the chat list and tab 2 loads invitations.
                if (whichtab==0 || whichtab==1){
                    Getallchat();
                }else {
                    getpendinglistitem();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Both paths report under REQ_WHATS_HAPPENING_LOGIN, so successResponse handles a refresh and
     * a login the same way. Any text containing "refersh" picks the refresh call by user id;
     * anything else sends the stored user name and password.
     */
    private void Requesttoken(String whichval) {
        try {
            if (whichval.contains("refersh")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", localStorage.getString("id", ""));
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Call<JsonElement> call = MyApplication.getWhatshappeningAPI().RefreshToken(requestBody);
                WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_WHATS_HAPPENING_LOGIN, call, this);
            }else{
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", MyApplication.localStorage.getString("userName", ""));
                jsonObject.put("password", MyApplication.localStorage.getString("password", ""));
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Call<JsonElement> call = MyApplication.getWhatshappeningAPI().getwhatshappeningtoken(requestBody);
                WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_WHATS_HAPPENING_LOGIN, call, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the loader and posts the stored user id; the result is handled in the REQ_GETALLCHAT
     * branch of successResponse.
     */
    private void Getallchat() {
        avHome.setVisibility(View.VISIBLE);
        hidebackground.setVisibility(View.VISIBLE);
        JSONObject jsonObjectmodified = new JSONObject();
        try {
            jsonObjectmodified.put("userId", localStorage.getString("id", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBodyname = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObjectmodified.toString());
        Call<JsonElement> callname = MyApplication.getWhatshappeningAPI().getallchat(requestBodyname);
        WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_GETALLCHAT, callname, this);
    }
    /**
     * Same request shape as Getallchat, but it fetches pending invitations. The response is cached
     * in pendinginvitation and passed to Invitationfragment.
     */
    private void getpendinglistitem() {
        avHome.setVisibility(View.VISIBLE);
        hidebackground.setVisibility(View.VISIBLE);
        JSONObject jsonObjectmodified = new JSONObject();
        try {
            jsonObjectmodified.put("userId", localStorage.getString("id", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBodyname = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObjectmodified.toString());
        Call<JsonElement> callname = MyApplication.getWhatshappeningAPI().Getpendinginvitation(requestBodyname);
        WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_ADDRESS_CHAT_GETINVATION, callname, this);
    }

    /**
     * Fetches the invitation totals used for the badge on the last tab. It is sent only from the
     * chat-list branch, once per instance.
     */
    private void getinvitationcountitem() {
        avHome.setVisibility(View.VISIBLE);
        hidebackground.setVisibility(View.VISIBLE);
        JSONObject jsonObjectmodified = new JSONObject();
        try {
            jsonObjectmodified.put("userId", localStorage.getString("id", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBodyname = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObjectmodified.toString());
        Call<JsonElement> callname = MyApplication.getWhatshappeningAPI().Getpendinginvitationcount(requestBodyname);
        WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_CHAT_INVITATIONCOUNT, callname, this);
    }
    @Override
    public void successResponse(int apiRequestCode, Object response) {
        try {
            String res = String.valueOf(response);
            if (apiRequestCode == WSUtils.REQ_WHATS_HAPPENING_LOGIN) { //for token
                // Only a substring check guards the parse; if the "token" key is missing,
                // getString throws and the outer catch runs.
                if (res.contains("token")) {
                    JSONObject jsonObject = new JSONObject(res);
                    String theId = jsonObject.getString("token");
                    LocalStorage.getInstance(getActivity()).putString("token", theId);
                    requesttokencall = false;
                    avHome.setVisibility(avHome.GONE);
                    hidebackground.setVisibility(View.GONE);
                    // Uses the same starting-tab choice as onCreateView, then resets the selector
                    // to "maintab" so later loads default to the chats tab.
                    if (Globalvalue.whichtabworking.equalsIgnoreCase("New Group")){
                        tabLayout.getTabAt(1).select();
                        whichtab=1;
                        Getallchat();
                    }else if (Globalvalue.whichtabworking.equalsIgnoreCase("Group Invitation")){
                        tabLayout.getTabAt(2).select();
                        whichtab=2;
                        getpendinglistitem();
                    }else {
                        Getallchat();
                    }
                    Globalvalue.whichtabworking="maintab";
                } else {
                    avHome.setVisibility(View.GONE);
                    hidebackground.setVisibility(View.GONE);
                    String sry = getString(R.string.str_reqlogin);
                    MessageDialog.showCustomMessage(getActivity(), sry);
                    Globalvalue.whichtabworking="maintab";
                }
            } else if (apiRequestCode == WSUtils.REQ_GETALLCHAT){
                Globalvalue.whichtabworking="maintab";
                avHome.setVisibility(avHome.GONE);
                hidebackground.setVisibility(View.GONE);
                Gson gson = new Gson();
                JSONObject jsonObject= new JSONObject(response.toString());
                String message = jsonObject.toString();
                Type ChatType = new TypeToken<Getchatpojo>() {}.getType();
                Getchatpojo getchatpojo = gson.fromJson(message, ChatType);
                if (getchatpojo.getStatus()){
                    // The raw response is cached only when status is true, so a failed load leaves
                    // the previous cache for setvalueadapter.
                    messagelist=response.toString();
                    groupsLists.clear();
                    groupsListsadapter.clear();
                    groupsgridadapter.clear();
                    // The lists are cleared first, then groupsLists is replaced by the response's
                    // list. The two adapter lists are refilled from it below.
                    groupsLists=getchatpojo.getGroupsList();
                    for (int i=0;i<groupsLists.size();i++){
                        String groupnamecheck=groupsLists.get(i).getGroupName();
                        boolean enablecheck=groupsLists.get(i).getIsEnabled();
                        // For user types other than 6, 10 and 35, every entry is kept. Entries
                        // with an empty group name go to one-to-one chats, enabled named groups go
                        // to groups, and disabled named groups are dropped. For those three types,
                        // entries must match family_id by resident id, or else have no resident
                        // and match by site id.
                        if (LocalStorage.getInstance(getActivity()).getInt("userType",0)!=6 && LocalStorage.getInstance(getActivity()).getInt("userType",0)!=10 && LocalStorage.getInstance(getActivity()).getInt("userType",0)!=35){
                            if (groupnamecheck.equalsIgnoreCase("")){
                                    groupsListsadapter.add(groupsLists.get(i));
                            }else if (enablecheck){
                                    groupsgridadapter.add(groupsLists.get(i));
                            }
                        }else {

                            // When getResidentId yields null, String.valueOf turns it into the
                            // text "null", which the else-if below tests for.
                            String whohaveresidentIdstr=String.valueOf(groupsLists.get(i).getResidentId());
                            String familyidnew=LocalStorage.getInstance(getActivity()).getString("family_id","");
                            if (familyidnew.equalsIgnoreCase(whohaveresidentIdstr)){
                                if (groupnamecheck.equalsIgnoreCase("")){
                                    groupsListsadapter.add(groupsLists.get(i));
                                }else if (enablecheck){
                                    groupsgridadapter.add(groupsLists.get(i));
                                }
                            }else if (whohaveresidentIdstr.equalsIgnoreCase("null")) {
                                // Groups without a resident are matched on the site id
                                int familysiteid = 0;
                                // The site id comes from "family_siteid" for types 6, 10 and 35
                                // and from "siteId" otherwise. Integer.valueOf throws on
                                // non-numeric text, which the outer catch handles. For example, a
                                // stored "12" matches an entry whose site id is 12.
                                if (LocalStorage.getInstance(getActivity()).getInt("userType", 0) == 6 || LocalStorage.getInstance(getActivity()).getInt("userType", 0) == 10 || LocalStorage.getInstance(getActivity()).getInt("userType", 0) == 35) {
                                    familysiteid = Integer.valueOf(LocalStorage.getInstance(getActivity()).getString("family_siteid", "0"));
                                } else if (LocalStorage.getInstance(getActivity()).getInt("userType", 0) == 5) {
                                    familysiteid = Integer.valueOf(LocalStorage.getInstance(getActivity()).getString("siteId", "0"));
                                } else {
                                    familysiteid = Integer.valueOf(LocalStorage.getInstance(getActivity()).getString("siteId", "0"));
                                }
                                if (familysiteid == groupsLists.get(i).getSiteId()) {
                                    if (groupnamecheck.equalsIgnoreCase("")) {
                                        groupsListsadapter.add(groupsLists.get(i));
                                    }else if (enablecheck){
                                        groupsgridadapter.add(groupsLists.get(i));
                                    }
                                }
                            }
                        }
                    }
                    // Only the visible tab is drawn now. The other list is drawn from the cache
                    // when its tab is selected.
                    if (whichtab==0){
                        Singlechatsfragment.showadpter(groupsListsadapter,whichtab);
                    }else if (whichtab==1){
                        Groupchatsfragment.showadpter(groupsgridadapter,whichtab);
                    }
                }else{
                    String msg= String.valueOf( getchatpojo.getError());
                    Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                }
                // The count request goes out once, after the first chat-list response, whether its
                // status was true or false.
                if (invitationcountcall){
                    invitationcountcall=false;
                    getinvitationcountitem();

                }
            }else if (apiRequestCode == WSUtils.REQ_ADDRESS_CHAT_GETINVATION){ //pending invitation
                Globalvalue.whichtabworking="maintab";
                avHome.setVisibility(avHome.GONE);
                hidebackground.setVisibility(View.GONE);
                // Caching the response lets setvalueadapter show invitations again without a new
                // request.
                pendinginvitation=response;
                Invitationfragment.showpendinglist(response);
            }else if (apiRequestCode == WSUtils.REQ_CHAT_INVITATIONCOUNT){ //invitation count
                Globalvalue.whichtabworking="maintab";
                avHome.setVisibility(avHome.GONE);
                hidebackground.setVisibility(View.GONE);
                try {
                    JSONObject jobjloginresponse;
                    jobjloginresponse = new JSONObject(response.toString());
                    if (jobjloginresponse.getBoolean("status")) {
                        JSONObject data = jobjloginresponse.getJSONObject("InvitationList");
                        // The badge total is rejected plus pending invitations. For example, 2
                        // rejected and 1 pending shows "3". A total of 0 leaves the tab view as it
                        // was.
                        invitationcount = data.getInt("rejectedInvitationCount") + data.getInt("pendingInvitationCount");
                        if (invitationcount>0){
                            // As in the tab listener, this loop runs once, only for the last tab.
                            // It rebuilds that tab at 13dip with the count text made visible.
                            for (int i=tabLayout.getTabCount()-1;i<tabLayout.getTabCount();i++) {
                                tabLayout.getTabAt(i).setCustomView(null);
                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.chat_tabdefaultxml1, null);
                                CustomTextView textView = (CustomTextView) view1.findViewById(R.id.tabsampletext);
                                CustomTextView numbertxt=(CustomTextView)view1.findViewById(R.id.num_txt);
                                textView.setText(tabLayout.getTabAt(i).getText());
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,(float) 13);
                                numbertxt.setText(String.valueOf(invitationcount));
                                numbertxt.setVisibility(View.VISIBLE);
                                tabLayout.getTabAt(i).setCustomView(view1);
                            }
                        }
                    }
                }catch (Exception e){
                    // A malformed count response only resets the tab selector. The loader was
                    // already hidden above, and no message is shown.
                    Globalvalue.whichtabworking="maintab";
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Globalvalue.whichtabworking="maintab";
            avHome.setVisibility(View.GONE);
            hidebackground.setVisibility(View.GONE);
            String sry = getString(R.string.str_reqlogin);
            MessageDialog.showCustomMessage(getActivity(), sry);
            e.printStackTrace();
        }
    }
    @Override
    public void unSuccessResponse(int apiRequestCode, Object response) {
        Globalvalue.whichtabworking="maintab";
        avHome.setVisibility(View.GONE);
        hidebackground.setVisibility(View.GONE);
        String sry = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), sry);
    }
    @Override
    public void errorResponse(int apiRequestCode, String message) {
        // The first "Unauthorized" triggers one token refresh, which then reloads through the
        // token branch of successResponse. Later errors, and any other message, end with the
        // login-required dialog.
        if (message.equalsIgnoreCase("Unauthorized") && errorcount==0){
            errorcount=1;
            Requesttoken("refersh");
        }else {
            Globalvalue.whichtabworking="maintab";
            avHome.setVisibility(View.GONE);
            hidebackground.setVisibility(View.GONE);
            String sry = getString(R.string.str_reqlogin);
            MessageDialog.showCustomMessage(getActivity(), sry);
        }
    }
    @Override
    public void noInternetConnection(int apiRequestCode) {
        Globalvalue.whichtabworking="maintab";
        avHome.setVisibility(View.GONE);
        hidebackground.setVisibility(View.GONE);
        String sry = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), sry);

    }
}
