/*
 * Shows the possible members of an existing chat group in up to three tabs (family, community and
 * care staff) so that new participants can be checked and sent to the server. On view creation it
 * records the group's current member ids and then asks the server which tabs to show. That reply
 * builds the ViewPager, and each selected tab's contacts are fetched once and cached in a per-tab
 * list. Every parsed contact also goes into the static nameListupdate, which the submit button
 * scans to post only newly checked people. The usertype and alreadycall fields tie each contact
 * reply to the tab that asked for it.
 */
package mycc.cic.bupaconnect.Chatmodule;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Chatmodule.Adapter.ContactAdapter;
import mycc.cic.bupaconnect.Chatmodule.Contactfragment.Myfamilyfragment;
import mycc.cic.bupaconnect.Chatmodule.Contactfragment.Mystafffragment;
import mycc.cic.bupaconnect.Chatmodule.Contactfragment.Myvillagefragment;
import mycc.cic.bupaconnect.Chatmodule.Modelpkg.Contactlistshort;
import mycc.cic.bupaconnect.Chatmodule.Utilschat.GroupDetails;
import mycc.cic.bupaconnect.Chatmodule.Utilschat.Groupdatapojo;
import mycc.cic.bupaconnect.Chatmodule.Utilschat.Participant;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.AddressBook;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as the listener for all its own web requests: each call hands this fragment to WSUtils, and
 * the four response callbacks below branch on the service code.
 */
public class Contactlistupdatefragment extends  BaseFragment implements IParserListener,
        ContactAdapter.ViewHolder.ClickListener{

    View v;
    RecyclerView recyclerViewcontact;
    TextView submitbutton;
    LocalStorage localStorage;
    /**
     * Raw parse of the last contact reply. addressBooks1 is the same list without the signed-in
     * user, and both are rebuilt on every reply.
     */
    AddressBook[] addressBooks;
    List<AddressBook> addressBooks1 = new ArrayList<>();
    SearchView searchView;
    String heading = "Add Participants";
    TextView nobookingtext;
    AVLoadingIndicatorView avHome;
    /**
     * Mode taken from the Key argument: Single_chat hides the submit button, Group_update sends
     * new participants, and Group_chat opens the group creation screen.
     */
    String chat_config = "";
    /**
     * Static, so it outlives this instance. It is cleared in onCreateView and then gains one entry
     * per contact from every tab loaded, in load order; updategroup reads only this list.
     */
    public  static List<Contactlistshort> nameListupdate = new ArrayList<>();
    /**
     * Per-tab caches. A non-empty list is shown again without a new request when its tab is
     * selected later.
     */
    public List<Contactlistshort> nameListfamily = new ArrayList<>();
    public List<Contactlistshort> nameListvillage = new ArrayList<>();
    public List<Contactlistshort> nameListstaff = new ArrayList<>();
    /**
     * Set from the pojoperviouslist argument; its group details supply the current member list.
     */
    Groupdatapojo getchatpojo = null;
    GroupDetails details_name;
    private List<Participant> mArrayList = new ArrayList<>();
    /**
     * Ids of the group's current members, used to mark fetched contacts as already in the group.
     */
    ArrayList<String> useridlist = new ArrayList<>();
    /**
     * Taken from the arguments. groupid must parse as an int when the group is updated.
     */
    String groupid = "", groupname = "";
    TabLayout tabLayout;
    /**
     * Position of the selected tab, used as an index into tabname.
     */
    int currenttab = 0;
    ViewPager viewPager;
    /**
     * Contact type of the fetch in flight ("6" family, "5" community, "2" staff). Each fetch
     * method sets it, and the reply handlers read it to route contacts into the right list.
     */
    String usertype = "6";
    private ContactAdapter mAdapter;
    /**
     * Puts this screen's heading into the activity's shared title view each time the fragment
     * starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.textViewHome.setText(heading);
    }

    /**
     * Tab flags from the tab-settings reply; they stay true until that reply overwrites them.
     */
    boolean familytab = true;
    boolean residenttab = true;
    boolean stafftab = true;
    /**
     * Tab titles, added in the same order as the pages, so a tab position maps to a title and
     * through it to a contact type.
     */
    ArrayList<String> tabname = new ArrayList<>();

    /**
     * Builds the screen in a fixed order: read the arguments, wire the tabs and search, record the
     * current member ids, set up the submit button, then clear the shared list and request the tab
     * settings. The tab request comes last because its reply builds the pages, and the contacts
     * loaded for those pages depend on useridlist and on the cleared nameListupdate.
     */
    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup parent, Bundle savedInstanceState){
        v = inflator.inflate(R.layout.chat_contactlistfragment,parent,false);
        localStorage = LocalStorage.getInstance(activity);
        avHome = (AVLoadingIndicatorView) v.findViewById(R.id.avihomepage);
        nobookingtext = (TextView) v.findViewById(R.id.nobookingtext);
        // The stored theme colour is applied only when a non-empty value exists.
        if (localStorage.getString("theme","")!=null && localStorage.getString("theme","").length()>0) {
            avHome.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));
        }

        Bundle bundle = this.getArguments();
        if(bundle!=null){
            chat_config = bundle.getString("Key", "Single_chat");
            groupid = bundle.getString("groupid", "0");
            groupname = bundle.getString("groupname", "null");
            // The arguments must carry a Groupdatapojo under pojoperviouslist, because its group
            // details are read for the member list below.
            getchatpojo = (Groupdatapojo) bundle.getSerializable("pojoperviouslist");
            details_name = getchatpojo.getGroupDetails();
        }
        tabLayout = (TabLayout) v.findViewById(R.id.tab_layout);
        if (localStorage.getString("theme","")!=null && localStorage.getString("theme","").length()>0) {
            tabLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(localStorage.getString("theme", ""))));
        }
        viewPager = (ViewPager)v.findViewById(R.id.view_pager);
        // Linked before any adapter exists; Tabshowitem links again once the pages are built.
        tabLayout.setupWithViewPager(viewPager);
        // Selecting a tab moves the pager and then shows or fetches that tab's contacts through
        // setvalueadapter.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                currenttab = tab.getPosition();
                setvalueadapter();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        nobookingtext.setVisibility(View.GONE);

        mArrayList = details_name.getParticipants();

        for (int i = 0; i < mArrayList.size(); i++){
            // Participant ids are stored upper-cased and trimmed. Showphonecontact upper-cases
            // and trims contact ids the same way before comparing them with this list.
            useridlist.add(mArrayList.get(i).getUserId().toUpperCase().trim());
        }
        recyclerViewcontact = (RecyclerView) v.findViewById(R.id.recyclerViewcontact);
        submitbutton = (TextView)v.findViewById(R.id.submitbutton);
        submitbutton.setVisibility(View.GONE);
        recyclerViewcontact.setHasFixedSize(true);
        recyclerViewcontact.setLayoutManager(new LinearLayoutManager(getContext()));
        searchView= v.findViewById(R.id.search_view);
        // Both submit and each keystroke pass the query to the adapter's filter when an adapter is
        // set. Returning false leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String queryString) {
                if (mAdapter != null)
                    mAdapter.getFilter().filter(queryString);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String queryString) {
                if (mAdapter != null)
                    mAdapter.getFilter().filter(queryString);
                return false;
            }
        });
        // Group_chat keeps the layout's label and Group_update relabels it. The button stays
        // hidden here; setvalueadapter and Showphonecontact decide later when it shows.
        if (chat_config.equalsIgnoreCase("Single_chat")){
            submitbutton.setVisibility(View.GONE);
        }else if (chat_config.equalsIgnoreCase("Group_update")){
            submitbutton.setText("Update Group");
        }
        submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (chat_config.equalsIgnoreCase("Group_chat")){
                        Cretaegroupfragment cretaegroupfragment = new Cretaegroupfragment();
                        replaceFragment(cretaegroupfragment, false, false, false, null);
                    }else if(chat_config.equalsIgnoreCase("Group_update")){
                        // Clicks are blocked while the update is in flight. Every
                        // REQ_UPDATEPARTICIPANT callback, and both catch blocks, turn them back
                        // on.
                        submitbutton.setClickable(false);
                        updategroup();
                    }
                } catch (Exception e) {
                    submitbutton.setClickable(true);
                    e.printStackTrace();
                }

            }
        });
        // Tints the button with the signed-in user's ThemeColor when one is set. This is a
        // different source from the stored theme used for the spinner and tabs.
        if (MyApplication.getInstance().user.ThemeColor!=null && MyApplication.getInstance().user.ThemeColor.length()>0) {
            submitbutton.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }
        // Cleared before the tab request so that contacts kept by the static list from an earlier
        // visit to this screen are not sent again.
        nameListupdate.clear();
        tabcreate();
        return v;
    }

    /**
     * Runs after the tab-settings reply. It builds the pages from the tab flags, selects the first
     * page and links the tabs. Setting the offscreen limit to the tab count keeps every page
     * alive. Each tab title is then replaced with an inflated TextView that carries the same text.
     */
    private void Tabshowitem() {
        try {
            if(viewPager != null)
                setupViewPager(viewPager);

            viewPager.setCurrentItem(0);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setOffscreenPageLimit(tabLayout.getTabCount());

            // When the user swipes, selects the matching tab so the tab listener above loads that
            // page's contacts.
            viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();
                }
            });

            for (int i = 0; i < tabLayout.getTabCount(); i++) {

                TextView txtTitle = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.chat_tabdefaultxml, null);
                txtTitle.setText(tabLayout.getTabAt(i).getText());
                tabLayout.getTabAt(i).setCustomView(txtTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server which contact tabs the user may see, sending the site id and user type; the
     * reply reaches successResponse as REQ_CHAT_TABSETTING. Stored user types 6, 10 and 35 use
     * family_siteid and all others use siteId. For example, userType 10 with family_siteid "42"
     * sends SiteId 42 and UserType 10.
     */
    private void tabcreate() {
        try {
            avHome.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            String siteid = "0";

            if(localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35){
                siteid = localStorage.getString("family_siteid","0");
                jsonObject.put("SiteId", Integer.valueOf(siteid));
            }else if(localStorage.getInt("userType", 0) == 5) {
                siteid = localStorage.getString("siteId","0");
                jsonObject.put("SiteId", Integer.valueOf(siteid));
            }else{
                siteid = localStorage.getString("siteId","0");
                jsonObject.put("SiteId", Integer.valueOf(siteid));
            }
            jsonObject.put("UserType", localStorage.getInt("userType", 0));
            RequestBody requestUpdateProfile = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

            Call<JsonElement> call = MyApplication.getWsClientListenerLocal().chattabsettings(requestUpdateProfile);
            WSUtils wsUtils = new WSUtils();
            wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_CHAT_TABSETTING, call, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds one page per enabled flag in the fixed order family, community, staff, and appends the
     * same title to tabname so that positions line up. The community page also appears with the
     * customer flag off when the user is type 6, 10 or 35; Showphonecontact then reduces that list
     * to the linked family member. Example: flags false, false, true for a type 6 user give the
     * tabs My Community and Care Staff.
     */
    private void setupViewPager(ViewPager viewPager) {
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        Myfamilyfragment familytab = new Myfamilyfragment();
        Myvillagefragment residenttab = new Myvillagefragment();
        Mystafffragment stafftab = new Mystafffragment();
        if(this.familytab) {
            tabname.add("My Family");
            adapter.addFragment(familytab, "My Family");
        }
        if(this.residenttab) {
            tabname.add("My Community");
            adapter.addFragment(residenttab, "My Community");
        }else if(MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35){
            tabname.add("My Community");
            adapter.addFragment(residenttab, "My Community");
        }

        if(this.stafftab) {
            tabname.add("Care Staff");
            adapter.addFragment(stafftab, "Care Staff");
        }

        viewPager.setAdapter(adapter);
    }
    /**
     * Guards the contact fetches so only one is pending at a time, as they share usertype. It is
     * reset when a 198 response arrives or the request fails.
     */
    boolean alreadycall = true;
    /**
     * Looks up the selected tab's title. It then either shows that tab's cached list through the
     * page's static showadpter, with the matching type code, or fetches the list when the cache is
     * empty. Example: with the tabs My Community and Care Staff, position 1 picks the staff list
     * and type 2. While a fetch is pending, alreadycall makes a fetch for another empty tab wait.
     */
    private void setvalueadapter() {
        try {
            String name = tabname.get(currenttab);
            submitbutton.setVisibility(View.VISIBLE);
            nobookingtext.setVisibility(View.GONE);
            if(name.equalsIgnoreCase("My Family")){
                if (nameListfamily.size()!=0){
                    Myfamilyfragment.showadpter(nameListfamily, currenttab, chat_config, 6, "updategroup");
                }else{
                    if (alreadycall) {
                        alreadycall = false;
                        contactlistfamily();
                    }
                }
            }else if(name.equalsIgnoreCase("My Community")){
                if (nameListvillage.size()!=0){
                    Myvillagefragment.showadpter(nameListvillage, currenttab, chat_config, 5, "updategroup");
                }else{
                    if (alreadycall) {
                        alreadycall = false;
                        contactlistvillage();
                    }
                }
            }else if(name.equalsIgnoreCase("Care Staff")){
                if (nameListstaff.size()!=0){
                    Mystafffragment.showadpter(nameListstaff, currenttab, chat_config, 2, "updategroup");
                }else{
                    if (alreadycall) {
                        alreadycall = false;
                        contactliststaff();
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts the group id, the group name and the adding user, with only those contacts that are
     * checked and not already members (condition "old"), each with role id 2. Example: A is a
     * member (old, checked), B is new and checked, C is new and unchecked, so participants holds
     * only B. With nothing new, an empty array is still sent. The reply arrives as
     * REQ_UPDATEPARTICIPANT.
     */
    private void updategroup() {
        try {
            avHome.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            // A non-numeric groupid throws here and lands in the catch below, which re-enables the
            // button and hides the spinner.
            jsonObject.put("groupId", Integer.parseInt(groupid));
            jsonObject.put("groupName", groupname);
            jsonObject.put("addByUserId", localStorage.getString("id",""));
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < nameListupdate.size(); i++){
                if (nameListupdate.get(i).getcheckvalue() && !(nameListupdate.get(i).getParticipantcondition().equalsIgnoreCase("old"))){
                    JSONObject userObject = new JSONObject();
                    userObject.put("UserId", nameListupdate.get(i).getuserid());
                    userObject.put("RoleId", Integer.parseInt("2"));
                    userObject.put("AddByUserId", localStorage.getString("id",""));
                    userObject.put("ImageURL", nameListupdate.get(i).getimageurl());
                    userObject.put("UserName", nameListupdate.get(i).getName());
                    jsonArray.put(userObject);
                }
            }
            jsonObject.put("participants", jsonArray);
            RequestBody requestUpdateProfile = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            Call<JsonElement> call = MyApplication.getWhatshappeningAPI().Updategroupparticipant(requestUpdateProfile);
            WSUtils wsUtils = new WSUtils();
            wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_UPDATEPARTICIPANT, call, this);
            Recorddetails("Addparticipants", "Updategroup");
        }catch (Exception e){
            e.printStackTrace();
            submitbutton.setClickable(true);
            avHome.setVisibility(View.GONE);
        }
    }
    /**
     * Records a user action under the given page and function names through Common, passing this
     * fragment along.
     */
    private void Recorddetails(String functionname, String pageid) {
        Common.CallUserActions(pageid, functionname, activity, Contactlistupdatefragment.this);

    }
    /**
     * Fetches family contacts (type 6), choosing the site id from the stored userType by the same
     * rule as tabcreate. The id sent depends on the signed-in user's type. Types 6, 10 and 35 send
     * the stored family_id, types 2 and 7 send an empty id, and all others send their own user id.
     * The reply is routed while usertype is still "6".
     */
    private void contactlistfamily() {
        usertype = "6";//6 = Family ,5 = Resident
        avHome.setVisibility(View.VISIBLE);
        int siteid = 0;
        if(localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35){
            siteid = Integer.valueOf(localStorage.getString("family_siteid","0"));
        }else if(localStorage.getInt("userType", 0) == 5) {
            siteid = Integer.valueOf(localStorage.getString("siteId","0"));
        }else{
            siteid = Integer.valueOf(localStorage.getString("siteId","0"));
        }
        Call<JsonElement> call;
        String resdientid = "";
        if(MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35) {
            resdientid = localStorage.getString("family_id", "");
        }else {
            resdientid = MyApplication.getInstance().user.id;
        }

        if(MyApplication.getInstance().user.userType == 2 || MyApplication.getInstance().user.userType == 7) {
            call = MyApplication.getWsClientListenerLocal().getAddressBookconatact(siteid, usertype, "");
        } else {
            call = MyApplication.getWsClientListenerLocal().getAddressBookconatact(siteid, usertype, resdientid);
        }
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_ADDRESS_BOOK_CHAT, call, this);
    }
    /**
     * Fetches community contacts (type 5) for the site with an empty id. When the customer tab is
     * off, Showphonecontact reduces the list to the linked family member.
     */
    private void contactlistvillage() {
        usertype = "5";//6 = Family ,5 = Resident
        avHome.setVisibility(View.VISIBLE);
        int siteid = 0;
        if(localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35){
            siteid = Integer.valueOf(localStorage.getString("family_siteid","0"));
        }else if(localStorage.getInt("userType", 0) == 5) {
            siteid = Integer.valueOf(localStorage.getString("siteId","0"));
        }else{
            siteid = Integer.valueOf(localStorage.getString("siteId","0"));
        }
        String resdientid = "";
        resdientid = localStorage.getString("family_id", "");
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getAddressBookconatact(siteid, usertype, "");
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_ADDRESS_BOOK_CHAT, call, this);
    }
    /**
     * Fetches care staff contacts (type 2) the same way as the community list.
     */
    private void contactliststaff() {
        usertype = "2";//6 = Family ,5 = Resident
        avHome.setVisibility(View.VISIBLE);
        int siteid = 0;
        if(localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35){
            siteid = Integer.valueOf(localStorage.getString("family_siteid","0"));
        }else if(localStorage.getInt("userType", 0) == 5) {
            siteid = Integer.valueOf(localStorage.getString("siteId","0"));
        }else{
            siteid = Integer.valueOf(localStorage.getString("siteId","0"));
        }
        String resdientid = "";
        resdientid = localStorage.getString("family_id", "");
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getAddressBookconatact(siteid, usertype, "");
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_ADDRESS_BOOK_CHAT, call, this);
    }
    /**
     * Parses the contactList array into AddressBook records and drops the signed-in user. Each
     * remaining contact becomes list entries through addlistvalue: members found in useridlist
     * come in checked and marked "old", and all others come in unchecked and marked "new". It then
     * shows the list that usertype names, or shows a "No contact available" note and hides the
     * button when that list is empty. A parse error is caught and nothing is listed.
     */
    private void Showphonecontact(String jsonResult) {
        try {
            this.addressBooks = null;
            addressBooks1.clear();
            JSONObject jsonObjectlist = new JSONObject(jsonResult.toString().trim());
            JSONArray jsonArrayAnnouncements = jsonObjectlist.getJSONArray("contactList");
            addressBooks = new Gson().fromJson(jsonArrayAnnouncements.toString(), AddressBook[].class);
            for (AddressBook obj:addressBooks) {
                if(!obj.id.contentEquals(MyApplication.getInstance().user.id))
                    addressBooks1.add(obj);
            }
            if(addressBooks1.size()>0){
                for (int j = 0; j < addressBooks1.size(); j++) {
                    boolean addrecord = true;
                    String id = "",firstname = "",lastname = "", imgURL = "";boolean patipantcheck =false;int UserType = 0;
                    id = addressBooks1.get(j).id;
                    firstname = addressBooks1.get(j).firstName;
                    lastname = addressBooks1.get(j).lastName;
                    imgURL = addressBooks1.get(j).imgURL;
                    UserType = addressBooks1.get(j).userType;
                    // The combined list's size before this contact is added equals the index the
                    // contact takes in nameListupdate, because addlistvalue appends there first.
                    int size = nameListupdate.size();
                    // Without the resident tab, only the linked family member is kept in the community list
                    if(usertype.equalsIgnoreCase("5") && !residenttab)
                    {
                        if (!localStorage.getString("family_id","").equalsIgnoreCase(id))
                        {
                            addrecord = false;
                            // Removing the entry shifts the next one into slot j, so j is stepped
                            // back to avoid skipping it.
                            addressBooks1.remove(j);
                            j--;
                        }
                    }
                    if(addrecord){
                        // Because both sides are upper-cased and trimmed, "ab12 " matches a stored
                        // member id "AB12".
                        if (useridlist.contains(id.toUpperCase().trim())){
                            addlistvalue(firstname, lastname, id, true, size, imgURL, UserType, "old", j);
                        }else{
                            addlistvalue(firstname, lastname, id, patipantcheck, size, imgURL, UserType, "new", j);
                        }
                    }
                }
            }
            // usertype still holds the type of the fetch that produced this reply, because the
            // alreadycall guard lets only one fetch run at a time.
            if (usertype.equalsIgnoreCase("6")) {
                if (nameListfamily.size()!=0){
                    nobookingtext.setVisibility(View.GONE);
                    if (chat_config.equalsIgnoreCase("Single_chat")){
                        submitbutton.setVisibility(View.GONE);
                    }else{
                        submitbutton.setVisibility(View.VISIBLE);
                    }
                    Myfamilyfragment.showadpter(nameListfamily, currenttab, chat_config, 6, "updategroup");
                }else{
                    nobookingtext.setText("No contact available");
                    nobookingtext.setVisibility(View.VISIBLE);
                    submitbutton.setVisibility(View.GONE);
                }
            }  else if (usertype.equalsIgnoreCase("5")) {
                if (nameListvillage.size()!=0){
                    nobookingtext.setVisibility(View.GONE);
                    if (chat_config.equalsIgnoreCase("Single_chat")){
                        submitbutton.setVisibility(View.GONE);
                    }else{
                        submitbutton.setVisibility(View.VISIBLE);
                    }
                    Myvillagefragment.showadpter(nameListvillage, currenttab, chat_config, 5, "updategroup");
                }else{
                    nobookingtext.setText("No contact available");
                    nobookingtext.setVisibility(View.VISIBLE);
                    submitbutton.setVisibility(View.GONE);
                }
            }  else if (usertype.equalsIgnoreCase("2")) {
                if (nameListstaff.size()!=0){
                    nobookingtext.setVisibility(View.GONE);
                    if (chat_config.equalsIgnoreCase("Single_chat")){
                        submitbutton.setVisibility(View.GONE);
                    }else{
                        submitbutton.setVisibility(View.VISIBLE);
                    }
                    Mystafffragment.showadpter(nameListstaff, currenttab, chat_config, 2, "updategroup");
                }else{
                    nobookingtext.setText("No contact available");
                    nobookingtext.setVisibility(View.VISIBLE);
                    submitbutton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Adds the contact to the combined nameListupdate. A separate Contactlistshort instance goes
     * into the tab list chosen by the usertype field; the usertype parameter is the contact's own
     * type. Because the objects differ, updategroup sees the check state only of the
     * nameListupdate entries. listsize receives the contact's index in addressBooks1.
     */
    private void addlistvalue(String firstname, String lastname, String id, boolean aboolean, int size, String imgurl, int usertype, String condition, int listsize) {
        nameListupdate.add(new Contactlistshort(firstname, lastname, id, aboolean, size, imgurl, usertype, condition, listsize));
        if (this.usertype.equalsIgnoreCase("6")) {
            nameListfamily.add(new Contactlistshort(firstname, lastname, id, aboolean, size, imgurl, usertype, condition, listsize));
        }  else if (this.usertype.equalsIgnoreCase("5")) {
            if (residenttab)
                nameListvillage.add(new Contactlistshort(firstname, lastname, id, aboolean, size, imgurl, usertype, condition, listsize));
            else{
                if (localStorage.getString("family_id","").equalsIgnoreCase(id))
                    nameListvillage.add(new Contactlistshort(firstname, lastname, id, aboolean, size, imgurl, usertype, condition, listsize));
            }

        }  else if (this.usertype.equalsIgnoreCase("2")) {
            nameListstaff.add(new Contactlistshort(firstname, lastname, id, aboolean, size, imgurl, usertype, condition, listsize));
        }
    }

    /**
     * Dispatches each reply by service code, and every branch hides the spinner. For contact
     * replies, alreadycall is reset before parsing so that a follow-up fetch can start.
     */
    @Override
    public void successResponse(int serviceCode, Object response) {
        String str = String.valueOf(response);
        if (serviceCode == WSUtils.REQ_ADDRESS_BOOK_CHAT) {
            avHome.setVisibility(View.GONE);
            alreadycall = true;
            try {
                // Example: the user picks Care Staff while family contacts are loading. The staff
                // fetch was blocked by alreadycall, so after the family reply the titles differ,
                // and setvalueadapter now fetches staff.
                Showphonecontact(str);
                // A tab picked while another tab's contacts were loading is loaded now.
                if (!tabname.get(currenttab).equalsIgnoreCase(usertype.equals("6") ? "My Family" : usertype.equals("5") ? "My Community" : "Care Staff")) {
                    setvalueadapter();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(serviceCode == WSUtils.REQ_CREATECHATGROUP){
            try {
                // Creation and update replies both end in Showalertdialog, whose Okay button
                // closes this screen. A failed creation shows the error field, while a failed
                // update shows the message field.
                JSONObject json = new JSONObject(str);
                boolean status = json.getBoolean("status");
                if (status){
                    String response_action = String.valueOf(json.getString("message"));
                    Showalertdialog(response_action);
                }else{
                    String response_action = String.valueOf(json.getString("error"));
                    Showalertdialog(response_action);
                }

            } catch (Exception e) {
                e.printStackTrace();
                avHome.setVisibility(View.GONE);
            }
            avHome.setVisibility(View.GONE);
        }else if(serviceCode == WSUtils.REQ_UPDATEPARTICIPANT){
            try {
                submitbutton.setClickable(true);
                JSONObject json = new JSONObject(str);
                boolean status = json.getBoolean("status");
                if (status){
                    String response_action = String.valueOf(json.getString("message"));
                    Showalertdialog(response_action);
                }else{
                    String message = String.valueOf(json.getString("message"));
                    Showalertdialog(message);
                }

            } catch (Exception e) {
                e.printStackTrace();
                submitbutton.setClickable(true);
                avHome.setVisibility(View.GONE);
            }
            avHome.setVisibility(View.GONE);
        }else if (serviceCode == WSUtils.REQ_CHAT_TABSETTING){
            try {
                // A null body, or all three flags false, leave only the note and hide the tab
                // strip; otherwise the pages are built. A body that fails to parse shows the
                // login-required message.
                if (response == null){
                    nobookingtext.setText("No contact available");
                    nobookingtext.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.GONE);
                }else{
                    JSONObject json = new JSONObject(response.toString());
                    familytab = json.getBoolean("family");
                    residenttab = json.getBoolean("customer");
                    stafftab = json.getBoolean("staff");
                    avHome.setVisibility(View.GONE);
                    if(familytab == false && residenttab == false && stafftab == false){
                        nobookingtext.setText("No contact available");
                        nobookingtext.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.GONE);
                    }else{
                        Tabshowitem();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                avHome.setVisibility(View.GONE);
                String UnauthorizedRequest = getResources().getString(R.string.str_reqlogin);
                MessageDialog.showCustomMessage(getActivity(), UnauthorizedRequest);
            }
            avHome.setVisibility(View.GONE);
        }
    }

    /**
     * Failure path shared with errorResponse and noInternetConnection. It hides the spinner,
     * undoes the guard that the failed request set (clickable for an update, alreadycall for a
     * contact fetch), and shows the str_reqlogin message.
     */
    @Override
    public void unSuccessResponse(int serviceCode, Object response) {
        avHome.setVisibility(View.GONE);
        if (serviceCode == WSUtils.REQ_UPDATEPARTICIPANT) submitbutton.setClickable(true);
        if (serviceCode == WSUtils.REQ_ADDRESS_BOOK_CHAT) alreadycall = true;
        String UnauthorizedRequest = getResources().getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), UnauthorizedRequest);
    }

    /**
     * Same recovery as unSuccessResponse, for a request that ended in an error.
     */
    @Override
    public void errorResponse(int serviceCode, String errorMessage) {
        avHome.setVisibility(View.GONE);
        if (serviceCode == WSUtils.REQ_UPDATEPARTICIPANT) submitbutton.setClickable(true);
        if (serviceCode == WSUtils.REQ_ADDRESS_BOOK_CHAT) alreadycall = true;
        String UnauthorizedRequest = getResources().getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), UnauthorizedRequest);
    }

    /**
     * Same recovery as unSuccessResponse, when there is no connection.
     */
    @Override
    public void noInternetConnection(int serviceCode) {
        avHome.setVisibility(View.GONE);
        if (serviceCode == WSUtils.REQ_UPDATEPARTICIPANT) submitbutton.setClickable(true);
        if (serviceCode == WSUtils.REQ_ADDRESS_BOOK_CHAT) alreadycall = true;
        String UnauthorizedRequest = getResources().getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), UnauthorizedRequest);
    }

    /**
     * Adapter row clicks are not handled, and long clicks are reported as not consumed.
     */
    @Override
    public void onItemClicked(int position) {

    }

    @Override
    public boolean onItemLongClicked(int position) {
        return false;
    }

    /**
     * Returns false without touching the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
    /**
     * Shows the server message with a single Okay button. Pressing it removes this fragment from
     * the homeFragment container, if it is still there, and pops the back stack.
     */
    private void Showalertdialog(String main_message) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", main_message, "Okay", "", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Fragment currentFragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                if (currentFragment instanceof Contactlistupdatefragment) {
                    FragmentTransaction ftransaction = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                    ftransaction.remove(currentFragment);
                    ftransaction.commit();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }, null, false);
    }
    /**
     * Pausing for any reason, including the app going to the background, removes this fragment
     * from the homeFragment container and pops the back stack, so the screen does not survive a
     * pause. The instanceof check skips this when another fragment already fills the container.
     */
    @Override
    public void onPause() {
        super.onPause();
        Fragment currentFragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
        if (currentFragment instanceof Contactlistupdatefragment) {
            FragmentTransaction ftransaction = MainActivity.parent.getSupportFragmentManager().beginTransaction();
            ftransaction.remove(currentFragment);
            ftransaction.commit();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
