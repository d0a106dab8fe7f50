/*
 * Runs the "What's happening" screen: a three-tab feed of all posts, the user's own posts and
 * feedback surveys, shown in one RecyclerView that this fragment fills itself. Every server call
 * goes through WSUtils with a request code, and the answer comes back to successResponse, which
 * branches on that code to fill the list, save a token, or show and update the feedback tab.
 * Settings such as user and site ids, whether a staff member is viewing for a client, the
 * post-view queue and the feedback-count flag live in static Globalvalue fields, so other screens
 * can read and change them. A token must exist before posts can load: without one the stored
 * credentials are sent first, and the first "Unauthorized" error sends one token refresh, after
 * which the list loads again. Loading the post list is chained to a feedback-count request, and
 * the loading dialog stays up until that chain ends.
 */
package mycc.cic.bupaconnect.Whatshappening;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Adapter.FeedAdapter;
import mycc.cic.bupaconnect.Whatshappening.Adapter.SurveyAdapter;
import mycc.cic.bupaconnect.Whatshappening.Fragmenttab.Allposttab;
import mycc.cic.bupaconnect.Whatshappening.Fragmenttab.Mypsottab;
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
 * Acts as the WSUtils listener for every request it sends, and as the click target for both list
 * adapters, so the survey submit, post edit and comment callbacks all return here.
 */
public class Mainscreenwhatshappening extends BaseFragment implements IParserListener, SurveyAdapter.Clicksubmitbutton, FeedAdapter.Clickupdatebutton {
    View v = null;
    FloatingActionButton btnCreate;
    Button allpost, mypost;
    /**
     * Paging state for the post tabs: rightnowpagenumber is the page last requested and totalpage
     * the count the server reported, so more pages can load while the first is below the second.
     */
    int totalpage = 0;
    int rightnowpagenumber = 1;
    /**
     * Posts from every loaded page pile up here; the list is cleared only when a tab is picked
     * again or a refresh starts, and the adapter shows this same list.
     */
    ArrayList<Post> listitem = new ArrayList<>();
    RecyclerView rvFeed;
    /**
     * Static so other classes can show or hide this dialog, for example through showDialog; the
     * same field is reused by each instance.
     */
    public static ProgressDialog progressDialogitem;
    public static FeedAdapter feedAdapter;
    FragmentAdapter adapter;
    /**
     * 0 is All Posts, 1 is My Posts, 2 is Feedback; it picks which request the scroll listener
     * sends and stops paging on the survey tab.
     */
    int whichtab = 0;
    ArrayList<Survey> surveyitem = new ArrayList<>();
    SurveyAdapter surveyadapter;
    SurveyAdapter.Clicksubmitbutton clickListener;
    CustomTextView nobartext;
    FeedAdapter.Clickupdatebutton onupdatebuttonclick;
    /**
     * The latest unanswered-feedback count, shown as a badge on the last tab when it is above
     * zero.
     */
    int countfeedabck = 0;
    Bundle bundle;
    TabLayout tabLayout;
    LocalStorage localStorage;
    TextView editinform;
    /**
     * Lets errorResponse try a token refresh once per fragment instance, so a second
     * "Unauthorized" shows an error instead of looping.
     */
    boolean onetime = true;
    ViewPager viewPager;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The view is inflated and set up only once per instance; when the fragment returns from
        // the back stack the cached view is returned and none of this runs again.
        if (v == null) {

            Globalvalue.staffclientusing = false;

            v = inflater.inflate(R.layout.whats_mainscreenwhatshapp, container, false);
            localStorage = LocalStorage.getInstance(activity);
            Globalvalue.whatshappeningdownloadimage = false;
            // True only when a SessionData tile with refcode "publishedpostsnew" has isSavePhoto
            // set; on any other result the flag stays false.
            Globalvalue.whatshappeningdownloadimage = NavigatetoNewOrders("publishedpostsnew");


            clickListener = this;
            onupdatebuttonclick = this;
            // userType 6, 10 or 35 reads the site id from "family_siteid"; all other types read
            // "siteId". Integer.valueOf needs a numeric string, and the default "0" gives site 0.
            int siteid = 0;
            if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {
                siteid = Integer.valueOf(localStorage.getString("family_siteid", "0"));
            } else if (localStorage.getInt("userType", 0) == 5) {
                siteid = Integer.valueOf(localStorage.getString("siteId", "0"));
            } else {
                siteid = Integer.valueOf(localStorage.getString("siteId", "0"));
            }



            // A "keyuser" of "stafffamily" means a staff member is viewing for a client: that
            // client's id and site are kept in Globalvalue and used by later requests in place of
            // the signed-in user's.
            bundle = getArguments();
            if (bundle != null && bundle.containsKey("keyuser")) {
                if (bundle.getString("keyuser").contentEquals("stafffamily")) {

                    Globalvalue.staffclientusing = true;
                    Globalvalue.staffuserid = bundle.getString("id");
                    Globalvalue.staffsiteid = bundle.getString("siteId");

                } else {

                    Globalvalue.staffclientusing = false;

                }

            } else {

                Globalvalue.staffclientusing = false;

            }


            // Shared ids that loadPosts, Feedbackcount, viewcount and the survey submit all read;
            // the site id is kept as a string and parsed back to an int for the survey request.
            Globalvalue.siteid = String.valueOf(siteid);
            Globalvalue.userid = localStorage.getString("id", "");
            // Reset so the first post load of this screen always asks for the feedback count
            // again.
            Globalvalue.countfeedback = false;

            nobartext = v.findViewById(R.id.nobartext);
            rvFeed = v.findViewById(R.id.rvFeed);
            btnCreate = v.findViewById(R.id.btnCreate);
            allpost = v.findViewById(R.id.allpost);
            mypost = v.findViewById(R.id.mypost);
            tabLayout = v.findViewById(R.id.tab_layout);
            editinform = v.findViewById(R.id.editinform);


            // A staff member viewing for a client can't create posts, so the create button is
            // hidden; the tab listener applies the same rule each time a tab changes.
            if (Globalvalue.staffclientusing) {

                btnCreate.setVisibility(View.GONE);

            }


            // The stored theme must be a colour string that Color.parseColor accepts, or it
            // throws; an empty value leaves the layout's default tint.
            if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
                btnCreate.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(localStorage.getString("theme", ""))));
                tabLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(localStorage.getString("theme", ""))));
            }


            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvFeed.setLayoutManager(layoutManager);
            rvFeed.setHasFixedSize(true);
            progressDialogitem = new ProgressDialog(getActivity());
            progressDialogitem.setCancelable(false);
            progressDialogitem.setMessage("Please Wait....");
            nobartext.setVisibility(View.GONE);

            // Shown before the first request and closed by whichever response ends the load chain,
            // or by an error handler.
            progressDialogitem.show();


            btnCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RecordAction("CreatePost");

                    // Staff-client selections from an earlier create or edit screen are cleared so
                    // the new post starts with none.
                    Globalvalue.staffclientid.clear();
                    Globalvalue.staffclientname.clear();
                    Globalvalue.staffalredy.clear();

                    Uploadactivity uploadactivity = new Uploadactivity();
                    Bundle args = new Bundle();
                    replaceFragment(uploadactivity, true, false, false, args);
                }
            });

            // The pager pages only drive which tab is selected; the loaded posts and surveys go
            // into rvFeed, not into the pager's fragments.
            viewPager = (ViewPager) v.findViewById(R.id.view_pager);
            if (viewPager != null) {
                setupViewPager(viewPager);
            }
            tabLayout.setupWithViewPager(viewPager);

            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // The adapter is detached at once so the old tab's items aren't shown while
                    // the new request runs; paging then restarts at page 1.
                    rvFeed.setAdapter(null);

                    viewPager.setCurrentItem(tab.getPosition());

                    whichtab = tab.getPosition();


                    if (progressDialogitem != null)
                        progressDialogitem.show();


                    if (Globalvalue.staffclientusing) {


                        btnCreate.setVisibility(View.GONE);

                    } else {

                        btnCreate.setVisibility(View.VISIBLE);

                    }


                    if (whichtab == 0) {

                        listitem.clear();
                        rightnowpagenumber = 1;
                        totalpage = 0;


                        editinform.setVisibility(View.GONE);


                        // Views queued since the last flush are sent before a reload, so the
                        // reload doesn't hold back the view counts already collected.
                        if (Globalvalue.postidview.size() != 0) {

                            viewcount();
                        }
                        loadPosts("all");


                    } else if (whichtab == 1) {

                        listitem.clear();
                        rightnowpagenumber = 1;
                        totalpage = 0;

                        // The notice depends on userType: 6, 10 or 35 and 5 each get their own
                        // sharing text, and other types get none.
                        if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {

                            editinform.setText("Posts are only shared with residents and families");
                            editinform.setVisibility(View.VISIBLE);

                        } else {
                            if (localStorage.getInt("userType", 0) == 5) {

                                editinform.setText("Posts are only shared with your families");
                                editinform.setVisibility(View.VISIBLE);

                            } else {

                                editinform.setVisibility(View.GONE);

                            }

                        }


                        if (Globalvalue.postidview.size() != 0) {

                            viewcount();
                        }

                        loadPosts("my");


                    } else if (whichtab == 2) {

                        btnCreate.setVisibility(View.GONE);

                        listitem.clear();
                        rightnowpagenumber = 1;
                        totalpage = 0;

                        editinform.setVisibility(View.GONE);


                        // The loop runs once, for the last tab only: with three tabs i is 2. That
                        // tab's view is rebuilt without the count badge, which drops the badge
                        // once the Feedback tab is opened.
                        for (int i = tabLayout.getTabCount() - 1; i < tabLayout.getTabCount(); i++) {


                            tabLayout.getTabAt(i).setCustomView(null);
                            View tabView = null;
                            tabView = LayoutInflater.from(getActivity()).inflate(R.layout.chat_tabdefaultxml1, null);
                            CustomTextView simpletextt = tabView.findViewById(R.id.tabsampletext);
                            simpletextt.setText(tabLayout.getTabAt(i).getText());
                            tabLayout.getTabAt(i).setCustomView(tabView);

                        }


                        loadPosts("survey");

                    }


                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {


                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });


            // The page limit covers every tab, so no pager page is destroyed while switching tabs.
            viewPager.setCurrentItem(0);
            viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
            // Swiping the pager selects the matching tab, which sends that tab's load through
            // onTabSelected; when the tab is already selected the empty onTabReselected runs, so
            // nothing loads twice.
            viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    TabLayout.Tab selectedTab = tabLayout.getTabAt(position);
                    if (selectedTab != null) {
                        selectedTab.select();
                    }
                }
            });


            // Each tab gets the shared custom layout holding its title; the badge field in that
            // layout stays hidden until a feedback count arrives.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {

                View tab = LayoutInflater.from(getActivity()).inflate(R.layout.chat_tabdefaultxml1, null);
                CustomTextView simpletext = tab.findViewById(R.id.tabsampletext);
                simpletext.setText(tabLayout.getTabAt(i).getText());
                tabLayout.getTabAt(i).setCustomView(tab);

            }


            // The feedback tab stays hidden until the feedback count is known
            if (!Globalvalue.staffclientusing) {

                tabLayout.getTabAt(2).view.setVisibility(View.GONE);

            }


            // When a post tab can no longer scroll down, the next page is requested while pages
            // remain. With totalpage 3, pages 2 and 3 load on later bottom hits, and after that
            // nothing more is sent.
            rvFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // The survey tab loads one page of up to 15 and has no paging.
                    if (whichtab != 2) {
                        if (!recyclerView.canScrollVertically(1)) {
                            if (rightnowpagenumber < totalpage) {
                                rightnowpagenumber = rightnowpagenumber + 1;
                                if (progressDialogitem != null)
                                    progressDialogitem.show();
                                if (whichtab == 0) {
                                    loadPosts("all");
                                } else {
                                    loadPosts("my");
                                }

                            }
                        }
                    }


                }
            });


            // With no saved token, a login with the stored user name and password is sent first;
            // its success handler then loads the list. With no stored credentials the user is only
            // told to log in.
            if (localStorage.getString("token", "").equalsIgnoreCase("")) {


                if (!MyApplication.localStorage.getString("userName", "").equalsIgnoreCase("") && !MyApplication.localStorage.getString("password", "").equalsIgnoreCase("")) {

                    Requesttest("email");

                } else {


                    if (progressDialogitem != null)
                        progressDialogitem.dismiss();

                    String statusMsg = getString(R.string.str_reqlogin);
                    MessageDialog.showCustomMessage(getActivity(), statusMsg);


                }

            } else {


                // "New Survey" opens the Feedback tab at once; every response handler later sets
                // the value back to "maintab" so this happens only once.
                if (Globalvalue.whatshappeningtabworking.equalsIgnoreCase("New Survey")) {

                    tabLayout.getTabAt(2).select();
                    loadPosts("survey");
                } else {

                    loadPosts("all");

                }
            }


        }

        return v;
    }

    /**
     * The Feedback page is added only when not viewing for a client, so in that mode the pager and
     * tab bar hold just two tabs.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new FragmentAdapter(getChildFragmentManager());

        Allposttab allposttab = new Allposttab();
        Mypsottab mypsottab = new Mypsottab();
        Mypsottab mypsottab1 = new Mypsottab();
        adapter.addFragment(allposttab, "All Posts");
        adapter.addFragment(mypsottab, "My Posts");
        if (!Globalvalue.staffclientusing) {

            adapter.addFragment(mypsottab1, "Feedback");
        }
        viewPager.setAdapter(adapter);
    }


    //ApI for Token Genration
    private void Requesttest(String val) {
        try {

            // Both branches use the same login request code, so successResponse saves a refreshed
            // token and a new-login token in the same way.
            if (val.contains("refersh")) {


                JSONObject jsonObject = new JSONObject();

                jsonObject.put("userId", localStorage.getString("id", ""));

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Call<JsonElement> req = MyApplication.getWhatshappeningAPI().RefreshToken(body);

                WSUtils ws = new WSUtils();
                ws.requestForJsonObject(getActivity(), WSUtils.REQ_WHATS_HAPPENING_LOGIN, req, this);


            } else {


                JSONObject jsonObject = new JSONObject();

                jsonObject.put("email", MyApplication.localStorage.getString("userName", ""));
                jsonObject.put("password", MyApplication.localStorage.getString("password", ""));

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Call<JsonElement> req = MyApplication.getWhatshappeningAPI().getwhatshappeningtoken(body);

                WSUtils ws = new WSUtils();
                ws.requestForJsonObject(getActivity(), WSUtils.REQ_WHATS_HAPPENING_LOGIN, req, this);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one paged request for "all", "my" or "survey" from the current rightnowpagenumber;
     * any other value sends nothing.
     */
    private void loadPosts(String val) {


        try {


            JSONObject jsonObject = new JSONObject();

            if (val.equalsIgnoreCase("all") || val.equalsIgnoreCase("my")) {


                if (val.equalsIgnoreCase("all")) {
                    // The id keys depend on userType: 6, 10 or 35 send family and resident ids, 5
                    // sends a resident id, and 2 or 7 send the client's resident id or the staff
                    // id. Any other type sends only the paging fields.
                    if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {

                        jsonObject.put("familyId", String.valueOf(Globalvalue.userid));
                        jsonObject.put("residentId", String.valueOf(localStorage.getString("family_id", "")));


                    } else if (localStorage.getInt("userType", 0) == 5) {

                        jsonObject.put("residentId", String.valueOf(Globalvalue.userid));


                    } else if (localStorage.getInt("userType", 0) == 2 || localStorage.getInt("userType", 0) == 7) {

                        if (Globalvalue.staffclientusing) {

                            jsonObject.put("residentId", String.valueOf(Globalvalue.staffuserid));

                        } else {

                            jsonObject.put("staffId", String.valueOf(Globalvalue.userid));

                        }

                    }


                    // Three posts per page; successResponse depends on this size when it picks
                    // between a new adapter and a refresh.
                    jsonObject.put("size", Integer.parseInt("3"));
                    jsonObject.put("page", rightnowpagenumber);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    Call<JsonElement> req = MyApplication.getWhatshappeningAPI().getnewwhatshappening(body);
                    WSUtils ws = new WSUtils();
                    ws.requestForJsonObject(getActivity(), WSUtils.REQ_WHATS_HAPPENING_GETPOST, req, this);


                } else {


                    // "My posts" asks for the client's posts when viewing for a client, else for
                    // the signed-in user's.
                    if (Globalvalue.staffclientusing) {

                        jsonObject.put("userId", String.valueOf(Globalvalue.staffuserid));

                    } else {

                        jsonObject.put("userId", String.valueOf(Globalvalue.userid));
                    }

                    jsonObject.put("size", Integer.parseInt("3"));
                    jsonObject.put("page", rightnowpagenumber);


                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    Call<JsonElement> req = MyApplication.getWhatshappeningAPI().getnewwhatshappeningmypost(body);

                    WSUtils ws = new WSUtils();
                    ws.requestForJsonObject(getActivity(), WSUtils.REQ_WHATS_HAPPENING_GETPOST, req, this);


                }


            } else {


                if (val.equalsIgnoreCase("survey")) {

                    // Globalvalue.siteid must hold a numeric string, or parseInt throws and the
                    // catch below drops the request.
                    jsonObject.put("SiteId", Integer.parseInt(Globalvalue.siteid));
                    jsonObject.put("UserId", String.valueOf(Globalvalue.userid));
                    jsonObject.put("size", Integer.parseInt("15"));
                    jsonObject.put("page", rightnowpagenumber);

                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    Call<JsonElement> req = MyApplication.getWhatshappeningAPI().getnewwhatshappeningsurevy(body);

                    WSUtils ws = new WSUtils();
                    ws.requestForJsonObject(getActivity(), WSUtils.REQ_WHATS_HAPPENING_GETSURVEY, req, this);

                }


            }

        } catch (Exception e) {

            e.printStackTrace();
        }


    }


    /**
     * Asks how many feedback surveys are open for the signed-in user; the answer decides whether
     * the Feedback tab is shown with a badge or removed.
     */
    private void Feedbackcount() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", String.valueOf(Globalvalue.userid));


            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            Call<JsonElement> req = MyApplication.getWhatshappeningAPI().getnewwhatshappeningfeedbackcount(body);
            WSUtils ws = new WSUtils();
            ws.requestForJsonObject(getActivity(), WSUtils.REQ_FEEDBACKCOUNT, req, this);


        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        MainActivity.toolbar.setVisibility(View.VISIBLE);


        // Other screens, or refreshlistindelet, set the refresh flag; the list restarts at page 1
        // on My Posts if that tab is selected, otherwise on All Posts.
        if (Globalvalue.referesh) {

            if (progressDialogitem != null)
                progressDialogitem.show();

            listitem.clear();
            rightnowpagenumber = 1;
            totalpage = 0;
            whichtab = 0;
            Globalvalue.referesh = false;

            if (tabLayout.getSelectedTabPosition() == 1) {

                whichtab = 1;
                loadPosts("my");
                // Selecting the tab that is already selected goes to the empty onTabReselected, so
                // the loadPosts call just above is the only load.
                tabLayout.getTabAt(1).select();


            } else {

                loadPosts("all");
                tabLayout.getTabAt(0).select();

            }


        }


    }

    @Override
    public void onStart() {
        super.onStart();

        String defaulttitle = getString(R.string.sm_whats_happening);

        // For a staff-for-client visit the title comes from the bundle, keyed by a string
        // resource; otherwise a stored "postpublishnew" label is used, or the default title when
        // that is empty.
        if (bundle != null && bundle.containsKey("keyuser")) {
            if (bundle.getString("keyuser").contentEquals("stafffamily")) {
                String titletext = bundle.getString(getString(R.string.str_page_title));
                if (bundle.getString(getString(R.string.str_page_title)) != null && bundle.getString(getString(R.string.str_page_title)).length() > 0) {
                    MainActivity.textViewHome.setText(titletext);
                } else {
                    MainActivity.textViewHome.setText(defaulttitle);
                }
            }
        } else {

            String postpublishnew = localStorage.getString("postpublishnew", "");
            if (localStorage != null) {
                if (postpublishnew != null && postpublishnew.length() > 0) {
                    MainActivity.textViewHome.setText(postpublishnew);
                } else {
                    MainActivity.textViewHome.setText(R.string.sm_whats_happening);
                }
            } else {
                MainActivity.textViewHome.setText(R.string.sm_whats_happening);

            }
        }
    }


    @Override
    public void onPause() {

        // Queued post views are sent whenever the screen is left, so views recorded during this
        // visit reach the server.
        if (Globalvalue.postidview.size() != 0) {

            viewcount();
        }

        super.onPause();
    }


    /**
     * Sends every queued post view in one "postViews" array. Globalvalue.postidview and
     * Globalvalue.dateview are parallel lists, so index i of each describes the same view.
     */
    public void viewcount() {

        try {


            JSONObject mainjson = new JSONObject();
            JSONArray jsonArray = new JSONArray();


            for (int i = 0; i < Globalvalue.postidview.size(); i++) {

                JSONObject jsonObject = new JSONObject();


                try {
                    jsonObject.put("postId", Globalvalue.postidview.get(i));
                    jsonObject.put("userId", Globalvalue.userid);
                    jsonObject.put("dateViewed", Globalvalue.dateview.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }

            mainjson.put("postViews", jsonArray);


            // The queue is emptied before sending, so views from this batch are not sent again. If
            // the call fails, the batch is queued again in front of later views.
            final ArrayList<String> pendingids = new ArrayList<>(Globalvalue.postidview);
            final ArrayList<String> pendingdates = new ArrayList<>(Globalvalue.dateview);
            Globalvalue.postidview.clear();
            Globalvalue.dateview.clear();


            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mainjson.toString());

            Call<ResponseBody> getregisterstep1 = MyApplication.getWhatshappeningAPI().AddViewListPosts(body);


            // Enqueued straight on Retrofit, not through WSUtils, so the answer never reaches
            // successResponse and doesn't touch the loading dialog.
            getregisterstep1.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                    try {
                        String parent_guidlist = response.body().string();


                        JSONObject jsonResult = new JSONObject(String.valueOf(parent_guidlist));

                        if (jsonResult.getBoolean("status")) {


                            // The batch was taken from the queue before sending; views recorded
                            // since then stay queued for the next call.


                        }


                    } catch (Exception e) {

                        e.printStackTrace();

                    }


                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Putting the batch back at index 0 keeps the two lists lined up and in their
                    // first order ahead of views added since.
                    Globalvalue.postidview.addAll(0, pendingids);
                    Globalvalue.dateview.addAll(0, pendingdates);
                }
            });
        } catch (Exception e) {

            e.printStackTrace();

        }


    }


    /**
     * Sends each answer by request code; any exception while parsing falls to the catch at the
     * end, which shows the login-required message.
     */
    @Override
    public void successResponse(int requestCode, Object response) {

        try {


            JSONObject mainjson;

            if (requestCode == WSUtils.REQ_WHATS_HAPPENING_LOGIN) {


                mainjson = new JSONObject(String.valueOf(response));

                // Any "error" substring anywhere in the answer counts as a failed login, before
                // the token is read.
                if (String.valueOf(response).contains("error")) {


                    if (progressDialogitem != null)
                        progressDialogitem.dismiss();
                    String statusMsg = getString(R.string.str_reqlogin);
                    MessageDialog.showCustomMessage(getActivity(), statusMsg);
                    Globalvalue.whatshappeningtabworking = "maintab";


                } else {


                    // The new token is saved to LocalStorage; the list then loads as All Posts
                    // unless a survey was asked for.
                    String token = mainjson.getString("token");
                    LocalStorage.getInstance(getActivity()).putString("token", token);

                    //Check the tab order with which need to be displayed
                    if (Globalvalue.whatshappeningtabworking.equalsIgnoreCase("New Survey")) {

                        tabLayout.getTabAt(2).select();

                        loadPosts("survey");
                    } else {

                        loadPosts("all");

                    }
                    Globalvalue.whatshappeningtabworking = "maintab";

                }


            } else if (requestCode == WSUtils.REQ_WHATS_HAPPENING_GETPOST) {

                Globalvalue.whatshappeningtabworking = "maintab";

                // The raw answer is parsed as a JSONObject and back to text before Gson maps it,
                // so text that isn't a JSON object throws here into the catch.
                String k = new JSONObject(response.toString()).toString();
                Gson gson = new Gson();
                Type type = new TypeToken<MultipleResource>() {
                }.getType();
                MultipleResource multipleResource = gson.fromJson(k, type);

                boolean booleanValue = multipleResource.getStatus();

                if (booleanValue) {

                    // totalpage comes from each page's answer, which the scroll listener compares
                    // with rightnowpagenumber.
                    totalpage = multipleResource.getTotalPages();

                    listitem.addAll(multipleResource.getPosts());
                    nobartext.setVisibility(View.GONE);


                    // After the first page of three the list has 3 items and a new adapter is set;
                    // page 2 brings it to 6, so the existing static adapter is told to redraw.
                    if (listitem.size() >= 4) {
                        feedAdapter.notifyDataSetChanged();

                    } else {

                        feedAdapter = new FeedAdapter(getActivity(), listitem, onupdatebuttonclick);
                        rvFeed.setAdapter(feedAdapter);


                    }


                    if (listitem != null && listitem.size() > 0) {


                    } else {

                        editinform.setVisibility(View.GONE);
                        nobartext.setVisibility(View.VISIBLE);
                        nobartext.setText("No posts available");
                        rvFeed.setAdapter(null);


                    }


                } else {


                    editinform.setVisibility(View.GONE);
                    nobartext.setVisibility(View.VISIBLE);
                    String status = multipleResource.getMessage();


                    if(status!=null && status.length()>0){


                        nobartext.setText(status);


                    }else{

                        nobartext.setText("No posts available");
                    }


                    rvFeed.setAdapter(null);


                }


                // The first post load of a visit keeps the dialog up and asks for the feedback
                // count; once a count answer has had a true status, later loads just close the
                // dialog. When viewing for a client no count is asked.
                if (Globalvalue.countfeedback) {
                    if (progressDialogitem != null)
                        progressDialogitem.dismiss();

                } else {

                    if (Globalvalue.staffclientusing) {

                        if (progressDialogitem != null)
                            progressDialogitem.dismiss();

                    } else {


                        Feedbackcount();
                    }
                }


            } else if (requestCode == WSUtils.REQ_WHATS_HAPPENING_GETSURVEY) {


                Globalvalue.whatshappeningtabworking = "maintab";


                String k = new JSONObject(response.toString()).toString();
                Gson gson = new Gson();
                Type type = new TypeToken<Surveymodel>() {
                }.getType();
                Surveymodel multipleResource = gson.fromJson(k, type);


                boolean booleanValue = multipleResource.getStatus();

                if (progressDialogitem != null)
                    progressDialogitem.dismiss();


                if (booleanValue) {

                    nobartext.setVisibility(View.GONE);

                    // Each survey answer replaces the list, since surveys aren't paged.
                    surveyitem.clear();
                    surveyitem.addAll(multipleResource.getSurvey());

                    if (surveyitem.size() != 0) {
                        surveyadapter = new SurveyAdapter(getActivity(), surveyitem, clickListener);
                        rvFeed.setAdapter(surveyadapter);
                    } else {

                        nobartext.setVisibility(View.VISIBLE);
                        nobartext.setText("No survey available");
                        rvFeed.setAdapter(null);

                    }

                } else {

                    nobartext.setVisibility(View.VISIBLE);
                    nobartext.setText("No survey available");
                    rvFeed.setAdapter(null);


                }
            } else if (requestCode == WSUtils.REQ_WHATS_HAPPENING_UPDATESURVEY) {


                Globalvalue.whatshappeningtabworking = "maintab";

                String respons = response.toString();
                JSONObject jsonObjectRes = new JSONObject(respons.toString());

                boolean booleanValue = jsonObjectRes.getBoolean("status");

                // After a survey submit succeeds, the server's message is shown; closing it
                // reloads the survey list through showsinglemessage mode 1.
                if (booleanValue) {


                    showsinglemessage(jsonObjectRes.getString("message"), 1);


                }

                if (progressDialogitem != null)
                    progressDialogitem.dismiss();

            } else if (requestCode == WSUtils.REQ_FEEDBACKCOUNT) {

                Globalvalue.whatshappeningtabworking = "maintab";
                String respons = response.toString();
                JSONObject jsonObjectRes = new JSONObject(respons.toString());
                // The status is stored even when false, so a failed count answer lets the next
                // post load ask again.
                Globalvalue.countfeedback = jsonObjectRes.getBoolean("status");

                if (Globalvalue.countfeedback) {


                    // "count" is read only when the status is true; a missing key throws into the
                    // catch.
                    countfeedabck = jsonObjectRes.getInt("count");

                    if (countfeedabck > 0) {


                        if (!Globalvalue.staffclientusing) {

                            tabLayout.getTabAt(2).view.setVisibility(View.VISIBLE);

                        }

                        // This loop also runs only for the last tab, and gives it a layout whose
                        // badge shows the count.
                        for (int i = tabLayout.getTabCount() - 1; i < tabLayout.getTabCount(); i++) {


                            tabLayout.getTabAt(i).setCustomView(null);
                            View tab = null;
                            tab = LayoutInflater.from(getActivity()).inflate(R.layout.chat_tabdefaultxml1, null);

                            CustomTextView simpletextt = tab.findViewById(R.id.tabsampletext);
                            CustomTextView simpletextt1 = tab.findViewById(R.id.num_txt);
                            simpletextt.setText(tabLayout.getTabAt(i).getText());
                            simpletextt1.setText(String.valueOf(countfeedabck));
                            simpletextt1.setVisibility(View.VISIBLE);
                            tabLayout.getTabAt(i).setCustomView(tab);

                        }


                    } else {

                        // With no open feedback the last tab is removed; with three tabs i is 2,
                        // the tab goes, the count drops to 2 and the loop stops.
                        for (int i = tabLayout.getTabCount() - 1; i < tabLayout.getTabCount(); i++) {
                            tabLayout.removeTabAt(i);
                        }

                    }
                }

                if (progressDialogitem != null)
                    progressDialogitem.dismiss();
            }

        } catch (Exception e) {
            // Any failure while handling an answer closes the dialog and shows the login-required
            // message, whichever request it was.
            Globalvalue.whatshappeningtabworking = "maintab";
            String error = String.valueOf(response);

            if (progressDialogitem != null)
                progressDialogitem.dismiss();

            String statusMsg = getString(R.string.str_reqlogin);
            MessageDialog.showCustomMessage(getActivity(), statusMsg);


            e.printStackTrace();

        }
    }

    /**
     * The server answered without success: the survey jump is reset and a general error is shown.
     */
    @Override
    public void unSuccessResponse(int requestCode, Object response) {

        Globalvalue.whatshappeningtabworking = "maintab";
        String error = String.valueOf(response);
        MessageDialog.showCustomMessage(getActivity(), "Something went wrong. Please try again");
        if (progressDialogitem != null)
            progressDialogitem.dismiss();


    }


    /**
     * An "Unauthorized" error sends one token refresh through Requesttest("refersh"); its answer
     * comes back as a login and reloads the list. Later errors, and any other error, show a
     * general message.
     */
    @Override
    public void errorResponse(int requestCode, String error) {

        String.valueOf(error);

        // On the first "Unauthorized" answer the token is refreshed once
        if (error.equalsIgnoreCase("Unauthorized") && onetime) {


            onetime = false;


            Requesttest("refersh");


        } else {


            MessageDialog.showCustomMessage(getActivity(), "Something went wrong. Please try again");
            if (progressDialogitem != null)
                progressDialogitem.dismiss();

            Globalvalue.whatshappeningtabworking = "maintab";
        }


    }

    /**
     * Treated the same as a failed request: the survey jump is reset and the dialog closed.
     */
    @Override
    public void noInternetConnection(int requestCode) {
        Globalvalue.whatshappeningtabworking = "maintab";
        MessageDialog.showCustomMessage(getActivity(), "Something went wrong. Please try again");
        if (progressDialogitem != null)
            progressDialogitem.dismiss();
    }

    /**
     * Shows a one-button message; on "Okay", mode 1 reloads the survey tab and mode 2 clears the
     * list and shows the message text in its place.
     */
    private void showsinglemessage(String msgjy, int mode) {

        MessageDialog.showAlertMessage2(getActivity(), "Message", msgjy, "Okay", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mode == 1) {

                    if (progressDialogitem != null)
                        progressDialogitem.show();

                    rvFeed.setAdapter(null);

                    loadPosts("survey");
                } else if (mode == 2) {

                    rvFeed.setAdapter(null);

                    nobartext.setVisibility(View.VISIBLE);
                    nobartext.setText(msgjy);

                }

            }
        }, null, false);
    }


    /**
     * Closing the dialog logs out when the message is "Session expired", and otherwise pops the
     * back stack at once.
     */
    private void Showalertdialog(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg)
                .setCancelable(true)
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();

                        if (msg.equalsIgnoreCase("Session expired")) {

                            ((MainActivity) getActivity()).logout();
                        } else {
                            getActivity().getSupportFragmentManager().popBackStackImmediate();

                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Sends the answered survey with IsSubmit set to 1; the answer arrives in successResponse
     * under the update-survey code.
     */
    @Override
    public void onsubmitbuttonclick(int position, Survey finalsurevy) {


        try {


            if (progressDialogitem != null)
                progressDialogitem.show();
            // Local time with no zone, in the form yyyy-MM-dd HH:mm:ss; the space becomes "T" to
            // give yyyy-MM-ddTHH:mm:ss.
            String currentDateTimeString1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());

            currentDateTimeString1 = currentDateTimeString1.replace(" ", "T");

            JSONObject mainjson = new JSONObject();


            mainjson.put("id", finalsurevy.getId());
            mainjson.put("Title", finalsurevy.getTitle());
            mainjson.put("ResponseNotes", finalsurevy.getResponseNotes());
            mainjson.put("Rating", finalsurevy.getRating());
            mainjson.put("SiteId", finalsurevy.getSiteId());
            mainjson.put("IsSubmit", Integer.parseInt("1"));
            mainjson.put("SurveyId", finalsurevy.getSurveyId());
            mainjson.put("UserId", finalsurevy.getUserId());
            mainjson.put("SurveyType", finalsurevy.getSurveyType());
            mainjson.put("ModifiedOn", currentDateTimeString1);
            mainjson.put("ModifiedBy", Globalvalue.userid);


            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mainjson.toString());
            Call<JsonElement> req = MyApplication.getWhatshappeningAPI().updatefeedback(body);
            WSUtils ws = new WSUtils();
            ws.requestForJsonObject(getActivity(), WSUtils.REQ_WHATS_HAPPENING_UPDATESURVEY, req, this);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Opens the edit screen for one post with its position and JSON, after clearing staff-client
     * selections left from an earlier create or edit.
     */
    @Override
    public void onupdatebuttonclick(String position, String json) {

        try {

            Globalvalue.staffclientid.clear();
            Globalvalue.staffclientname.clear();
            Globalvalue.staffalredy.clear();

            Updateactivity uploadactivity = new Updateactivity();
            Bundle args = new Bundle();
            args.putString("position", position);
            args.putString("post", json);
            replaceFragment(uploadactivity, true, false, false, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the comments screen for one post; its position is passed as well.
     */
    @Override
    public void oncommentclick(String id, int postion) {


        try {
            CommentsActivity uploadactivity = new CommentsActivity();
            Bundle args = new Bundle();
            args.putString("post_id", id);


            args.putInt("pos", postion);
            replaceFragment(uploadactivity, true, false, false, args);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs a user action only when MainActivity.parent is set.
     */
    private void RecordAction(String Actionperformed) {
        if (MainActivity.parent != null)
            Common.CallUserActions(Actionperformed, "new whats happening", MainActivity.parent, this);

    }

    /**
     * Reuses the refresh path of onResume by setting the flag and calling it directly.
     */
    @Override
    public void refreshlistindelet() {

        Globalvalue.referesh = true;

        onResume();


    }

    /**
     * Flips the shared dialog between shown and hidden, and does nothing when none exists.
     */
    public static void showDialog() {
        if (progressDialogitem != null && progressDialogitem.isShowing())
            progressDialogitem.dismiss();
        else if (progressDialogitem != null && !progressDialogitem.isShowing())
            progressDialogitem.show();
    }

    /**
     * Logs "CreatePost" against the fragment's activity field instead of MainActivity.parent.
     */
    private void RecordAction() {
        Common.CallUserActions("CreatePost", "new whats happening", activity, this);

    }

    /**
     * Searches the "tiles" array in the stored SessionData for a tile whose refcode matches the
     * module, ignoring case, and returns true as soon as a match has isSavePhoto true. Empty
     * SessionData, no match, or a JSON error such as a missing isSavePhoto key returns false.
     */
    private boolean NavigatetoNewOrders(String module) {
        boolean isSavePhoto = false;
        try {
            JSONObject jsonObject;
            {
                if (localStorage.getString("SessionData", "").length() > 0) {
                    jsonObject = new JSONObject(localStorage.getString("SessionData", ""));
                    JSONArray tiles = jsonObject.getJSONArray("tiles");
                    for (int i = 0; i < tiles.length(); i++) {
                        jsonObject = tiles.getJSONObject(i);
                        if (jsonObject.has("refcode")) {
                            if (jsonObject.getString("refcode").equalsIgnoreCase(module)) {
                                isSavePhoto = jsonObject.getBoolean("isSavePhoto");
                                if (isSavePhoto) {
                                    return true;
                                }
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
