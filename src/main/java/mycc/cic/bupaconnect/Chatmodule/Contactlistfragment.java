/*
 * Lets the user browse chat contacts in tabs and, in group mode, pick participants and create a
 * chat group. onCreateView reads the mode from the arguments, clears the contact lists and calls
 * tabcreate. The tab-settings response decides which of the Family, Community and Staff tabs
 * Tabshowitem builds. Choosing a tab runs setvalueadapter, which either shows that tab's cached
 * list or fetches it; Showphonecontact then files the fetched contacts into the static nameList
 * and the matching per-tab list. The submit button sends the checked entries of nameList to
 * creategroup, and a success dialog removes this fragment.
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
import mycc.cic.bupaconnect.Chatmodule.Adapter.ContactAdapter1;
import mycc.cic.bupaconnect.Chatmodule.Adapter.ContactAdapter2;
import mycc.cic.bupaconnect.Chatmodule.Contactfragment.Myfamilyfragment;
import mycc.cic.bupaconnect.Chatmodule.Contactfragment.Mystafffragment;
import mycc.cic.bupaconnect.Chatmodule.Contactfragment.Myvillagefragment;
import mycc.cic.bupaconnect.Chatmodule.Modelpkg.Contactlistshort;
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
 * One IParserListener receives all three requests (tab settings, contact lists and group
 * creation), so each callback branches on the responseId. The three adapter click callbacks do
 * nothing here.
 */
public class Contactlistfragment extends BaseFragment implements IParserListener, ContactAdapter.ViewHolder.ClickListener, ContactAdapter1.ViewHolder.ClickListener, ContactAdapter2.ViewHolder.ClickListener {
    View v;
    /**
     * Raw Gson result of the last contact response; addressBooks1 holds the same contacts minus
     * the logged-in user.
     */
    AddressBook[] addressBooks;
    List<AddressBook> addressBooks1 = new ArrayList<>();
    LocalStorage localStorage;
    /**
     * Collects every contact from every tab loaded in this screen, in arrival order, and
     * creategroup reads the checked entries from it. Being public and static, it is shared by all
     * instances and reachable without a reference to this fragment, and onCreateView clears it.
     */
    public static List<Contactlistshort> nameList = new ArrayList<>();
    /**
     * Static, so each onCreateView replaces it with the newest inflated view's indicator.
     */
    public static AVLoadingIndicatorView avHomecontactlist;
    TextView nobookingtext, submitbutton;
    /**
     * Stays "" when there are no arguments. "Single_chat" hides the submit button; any other value
     * shows it once contacts are listed, but the click only acts on "Group_chat".
     */
    String chat_config="";
    /**
     * Per-tab caches: a non-empty list lets setvalueadapter show the tab without a new request.
     */
    public List<Contactlistshort> nameListfamily = new ArrayList<>();
    public List<Contactlistshort> nameListvillage = new ArrayList<>();
    public List<Contactlistshort> nameListstaff = new ArrayList<>();
    TabLayout tabLayout;
    ViewPager viewPager;
    Bundle bundle;
    SearchView searchView;
    /**
     * Index into tabname, which follows the same order as the pager's pages.
     */
    int currenttab = 0;
    /**
     * Tells which tab's contact request is in flight: "6" family, "5" community, "2" staff.
     * Showphonecontact, adddatainlist and successResponse read it to route the response to the
     * right list.
     */
    String usertype = "6";
    /**
     * Only one contact fetch is pending at a time, as they share usertype. It is reset when a 198
     * response arrives or the request fails.
     */
    boolean alreadycall = true;
    /**
     * Set as the main activity's title each time the fragment starts.
     */
    String heading = "Add Participants";
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.textViewHome.setText(heading);
    }
/**
 * Filled from the tab-settings response and true until then. With residenttab false, the Community
 * tab can still appear for user types 6, 10 and 35, but its list is cut to the contact whose id
 * equals family_id.
 */
boolean familytab=true,residenttab=true,stafftab=true;
/**
 * Tab titles in the order the tabs were added, so tabname.get(currenttab) names the selected tab.
 */
ArrayList<String> tabname = new ArrayList<>();
    /**
     * Replaced by the serialized "ARRAYLIST" argument in single-chat mode.
     */
    ArrayList<Object> useridlist =new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.chat_contactlistfragment, container, false);
        localStorage=LocalStorage.getInstance(activity);
        avHomecontactlist = v.findViewById(R.id.avihomepage);
        nobookingtext = v.findViewById(R.id.nobookingtext);
        // The stored theme string is parsed only when non-empty, because Color.parseColor throws
        // on an empty or malformed string.
        if (localStorage.getString("theme", "") != null ) {
            if (localStorage.getString("theme", "").length() > 0) {
                int colorname = Color.parseColor(localStorage.getString("theme", ""));
                avHomecontactlist.setIndicatorColor(colorname);
            }
        }
        tabname.clear();
        useridlist.clear();
        bundle=getArguments();
        if(bundle!=null){
            // A missing "Key" gives "Single_chat", while no arguments at all leaves chat_config as
            // "".
            chat_config=bundle.getString("Key","Single_chat") ;
            if (chat_config.equalsIgnoreCase("Single_chat")) {
                // Unchecked cast of whatever list the caller stored under "ARRAYLIST".
                useridlist=(ArrayList<Object>) bundle.getSerializable("ARRAYLIST");
            }
        }
        tabLayout = v.findViewById(R.id.tab_layout);
        // This call parses the stored theme only when one is stored, using the same length check.
        if (localStorage.getString("theme", "").length() > 0) {
            tabLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(localStorage.getString("theme",""))));
        }

        viewPager = v.findViewById(R.id.view_pager);
        // Every tab change, including ones caused by swiping, records the new index and calls
        // setvalueadapter to show or load that tab.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                nobookingtext.setVisibility(View.GONE);
                viewPager.setCurrentItem(tab.getPosition());
                currenttab=tab.getPosition();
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
        submitbutton = v.findViewById(R.id.submitbutton);
        submitbutton.setVisibility(View.GONE);
        searchView = v.findViewById(R.id.search_view);
        // Both callbacks return false and do nothing, so SearchView keeps its default behaviour
        // and no list is filtered here.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String queryString) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String queryString) {
                return false;
            }
        });
        submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // In single-chat mode a click does nothing.
                    if (chat_config.equalsIgnoreCase("Group_chat")) {
                        // Blocks repeated taps while the group request is pending. Response and
                        // error handlers, and the too-few-people alert, make it clickable again.
                        submitbutton.setClickable(false);
                        avHomecontactlist.setVisibility(View.VISIBLE);
                        creategroup();
                        // Logs the action after the request has been started.
                        Recorddetails("Addparticipants", "Creategroup");
                    }
                }catch (Exception e)
                {
                    submitbutton.setClickable(true);
                    e.printStackTrace();
                }

            }
        });

        // The button is tinted from the user object's ThemeColor, not from the stored "theme" used
        // for the tabs.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            submitbutton.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }
        // The shared list and the per-tab lists are cleared here together.
        nameList.clear();
        nameListfamily.clear();
        nameListvillage.clear();
        nameListstaff.clear();

        // No tabs exist until the tab-settings response arrives and Tabshowitem runs.
        tabcreate();
        return v;
    }
    private void Recorddetails(String event,String fromtype){
        // Passes the arguments on with fromtype first and event second.
        Common.CallUserActions(fromtype, event, activity, this);
    }

    /**
     * Runs only after a tab-settings response with at least one tab enabled; any exception is
     * printed and the tabs stay unbuilt.
     */
    private void Tabshowitem(){
        try{
            if(viewPager!=null)
            {
                setupViewPager(viewPager);
            }
            viewPager.setCurrentItem(0);
            // setupWithViewPager rebuilds the tabs from the pager's page titles, so the custom tab
            // views must be set after this call.
            tabLayout.setupWithViewPager(viewPager);
            // A limit equal to the tab count keeps every page's fragment alive while the user
            // swipes between them.
            viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
            // A swipe selects the matching tab, which fires onTabSelected and so setvalueadapter.
            viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();

                }
            });
            for (int i=0; i < tabLayout.getTabCount(); i++){
                // Each tab gets an inflated TextView carrying the tab's own title.
                TextView tv=(TextView) LayoutInflater.from(getActivity()).inflate(R.layout.chat_tabdefaultxml,null);

                tv.setText(tabLayout.getTabAt(i).getText());
                tabLayout.getTabAt(i).setCustomView(tv);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Asks the server which tabs to show. SiteId comes from family_siteid for user types 6, 10 and
     * 35 and from siteId for every other type, since the 5 branch and the fallback read the same
     * key. For example, userType 10 with family_siteid "42" sends SiteId 42.
     */
    private void tabcreate(){
        try {
            avHomecontactlist.setVisibility(View.VISIBLE);
            JSONObject json = new JSONObject();
            json.put("SiteId", localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10|| localStorage.getInt("userType", 0) == 35 ? Integer.valueOf(localStorage.getString("family_siteid", "0")) : localStorage.getInt("userType", 0) == 5 ? Integer.valueOf(localStorage.getString("siteId", "0")) : Integer.valueOf(localStorage.getString("siteId", "0")));
            json.put("UserType", localStorage.getInt("userType", 0));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            Call<JsonElement> call = MyApplication.getWsClientListenerLocal().chattabsettings(body);
            new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_CHAT_TABSETTING, call, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds pages in the fixed order Family, Community, Staff and appends each title to tabname in
     * step, so tab positions and tabname indexes match. For example, family false, customer true
     * and staff true gives tabname ["My Community", "Care Staff"], with tab 0 being Community.
     */
    private void setupViewPager(ViewPager viewPager) {

        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        Myfamilyfragment myfamilyfragment = new Myfamilyfragment();
        Myvillagefragment myvillagefragment = new Myvillagefragment();
        Mystafffragment mystafffragment=new Mystafffragment();

        if(familytab==true) {
            tabname.add("My Family");
            adapter.addFragment(myfamilyfragment, "My Family");
        }
        if(residenttab==true) {
            tabname.add("My Community");
            adapter.addFragment(myvillagefragment, "My Community");
        }else{
            // Family-side users (types 6, 10, 35) keep the Community tab even when it is disabled;
            // Showphonecontact and adddatainlist then limit it to family_id.
            if(MyApplication.getInstance().user.userType==6||MyApplication.getInstance().user.userType==10||MyApplication.getInstance().user.userType==35) {
                tabname.add("My Community");
                adapter.addFragment(myvillagefragment, "My Community");
            }
        }
        if(stafftab==true) {
            tabname.add("Care Staff");
            adapter.addFragment(mystafffragment, "Care Staff");
        }

        viewPager.setAdapter(adapter);
    }
    /**
     * Shows the selected tab from its cache or starts its first fetch. The submit button stays
     * hidden while the list is empty.
     */
    private void setvalueadapter(){
        try{

            String groupname =tabname.get(currenttab);
            if(chat_config.equalsIgnoreCase("Single_chat")) {
                submitbutton.setVisibility(View.GONE);
            }else{
                submitbutton.setVisibility(View.VISIBLE);
            }
            if (groupname.equalsIgnoreCase("My Family")) {
                if (nameListfamily.size() != 0) {
                    // Hands the list to the child fragment's static showadpter with the tab index,
                    // the mode and the group code 6 (5 for Community and 2 for Staff below).
                    Myfamilyfragment.showadpter(nameListfamily,currenttab,chat_config,6,"creategroup");
                }
                else
                {
                    submitbutton.setVisibility(View.GONE);
                    // If another fetch is pending, this tab is not fetched now; successResponse
                    // calls this method again when the selected tab differs from the one just
                    // loaded.
                    if (alreadycall) {
                        alreadycall = false;
                        contactlistfamily();
                    }
                }
            } else if (groupname.equalsIgnoreCase("My Community")){//residents
                if(nameListvillage.size()!=0)
                {
                    Myvillagefragment.showadpter(nameListvillage,currenttab,chat_config,5,"creategroup");
                }else
                {
                    submitbutton.setVisibility(View.GONE);
                    if (alreadycall) {
                        alreadycall = false;
                        contactlistvillage();
                    }
                }
            } else if (groupname.equalsIgnoreCase("Care Staff")){
                if(nameListstaff.size()!=0)
                {
                    Mystafffragment.showadpter(nameListstaff,currenttab,chat_config,2,"creategroup");
                }else
                {
                    submitbutton.setVisibility(View.GONE);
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
     * Staff-side user types 2 and 7 send an empty user id. Types 6, 10 and 35 send family_id, and
     * others send their own id; for example, userType 5 sends user.id.
     */
    private void contactlistfamily() {
        usertype = "6";//family
        avHomecontactlist.setVisibility(View.VISIBLE);
        int SiteID = localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10|| localStorage.getInt("userType", 0) == 35 ? Integer.valueOf(localStorage.getString("family_siteid", "0")) : localStorage.getInt("userType", 0) == 5 ? Integer.valueOf(localStorage.getString("siteId", "0")) : Integer.valueOf(localStorage.getString("siteId", "0"));
        String userid = MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10|| MyApplication.getInstance().user.userType == 35 ? localStorage.getString("family_id","") : MyApplication.getInstance().user.id;
        Call<JsonElement> call = MyApplication.getInstance().user.userType == 2 || MyApplication.getInstance().user.userType == 7 ? MyApplication.getWsClientListenerLocal().getAddressBookconatact(SiteID, usertype, "") : MyApplication.getWsClientListenerLocal().getAddressBookconatact(SiteID, usertype, userid);
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_ADDRESS_BOOK_CHAT, call, this);
    }

    /**
     * Community and Staff requests always send an empty user id and differ only in usertype.
     */
    private void contactlistvillage() {
        usertype = "5";//village
        avHomecontactlist.setVisibility(View.VISIBLE);
        int SiteID = localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10|| localStorage.getInt("userType", 0) == 35 ? Integer.valueOf(localStorage.getString("family_siteid", "0")) : localStorage.getInt("userType", 0) == 5 ? Integer.valueOf(localStorage.getString("siteId", "0")) : Integer.valueOf(localStorage.getString("siteId", "0"));
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getAddressBookconatact(SiteID, usertype, "");
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_ADDRESS_BOOK_CHAT, call, this);
    }
    private void contactliststaff() {
        usertype = "2";//staff
        avHomecontactlist.setVisibility(View.VISIBLE);
        int SiteID = localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10|| localStorage.getInt("userType", 0) == 35 ? Integer.valueOf(localStorage.getString("family_siteid", "0")) : localStorage.getInt("userType", 0) == 5 ? Integer.valueOf(localStorage.getString("siteId", "0")) : Integer.valueOf(localStorage.getString("siteId", "0"));
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getAddressBookconatact(SiteID, usertype, "");
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_ADDRESS_BOOK_CHAT, call, this);
       }

    /**
     * Parses one contact response into the lists for the tab named by usertype and shows it. Any
     * parse error is printed and only hides the spinner.
     */
    private void Showphonecontact(String stringresponse) {
        try {
            // Only the parse buffers are reset; the per-tab lists keep earlier entries.
            addressBooks = null;
            addressBooks1.clear();

            JSONObject object = new JSONObject(stringresponse.toString().trim());
            // A response containing "{}" anywhere counts as having no contacts. The text is still
            // parsed as a JSON object first, so malformed text goes to the catch.
            if(!stringresponse.contains("{}")){
                JSONArray contacts = object.getJSONArray("contactList");
                addressBooks = new Gson().fromJson(contacts.toString(), AddressBook[].class);
                for (AddressBook bo:addressBooks) {
                    // the logged-in user is left out of the contact list
                    if (!bo.id.contentEquals(MyApplication.getInstance().user.id))
                        addressBooks1.add(bo);
                }
            }

            // For a Community fetch with residenttab false, only the contact whose id equals
            // family_id survives. Removing at i and stepping i back keeps the index on the next
            // element. Example: [A, B, C] with family_id B: A is removed, B is kept at index 0,
            // and C is removed at index 1.
            if(addressBooks1.size()>0) {
                boolean addornot=true;
                for (int i = 0; i < addressBooks1.size(); i++) {
                    addornot = true;
                    AddressBook book = addressBooks1.get(i);
                    String userid = book.id;
                    if(usertype.equalsIgnoreCase("5")){
                        if(residenttab==true){
                           addornot = true;
                        }else{
                            if(localStorage.getString("family_id","").equalsIgnoreCase(userid))
                            addornot = true;
                            else
                            {
                                addornot = false;
                                addressBooks1.remove(i);
                                i--;
                            }
                        }
                    }
                    if (addornot == true) {
                        String name = book.firstName;
                        String name1 = book.lastName;
                        String imgurl = book.imgURL;
                        int userType = book.userType;
                        // nameList.size() is read before the add, so each entry's stored position
                        // equals its index in nameList, while i is its index in addressBooks1
                        // after removals.
                        adddatainlist(name, name1, userid, false, nameList.size(), imgurl, userType, "new", i);
                    }
                }
            }
            // The list shown is picked by the usertype of the request just answered, not by the
            // selected tab.
            if(usertype.equalsIgnoreCase("6")){
                if(nameListfamily.size()!=0)
                {

                    nobookingtext.setVisibility(View.GONE);
                    // Submit visibility is set both before and after handing the list to the child
                    // fragment.
                    if(chat_config.equalsIgnoreCase("Single_chat")) {
                        submitbutton.setVisibility(View.GONE);
                    }else{
                        submitbutton.setVisibility(View.VISIBLE);
                    }
                    Myfamilyfragment.showadpter(nameListfamily,currenttab,chat_config,6,"creategroup");
                    if(chat_config.equalsIgnoreCase("Single_chat")) {
                        submitbutton.setVisibility(View.GONE);
                    }else{
                        submitbutton.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    // An empty result shows the message and hides the submit button, since there
                    // is nothing to select.
                    nobookingtext.setText("No contacts available");
                    nobookingtext.setVisibility(View.VISIBLE);
                    submitbutton.setVisibility(View.GONE);
                }
            }else if(usertype.equalsIgnoreCase("5")){
                   if(nameListvillage.size()!=0)
                    {
                        if(chat_config.equalsIgnoreCase("Single_chat")) {
                            submitbutton.setVisibility(View.GONE);
                        }else{
                            submitbutton.setVisibility(View.VISIBLE);
                        }
                        nobookingtext.setVisibility(View.GONE);
                        Myvillagefragment.showadpter(nameListvillage,currenttab,chat_config,5,"creategroup");
                        if(chat_config.equalsIgnoreCase("Single_chat")) {
                            submitbutton.setVisibility(View.GONE);
                        }else{
                            submitbutton.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        nobookingtext.setText("No contacts available");
                        nobookingtext.setVisibility(View.VISIBLE);
                        submitbutton.setVisibility(View.GONE);
                    }

            }
            else if(usertype.equalsIgnoreCase("2")){
                if(nameListstaff.size()!=0)
                {
                    if(chat_config.equalsIgnoreCase("Single_chat")) {
                        submitbutton.setVisibility(View.GONE);
                    }else{
                        submitbutton.setVisibility(View.VISIBLE);
                    }
                    nobookingtext.setVisibility(View.GONE);
                    Mystafffragment.showadpter(nameListstaff,currenttab,chat_config,2,"creategroup");
                    if(chat_config.equalsIgnoreCase("Single_chat")) {
                        submitbutton.setVisibility(View.GONE);
                    }else{
                        submitbutton.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    nobookingtext.setText("No contacts available");
                    nobookingtext.setVisibility(View.VISIBLE);
                    submitbutton.setVisibility(View.GONE);
                }
            }

            // Reached on every path that does not throw, so the spinner is hidden once the list is
            // handled.
            avHomecontactlist.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
            avHomecontactlist.setVisibility(View.GONE);
        }
    }


    /**
     * Always adds to nameList, then to the per-tab list chosen by usertype. The two lists get
     * separate Contactlistshort objects built from the same values, each created unchecked.
     * headername is ignored and false is stored.
     */
    private void adddatainlist( String first_name,String last_name,String userid, boolean headername,int currentpostion,String imageurl,int which_group,String addstatus ,int ik){
        nameList.add(new Contactlistshort( first_name,last_name,userid, false,currentpostion,imageurl,which_group,addstatus,ik));//position
        if(usertype.equalsIgnoreCase("6")){
            nameListfamily.add(new Contactlistshort( first_name,last_name,userid, false,currentpostion,imageurl,which_group,addstatus,ik));//position
        }else if(usertype.equalsIgnoreCase("5")){
            if(residenttab==true){
                nameListvillage.add(new Contactlistshort( first_name,last_name,userid, false,currentpostion,imageurl,which_group,addstatus,ik));//position
            }else{
                // With residenttab false, only the family_id contact enters the Community list.
                if(localStorage.getString("family_id","").equalsIgnoreCase(userid)) {
                    nameListvillage.add(new Contactlistshort(first_name, last_name, userid, false, currentpostion, imageurl, which_group, addstatus, ik));
                }
            }
        }else if(usertype.equalsIgnoreCase("2")){
            nameListstaff.add(new Contactlistshort( first_name,last_name,userid, false,currentpostion,imageurl,which_group,addstatus, ik));//position
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onItemClicked(int position) {

    }

    @Override
    public boolean onItemLongClicked(int position) {
        return false;
    }

    @Override
    public void successResponse(int responseId, Object output) {
        String stringresponse = String.valueOf(output);
        if (responseId == WSUtils.REQ_ADDRESS_BOOK_CHAT) {
            // Cleared before Showphonecontact so the follow-up setvalueadapter call can start the
            // next tab's fetch. Example: usertype "6" loaded while "Care Staff" is selected, so
            // the staff fetch starts now.
            alreadycall = true;
            try{
                nobookingtext.setVisibility(View.GONE);
                Showphonecontact(stringresponse);
                // A tab picked while another tab's contacts were loading is loaded now.
                if (!tabname.get(currenttab).equalsIgnoreCase(usertype.equals("6") ? "My Family" : usertype.equals("5") ? "My Community" : "Care Staff")) {
                    setvalueadapter();
                }

            }catch (Exception e) {
                e.printStackTrace();
                avHomecontactlist.setVisibility(View.GONE);
            }

        }
        else if (responseId == WSUtils.REQ_CHAT_TABSETTING) {
            try{
            // getBoolean throws if "family", "customer" or "staff" is missing or not a boolean,
            // and the catch then shows the no-contacts state.
            JSONObject object = new JSONObject(output.toString());
                familytab = object.getBoolean("family");
                residenttab = object.getBoolean("customer");
                stafftab = object.getBoolean("staff");
                avHomecontactlist.setVisibility(View.GONE);
                // With all three false no tabs are built and the tab strip is hidden.
                if(familytab ==false  && residenttab ==false && stafftab ==false ){
                    nobookingtext.setText("No contacts available");
                    nobookingtext.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.GONE);
                }else{
                    Tabshowitem();
                }
            }catch (Exception e){
                e.printStackTrace();
                nobookingtext.setText("No contacts available");
                nobookingtext.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                avHomecontactlist.setVisibility(View.GONE);
            }
        }else if (responseId == WSUtils.REQ_CREATECHATGROUP) {
            avHomecontactlist.setVisibility(View.GONE);
            submitbutton.setClickable(true);
            try {
                JSONObject object = new JSONObject(stringresponse);
                boolean status = object.getBoolean("status");
                if (status) {
                    Showalertdialog(String.valueOf(object.getString("message")),2);
                }
                else {
                    Showalertdialog(String.valueOf(object.getString("error")),1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void unSuccessResponse(int responseId, Object output) {
        submitbutton.setClickable(true);
        if (responseId == WSUtils.REQ_ADDRESS_BOOK_CHAT) alreadycall = true;
        avHomecontactlist.setVisibility(View.GONE);
        String alrt = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(),alrt);
    }

    @Override
    public void errorResponse(int responseId, String error) {
        submitbutton.setClickable(true);
        if (responseId == WSUtils.REQ_ADDRESS_BOOK_CHAT) alreadycall = true;
        avHomecontactlist.setVisibility(View.GONE);
        String alrt = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(),alrt);
    }

    @Override
    public void noInternetConnection(int responseId) {
        submitbutton.setClickable(true);
        if (responseId == WSUtils.REQ_ADDRESS_BOOK_CHAT) alreadycall = true;
        avHomecontactlist.setVisibility(View.GONE);
        String alrt = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(),alrt);
    }
    /**
     * Builds the group payload from the arguments "etnamestr", "profileimgstr" and "desstr" plus
     * stored user data, and posts it when there is at least one participant besides the creator.
     * Any exception restores the button and hides the spinner.
     */
    private void creategroup() {
        try{
            JSONObject adduserjson = new JSONObject();
            adduserjson.put("Name", bundle.getString("etnamestr",""));
            adduserjson.put("SiteId",localStorage.getInt("userType", 0) == 6|| localStorage.getInt("userType", 0) == 10|| localStorage.getInt("userType", 0) == 35 ? Integer.valueOf(localStorage.getString("family_siteid", "0")) : localStorage.getInt("userType", 0) == 5 ? Integer.valueOf(localStorage.getString("siteId", "0")) : Integer.valueOf(localStorage.getString("siteId", "0")));
            adduserjson.put("ImageURL",bundle.getString("profileimgstr",""));
            adduserjson.put("Description", bundle.getString("desstr",""));
            adduserjson.put("createdBy", localStorage.getString("id",""));
            // residentId is family_id for types 6, 10 and 35 and the user's own id for type 5;
            // other types send none.
            if(MyApplication.getInstance().user.userType==6||MyApplication.getInstance().user.userType==10||MyApplication.getInstance().user.userType==35){
                adduserjson.put("residentId",localStorage.getString("family_id",""));
            }
            if(MyApplication.getInstance().user.userType==5){
                adduserjson.put("residentId",localStorage.getString("id",""));
            }
            JSONArray adduserjsonarr = new JSONArray();
            JSONObject groupuserarraryobj = new JSONObject();
            // The creator always goes first with RoleId 1; checked contacts follow with RoleId 2.
            groupuserarraryobj.put("UserId",localStorage.getString("id", ""));
            groupuserarraryobj.put("RoleId", Integer.parseInt("1"));
            groupuserarraryobj.put("AddByUserId", localStorage.getString("id",""));
            groupuserarraryobj.put("ImageURL",localStorage.getString("imgURL", ""));
            groupuserarraryobj.put("UserName",localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", ""));
            adduserjsonarr.put(groupuserarraryobj);
            // Walks the shared nameList, so checked contacts from every loaded tab are included.
            for(int i=0;i<nameList.size();i++)
            {
                if (nameList.get(i).getcheckvalue() == true) {
                    JSONObject groupuserarraryobj1 = new JSONObject();
                    groupuserarraryobj1.put("UserId", nameList.get(i).getuserid());
                    groupuserarraryobj1.put("RoleId", Integer.parseInt("2"));
                    groupuserarraryobj1.put("AddByUserId", localStorage.getString("id",""));
                    groupuserarraryobj1.put("ImageURL",nameList.get(i).getimageurl());
                    groupuserarraryobj1.put("UserName",nameList.get(i).getName());
                    adduserjsonarr.put(groupuserarraryobj1);
                }
            }
            adduserjson.put("participants", adduserjsonarr);
            // The creator is always present, so fewer than two entries means nothing was checked.
            // The creator plus one checked contact gives 2, and the request is sent.
            if(adduserjsonarr.length()<2)
            {
                Showalertdialog("Please add at least two people",1);
                avHomecontactlist.setVisibility(View.GONE);
                submitbutton.setClickable(true);
            }
            else
            {
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), adduserjson.toString());
                // Uses the getWhatshappeningAPI client, not the local client used for the tab and
                // contact calls.
                Call<JsonElement> call = MyApplication.getWhatshappeningAPI().createchatgroup(body);
                new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_CREATECHATGROUP, call, this);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
            submitbutton.setClickable(true);
            avHomecontactlist.setVisibility(View.GONE);
        }
    }
    /**
     * Code 2 ends the flow on dismiss; code 1 only closes the dialog.
     */
    private void Showalertdialog(String message, int responseid){
        MessageDialog.showAlertMessage2(getActivity(), "Message", message, "Okay", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(responseid==2){
                    Fragment f = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                    // Only removes the fragment shown in homeFragment when it is a
                    // Contactlistfragment, then pops the activity's back stack.
                    if (f instanceof Contactlistfragment) {
                        FragmentTransaction trans = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                        trans.remove(f);
                        trans.commit();
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }

            }
        }, null, false);
    }

}
