/*
 * Runs the discussion board screen: one RecyclerView shows all topics, the user's own topics, or
 * surveys, depending on the selected tab. It also offers keyword search and survey submission.
 * onCreateView builds the views once, writes the site and user ids into the shared Globalvalue
 * statics, then either fetches a token first or loads the first page directly. Requests other than
 * the post-view upload go through WSUtils with a request code and come back to successResponse,
 * which switches on that code to fill listitem or surveyitem and dismiss the shared progress
 * dialog. Tab switches, search clears, scrolling and onResume all reset or advance the same page
 * counters before reloading, and queued post views are flushed by viewcount before reloads and on
 * pause.
 */
package mycc.cic.bupaconnect.Discussion;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Chatmodule.FragmentAdapter;
import mycc.cic.bupaconnect.Discussion.Adapter.DiscussionFeedAdapter;
import mycc.cic.bupaconnect.Discussion.Fragmenttab.Alltopicstab;
import mycc.cic.bupaconnect.Discussion.Fragmenttab.Mytopicstab;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Adapter.SurveyAdapter;
import mycc.cic.bupaconnect.Whatshappening.Globalvalue;
import mycc.cic.bupaconnect.Whatshappening.Model.Survey;
import mycc.cic.bupaconnect.Whatshappening.Model.Surveymodel;
import mycc.cic.bupaconnect.Whatshappening.Utils.MultipleResource;
import mycc.cic.bupaconnect.Whatshappening.Utils.Post;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the web-service listener and both adapter callback interfaces, so network results,
 * survey submits and post edit or comment clicks all arrive in this one fragment.
 */
public class Discussionmainscreen extends BaseFragment implements IParserListener, SurveyAdapter.Clicksubmitbutton, DiscussionFeedAdapter.Clickupdatebutton {


    /**
     * Cached root view; onCreateView only inflates and wires everything while this is null, so
     * returning to the fragment reuses the same views, listeners and list state.
     */
    View v=null;

    RecyclerView rvFeed;
    LocalStorage localStorage;
    FragmentAdapter adapter;
    FloatingActionButton btnCreate;
    Button allpost,mypost;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Total page count reported by the most recent topic or search response; both the browse
     * counter and the search counter are compared against it before fetching another page.
     */
    int totalpage=0;
    /**
     * One-based page number for the all and my topic lists, and also sent as the page for surveys;
     * reset to 1 whenever the list is cleared.
     */
    int rightnowpagenumber=1;
    /**
     * One-based page number for keyword search, kept apart from the browse counter so a search can
     * page independently.
     */
    int searchrightnowpagenumber=1;
    /**
     * Accumulates posts across pages; every reset clears it before page 1 is requested, and search
     * results are appended into the same list.
     */
    ArrayList<Post> listitem=new ArrayList<Post>();
    /**
     * Static so other code can reach the current adapter; it is replaced whenever a first page
     * arrives and only notified for later pages.
     */
    public static DiscussionFeedAdapter feedAdapter;
    /**
     * Static so showDialog can toggle it; a new dialog is created each time the view is built.
     */
    public static ProgressDialog progressDialogitem;
    EditText searchpostedittext;
    /**
     * Selected tab index as mapped in onTabSelected: 0 loads all topics, 1 loads my topics, 2
     * loads surveys and disables paging on scroll.
     */
    int whichtab=0;
    CustomTextView nobartext;
    ArrayList<Survey> surveyitem=new ArrayList<Survey>();
    SurveyAdapter surveyadapter;
    /**
     * Holds this fragment as the survey submit listener handed to SurveyAdapter.
     */
    SurveyAdapter.Clicksubmitbutton clickListener;
    /**
     * Last badge count read from a feedback-count response.
     */
    int countfeedabck=0;
    /**
     * Allows exactly one token refresh per fragment instance after an Unauthorized error; nothing
     * in this class sets it back to true.
     */
    boolean onetime=true;
    /**
     * Holds this fragment as the edit and comment listener handed to DiscussionFeedAdapter.
     */
    DiscussionFeedAdapter.Clickupdatebutton onupdatebuttonclick;
    ImageView serachcrossimage;
    TextView editinform;
    LinearLayout serachlayout;
    Bundle bundle;
    public Discussionmainscreen() {
        // Required empty public constructor
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the first creation does setup; later calls skip straight to returning the cached
        // view.
        if(v==null){
            // Cleared before the arguments are read so a previous staff session never leaks into a
            // normal one.
            Globalvalue.staffclientusing=false;


            v = inflater.inflate(R.layout.discussion_mainscreen, container, false);
            localStorage = LocalStorage.getInstance(activity);
            Globalvalue.whatshappeningdownloadimage=false;
            // True only when the session tile with refcode discussionboard has isSavePhoto set;
            // see NavigatetoNewOrders.
            Globalvalue.whatshappeningdownloadimage=NavigatetoNewOrders("discussionboard");

            clickListener=this;
            onupdatebuttonclick=this;
            int siteid = 0;
            // Site id comes from family_siteid for user types 6, 10 and 35, and from siteId for
            // other types except 5. For type 5 a non-empty family_siteid wins, e.g. family_siteid
            // "12" and siteId "12" give 12, and "12" with "7" also gives 12; an empty
            // family_siteid falls back to siteId.
            if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {
                siteid = Integer.valueOf(localStorage.getString("family_siteid", "0"));
            } else if (localStorage.getInt("userType", 0) == 5) {
                if (localStorage.getString("family_siteid", "") != null && localStorage.getString("family_siteid", "").length() > 0) {
                    if(localStorage.getString("family_siteid", "").contentEquals(localStorage.getString("siteId", ""))){
                        siteid = Integer.valueOf(localStorage.getString("siteId", ""));
                    }else{
                        siteid = Integer.valueOf(localStorage.getString("family_siteid", ""));
                    }
                } else {
                    siteid = Integer.valueOf(localStorage.getString("siteId", ""));
                }

            } else {
                siteid = Integer.valueOf(localStorage.getString("siteId", "0"));
            }



            bundle = this.getArguments();
            // A keyuser argument of "stafffamily" switches to staff mode, where the id and siteId
            // from the arguments replace the logged-in user's ids in most topic and search
            // requests.
            if (bundle != null && bundle.containsKey("keyuser")) {
                if(bundle.getString("keyuser").contentEquals("stafffamily")){
                    Globalvalue.staffclientusing=true;
                    Globalvalue.staffuserid=bundle.getString("id");
                    Globalvalue.staffsiteid=bundle.getString("siteId");

                }else{
                    Globalvalue.staffclientusing=false;
                }

            }else{
                Globalvalue.staffclientusing=false;
            }

            serachlayout=v.findViewById(R.id.serachlayout);
            // Stored as strings in the shared statics; request builders parse siteid back to an
            // int with Integer.valueOf.
            Globalvalue.siteid=String.valueOf(siteid);
            Globalvalue.userid=localStorage.getString("id","");
            Globalvalue.countfeedback=false;
            nobartext=v.findViewById(R.id.nobartext);
            rvFeed = v.findViewById(R.id.rvFeed);
            btnCreate = v.findViewById(R.id.btnCreate);
            allpost=v.findViewById(R.id.allpost);
            mypost=v.findViewById(R.id.mypost);
            tabLayout = v.findViewById(R.id.tab_layout);
            editinform=v.findViewById(R.id.editinform);

            searchpostedittext=v.findViewById(R.id.serachpostedittext);
            serachcrossimage=v.findViewById(R.id.serachcrossimage);

            //Clear the data
            serachcrossimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    serachcrossimage.setVisibility(View.GONE);
                    searchpostedittext.setText("");
                    searchpostedittext.setSelection(searchpostedittext.getText().length());
                    rvFeed.setAdapter(null);
                    if (progressDialogitem != null) {
                        progressDialogitem.show();
                    }
                    if (Globalvalue.staffclientusing) {
                        btnCreate.setVisibility(View.GONE);
                    } else {
                        btnCreate.setVisibility(View.VISIBLE);
                    }


                    if(whichtab==0){
                        listitem.clear();
                        rightnowpagenumber=1;
                        totalpage=0;
                        editinform.setVisibility(View.GONE);
                        // Pending view records are flushed before reloading so they are sent
                        // before the list they came from is replaced.
                        if(Globalvalue.postidview.size()!=0){
                            viewcount();
                        }
                        loadTopics("all");
                    }else if(whichtab==1) {
                        listitem.clear();
                        rightnowpagenumber=1;
                        totalpage=0;
                        if(Globalvalue.postidview.size()!=0){
                            viewcount();
                        }
                        loadTopics("my");
                    }
                    try {
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });


            // Acts only on the keyboard search action and reports it handled in both the empty and
            // non-empty cases; an empty keyword just hides the keyboard.
            searchpostedittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;

                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String keyword=searchpostedittext.getText().toString().trim();
                        if(keyword.length()!=0){
                            // send a search request here
                            searchpostedittext.setText(keyword);
                            searchpostedittext.setSelection(searchpostedittext.getText().length());
                            if(progressDialogitem!=null){
                                progressDialogitem.show();
                            }
                            try {
                                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                RecordAction("SearchDetails");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // A new search always starts at page 1 with an empty list and no
                            // adapter, so the first result page builds a fresh adapter.
                            searchrightnowpagenumber=1;
                            listitem.clear();
                            rvFeed.setAdapter(null);
                            performSearch();
                            serachcrossimage.setVisibility(View.VISIBLE);
                        }else{
                            searchpostedittext.setText(keyword);
                            searchpostedittext.setSelection(searchpostedittext.getText().length());
                            try {
                                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        handled = true;


                    }
                    return handled;
                }
            });
            // Staff mode cannot create posts, so the create button is hidden.
            if (Globalvalue.staffclientusing) {
                btnCreate.setVisibility(View.GONE);
            }
            // The stored theme must be a colour string Color.parseColor accepts, such as #RRGGBB;
            // it tints both the create button and the tab bar.
            if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
                btnCreate.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(localStorage.getString("theme", ""))));
                tabLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(localStorage.getString("theme", ""))));
            }


            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            rvFeed.setLayoutManager(llm);
            rvFeed.setHasFixedSize(true);
            // Created after the click listeners above, which null-check it because they may only
            // run later; it is shown immediately while the first load runs.
            progressDialogitem = new ProgressDialog(getActivity());
            progressDialogitem.setCancelable(false);
            progressDialogitem.setMessage("Please Wait....");
            nobartext.setVisibility(View.GONE);
            progressDialogitem.show();
            // Clears the shared staff selection lists before opening Uploadtopics so the new post
            // starts with none selected.
            btnCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecordAction("CreatePost");
                    Globalvalue.staffclientid.clear();
                    Globalvalue.staffclientname.clear();
                    Globalvalue.staffalredy.clear();

                    Uploadtopics llname=new Uploadtopics();
                    Bundle bundle = new Bundle();
                    replaceFragment(llname, true, false, false, bundle);
                }
            });



            //Tab Initlize

            final ViewPager viewPager = v.findViewById(R.id.view_pager);
            // The field is set from the local final so later methods can use it while the
            // anonymous listeners capture the local.
            this.viewPager = viewPager;
            if (viewPager != null) {
                setupViewPager(viewPager);
            }
            tabLayout.setupWithViewPager(viewPager);


            // On tab click listener
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    rvFeed.setAdapter(null);
                    serachcrossimage.setVisibility(View.GONE);
                    searchpostedittext.setText("");
                    viewPager.setCurrentItem(tab.getPosition());
                    whichtab = tab.getPosition();
                    if (progressDialogitem != null) {
                        progressDialogitem.show();
                    }
                    if (Globalvalue.staffclientusing) {
                        btnCreate.setVisibility(View.GONE);
                    } else {
                        btnCreate.setVisibility(View.VISIBLE);
                    }
                    if(whichtab==0){
                        listitem.clear();
                        rightnowpagenumber=1;
                        totalpage=0;
                        editinform.setVisibility(View.GONE);
                        serachlayout.setVisibility(View.VISIBLE);
                        if(Globalvalue.postidview.size()!=0){
                            viewcount();
                        }
                        loadTopics("all");
                    }else if(whichtab==1) {
                        listitem.clear();
                        rightnowpagenumber=1;
                        serachlayout.setVisibility(View.VISIBLE);
                        totalpage=0;
                        // The text is chosen by user type but the label stays hidden in every
                        // branch.
                        if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {
                            editinform.setText("Posts are only shared with residents and families");
                            editinform.setVisibility(View.GONE);
                        }else if(localStorage.getInt("userType", 0) == 5){
                            editinform.setText("Posts are only shared with your families");
                            editinform.setVisibility(View.GONE);
                        }else{
                            editinform.setVisibility(View.GONE);
                        }
                        if(Globalvalue.postidview.size()!=0){
                            viewcount();
                        }
                        loadTopics("my");
                    }else if(whichtab==2) {
                        btnCreate.setVisibility(View.GONE);
                        listitem.clear();
                        rightnowpagenumber=1;
                        totalpage=0;
                        editinform.setVisibility(View.GONE);
                        serachlayout.setVisibility(View.GONE);

                        // Runs once, for the last tab only: k starts at count minus one and stops
                        // at count. It rebuilds that tab's view without making the count text
                        // visible, so a badge set by a feedback-count response disappears.
                        for(int k = tabLayout.getTabCount() - 1; k < tabLayout.getTabCount(); k++){
                            tabLayout.getTabAt(k).setCustomView(null);
                            View v = LayoutInflater.from(getActivity()).inflate(R.layout.chat_tabdefaultxml1, null);
                            CustomTextView tabtext=v.findViewById(R.id.tabsampletext);
                            tabtext.setText(tabLayout.getTabAt(k).getText());
                            tabLayout.getTabAt(k).setCustomView(v);
                        }
                        loadTopics("survey");

                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // The offscreen limit equals the tab count so every page stays alive while the user
            // switches tabs.
            viewPager.setCurrentItem(0);
            viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
            // Swiping the pager selects the matching tab, which runs onTabSelected and reloads the
            // list just as a tap would.
            viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();
                }
            });
            // Replaces each default tab label with the custom layout so titles use CustomTextView;
            // the text is copied from the tab.
            for(int i = 0; i < tabLayout.getTabCount(); i++){
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.chat_tabdefaultxml1, null);
                CustomTextView tabtext=v.findViewById(R.id.tabsampletext);
                tabtext.setText(tabLayout.getTabAt(i).getText());
                tabLayout.getTabAt(i).setCustomView(v);
            }

            // Loads the next page when the list cannot scroll further down. Example: with
            // totalpage 4 and rightnowpagenumber 1, three successive bottom hits request pages 2,
            // 3 and 4, then stop. A non-empty search field pages the search instead, and the
            // survey tab never pages.
            rvFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    String keyword = searchpostedittext.getText().toString().trim();
                    if (whichtab == 2) {
                        return;
                    }
                    if (!recyclerView.canScrollVertically(1)) {
                        if (keyword.length() != 0) {
                            //Search load work
                            if (searchrightnowpagenumber < totalpage) {
                                searchrightnowpagenumber++;
                                if (progressDialogitem != null) {
                                    progressDialogitem.show();
                                }
                                performSearch();
                            }

                        } else {
                            if (rightnowpagenumber < totalpage) {
                                rightnowpagenumber++;
                                if (progressDialogitem != null) {
                                    progressDialogitem.show();
                                }
                                if (whichtab == 0) {
                                    loadTopics("all");
                                } else {
                                    loadTopics("my");
                                }
                            }
                        }
                    }
                }
            });


            // With no stored token the fragment logs in with the saved user name and password, and
            // the login response triggers the first load. If either credential is empty, it shows
            // the login message instead. With a token it loads straight away, opening the survey
            // tab when the shared flag says New Survey and a third tab exists.
            if(localStorage.getString("token","").equalsIgnoreCase("")){
                if(!MyApplication.localStorage.getString("userName","").equalsIgnoreCase("") && !MyApplication.localStorage.getString("password","").equalsIgnoreCase("")){
                    Requesttest("email");
                }else{
                    if(progressDialogitem!=null){
                        progressDialogitem.dismiss();
                    }
                    String message = getString(R.string.str_reqlogin);
                    MessageDialog.showCustomMessage(getActivity(),message);
                }
            }else{
                if(Globalvalue.whatshappeningtabworking.equalsIgnoreCase("New Survey") && tabLayout.getTabCount()>2){
                    tabLayout.getTabAt(2).select();
                    loadTopics("survey");
                }else{
                    loadTopics("all");
                }

            }
        }
        return v;
    }


    /**
     * Search sends the staff-mode ids when set, otherwise the logged-in ids, with the field's
     * keyword, a page size of 10 and the current search page. The my topics tab uses the my-search
     * endpoint and any other tab uses the all-search endpoint; results return under
     * REQ_DISCUSSION_SEARCH_TOPIC.
     */
    private void performSearch(){
        try {
            JSONObject jsonObject = new JSONObject();
            if(Globalvalue.staffclientusing){
                jsonObject.put("UserId", String.valueOf(Globalvalue.staffuserid));
                jsonObject.put("siteId",  Integer.valueOf(Globalvalue.staffsiteid));
            }else{
                jsonObject.put("UserId", String.valueOf(Globalvalue.userid));
                jsonObject.put("siteId",  Integer.valueOf(Globalvalue.siteid));
            }
            jsonObject.put("Keyword", searchpostedittext.getText().toString());
            jsonObject.put("size", Integer.parseInt("10"));
            jsonObject.put("page", searchrightnowpagenumber);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

            Call<JsonElement> call=null;

            if(whichtab==1){
                call = MyApplication.getWhatshappeningAPI().myserachtopics(body);
            }else{
                call = MyApplication.getWhatshappeningAPI().allserachtopics(body);
            }


            WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_DISCUSSION_SEARCH_TOPIC, call, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds two child fragments titled All Topics and My Topics; setupWithViewPager later takes the
     * tab titles from this adapter.
     */
    private void setupViewPager(ViewPager viewPager){

        adapter = new FragmentAdapter(getChildFragmentManager());

        Alltopicstab alltopicstab=new Alltopicstab();
        Mytopicstab mytopicstab = new Mytopicstab();


        adapter.addFragment(alltopicstab, "All Topics");
        adapter.addFragment(mytopicstab, "My Topics");
        viewPager.setAdapter(adapter);

    }


    //Requests a token, by refresh or with the stored credentials
    private void Requesttest(String s){
        // A mode containing "refersh" sends only the stored user id to RefreshToken; anything else
        // logs in with the saved email and password. Both use the same request code, so
        // successResponse treats a refreshed token and a fresh login alike.
        try {
            if(s.contains("refersh")){

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId",localStorage.getString("id",""));
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Call<JsonElement> call = MyApplication.getWhatshappeningAPI().RefreshToken(body);
                WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_WHATS_HAPPENING_LOGIN, call, this);
            }else{
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("email", MyApplication.localStorage.getString("userName",""));
                jsonObject.put("password", MyApplication.localStorage.getString("password",""));
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                Call<JsonElement> call = MyApplication.getWhatshappeningAPI().getwhatshappeningtoken(body);
                WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_WHATS_HAPPENING_LOGIN, call, this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void successResponse(int resultCode, Object response) {
        // Kept as text so the login branch can search the raw response for "error", and so the
        // response is at hand if parsing fails.
        String s=String.valueOf(response);
        try {
            if (resultCode ==  WSUtils.REQ_WHATS_HAPPENING_LOGIN) {
                // Parsed before the error check so a non-JSON login reply throws into the catch
                // below and shows the login message.
                JSONObject object = new JSONObject(String.valueOf(s));
                if(s.contains("error")){
                    if(progressDialogitem!=null){
                        progressDialogitem.dismiss();
                    }
                    String message = getString(R.string.str_reqlogin);
                    MessageDialog.showCustomMessage(getActivity(),message);
                    Globalvalue.whatshappeningtabworking="maintab";
                }else{
                    String token= object.getString("token");
                    // The token is stored so the next creation of this screen skips the login step
                    // and loads directly.
                    LocalStorage.getInstance(getActivity()).putString("token",token);
                    // Data call
                    if(Globalvalue.whatshappeningtabworking.equalsIgnoreCase("New Survey") && tabLayout.getTabCount()>2){
                        tabLayout.getTabAt(2).select();
                        loadTopics("survey");
                    }else{
                        loadTopics("all");
                    }
                    // The New Survey request is used once; resetting it to maintab makes later
                    // loads open the all topics tab.
                    Globalvalue.whatshappeningtabworking="maintab";


                }
            }  else if (resultCode ==  WSUtils.REQ_DISCUSSION_GET) {
                Globalvalue.whatshappeningtabworking="maintab";
                JSONObject object = new JSONObject(response.toString());
                String json = object.toString();
                Type listType = new TypeToken<MultipleResource>(){}.getType();
                MultipleResource flowersResponse = new Gson().fromJson(json, listType);

                // The topic page size is 3, so the first page leaves at most 3 posts and builds a
                // new adapter. Example: page 1 gives 3 posts and a new adapter, then page 2 brings
                // the list to 6, which is 4 or more, so the existing adapter is only notified.
                if(flowersResponse.getStatus()){

                    totalpage=flowersResponse.getTotalPages();
                    listitem.addAll(flowersResponse.getPosts());
                    nobartext.setVisibility(View.GONE);
                    if(listitem.size()>=4){
                        feedAdapter.notifyDataSetChanged();
                    }else{
                        feedAdapter = new DiscussionFeedAdapter(getActivity(),listitem,onupdatebuttonclick);
                        rvFeed.setAdapter(feedAdapter);
                    }

                }else{
                    // A false status replaces the list with the No Topics Available label.
                    editinform.setVisibility(View.GONE);
                    String message=flowersResponse.getMessage();
                    nobartext.setVisibility(View.VISIBLE);
                    nobartext.setText("No Topics Available");
                    rvFeed.setAdapter(null);

                }
                if (progressDialogitem!=null){
                    progressDialogitem.dismiss();
                }

            } else if (resultCode ==  WSUtils.REQ_WHATS_HAPPENING_GETSURVEY) {
                Globalvalue.whatshappeningtabworking="maintab";
                JSONObject object = new JSONObject(response.toString());
                String json = object.toString();
                Type listType = new TypeToken<Surveymodel>(){}.getType();
                Surveymodel flowersResponse = new Gson().fromJson(json, listType);


                // The dialog is dismissed before branching so it closes whether or not surveys
                // came back.
                boolean status=flowersResponse.getStatus();
                if (progressDialogitem!=null){
                    progressDialogitem.dismiss();
                }
                if(status){
                    nobartext.setVisibility(View.GONE);
                    surveyitem.clear();
                    surveyitem.addAll(flowersResponse.getSurvey());
                    // A successful response with an empty survey list shows the same message as a
                    // failed one.
                    if(surveyitem.size()!=0){
                        surveyadapter = new SurveyAdapter(getActivity(),surveyitem,clickListener);
                        rvFeed.setAdapter(surveyadapter);
                    }else{
                        nobartext.setVisibility(View.VISIBLE);
                        nobartext.setText("No survey available");
                        rvFeed.setAdapter(null);
                    }
                }else{
                    nobartext.setVisibility(View.VISIBLE);
                    nobartext.setText("No survey available");
                    rvFeed.setAdapter(null);

                }

            }else if (resultCode ==  WSUtils.REQ_WHATS_HAPPENING_UPDATESURVEY) {
                Globalvalue.whatshappeningtabworking="maintab";
                String json = response.toString();
                JSONObject object = new JSONObject(json.toString());
                boolean status=object.getBoolean("status");
                // On success the server message is shown, and its Okay button reloads the survey
                // list through showsinglemessage with value 1.
                if(status){
                    String message = object.getString("message");
                    showsinglemessage(message,1);
                }
                if (progressDialogitem!=null){
                    progressDialogitem.dismiss();
                }
            }else if (resultCode ==  WSUtils.REQ_FEEDBACKCOUNT) {
                Globalvalue.whatshappeningtabworking="maintab";
                String json = response.toString();
                JSONObject object = new JSONObject(json.toString());
                // A true status with a positive count puts the count on the last tab's badge, e.g.
                // 3 tabs and count 5 rebuild tab index 2 with the label text and a visible 5. A
                // count of 0 or less removes the last tab instead.
                Globalvalue.countfeedback=object.getBoolean("status");
                if(Globalvalue.countfeedback){
                    countfeedabck=object.getInt("count");
                    if(countfeedabck>0){
                        for(int k = tabLayout.getTabCount() - 1; k < tabLayout.getTabCount(); k++){
                            tabLayout.getTabAt(k).setCustomView(null);
                            View v = LayoutInflater.from(getActivity()).inflate(R.layout.chat_tabdefaultxml1, null);
                            CustomTextView tabtext=v.findViewById(R.id.tabsampletext);
                            CustomTextView numtext=v.findViewById(R.id.num_txt);
                            tabtext.setText(tabLayout.getTabAt(k).getText());
                            numtext.setText(String.valueOf(countfeedabck));
                            numtext.setVisibility(View.VISIBLE);

                            tabLayout.getTabAt(k).setCustomView(v);

                        }
                    }else{
                        // Runs once with k at the last index, so exactly the final tab is removed.
                        for(int k = tabLayout.getTabCount() - 1; k < tabLayout.getTabCount(); k++){
                            tabLayout.removeTabAt(k);
                        }
                    }
                }
                if (progressDialogitem!=null){
                    progressDialogitem.dismiss();
                }
            }  else if (resultCode ==  WSUtils.REQ_DISCUSSION_SEARCH_TOPIC) {
                JSONObject object = new JSONObject(response.toString());
                String json = object.toString();
                Type listType = new TypeToken<MultipleResource>(){}.getType();
                MultipleResource flowersResponse = new Gson().fromJson(json, listType);

                // Search pages hold 10 posts, so a first page of up to 10 builds a new adapter and
                // later pages, bringing the list to 11 or more, only notify it. Example: 10 then
                // 20 posts.
                if(flowersResponse.getStatus()){
                    totalpage=flowersResponse.getTotalPages();
                    listitem.addAll(flowersResponse.getPosts());
                    nobartext.setVisibility(View.GONE);
                    if(listitem.size()>=11){
                        feedAdapter.notifyDataSetChanged();
                    }else{
                        feedAdapter = new DiscussionFeedAdapter(getActivity(),listitem,onupdatebuttonclick);
                        rvFeed.setAdapter(feedAdapter);
                    }

                }else{
                    editinform.setVisibility(View.GONE);
                    String message=flowersResponse.getMessage();
                    nobartext.setVisibility(View.VISIBLE);
                    nobartext.setText("No Topics Available");
                    rvFeed.setAdapter(null);
                }
                if (progressDialogitem!=null){
                    progressDialogitem.dismiss();
                }

            }

            return;
        } catch (Exception e) {
            // Any parse or field error in any branch ends here: the survey flag is reset, the
            // dialog closed and the login message shown.
            Globalvalue.whatshappeningtabworking="maintab";
            String responseString = String.valueOf(s);

            if(progressDialogitem!=null){
                progressDialogitem.dismiss();
            }
            String message = getString(R.string.str_reqlogin);
            MessageDialog.showCustomMessage(getActivity(),message);
            e.printStackTrace();
            return;
        }

    }

    @Override
    public void unSuccessResponse(int i, Object o) {
        // A non-success reply for any request code is handled the same way, with the login message
        // and a closed dialog.
        Globalvalue.whatshappeningtabworking="maintab";
        String responsestring = String.valueOf(o);

        if(progressDialogitem!=null){
            progressDialogitem.dismiss();
        }
        String message = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(),message);
        return;
    }

    @Override
    public void errorResponse(int i, String s) {
        String responsestring = String.valueOf(s);
        String message = getString(R.string.str_reqlogin);
        // The first Unauthorized error triggers a token refresh and keeps the dialog up; its reply
        // comes back as a login result and reloads the list. Any later error, or any other error
        // text, shows the login message.
        if(s.equalsIgnoreCase("Unauthorized") && onetime){

            onetime=false;
            Requesttest("refersh");
        }else{
            MessageDialog.showCustomMessage(getActivity(),message);
            if(progressDialogitem!=null){
                progressDialogitem.dismiss();
            }
            Globalvalue.whatshappeningtabworking="maintab";
        }
    }

    @Override
    public void noInternetConnection(int i) {
        // Without a connection the shared state is reset and the login message shown, whatever the
        // request was.
        Globalvalue.whatshappeningtabworking="maintab";
        String message = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(),message);

        if (progressDialogitem!=null){
            progressDialogitem.dismiss();
        }
        return;
    }

    /**
     * The Okay button either reloads surveys (value 1) or clears the list and shows the text in
     * the empty label (value 2); the call in this class passes 1.
     */
    private void showsinglemessage(String alerttext,int value) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", alerttext, "Okay", "", new Button.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                if (value == 1) {
                    if(progressDialogitem!=null){
                        progressDialogitem.show();
                    }
                    rvFeed.setAdapter(null);
                    loadTopics("survey");

                } else if (value == 2) {
                    rvFeed.setAdapter(null);
                    nobartext.setVisibility(View.VISIBLE);
                    nobartext.setText(alerttext);
                }
            }
        }, null, false);
    }

    /* Create request params and url */
    private void loadTopics(String tab){
        // Topic requests carry page size 3 and the browse page, and both the all and my bodies go
        // to the same getalltopics endpoint under REQ_DISCUSSION_GET; they differ in the ids each
        // body carries. User types other than 5, 2 and 7 send only size and page.
        try {
            if(tab.equalsIgnoreCase("all") || tab.equalsIgnoreCase("my")){
                JSONObject jsonObject = new JSONObject();
                if(tab.equalsIgnoreCase("all")){
                    // For user type 5, residentId is family_id when it is set and differs from the
                    // user's own id, otherwise the own id. Example: id "8" and family_id "3" send
                    // residentId "3".
                    if (localStorage.getInt("userType", 0) == 5) {
                        jsonObject.put("userId", String.valueOf(Globalvalue.userid));
                        jsonObject.put("siteId", Integer.valueOf(Globalvalue.siteid));
                        if(localStorage.getString("family_id", "")!=null && localStorage.getString("family_id", "").length()>0){
                            if(localStorage.getString("family_id", "").contentEquals(localStorage.getString("id", ""))){
                                jsonObject.put("residentId", String.valueOf(localStorage.getString("id", "")));
                            }else{
                                jsonObject.put("residentId", String.valueOf(localStorage.getString("family_id", "")));
                            }
                        }else{
                            jsonObject.put("residentId", String.valueOf(localStorage.getString("id", "")));
                        }

                    }else if(localStorage.getInt("userType", 0) == 2 || localStorage.getInt("userType", 0) == 7){
                        // For user types 2 and 7 in staff mode, residentId is the logged-in user
                        // and userId and siteId come from the arguments; outside staff mode the
                        // user id fills both staffId and userId.
                        if(Globalvalue.staffclientusing) {
                            jsonObject.put("residentId",String.valueOf(Globalvalue.userid));
                            jsonObject.put("userId", String.valueOf(Globalvalue.staffuserid));
                            jsonObject.put("siteId", Integer.valueOf(Globalvalue.staffsiteid));
                        }else{
                            jsonObject.put("staffId", String.valueOf(Globalvalue.userid));
                            jsonObject.put("userId", String.valueOf(Globalvalue.userid));
                            jsonObject.put("siteId", Integer.valueOf(Globalvalue.siteid));
                        }

                    }
                    jsonObject.put("size", Integer.parseInt("3"));
                    jsonObject.put("page", rightnowpagenumber);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                    Call<JsonElement> call = MyApplication.getWhatshappeningAPI().getalltopics(body);
                    WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_DISCUSSION_GET, call, this);
                }else{

                    // The my topics body omits userId: type 5 sends the user as residentId, and
                    // types 2 and 7 send the argument user as residentId in staff mode or the user
                    // as staffId otherwise.
                    if (localStorage.getInt("userType", 0) == 5) {
                        jsonObject.put("residentId", String.valueOf(Globalvalue.userid));
                        jsonObject.put("siteId", Integer.valueOf(Globalvalue.siteid));

                    }else if(localStorage.getInt("userType", 0) == 2 || localStorage.getInt("userType", 0) == 7){

                        if(Globalvalue.staffclientusing) {
                            jsonObject.put("residentId", String.valueOf(Globalvalue.staffuserid));
                            jsonObject.put("siteId", Integer.valueOf(Globalvalue.staffsiteid));
                        }else{
                            jsonObject.put("staffId", String.valueOf(Globalvalue.userid));
                            jsonObject.put("siteId", Integer.valueOf(Globalvalue.siteid));
                        }

                    }
                    jsonObject.put("size", Integer.parseInt("3"));
                    jsonObject.put("page", rightnowpagenumber);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                    Call<JsonElement> call = MyApplication.getWhatshappeningAPI().getalltopics(body);
                    WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_DISCUSSION_GET, call, this);
                }

            }else if(tab.equalsIgnoreCase("survey")){
                JSONObject jsonObject = new JSONObject();
                // Surveys always use the logged-in site and user from the shared statics, even in
                // staff mode, with a page size of 15 and the browse page counter.
                jsonObject.put("SiteId", Integer.parseInt(Globalvalue.siteid));
                jsonObject.put("UserId", String.valueOf(Globalvalue.userid));
                jsonObject.put("size", Integer.parseInt("15"));
                jsonObject.put("page", rightnowpagenumber);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                Call<JsonElement> call = MyApplication.getWhatshappeningAPI().getnewwhatshappeningsurevy(body);
                WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_WHATS_HAPPENING_GETSURVEY, call, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Reloads the list after data was inserted or deleted
    @Override
    public void onResume() {
        super.onResume();
        // The shared toolbar is made visible again because other screens may have hidden it.
        MainActivity.toolbar.setVisibility(View.VISIBLE);
        // The shared refresh flag is set by refreshlistindelet; when it is set, search and paging
        // are reset and the tab the user was on is reloaded, with tab 1 reloading my topics and
        // any other tab all topics. The flag is cleared first so one request causes one reload.
        if(Globalvalue.referesh){
            if(progressDialogitem!=null){
                progressDialogitem.show();
            }
            serachcrossimage.setVisibility(View.GONE);
            searchpostedittext.setText("");
            listitem.clear();
            rightnowpagenumber=1;
            totalpage=0;
            Globalvalue.referesh=false;
            if(tabLayout.getSelectedTabPosition()==1){
                loadTopics("my");
                tabLayout.getTabAt(1).select();
            }else{
                loadTopics("all");
                tabLayout.getTabAt(0).select();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title comes from the stored discussionboard label when it is non-empty, otherwise
        // from the default text.
        String vertical = localStorage.getString("discussionboard", "");
        if (localStorage != null) {
            if (vertical != null && vertical.length() > 0) {
                MainActivity.textViewHome.setText(vertical);
            } else {
                MainActivity.textViewHome.setText("Discussion Board");
            }
        } else {
            MainActivity.textViewHome.setText("Discussion Board");
        }
    }


    @Override
    public void onPause() {
        // Views recorded while the screen was open are sent before it pauses.
        if(Globalvalue.postidview.size()!=0){
            viewcount();
        }
        super.onPause();

    }


    /**
     * Sends every queued post view as a postViews array in one request; each entry pairs
     * postidview and dateview at the same index, so both queues must stay the same length.
     */
    public void viewcount(){
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i=0;i<Globalvalue.postidview.size();i++){
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("postId",Globalvalue.postidview.get(i));
                    jsonObject1.put("userId",Globalvalue.userid);
                    jsonObject1.put("dateViewed",Globalvalue.dateview.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("postViews",jsonArray);
            // The batch is copied and the shared queues emptied before sending, so views added
            // during the request form the next batch. On network failure the batch is put back at
            // the front, keeping the oldest views first; a reply with a false status leaves the
            // batch dropped.
            final ArrayList<String> pendingids = new ArrayList<>(Globalvalue.postidview);
            final ArrayList<String> pendingdates = new ArrayList<>(Globalvalue.dateview);
            Globalvalue.postidview.clear();
            Globalvalue.dateview.clear();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            MyApplication.getWhatshappeningAPI().AddViewListPosts(body).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String responseString = null;
                    try {
                        responseString = response.body().string();
                        JSONObject jsonObject = new JSONObject(String.valueOf(responseString));
                        if(jsonObject.getBoolean("status")){
                            // The batch was taken from the queue before sending; views recorded
                            // since then stay queued for the next call.
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Globalvalue.postidview.addAll(0, pendingids);
                    Globalvalue.dateview.addAll(0, pendingdates);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onsubmitbuttonclick(int position,Survey survey){
        try {

            if (progressDialogitem != null) {
                progressDialogitem.show();
            }
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String date = formatter.format(new Date());
            // Replacing the space gives the yyyy-MM-ddTHH:mm:ss form, with the date and time
            // joined by T and no time zone.
            date= date.replace(" ","T");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", survey.getId());
            jsonObject.put("Title", survey.getTitle());
            jsonObject.put("ResponseNotes", survey.getResponseNotes());
            jsonObject.put("Rating", survey.getRating());
            jsonObject.put("SiteId", survey.getSiteId());
            jsonObject.put("IsSubmit", Integer.valueOf("1"));
            jsonObject.put("SurveyId", survey.getSurveyId());
            jsonObject.put("UserId", survey.getUserId());
            jsonObject.put("SurveyType", survey.getSurveyType());
            jsonObject.put("ModifiedOn", date);
            jsonObject.put("ModifiedBy", Globalvalue.userid);


            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            Call<JsonElement> call = MyApplication.getWhatshappeningAPI().updatefeedback(body);
            WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_WHATS_HAPPENING_UPDATESURVEY, call, this);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onupdatebuttonclick(String imageindex,String imageforedit){

        try {
            // Clears the shared staff selection lists before opening Updatetopics, as the create
            // button does, then passes the position and post strings as arguments.
            Globalvalue.staffclientid.clear();
            Globalvalue.staffclientname.clear();
            Globalvalue.staffalredy.clear();

            Updatetopics llname=new Updatetopics();
            Bundle bundle = new Bundle();
            bundle.putString("position",imageindex);
            bundle.putString("post",imageforedit);
            replaceFragment(llname, true, false, false, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //For comment click
    @Override
    public void oncommentclick(String post_id,int position){
        // Opens the comments screen for the clicked post, passing its id and list position as
        // arguments.
        try {
            CommentstopicActivity llname=new CommentstopicActivity();
            Bundle bundle = new Bundle();
            bundle.putString("post_id",post_id);
            bundle.putInt("pos",position);
            replaceFragment(llname, true, false, false, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void refreshlistindelet() {
        // Sets the shared refresh flag and calls onResume directly, so the list reloads now rather
        // than on the next resume.
        Globalvalue.referesh=true;
        onResume();
    }

    /**
     * Toggles the shared dialog: hides it when showing, shows it when hidden, and does nothing if
     * no dialog exists yet.
     */
    public static void showDialog() {
        if (progressDialogitem != null && progressDialogitem.isShowing())
            progressDialogitem.dismiss();
        else {
            if (progressDialogitem != null && !progressDialogitem.isShowing())
                progressDialogitem.show();
        }
    }

    private void RecordAction(String value){
        // User actions are recorded under the discussion board section only when the main
        // activity's parent reference is set.
        if(MainActivity.parent!=null) {
            Common.CallUserActions(value,"discussion board",MainActivity.parent,this);
        }
    }

    /**
     * Scans the tiles array in the stored SessionData JSON for a tile whose refcode matches
     * keyvalue, ignoring case, and returns true only if that tile's isSavePhoto is true. Missing
     * session data or a JSON error gives false.
     */
    private boolean NavigatetoNewOrders(String keyvalue){

        try {
            if(localStorage.getString("SessionData", "").length()>0) {
                JSONObject jsonObject = new JSONObject(localStorage.getString("SessionData", ""));
                JSONArray jsonArray=jsonObject.getJSONArray("tiles");
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                    if(jsonObject1.has("refcode")){
                        if (jsonObject1.getString("refcode").equalsIgnoreCase(keyvalue)){
                            if(jsonObject1.getBoolean("isSavePhoto")){
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

}
