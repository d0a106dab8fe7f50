/*
 * Builds the home screen from a tile configuration fetched from the server: a two-column grid of
 * home-level tiles, the side-drawer menu and, for some user types, a swipeable pager of resident
 * cards with a mood or wellness action. Loading runs as a chain of asynchronous web requests. Each
 * result comes back through successResponse, unSuccessResponse or errorResponse and is routed by
 * its request code. The help-guide result starts InitiatePage, which fetches either the resident
 * list or the tile JSON. The tile JSON then passes through initDeviceTiles and NavigateHome into
 * parseHomeTiles, the drawer build and InitStartup. State is shared through LocalStorage keys, the
 * MyApplication user and static views of MainActivity, so each value must be stored before the
 * step that reads it runs.
 */
package mycc.cic.bupaconnect.Fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mycc.cic.bupaconnect.Adapters.CustomPagerAdapter;
import mycc.cic.bupaconnect.Adapters.DrawerAdapter;
import mycc.cic.bupaconnect.Adapters.HomeAdapter;
import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Fragments.Navigation.Navigate2Fragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.DrawerItem;
import mycc.cic.bupaconnect.Models.HomeTiles;
import mycc.cic.bupaconnect.Models.ResidentMain;
import mycc.cic.bupaconnect.Models.User;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.PlayActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Receivers.ScreenOnOffService;
import mycc.cic.bupaconnect.SOSActivity;
import mycc.cic.bupaconnect.SupportActivity;
import mycc.cic.bupaconnect.Whatshappening.Globalvalue;
import mycc.cic.bupaconnect.databinding.FragmentHomeTilesBinding;
import mycc.cic.bupaconnect.utils.Clickaction;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.ConnectionDetector;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.Location.GPSTracker;
import mycc.cic.bupaconnect.utils.MarshamallowUtils;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

import retrofit2.Call;

/**
 * Serves as the listener for four sources: grid tile taps (onTileClick with a HomeTiles), web
 * results for every request code sent from here, resident pager page changes, and taps on a pager
 * card (onTileClick with a View).
 */
public class HomeFragment_Dynamic extends BaseFragment implements HomeAdapter.IItemClick, IParserListener, ViewPager.OnPageChangeListener,CustomPagerAdapter.IItemClick {

    /**
     * Binding for the inflated home layout; every view this fragment touches is reached through
     * it, so it must exist before any web callback arrives.
     */
    FragmentHomeTilesBinding homeTilesBinding;
    HomeAdapter homeAdapter;
    LocalStorage localStorage;
    /**
     * Tiles shown in the grid: only those at level "home" that are visible, minus any filtered by
     * the next-of-kin rule; cleared at the start of each parseHomeTiles.
     */
    private List<HomeTiles> homeTilesList = new ArrayList<>();
    /**
     * Every tile parsed from the session data, whatever its level or visibility; it is handed to
     * Clickaction on each tile tap so tiles outside the visible grid remain reachable from there.
     */
    private ArrayList<HomeTiles> MasterhomeTiles = new ArrayList<>();
    /**
     * Backing list for the side drawer; addMenuItemInNavMenuDrawer replaces it with a fresh list
     * each time before the adapter is rebuilt.
     */
    private List<DrawerItem> drawerItemList = new ArrayList<>();
    /**
     * Set to true when a "Call [customer]" row or a customer video call row is added to the
     * drawer; this file only ever sets it to true.
     */
    public boolean flagCustomer;
    ConnectionDetector cd;
    /**
     * Optional launch arguments checked by NavigateHome for a new-post notification; nothing
     * happens when it is null.
     */
    Bundle bndFrag;
    /**
     * Resident list backing the pager; list index, pager position and the stored "swipe" value all
     * refer to the same entry.
     */
    private List<ResidentMain> residents;
    /**
     * Static so other code can refresh the resident cards; it is replaced whenever the pager is
     * rebuilt, and InitStartup and the mood dialog call notifyDataSetChanged on whichever instance
     * is current.
     */
    public static CustomPagerAdapter pagerAdapter;
    /**
     * One TextView per resident, rebuilt by addDot on every selection; index equals pager
     * position.
     */
    TextView[] dot;
    /**
     * Last location fix; 0 in either coordinate is treated as no fix and nothing is saved.
     */
    private double latitude = 0, longitude = 0;
    /**
     * Static handle on the drawer adapter, replaced on each setMenuAdapter call.
     */
    public static DrawerAdapter drawerAdapter;
    /**
     * Tiles array from the last drawer build; its objects are edited in place (icon default, tag
     * suffix, name substitution) while the menu rows are created.
     */
    private JSONArray jArrayTile;
    /**
     * Receiver for "MOOD" broadcasts; onResume creates and registers a new one and onPause
     * unregisters it, so this field must still hold the registered instance when onPause runs.
     */
    private BroadcastReceiver mReceiver;
    ArrayList<String> Count;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created first because every later step, including web callbacks, writes
        // to its views.
        homeTilesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_tiles, container, false);

        // Installs a VM policy built with no detection options, which replaces any VM policy set
        // earlier in the process, so no VM-level StrictMode checks stay active.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The connection detector is used only by slidemenutoken; localStorage must be set here
        // before any of the three requests below, since every callback reads it.
        cd = new ConnectionDetector(activity);
        localStorage = LocalStorage.getInstance(activity);

        // The SOS button opens SOSActivity; for resident users initDeviceTiles later decides
        // whether the button and its bar are shown.
        homeTilesBinding.btnsos.setOnClickListener(view -> Common.startNewActivity(MainActivity.parent, SOSActivity.class, null));

        // Color.parseColor throws on an empty or malformed value, so the loading indicator is
        // tinted only when a theme colour is stored.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
            homeTilesBinding.avihomepage.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));
        }
        MainActivity.textViewHome.setText("Home");
        // Three independent requests start here. Only the help-guide request drives tile loading,
        // because each of its outcomes except no connection ends in InitiatePage. The
        // message-count request only updates the drawer badge count, and the location step runs
        // only when enabled.
        inithelpguides();
        slidemenutoken();
        locationpermission();

        return homeTilesBinding.getRoot();
    }

    /**
     * All three conditions must hold: tracking is enabled, the tile configuration stored
     * readlocation as "true", and the location permission check passes. Otherwise no location is
     * read.
     */
    private void locationpermission() {
        if (localStorage.getBoolean("location_track", false)) {
            if (localStorage.getString("readlocation", "false").contentEquals("true")) {
                if (MarshamallowUtils.verifyLocationPermissions(activity)) {
                    requestforLocation();
                }
            }
        }
    }

    /**
     * Chooses how tiles are loaded for the stored user type. For types 6, 10 and 35 with
     * showresidents "true", the resident list is fetched first, and tiles come later per selected
     * resident through InitResident and ConfigureTree. Every other case goes straight to
     * ConfigureTree.
     */
    private void InitiatePage() {
        int usertype = localStorage.getInt("userType", 0);
        if (localStorage.getString("showresidents", "false").contentEquals("true")) {
            if (usertype == 6 || usertype == 10 || usertype == 35) {
                CallMultiMood();
            } else {
                ConfigureTree(usertype);
            }
        } else {
            ConfigureTree(usertype);
        }
    }

    /**
     * Fetches tiles from the stored contentTree URL when one is set, otherwise from the default
     * dashboard URL for the user type. The fetch replies under REQ_DYNAMIC_TILES whichever branch
     * is taken.
     */
    private void ConfigureTree(int usertype) {
        if (localStorage.getString("contentTree", "") != "" && localStorage.getString("contentTree", "").length() > 0) {
            String contentUrl = localStorage.getString("contentTree", "");
            if (contentUrl.toLowerCase().contains("[host_name]")) {
                CallDynamicTiles(contentUrl.replaceAll("(?i)http://\\[host_name\\]", "").replaceAll("(?i)https://\\[host_name\\]", "").trim());
            } else if (contentUrl.contains("medialinks")) {
                CallDynamicTiles(contentUrl.trim());
            } else {
                CallDynamicTiles(contentUrl.trim());
            }
        } else {
            // No stored content tree, so the user-type default dashboard is used.
            LoadAppTiles(usertype);
        }
    }

    /**
     * Runs once the tile configuration is stored, after REQ_DYNAMIC_TILES or REQ_LOGIN. It reads
     * the user type from the MyApplication user, which the tiles handler has just rebuilt from
     * storage. Every branch ends in NavigateHome, directly or after the job-count requests.
     */
    private void initDeviceTiles() {
        if (MyApplication.getInstance().user.userType == 2 || MyApplication.getInstance().user.userType == 7) {
            // Staff types 2 and 7 fetch job totals first when Common.checkJobs allows, because
            // parseHomeTiles appends those counts to the job tile names; the chain is REQ_JOBLIST,
            // then REQ_MYJOBS, then NavigateHome.
            if (Common.checkJobs()) {
                getJobCount();
            } else {
                NavigateHome();
            }
        } else {
            // Resident users (type 5) get a single-card banner of their own profile when
            // showbanner is "true"; otherwise the top card and resident strip are hidden.
            if (MyApplication.getInstance().user.userType == 5) {
                if (localStorage.getString("showbanner", "").equals("true")) {
                    initreshomemodified();
                } else {
                    homeTilesBinding.crdhometop.setVisibility(View.GONE);
                    homeTilesBinding.llResidents.setVisibility(View.GONE);
                }
                // showsos "true" shows the bottom bar, SOS button and coordinator, and gives the
                // grid a bottom margin sized by screen diagonal so the bar does not cover the last
                // row.
                if (localStorage.getString("showsos", "false").contentEquals("true")) {
                    homeTilesBinding.bottomAppBar.setVisibility(View.VISIBLE);
                    homeTilesBinding.btnsos.setVisibility(View.VISIBLE);
                    homeTilesBinding.coordinator.setVisibility(View.VISIBLE);
                    homeTilesBinding.rcyhome.setLayoutParams(getDevicedimensions());
                    if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
                        // A single-state ColorStateList (empty state set) applies the theme colour
                        // to the bottom bar in every state.
                        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{}}, new int[]{
                                Color.parseColor(localStorage.getString("theme", "")),
                        });
                        homeTilesBinding.bottomAppBar.setBackgroundTint(colorStateList);
                    }

                } else {
                    homeTilesBinding.bottomAppBar.setVisibility(View.GONE);
                    homeTilesBinding.btnsos.setVisibility(View.GONE);
                    homeTilesBinding.coordinator.setVisibility(View.GONE);
                    // Without the SOS bar the grid needs no reserved space, so its padding is
                    // cleared.
                    homeTilesBinding.rcyhome.setPadding(0, 0, 0, 0); //left, top, right, bottom
                }

                // Starts ScreenOnOffService for resident users only when Common reports it is not
                // already running.
                if (!Common.isMyServiceRunning(ScreenOnOffService.class, this.activity)) {
                    this.activity.startService(new Intent(this.activity, ScreenOnOffService.class));
                }

                NavigateHome();
            } else {
                // Other non-staff types show the themed top card only when showresidents is
                // "true".
                if (localStorage.getString("showresidents", "").equals("true")) {
                    EnableTopCard();
                } else {
                    homeTilesBinding.crdhometop.setVisibility(View.GONE);
                    homeTilesBinding.llResidents.setVisibility(View.GONE);
                }
                NavigateHome();
            }
        }
    }

    /**
     * Shows the top card with a banner gradient built from the stored bannerstart and bannerend
     * colours, and shows the resident strip under it.
     */
    private void EnableTopCard() {
        homeTilesBinding.crdhometop.setVisibility(View.VISIBLE);
        Common.customBannerView(homeTilesBinding.crdhometop,
                localStorage.getString("bannerstart", ""),
                localStorage.getString("bannerend", ""));
        homeTilesBinding.llResidents.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the grid's bottom margin in pixels from the physical screen diagonal. Example:
     * 1080×2400 px at 400 dpi on both axes gives 2.7 in by 6.0 in, and the square root of 7.29
     * plus 36 is about 6.58 in, which is at least 6.5, so the margin is 30 px; a smaller diagonal
     * gets 100 px.
     */
    private LinearLayout.LayoutParams getDevicedimensions() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        float screenWidth = dm.widthPixels / dm.xdpi;
        float screenHeight = dm.heightPixels / dm.ydpi;
        double size = Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight);

        if (size >= 6.5) {
            // Screen diagonal of 6.5 inches or more
            params.setMargins(0, 0, 0, 30); //left, top, right, bottom
        } else {
            // Smaller screens
            params.setMargins(0, 0, 0, 100); //left, top, right, bottom
        }

        return params;
    }

    /**
     * Builds the side-drawer rows from the tile JSON. It starts with a fixed Home row, then adds
     * one row per visible home-level tile, then the My Details section, Preferences and Help rows.
     * Any exception is swallowed silently and setMenuAdapter is then never reached, so a malformed
     * tile (for example one without a "tag" key) leaves the drawer and header from the previous
     * build.
     */
    private void addMenuItemInNavMenuDrawer(String _jsonSample) {
        // These flags are declared outside the loop and are set only when a tile carries the key,
        // so a tile without the key inherits the value from an earlier tile.
        Boolean bottomBarFlag = false, exportfileFlag = false, isSavePhotoFlag = false;
        try {
            // The four URLs are overwritten only by non-empty values, so they also carry over
            // between tiles and into the fixed rows added after the loop.
            String baseurl = "", successurl = "", successurl1 = "", fileurl = "";
            drawerItemList.clear();
            drawerItemList = new ArrayList<>();
            // The Home row is always first; selectItem matches it by the title "Home".
            drawerItemList.add(DrawerItem.createRow("Home", "@drawable/ic_home_admin", getString(R.string.sm_home), getString(R.string.sm_home), "", "", "", "", "", "", bottomBarFlag, exportfileFlag, isSavePhotoFlag));

            JSONObject jObj = new JSONObject(_jsonSample);
            // The array name comes from a string resource; if it is missing, getJSONArray throws
            // and the whole drawer build is abandoned.
            jArrayTile = jObj.getJSONArray(getString(R.string.str_tiles));
            for (int i = 0; i < jArrayTile.length(); i++) {
                JSONObject jsonTilesItem = jArrayTile.getJSONObject(i);

                // A tile without an icon gets a default drawable name written into the JSON object
                // itself.
                if (!jsonTilesItem.has(getString(R.string.str_icon))) {
                    jsonTilesItem.put(getString(R.string.str_icon), "@drawable/ic_app_bupa");
                }
                // getString throws when "tag" is absent, which aborts the drawer build through the
                // outer catch.
                if (jsonTilesItem.getString("tag") != null && jsonTilesItem.getString("tag").length() > 0) {
                    if (jsonTilesItem.getString("tag").contains("siteinfo")) {
                        // Tags mentioning siteinfo get a version parameter; for example
                        // "siteinfo?id=4" becomes "siteinfo?id=4&ver=2.0". The suffix is stored
                        // back into the object, so later reads see it.
                        jsonTilesItem.put("tag", (jsonTilesItem.getString("tag") + "&ver=2.0"));
                    }
                }
                if (jsonTilesItem.has("baseurl")) {
                    if (jsonTilesItem.getString("baseurl") != null && jsonTilesItem.getString("baseurl").length() > 0) {
                        baseurl = jsonTilesItem.getString("baseurl");
                    }
                }

                if (jsonTilesItem.has("successurl")) {
                    if (jsonTilesItem.getString("successurl") != null && jsonTilesItem.getString("successurl").length() > 0) {
                        successurl = jsonTilesItem.getString("successurl");
                    }
                }

                if (jsonTilesItem.has("successurl1")) {
                    if (jsonTilesItem.getString("successurl1") != null && jsonTilesItem.getString("successurl1").length() > 0) {
                        successurl1 = jsonTilesItem.getString("successurl1");
                    }
                }

                if (jsonTilesItem.has("fileurl")) {
                    if (jsonTilesItem.getString("fileurl") != null && jsonTilesItem.getString("fileurl").length() > 0) {
                        fileurl = jsonTilesItem.getString("fileurl");
                    }
                }

                // getBoolean throws if the value is not a boolean or the text "true" or "false",
                // which ends the build through the outer catch.
                if (jsonTilesItem.has("bottomNavigationBar")) {
                    bottomBarFlag = jsonTilesItem.getBoolean("bottomNavigationBar");
                }

                if (jsonTilesItem.has("export")) {
                    exportfileFlag = jsonTilesItem.getBoolean("export");
                }

                if (jsonTilesItem.has("isSavePhoto")) {
                    isSavePhotoFlag = jsonTilesItem.getBoolean("isSavePhoto");
                }

                // Only tiles at level "home" that are marked visible become drawer rows; other
                // levels never appear in the drawer.
                if (jsonTilesItem.getString(getString(R.string.str_level)).contentEquals("home")) {
                    if (jsonTilesItem.getBoolean("visible")) {
                        // Non-resident users get the customer placeholders filled in. Residents
                        // (type 5) take the plain branch below with names unchanged.
                        if (MyApplication.getInstance().user.userType != 5) {
                            if (jsonTilesItem.getString("name") != null && jsonTilesItem.getString("name").length() > 0) {
                                // "[CUSTOMER]" takes the family name and "[CUSTOMER NAME]" the
                                // stored possessive first name; the second is replaced only when
                                // that name is stored, otherwise the placeholder stays in the row
                                // title.
                                if (jsonTilesItem.getString("name").toLowerCase().contains("[customer]")) {
                                    jsonTilesItem.put("name", jsonTilesItem.getString("name").replace("[CUSTOMER]", MyApplication.getInstance().user.familyName)
                                            .replace("[customer]", MyApplication.getInstance().user.familyName));
                                } else if (jsonTilesItem.getString("name").toLowerCase().contains("[customer name]")) {
                                    if (localStorage.getString("resident_first_name", "") != null && localStorage.getString("resident_first_name", "").length() > 0) {
                                        jsonTilesItem.put("name", jsonTilesItem.getString("name").replace("[CUSTOMER NAME]", localStorage.getString("resident_first_name", ""))
                                                .replace("[customer name]", localStorage.getString("resident_first_name", "")));
                                    }
                                }
                            }
                            // These fixed names are rebuilt from the family name; for example
                            // family name "Mary Smith" gives the row "Mary Smith Scheduler".
                            if (jsonTilesItem.getString("name").contentEquals("My Scheduler") || jsonTilesItem.getString("name").contentEquals("[CUSTOMER] Scheduler")) {
                                drawerItemList.add(DrawerItem.createRow((MyApplication.getInstance().user.familyName + " Scheduler"),
                                        jsonTilesItem.getString(getString(R.string.str_icon)),
                                        jsonTilesItem.getString(getString(R.string.str_ref_code)),
                                        jsonTilesItem.getString(getString(R.string.str_content_type)),
                                        jsonTilesItem.getString(getString(R.string.str_level)),
                                        jsonTilesItem.getString(getString(R.string.str_tag)),
                                        baseurl, successurl, successurl1, fileurl, bottomBarFlag, exportfileFlag, isSavePhotoFlag));
                            } else if (jsonTilesItem.getString("name").contentEquals("My Interests") || jsonTilesItem.getString("name").contentEquals("[CUSTOMER] Interests")) {
                                drawerItemList.add(DrawerItem.createRow((MyApplication.getInstance().user.familyName + " Interests"),
                                        jsonTilesItem.getString(getString(R.string.str_icon)),
                                        jsonTilesItem.getString(getString(R.string.str_ref_code)),
                                        jsonTilesItem.getString(getString(R.string.str_content_type)),
                                        jsonTilesItem.getString(getString(R.string.str_level)),
                                        jsonTilesItem.getString(getString(R.string.str_tag)),
                                        baseurl, successurl, successurl1, fileurl, bottomBarFlag, exportfileFlag, isSavePhotoFlag));
                            } else if (jsonTilesItem.getString("name").toLowerCase().contentEquals("call [customer]")) {
                                drawerItemList.add(DrawerItem.createRow(("Call " + MyApplication.getInstance().user.familyName),
                                        jsonTilesItem.getString(getString(R.string.str_icon)),
                                        jsonTilesItem.getString(getString(R.string.str_ref_code)),
                                        jsonTilesItem.getString(getString(R.string.str_content_type)),
                                        jsonTilesItem.getString(getString(R.string.str_level)),
                                        jsonTilesItem.getString(getString(R.string.str_tag)),
                                        baseurl, successurl, successurl1, fileurl, bottomBarFlag, exportfileFlag, isSavePhotoFlag));
                                flagCustomer = true;

                            } else if (jsonTilesItem.getString("refcode").toLowerCase().contentEquals("customervideocall")) {
                                if (MyApplication.getInstance().user.familyName != null && MyApplication.getInstance().user.familyName.length() > 0) {
                                    String tileName = jsonTilesItem.getString("name").replace("[CUSTOMER]", MyApplication.getInstance().user.familyName).replace("[customer]", MyApplication.getInstance().user.familyName);
                                    drawerItemList.add(DrawerItem.createRow(tileName,
                                            jsonTilesItem.getString(getString(R.string.str_icon)),
                                            jsonTilesItem.getString(getString(R.string.str_ref_code)),
                                            jsonTilesItem.getString(getString(R.string.str_content_type)),
                                            jsonTilesItem.getString(getString(R.string.str_level)),
                                            jsonTilesItem.getString(getString(R.string.str_tag)),
                                            baseurl, successurl, successurl1, fileurl, bottomBarFlag, exportfileFlag, isSavePhotoFlag));
                                    flagCustomer = true;
                                }
                            } else {
                                // For a user who is not next of kin, tiles flagged "nok" are added
                                // and then removed at once, so they never reach the drawer; a
                                // next-of-kin user gets every tile.
                                if (!localStorage.getBoolean("nok_person", false)) {
                                    DrawerItem item = DrawerItem.createRow(
                                            jsonTilesItem.getString("name"),
                                            jsonTilesItem.getString(getString(R.string.str_icon)),
                                            jsonTilesItem.getString(getString(R.string.str_ref_code)),
                                            jsonTilesItem.getString(getString(R.string.str_content_type)),
                                            jsonTilesItem.getString(getString(R.string.str_level)),
                                            jsonTilesItem.getString(getString(R.string.str_tag)),
                                            baseurl, successurl, successurl1, fileurl, bottomBarFlag, exportfileFlag, isSavePhotoFlag);
                                    drawerItemList.add(item);
                                    if (jsonTilesItem.has("nok")) {
                                        if (jsonTilesItem.getBoolean("nok")) {
                                            if (item != null) {
                                                drawerItemList.remove(item);
                                            }
                                        }
                                    }
                                } else {
                                    drawerItemList.add(DrawerItem.createRow(jsonTilesItem.getString("name"),
                                            jsonTilesItem.getString(getString(R.string.str_icon)),
                                            jsonTilesItem.getString(getString(R.string.str_ref_code)),
                                            jsonTilesItem.getString(getString(R.string.str_content_type)),
                                            jsonTilesItem.getString(getString(R.string.str_level)),
                                            jsonTilesItem.getString(getString(R.string.str_tag)),
                                            baseurl, successurl, successurl1, fileurl, bottomBarFlag, exportfileFlag, isSavePhotoFlag));
                                }
                            }
                        } else {
                            drawerItemList.add(DrawerItem.createRow(jsonTilesItem.getString("name"),
                                    jsonTilesItem.getString(getString(R.string.str_icon)),
                                    jsonTilesItem.getString(getString(R.string.str_ref_code)),
                                    jsonTilesItem.getString(getString(R.string.str_content_type)),
                                    jsonTilesItem.getString(getString(R.string.str_level)),
                                    jsonTilesItem.getString(getString(R.string.str_tag)),
                                    baseurl, successurl, successurl1, fileurl, bottomBarFlag, exportfileFlag, isSavePhotoFlag));
                        }
                    }
                }
            }
            // When the tile theme carried changedetails (checkchange true), the My Details section
            // appears only if changedetails is true; without it the section always appears.
            if (localStorage.getBoolean("checkchange", false)) {
                if (localStorage.getBoolean("changedetails", false)) {
                    drawerItemList.add(DrawerItem.createSection("My Details"));
                    // Types 6, 10, 5 and 35 get Change Password plus My Gallery with family icons;
                    // all other types get Change Password only.
                    if (MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 5 || MyApplication.getInstance().user.userType == 35) {
                        drawerItemList.add(DrawerItem.createRow(getString(R.string.sm_changepassword), "@drawable/ic_password_family", getString(R.string.sm_changepassword), getString(R.string.sm_changepassword), "", "", baseurl, successurl, successurl1, fileurl, bottomBarFlag, exportfileFlag, isSavePhotoFlag));
                        drawerItemList.add(DrawerItem.createRow(getString(R.string.sm_my_gallery), "@drawable/ic_gallery_family", getString(R.string.sm_my_gallery), getString(R.string.sm_my_gallery), "", "", baseurl, successurl, successurl1, fileurl, bottomBarFlag, exportfileFlag, isSavePhotoFlag));
                    } else {
                        drawerItemList.add(DrawerItem.createRow(getString(R.string.sm_changepassword), "@drawable/ic_password_admin", getString(R.string.sm_changepassword), getString(R.string.sm_changepassword), "", "", baseurl, successurl, successurl1, fileurl, bottomBarFlag, exportfileFlag, isSavePhotoFlag));
                    }
                }
            } else {
                drawerItemList.add(DrawerItem.createSection("My Details"));
                if (MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 5 || MyApplication.getInstance().user.userType == 35) {
                    drawerItemList.add(DrawerItem.createRow(getString(R.string.sm_changepassword), "@drawable/ic_password_family", getString(R.string.sm_changepassword), getString(R.string.sm_changepassword), "", "", baseurl, successurl, successurl1, fileurl, bottomBarFlag, exportfileFlag, isSavePhotoFlag));
                    drawerItemList.add(DrawerItem.createRow(getString(R.string.sm_my_gallery), "@drawable/ic_gallery_family", getString(R.string.sm_my_gallery), getString(R.string.sm_my_gallery), "", "", baseurl, successurl, successurl1, fileurl, bottomBarFlag, exportfileFlag, isSavePhotoFlag));
                } else {
                    drawerItemList.add(DrawerItem.createRow(getString(R.string.sm_changepassword), "@drawable/ic_password_admin", getString(R.string.sm_changepassword), getString(R.string.sm_changepassword), "", "", baseurl, successurl, successurl1, fileurl, bottomBarFlag, exportfileFlag, isSavePhotoFlag));
                }
            }

            // Preferences and Help rows depend on flags stored by the tiles handler and the
            // help-guide handler, which both run before this build.
            if (localStorage.getBoolean("preferences_set", false)) {
                drawerItemList.add(DrawerItem.createRow(getString(R.string.sm_preferences), "@drawable/ic_preferences", getString(R.string.sm_preferences), getString(R.string.sm_preferences), "", "", baseurl, successurl, successurl1, fileurl, bottomBarFlag, exportfileFlag, isSavePhotoFlag));
            }
            if (localStorage.getBoolean("help_gude_set", false)) {
                drawerItemList.add(DrawerItem.createRow(getString(R.string.sm_help), "@drawable/ic_password_family", getString(R.string.sm_help), getString(R.string.sm_help), "", "", baseurl, successurl, successurl1, fileurl, bottomBarFlag, exportfileFlag, isSavePhotoFlag));
            }
            // Reached only when the whole JSON was read without an exception.
            setMenuAdapter();
        } catch (Exception e) {
        }
    }

    /**
     * Attaches a new adapter to MainActivity's drawer list. Row taps go to selectItem, where a
     * JSON error is only printed. The header is then filled by InitStartup, which makes this the
     * last step of the home-loading chain.
     */
    public void setMenuAdapter() {
        drawerAdapter = new DrawerAdapter(MainActivity.parent, drawerItemList, new DrawerAdapter.IDrawerItem() {
            @Override
            public void DrawerItemClick(DrawerItem drawerItem, int pos) {
                try {
                    selectItem(drawerItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        MainActivity.sidemenuList.setLayoutManager(new LinearLayoutManager(MainActivity.parent));
        MainActivity.sidemenuList.setAdapter(drawerAdapter);
        InitStartup();
    }


    /**
     * Handles a drawer tap. It clears the shared selection and temporary media state in Common,
     * then routes by exact row title: a few fixed screens are opened here, and every other row is
     * turned into a HomeTiles and handled as a grid tile.
     */
    private void selectItem(DrawerItem drawerItem) throws JSONException {
        MyApplication.getInstance().OneTime = false;
        DrawerLayout drawer = MainActivity.drawer;
        // Leftover client selections, selected-item text, temporary image path and file from an
        // earlier screen are cleared so the next screen starts empty.
        if (Common.clientIds != null && Common.clientIds.size() > 0) {
            Common.clientIds.clear();
        }

        Common.itemsSelected = "";

        if (Common.tempImagPath != null && Common.tempImagPath.length() > 0) {
            Common.tempImagPath = "";
        }

        if (Common.tempFile != null && Common.tempFile.length() > 0) {
            Common.tempFile = null;
        }
        // A leftover bitmap is recycled to free its pixel memory.
        if (Common.tempBitmap != null) {
            Common.tempBitmap.recycle();
        }

        // Every screen opened from here receives the row title as "pagetitle".
        Bundle bundle = new Bundle();;
        bundle.putString("pagetitle", drawerItem.getTitle());
        // Home replaces the current screen with a fresh HomeFragment_Dynamic, which starts the
        // whole help-guide and tiles chain again; MainActivity's runService runs first when the
        // host is a MainActivity.
        if (drawerItem.getTitle().equals("Home")) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).runService();
            }
            drawer.closeDrawer(GravityCompat.START);
            MyApplication.getInstance().NavigTitle = "Home";
            replaceFragment(new HomeFragment_Dynamic(), true, false, false, null);
            Common.CallUserActions("Home", "Home", MainActivity.parent, this);
        } else if (drawerItem.getTitle().equals("Modify Details")) {
            drawer.closeDrawer(GravityCompat.START);
            replaceFragment(new UserDetailsFragment(), true, true, false, null);
            Common.CallUserActions("My details", "Modify Details", MainActivity.parent, this);
        } else if (drawerItem.getTitle().equals("Change Password")) {
            drawer.closeDrawer(GravityCompat.START);
            replaceFragment(new PasswordFragment(), true, false, false, bundle);
            Common.CallUserActions("ChangePassword", "Menu", MainActivity.parent, this);
        } else if (drawerItem.getTitle().equals("Notifications")) {
            drawer.closeDrawer(GravityCompat.START);
            replaceFragment(new MyMessagesFragment(), true, false, false, bundle);
            Common.CallUserActions("Notifications", "Menu", MainActivity.parent, this);
        } else if (drawerItem.getTitle().equals("My Gallery")) {
            drawer.closeDrawer(GravityCompat.START);
            // The gallery visit is reported to the server under REQ_REPORT_SUBMISSION;
            // successResponse has no case for that code, so its reply only hides the loading
            // dialog.
            Call<JsonElement> stationListcall = MyApplication.getWsClientListenerLocal().submitAction("", MyApplication.getInstance().user.id, "My Gallery", "Photos", MyApplication.getInstance().user.siteId);
            new WSUtils().requestForJsonObject(activity, WSUtils.REQ_REPORT_SUBMISSION, stationListcall, this);
            replaceFragment(new GalleryFragment(), true, false, false, bundle);
            Common.CallUserActions("gallery", "My Gallery", MainActivity.parent, this);
        } else if (drawerItem.getTitle().equals(getString(R.string.sm_preferences))) {
            drawer.closeDrawer(GravityCompat.START);
            Call<JsonElement> stationListcall = MyApplication.getWsClientListenerLocal().submitAction("", MyApplication.getInstance().user.id, "Preferences", "Preferences", MyApplication.getInstance().user.siteId);
            new WSUtils().requestForJsonObject(activity, WSUtils.REQ_REPORT_SUBMISSION, stationListcall, this);
            replaceFragment(new PreferenceFragment(), true, false, false, bundle);
            Common.CallUserActions("Preferences", "Menu", MainActivity.parent, this);
        } else if (drawerItem.getTitle().equals("Help") && drawerItem.getRefcode().equals("Help")) {
            drawer.closeDrawer(GravityCompat.START);
            Common.startNewActivity(activity, SupportActivity.class, null);
            activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            Common.CallUserActions("Help", "Menu", MainActivity.parent, this);
        } else {
            // The row's fields are copied into a HomeTiles so drawer rows and grid tiles share one
            // click path through onTileClick.
            HomeTiles homeTiles = new HomeTiles();
            homeTiles.name = drawerItem.getTitle();
            homeTiles.icon = drawerItem.getIcon();
            homeTiles.refcode = drawerItem.getRefcode();
            homeTiles.contenttype = drawerItem.getContentType();
            homeTiles.level = drawerItem.getLevel();
            homeTiles.tag = drawerItem.getTag();
            homeTiles.baseurl = drawerItem.getBaseurl();
            homeTiles.successurl = drawerItem.getSuccessurl();
            homeTiles.successurl1 = drawerItem.getSuccessurl1();
            homeTiles.fileURL = drawerItem.getFileurl();
            homeTiles.bottoNavigationBar = drawerItem.getBottomBar();
            homeTiles.isSavePhoto = drawerItem.getisSavePhoto();
            homeTiles.export = drawerItem.getExportfile();

            // Here originalTag equals the drawer tag, which already includes any "&ver=2.0" suffix
            // added while the menu was built.
            homeTiles.originalTag = drawerItem.getTag();
            onTileClick(homeTiles);
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Fills MainActivity's drawer header and ends the loading indicator; any exception is printed
     * and the remaining header steps are skipped.
     */
    void InitStartup() {
        try {
            // The package versionCode is stored in MainActivity's static fields for the header
            // text below.
            MainActivity.pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            MainActivity.app_version = MainActivity.pInfo.versionCode;

            // The greeting, photo, organisation name, version lines and push topics are set only
            // when the user has a first name.
            if (!TextUtils.isEmpty(MyApplication.getInstance().user.firstName)) {
                MainActivity.tvUserName.setText(String.format("Hi, %s", MyApplication.getInstance().user.firstName));
                MainActivity.tvUserName.setTypeface(MyApplication.getInstance().normalTypeface);
                MainActivity.tvUserName.setTextSize(18);

                if (localStorage.getString("imgURL", "").length() > 0) {
                    // A stored profile image URL is loaded over https, with a contacts drawable on
                    // failure.
                    Glide.with(activity).load(localStorage.getString("imgURL", "").replace("http://", "https://")).error(R.drawable.contacts).into(MainActivity.imgProfile);
                }
                MainActivity.txtorg.setText(R.string.app_name);
                // An empty theme leaves the icon untinted instead of failing into the catch below,
                // which would skip the rest of the header.
                if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
                    MainActivity.imgCurrent.setColorFilter(Color.parseColor(localStorage.getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
                }
                // Both branches show the installed versionCode, for example "Version: V57" for
                // code 57.
                if (MyApplication.getInstance().StoredAppVersion > MainActivity.app_version) {
                    MainActivity.txtcurrent.setText("Version: V" + String.valueOf(MainActivity.app_version));
                } else {
                    MainActivity.txtcurrent.setText("Version: V" + String.valueOf(MainActivity.app_version));
                }

                MainActivity.txtsuborg.setText("Version: " + String.valueOf(MainActivity.app_version));
                MainActivity.txtsuborg.setVisibility(View.INVISIBLE);

                // The device is subscribed to push topics named by the user's site id and by the
                // user id.
                FirebaseMessaging.getInstance().subscribeToTopic(MyApplication.getInstance().user.siteId);
                FirebaseMessaging.getInstance().subscribeToTopic(MyApplication.getInstance().user.id);
            }

            // This hides the loading indicator for the tile chain and refreshes the pager cards,
            // if any, with newly stored mood and name values.
            if (homeTilesBinding.avihomepage.getVisibility() == View.VISIBLE) {
                homeTilesBinding.avihomepage.setVisibility(View.GONE);
            }
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the grid from the stored SessionData, then opens the published-posts screen when
     * the launch arguments request it. With no stored SessionData the grid stays empty and no
     * drawer is built.
     */
    private void NavigateHome() {
        // PlayActivity's static Live flag is cleared each time home is shown.
        PlayActivity.Live = false;
        setHomeAdapter();

        if (localStorage.getString("SessionData", "").length() > 0) {
            parseHomeTiles(localStorage.getString("SessionData", ""));
        }

        if (bndFrag != null) {
            // The published-posts screen opens only when KEY_NEW_POST is present and publishCheck
            // is set; publishCheck is then cleared so a later NavigateHome does not open it again.
            if (bndFrag.containsKey("KEY_NEW_POST") && MyApplication.getInstance().publishCheck) {
                Common.CallUserActions("New Post", "New Post", activity, this);
                if (bndFrag.containsKey("MessageId")) Common.CallNotificationDismiss(bndFrag.getString("MessageId"), activity, this);
                replaceFragment(new PublishedpostsFragment(), true, true, false, null);
                MyApplication.getInstance().publishCheck = false;
            }
        }
    }

    /**
     * Parses the stored tile JSON into HomeTiles. It applies the theme to the action bar and
     * background, fills homeTilesList and MasterhomeTiles, stores the names of several special
     * tiles in LocalStorage, and then builds the drawer from the same JSON.
     */
    private void parseHomeTiles(String sessionData) {
        homeTilesList.clear();
        Globalvalue.whatshappeningdownloadimage = false;
        try {
            JSONObject mainObject = new JSONObject(sessionData);
            // The first btntheme entry and the tiles array are required; a missing one throws
            // JSONException, and the grid then stays empty.
            JSONArray jsonArraybtntheme = mainObject.getJSONArray("btntheme");

            JSONObject btnthemeObject = jsonArraybtntheme.getJSONObject(0);
            JSONArray jsonArray = mainObject.getJSONArray("tiles");

            String Headercolor = btnthemeObject.getString("btncolor");
            // Header and background theming are applied only when the activity has a support
            // action bar.
            if (activity.getSupportActionBar() != null) {
                if (Headercolor != null && Headercolor.length() > 0) {
                    activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(Headercolor)));
                }

                try {
                    // The theme colour is set on the gradient layer of the profile background
                    // drawable before that drawable becomes the home background; a missing
                    // resource is only printed.
                    LayerDrawable shape = (LayerDrawable) activity.getResources().getDrawable(R.drawable.background_profile);
                    GradientDrawable gradientDrawable = (GradientDrawable) shape.findDrawableByLayerId(R.id.bgshapecolor);
                    if (localStorage.getString("theme", "").length() > 0)
                        gradientDrawable.setColor(Color.parseColor(localStorage.getString("theme", "")));
                    homeTilesBinding.rlHome.setBackgroundResource(R.drawable.background_profile);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }

            // A new master list is built each time; tiles parsed before a JSON failure remain in
            // both lists and are still shown.
            MasterhomeTiles = new ArrayList<HomeTiles>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                HomeTiles newCircle = new Gson().fromJson(jsonArray.get(i).toString(), HomeTiles.class);//extract all circles to business objects
                String tag = "";
                if (newCircle.name != null && newCircle.name.length() > 0) {
                    // The HTML-stripped tile name, taken before counts and placeholders are added,
                    // is what gets stored under the LocalStorage keys below.
                    tag = html2text(newCircle.name);
                } else {
                    tag = newCircle.name;
                }
                // Job tiles get the fetched counts appended; for example name "Jobs" with jobCount
                // "5" becomes "Jobs (5)", and the result is also kept in the user's dynamicJob or
                // dynamicMyJobs.
                if (newCircle.refcode.contentEquals("joblist") && MyApplication.getInstance().user.jobCount.length() > 0) {
                    MyApplication.getInstance().user.dynamicJob = newCircle.name + " (" + MyApplication.getInstance().user.jobCount + ")";
                    newCircle.name = MyApplication.getInstance().user.dynamicJob;
                } else if (newCircle.refcode.contentEquals("myjobs") && MyApplication.getInstance().user.MyjobsCount.length() > 0) {
                    MyApplication.getInstance().user.dynamicMyJobs = newCircle.name + " (" + MyApplication.getInstance().user.MyjobsCount + ")";
                    newCircle.name = MyApplication.getInstance().user.dynamicMyJobs;
                } else if (newCircle.refcode.contentEquals("publishedPosts") && newCircle.name.contentEquals("Whats Happening?")) {
                    newCircle.name = "What's Happening?";
                    localStorage.putString("postpublish", tag);
                } else if (newCircle.refcode.toLowerCase().contentEquals("discussionboard")) {
                    localStorage.putString("discussionboard", tag);
                } else if (newCircle.refcode.contentEquals("publishedPosts")) {
                    localStorage.putString("postpublish", tag);
                } else if (newCircle.refcode.toLowerCase().contentEquals("publishedpostsnew")) {
                    localStorage.putString("postpublishnew", tag);
                } else if (newCircle.refcode.toLowerCase().contentEquals("btnbookvisit")) {
                    localStorage.putString("btnbookvisit", tag);
                } else if (newCircle.refcode.toLowerCase().contentEquals("btnchat")) {
                    localStorage.putString("btnchat", tag);
                }
                // Placeholders are filled only when the replacement value is known; otherwise the
                // text stays as sent.
                if (newCircle.name != null && newCircle.name.length() > 0) {
                    if (newCircle.name.toLowerCase().contains("[customer]") && MyApplication.getInstance().user.familyName != null && MyApplication.getInstance().user.familyName.length() > 0) {
                        newCircle.name = newCircle.name.replace("[CUSTOMER]", MyApplication.getInstance().user.familyName)
                                .replace("[customer]", MyApplication.getInstance().user.familyName);
                    }
                    if (newCircle.name.toLowerCase().contains("[customer name]") && localStorage.getString("resident_first_name", "") != null && localStorage.getString("resident_first_name", "").length() > 0) {
                        newCircle.name = newCircle.name.replace("[CUSTOMER NAME]", localStorage.getString("resident_first_name", ""))
                                .replace("[customer name]", localStorage.getString("resident_first_name", ""));
                    }
                }

                // The unmodified tag is kept in originalTag before the siteinfo suffix is
                // appended, unlike drawer-built tiles.
                if (newCircle.tag != null && newCircle.tag.length() > 0) {
                    newCircle.originalTag = newCircle.tag;
                    if (newCircle.tag.contains("siteinfo")) {
                        newCircle.tag = newCircle.tag + "&ver=2.0";
                    }
                }
                MasterhomeTiles.add(newCircle);
                // Every tile goes into the master list; only visible tiles at level "home" go into
                // the grid.
                if (newCircle.level.contentEquals("home") && newCircle.visible) {
                    homeTilesList.add(newCircle);
                }
                // For types 6 and 10 only, tiles flagged nok are removed from the grid when the
                // selected resident's user is not next of kin.
                if (MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10) {
                    if (MyApplication.getInstance().user.nok != null) {
                        if (!localStorage.getBoolean("nok_person", false)) {
                            if (newCircle.nok) {
                                homeTilesList.remove(newCircle);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter was just created empty by setHomeAdapter, so an empty list leaves the grid
        // blank.
        if (homeTilesList != null && homeTilesList.size() > 0) {
            homeAdapter.addAll(homeTilesList);
        }
        // Color.parseColor throws on an empty value, so the colours are applied only when a theme
        // is stored.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
            MainActivity.sideNavLayout.setBackgroundColor(Color.parseColor(localStorage.getString("theme", "")));
            MainActivity.toolbar.setBackgroundColor(Color.parseColor(localStorage.getString("theme", "")));
        }

        if (localStorage.getString("SessionData", "").length() > 0) {
            // The drawer is rebuilt from the same stored JSON, which also runs InitStartup at its
            // end.
            addMenuItemInNavMenuDrawer(localStorage.getString("SessionData", ""));
        }

    }

    /**
     * Creates a new two-column grid adapter on every call. It applies the background gradient for
     * types 6, 10, 5 and 35 and sets the background image, then hides the loading dialog.
     */
    private void setHomeAdapter() {
        homeAdapter = new HomeAdapter(MainActivity.parent, this);
        homeTilesBinding.rcyhome.setLayoutManager(new GridLayoutManager(MainActivity.parent, 2));
        homeTilesBinding.rcyhome.setAdapter(homeAdapter);

        int userType = localStorage.getInt("userType", 0);
        if (userType == 6 || userType == 10 || userType == 5 || userType == 35) {
            // The gradient is applied only when both start and end colours are stored; otherwise
            // the panel's background is cleared.
            if ((localStorage.getString("backgroundgradientcolorstart", "") != null && localStorage.getString("backgroundgradientcolorstart", "").length() > 0)
                    && (localStorage.getString("backgroundgradientcolorend", "") != null && localStorage.getString("backgroundgradientcolorend", "").length() > 0)) {
                homeTilesBinding.llCustres.setVisibility(View.VISIBLE);
                Common.customBannerView(homeTilesBinding.llCustres, localStorage.getString("backgroundgradientcolorstart", ""),
                        localStorage.getString("backgroundgradientcolorend", ""));
            } else {
                homeTilesBinding.llCustres.setBackground(null);
            }
        }
        // Family types 6, 10 and 35 get a white drawer background and the image only in
        // multi-resident mode; other types get the image whenever one is set.
        if (userType == 6 || userType == 10 || userType == 35) {
            if (localStorage.getString("showresidents", "false").contentEquals("true")) {
                MainActivity.drawer.setBackgroundColor(activity.getResources().getColor(R.color.white));
                if (!MyApplication.getInstance().user.backgroundimg.equals("")) {
                    MainActivity.parent.setBackground(MyApplication.getInstance().user.backgroundimg);
                }
            }
        } else {
            if (!MyApplication.getInstance().user.backgroundimg.equals("")) {
                MainActivity.parent.setBackground(MyApplication.getInstance().user.backgroundimg);
            }
        }
        Common.hideLoadingDialog();
    }

    @Override
    public void onTileClick(HomeTiles homeTiles) {
        MyApplication.getInstance().OneTime = false;
        new Clickaction(activity, homeTilesBinding).Tileslevel(homeTiles, MasterhomeTiles, new Navigate2Fragment());
    }

    /**
     * Tints the action bar and indicator when a theme is stored, shows the indicator, and requests
     * the job total; the reply goes to REQ_JOBLIST.
     */
    private void getJobCount() {
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(localStorage.getString("theme", ""))));
            }
            homeTilesBinding.avihomepage.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));
        }
        homeTilesBinding.avihomepage.setVisibility(View.VISIBLE);

        // Both the success and error results continue to getMyJobsCount. unSuccessResponse has no
        // case for this code, so an unsuccessful reply stops the staff chain with the indicator
        // hidden.
        Call<JsonElement> stationListcall = MyApplication.getWsClientListenerLocal().getJobstotal(MyApplication.getInstance().user.id);
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_JOBLIST, stationListcall, this);
    }

    /**
     * Its success and error results both end in NavigateHome, so the grid is built even when the
     * count cannot be fetched.
     */
    private void getMyJobsCount() {
        Call<JsonElement> stationListcall = MyApplication.getWsClientListenerLocal().getMyjobs(MyApplication.getInstance().user.id);
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_MYJOBS, stationListcall, this);
    }

    /**
     * Posts the selected mood for the current user with a time string from Common; a JSON error is
     * only printed and the request is still sent with the fields added so far.
     */
    private void requestForPostMood(int moodIndicatorId) {
        JSONObject jMain = new JSONObject();
        try {
            jMain.put("ResidentId", MyApplication.getInstance().user.id);
            jMain.put("MoodIndicatorId", moodIndicatorId);
            jMain.put("Siteid", MyApplication.getInstance().user.siteId);
            jMain.put("FirstName", localStorage.getString("firstName", ""));
            jMain.put("LastName", localStorage.getString("lastName", ""));
            jMain.put("MoodIndicatorMsg", Common.getMoodDateTime22());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog shown here is hidden at the start of whichever callback answers
        // REQ_POST_MOOD.
        Common.showLoadingDialog(getContext());
        RequestBody body = RequestBody.create(WSUtils.MEDIA_TYPE, jMain.toString());
        Call<JsonElement> stationListcall = MyApplication.getWsClientListenerLocal().postMood(body);
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_POST_MOOD, stationListcall, this);
    }

    /**
     * Records a "Mood" action for the stored user and site; its reply code REQ_SAVE_WELLNESS has
     * no case in successResponse.
     */
    private void saveMood() {
        Call<JsonElement> stationListcall = MyApplication.getWsClientListenerLocal().submitAction("", localStorage.getString("id", ""), "Mood", "Mood", localStorage.getString("siteId", ""));
        new WSUtils().requestForJsonObject(MainActivity.parent, WSUtils.REQ_SAVE_WELLNESS, stationListcall, this);
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        Common.hideLoadingDialog();
        JSONObject jsonObject;
        switch (requestCode) {
            // Reply to getResidentDetails for a single-resident family user: the resident's id,
            // name, site and mood are stored. Whatever happens, the indicator is hidden and
            // initDeviceTiles continues the chain.
            case WSUtils.REQ_LOGIN:
                try {
                    try {
                        jsonObject = new JSONObject(response.toString());
                        if (jsonObject.has("residentname")) {
                            jsonObject = jsonObject.getJSONObject("residentname");
                            if (jsonObject.length() > 0) {
                                localStorage.putString("family_id", jsonObject.getString("id"));
                                localStorage.putString("family_name", jsonObject.getString("name"));
                                localStorage.putString("family_siteid", jsonObject.getString("siteid"));
                                localStorage.putString("family_mood", jsonObject.getString("moodIndicater"));
                                if (jsonObject.has("imgURL")) {
                                    localStorage.putString("family_profilepic", jsonObject.getString("imgURL"));
                                }
                                if (localStorage.getString("family_name", "") != null && localStorage.getString("family_name", "").length() > 0) {
                                    // The possessive first name comes from the first
                                    // space-separated word; for example "Mary Smith" is stored as
                                    // "Mary's".
                                    String[] splited = localStorage.getString("family_name", "").split(" ");
                                    String name = splited[0];
                                    if (name.length() > 0) {
                                        localStorage.putString("resident_first_name", (name + "'s"));
                                    }
                                }
                            } else {
                                Common.showToast(activity, getString(R.string.str_no_resident));
                            }
                        } else {
                            Common.showToast(activity, getString(R.string.str_reqlogin));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Common.showToast(activity, getString(R.string.str_reqlogin));
                    }
                } catch (Exception e) {

                }
                homeTilesBinding.avihomepage.setVisibility(View.GONE);
                initDeviceTiles();
                break;
            // Both tile request codes share this handler. Each btntheme setting is mirrored into
            // the MyApplication user and LocalStorage, the user is rebuilt from storage, and the
            // chain continues.
            case WSUtils.REQ_DYNAMIC_TILES:
            case WSUtils.REQ_NDVR_TILES:
                // The raw response is kept on the current user before parsing, so it is still
                // saved under SessionData below even if parsing fails.
                MyApplication.getInstance().user.SessionData = response.toString();
                try {
                    JSONObject mainObject = new JSONObject(response.toString());
                    JSONArray jsonArraybtntheme = mainObject.getJSONArray("btntheme");
                    JSONObject btnthemeObject = jsonArraybtntheme.getJSONObject(0);
                    // Missing keys behave in two ways: showbanner, theme, backgroundimg,
                    // bannerfontcolor, showsos, readlocation, dashboardview, clientmood, the
                    // background gradients and preferences_set are reset to a default. btnfilter,
                    // showresidents, the banner and tile gradients and tilecorner keep their
                    // earlier stored value.
                    if (btnthemeObject.has("btnfilter")) {
                        MyApplication.getInstance().user.btnfilter = btnthemeObject.getString("btnfilter");
                        localStorage.putString("btnfilter", MyApplication.getInstance().user.btnfilter);
                    }

                    if (btnthemeObject.has("showbanner")) {
                        MyApplication.getInstance().user.showbanner = btnthemeObject.getString("showbanner");
                        localStorage.putString("showbanner", MyApplication.getInstance().user.showbanner);
                    } else {
                        localStorage.putString("showbanner", "");
                    }

                    if (btnthemeObject.has("showresidents")) {
                        MyApplication.getInstance().user.showresidents = btnthemeObject.getString("showresidents");
                        localStorage.putString("showresidents", MyApplication.getInstance().user.showresidents);
                    }

                    if (btnthemeObject.has("btncolor")) {
                        MyApplication.getInstance().user.ThemeColor = btnthemeObject.getString("btncolor");
                        localStorage.putString("theme", MyApplication.getInstance().user.ThemeColor);
                    } else {
                        localStorage.putString("theme", "");
                    }
                    if (btnthemeObject.has("backgroundimg")) {
                        MyApplication.getInstance().user.backgroundimg = btnthemeObject.getString("backgroundimg");
                        localStorage.putString("backgroundimg", MyApplication.getInstance().user.backgroundimg);
                    } else {
                        localStorage.putString("backgroundimg", "");
                    }
                    if (btnthemeObject.has("bannergradientcolorstart")) {
                        MyApplication.getInstance().user.bannergradientcolorstart = btnthemeObject.getString("bannergradientcolorstart");
                        localStorage.putString("bannerstart", MyApplication.getInstance().user.bannergradientcolorstart);
                    }
                    if (btnthemeObject.has("bannergradientcolorend")) {
                        MyApplication.getInstance().user.bannergradientcolorend = btnthemeObject.getString("bannergradientcolorend");
                        localStorage.putString("bannerend", MyApplication.getInstance().user.bannergradientcolorend);
                    }
                    if (btnthemeObject.has("tilegradientcolorstart")) {
                        MyApplication.getInstance().user.tilegradientcolorstart = btnthemeObject.getString("tilegradientcolorstart");
                        localStorage.putString("colorstart", MyApplication.getInstance().user.tilegradientcolorstart);
                    }
                    if (btnthemeObject.has("tilegradientcolorend")) {
                        MyApplication.getInstance().user.tilegradientcolorend = btnthemeObject.getString("tilegradientcolorend");
                        localStorage.putString("colorend", MyApplication.getInstance().user.tilegradientcolorend);
                    }
                    if (btnthemeObject.has("bannerfontcolor")) {
                        MyApplication.getInstance().user.bannerfontcolor = btnthemeObject.getString("bannerfontcolor");
                        localStorage.putString("bannerfontcolor", MyApplication.getInstance().user.bannerfontcolor);
                    } else {
                        localStorage.putString("bannerfontcolor", "");
                    }
                    // The corner radius is stored under the key "40" and read back with 40 as its
                    // default; a non-numeric value throws, which skips every later step in this
                    // try block.
                    if (btnthemeObject.has("tilecorner")) {
                        MyApplication.getInstance().user.tilecorner = Float.parseFloat(btnthemeObject.getString("tilecorner"));
                        localStorage.putFloat("40", MyApplication.getInstance().user.tilecorner);
                    }
                    // checkchange records whether changedetails was sent at all, which the drawer
                    // build uses to decide how to show My Details.
                    if (btnthemeObject.has("changedetails")) {
                        MyApplication.getInstance().user.hadchange = true;
                        MyApplication.getInstance().user.changedetails = btnthemeObject.getBoolean("changedetails");
                        localStorage.putBoolean("changedetails", MyApplication.getInstance().user.changedetails);
                        localStorage.putBoolean("checkchange", true);
                    } else {
                        MyApplication.getInstance().user.hadchange = false;
                        localStorage.putBoolean("checkchange", false);
                    }

                    // An empty or missing value is stored as "false" so later
                    // contentEquals("true") checks read a defined value.
                    if (btnthemeObject.has("showsos")) {
                        if (btnthemeObject.getString("showsos") != null && btnthemeObject.getString("showsos").length() > 0) {
                            MyApplication.getInstance().user.showsos = btnthemeObject.getString("showsos");
                            localStorage.putString("showsos", MyApplication.getInstance().user.showsos);
                        } else {
                            localStorage.putString("showsos", "false");
                        }
                    } else {
                        localStorage.putString("showsos", "false");
                    }

                    if (btnthemeObject.has("readlocation")) {
                        if (btnthemeObject.getString("readlocation") != null && btnthemeObject.getString("readlocation").length() > 0) {
                            MyApplication.getInstance().user.readlocation = btnthemeObject.getString("readlocation");
                            localStorage.putString("readlocation", MyApplication.getInstance().user.readlocation);
                        } else {
                            localStorage.putString("readlocation", "false");
                        }
                    } else {
                        localStorage.putString("readlocation", "false");
                    }
                    if (btnthemeObject.has("dashboardview")) {
                        if (btnthemeObject.getString("dashboardview") != null && btnthemeObject.getString("dashboardview").length() > 0) {
                            MyApplication.getInstance().user.dashboardview = btnthemeObject.getString("dashboardview");
                            localStorage.putString("dashboardview", MyApplication.getInstance().user.dashboardview);
                        } else {
                            localStorage.putString("dashboardview", "");
                        }
                    } else {
                        localStorage.putString("dashboardview", "");
                    }
                    if (btnthemeObject.has("clientmood")) {
                        MyApplication.getInstance().user.clientmood = btnthemeObject.getBoolean("clientmood");
                        localStorage.putBoolean("clientmood", MyApplication.getInstance().user.clientmood);
                    } else {
                        localStorage.putBoolean("clientmood", false);
                    }

                    if (btnthemeObject.has("backgroundgradientcolorstart")) {
                        if (btnthemeObject.getString("backgroundgradientcolorstart") != null && btnthemeObject.getString("backgroundgradientcolorstart").length() > 0) {
                            MyApplication.getInstance().user.backgroundgradientcolorstart = btnthemeObject.getString("backgroundgradientcolorstart");
                            localStorage.putString("backgroundgradientcolorstart", MyApplication.getInstance().user.backgroundgradientcolorstart);
                        } else {
                            localStorage.putString("backgroundgradientcolorstart", "");
                        }
                    } else {
                        localStorage.putString("backgroundgradientcolorstart", "");
                    }
                    if (btnthemeObject.has("backgroundgradientcolorend")) {
                        if (btnthemeObject.getString("backgroundgradientcolorend") != null && btnthemeObject.getString("backgroundgradientcolorend").length() > 0) {
                            MyApplication.getInstance().user.backgroundgradientcolorend = btnthemeObject.getString("backgroundgradientcolorend");
                            localStorage.putString("backgroundgradientcolorend", MyApplication.getInstance().user.backgroundgradientcolorend);
                        } else {
                            localStorage.putString("backgroundgradientcolorend", "");
                        }
                    } else {
                        localStorage.putString("backgroundgradientcolorend", "");
                    }

                    if (btnthemeObject.has("IsPreferenceSet")) {
                        MyApplication.getInstance().user.IsPreferenceSet = btnthemeObject.getBoolean("IsPreferenceSet");
                        localStorage.putBoolean("preferences_set", MyApplication.getInstance().user.IsPreferenceSet);
                    } else {
                        localStorage.putBoolean("preferences_set", false);
                    }

                    // The tile JSON is persisted before the user is rebuilt, since the rebuilt
                    // user reads SessionData back from storage.
                    localStorage.putString("SessionData", response.toString());

                    // A new User is filled only from LocalStorage and replaces the application's
                    // user. Fields not copied here, such as the job counts, keep whatever a new
                    // User holds.
                    User user = new User();
                    user.id = localStorage.getString("id", "");
                    user.userId = localStorage.getString("userId", "");
                    user.userName = localStorage.getString("userName", "");
                    user.password = localStorage.getString("password", "");
                    user.firstName = localStorage.getString("firstName", "");
                    user.lastName = localStorage.getString("lastName", "");
                    user.email = localStorage.getString("email", "");
                    user.phoneNumber = localStorage.getString("phoneNumber", "");
                    user.siteId = localStorage.getString("siteId", "");
                    user.userType = localStorage.getInt("userType", 0);
                    user.usertypeid = localStorage.getString("usertypeid", "");
                    user.imgURL = localStorage.getString("imgURL", "");
                    user.SessionData = localStorage.getString("SessionData", "");
                    user.familyId = localStorage.getString("family_id", "");
                    user.familyName = localStorage.getString("family_name", "");
                    user.familySiteId = localStorage.getString("family_siteid", "");
                    user.nok = localStorage.getBoolean("nok_person", false);
                    user.ThemeColor = localStorage.getString("theme", "");
                    user.mood = localStorage.getString("mood", "");
                    user.showbanner = localStorage.getString("showbanner", "");
                    user.showresidents = localStorage.getString("showresidents", "");
                    user.btnfilter = localStorage.getString("btnfilter", "");
                    user.backgroundimg = localStorage.getString("backgroundimg", "");
                    // The tile and banner gradients fall back to fixed colours when never stored.
                    user.tilegradientcolorstart = localStorage.getString("colorstart", "#EAECED");
                    user.tilegradientcolorend = localStorage.getString("colorend", "#FFFCFC");
                    user.bannergradientcolorstart = localStorage.getString("bannerstart", "#EAECED");
                    user.bannergradientcolorend = localStorage.getString("bannerend", "#FFFCFC");
                    user.bannerfontcolor = localStorage.getString("bannerfontcolor", "");
                    user.tilecorner = localStorage.getFloat("40", 40);
                    user.changedetails = localStorage.getBoolean("changedetails", false);
                    user.hadchange = localStorage.getBoolean("checkchange", false);
                    user.showsos = localStorage.getString("showsos", "");
                    user.readlocation = localStorage.getString("readlocation", "");
                    user.dashboardview = localStorage.getString("dashboardview", "");
                    user.clientmood = localStorage.getBoolean("clientmood", false);
                    user.backgroundgradientcolorstart = localStorage.getString("backgroundgradientcolorstart", "");
                    user.backgroundgradientcolorend = localStorage.getString("backgroundgradientcolorend", "");
                    user.IsPreferenceSet = localStorage.getBoolean("preferences_set", false);
                    MyApplication.getInstance().user = user;
                    try {
                        // The theme may be empty, which makes parseColor throw, so this is guarded
                        // separately and does not abort the handler.
                        MainActivity.sideNavLayout.setBackgroundColor(Color.parseColor(localStorage.getString("theme", "")));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        if (MyApplication.getInstance().user.backgroundimg != null && MyApplication.getInstance().user.backgroundimg.length() > 0) {

                        }
                    } catch (Exception Ex) {

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Common.showToast(activity, "Tiles not configured");
                }
                // Whether parsing succeeded or not, SessionData ends up holding this response.
                localStorage.putString("SessionData", MyApplication.getInstance().user.SessionData);
                // Family types 6, 10 and 35 in single-resident mode fetch the resident's details
                // first (REQ_LOGIN, which then calls initDeviceTiles); every other case goes
                // straight to initDeviceTiles.
                if (MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35) {
                    if (localStorage.getString("showresidents", "false").contentEquals("true")) {
                        initDeviceTiles();
                    } else {
                        CallRefreshMood();
                    }
                } else {
                    initDeviceTiles();
                }
                break;
            case WSUtils.REQ_JOBLIST:
                // The total is stored as the raw response text, which parseHomeTiles appends in
                // parentheses to the joblist tile name.
                MyApplication.getInstance().user.jobCount = response.toString();
                getMyJobsCount();
                break;

            case WSUtils.REQ_MYJOBS:
                homeTilesBinding.avihomepage.setVisibility(View.GONE);
                try {
                    // If parsing fails, the previously stored array stays in place and its length
                    // is used below.
                    MyApplication.getInstance().MyjobsArray = new JSONArray(response.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The count is the array length, for example 3 entries giving "3", and "0" when
                // empty or null.
                if (MyApplication.getInstance().MyjobsArray != null && MyApplication.getInstance().MyjobsArray.length() > 0) {
                    MyApplication.getInstance().user.MyjobsCount = String.valueOf(MyApplication.getInstance().MyjobsArray.length());
                } else {
                    MyApplication.getInstance().user.MyjobsCount = "0";
                }
                NavigateHome();
                break;

            case WSUtils.REQ_POST_MOOD:
                // A successful post is also recorded as a user action through saveMood.
                Common.showToast(activity, "Mood captured successfully");
                saveMood();
                break;

            // Resident list for the pager. The resident to show is the one named by a push
            // (cloudResId, used once) if set, else the stored family_id. An empty list stops here
            // and sends no tiles request.
            case WSUtils.REQ_RESIDENTS:
                homeTilesBinding.avihomepage.setVisibility(View.GONE);
                String resId = "";
                resId = localStorage.getString("family_id", "");
                if (MyApplication.getInstance().cloudResId.length() > 0) {
                    resId = MyApplication.getInstance().cloudResId;
                    MyApplication.getInstance().cloudResId = "";
                }
                try {
                    residents = new ArrayList<>();
                    residents = new Gson().fromJson(new JSONArray(response.toString()).toString(), new TypeToken<ArrayList<ResidentMain>>() {
                    }.getType());
                    // All site ids are joined into "siet_list" without brackets; for example ids 3
                    // and 7 give "[3, 7]" from Arrays.toString and then "3, 7".
                    ArrayList<String> siets = new ArrayList<>();
                    if (residents.size() > 0) {
                        for (int j = 0; j < residents.size(); j++) {
                            siets.add(String.valueOf(residents.get(j).getSiteId()));
                            String listString = Arrays.toString(siets.toArray()).replace("[", "").replace("]", "");
                            localStorage.putString("siet_list", listString);
                        }
                        // Each resident whose id matches resId is selected; when resId is empty
                        // the first resident is selected and the handler returns; when nothing
                        // matched the first resident is used.
                        boolean swipe = false;
                        for (int i = 0; i < residents.size(); i++) {
                            if (resId.length() > 0) {
                                if (residents.get(i).getId().contentEquals(resId)) {
                                    swipe = true;
                                    localStorage.putInt("swipe", i);
                                    initresidentbyselection(i);
                                }
                            } else {
                                localStorage.putInt("swipe", 0);
                                initresidentbyselection(0);
                                return;
                            }
                        }
                        if (!swipe) {
                            localStorage.putInt("swipe", 0);
                            initresidentbyselection(0);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Common.showToast(activity, getString(R.string.str_reqlogin));
                }
                break;

            // Reply to the wellness request: "Error" 0 shows "Response", 1 shows "ErrorMessage",
            // and anything else, or text that is not JSON, shows the raw reply.
            case WSUtils.REQ_GET_WELLNESS:
                homeTilesBinding.avihomepage.setVisibility(View.GONE);
                if (Common.isJSONValid(response.toString())) {
                    try {
                        jsonObject = new JSONObject(response.toString());
                        int responsecode = jsonObject.getInt("Error");
                        if (responsecode == 0) {
                            String error = jsonObject.getString("Response");
                            Common.showToast(activity, error);
                        } else if (responsecode == 1) {
                            String error = jsonObject.getString("ErrorMessage");
                            Common.showToast(activity, error);
                        } else {
                            // The regex \" matches a double quote, so every quote is removed; a
                            // reply of "Sent" with its surrounding quotes is shown as Sent.
                            String message = response.toString().replaceAll("\\\"", "");
                            Common.showToast(activity, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        String message = response.toString().replaceAll("\\\"", "");
                        Common.showToast(activity, message);
                    }
                } else {
                    String message = response.toString().replaceAll("\\\"", "");
                    Common.showToast(activity, message);
                }
                break;

            // A non-empty guide list enables the Help drawer row; an empty list disables it.
            // Either way the page then starts loading tiles.
            case WSUtils.REQ_HELP_GUIDE:
                try {
                    JSONArray array = new JSONArray(response.toString());
                    if (array.length() > 0) {
                        localStorage.putBoolean("help_gude_set", true);
                    } else {
                        localStorage.putBoolean("help_gude_set", false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                InitiatePage();
                break;

            // The unread message count feeds the drawer badge value in Common.
            case WSUtils.REQ_SLIDEMENUTOKEN:
                savecount(response);
                break;

        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        Common.hideLoadingDialog();
        homeTilesBinding.avihomepage.setVisibility(View.GONE);
        switch (requestCode) {
            case WSUtils.REQ_POST_MOOD:
            case WSUtils.REQ_GET_WELLNESS:
                String message = response.toString().replaceAll("\\\"", "");
                Common.showToast(activity, message);
                break;
            case WSUtils.REQ_HELP_GUIDE:
                InitiatePage();
                break;
        }
    }

    @Override
    public void errorResponse(int requestCode, String error) {
        Common.hideLoadingDialog();
        homeTilesBinding.avihomepage.setVisibility(View.GONE);
        switch (requestCode) {
            case WSUtils.REQ_JOBLIST:
                getMyJobsCount();
                break;

            case WSUtils.REQ_MYJOBS:
                NavigateHome();
                break;

            case WSUtils.REQ_POST_MOOD:
            case WSUtils.REQ_GET_WELLNESS:
                String message = error.replaceAll("\\\"", "");
                Common.showToast(activity, message);
                break;

            case WSUtils.REQ_HELP_GUIDE:
                InitiatePage();
                break;
        }
    }

    @Override
    public void noInternetConnection(int requestCode) {
        Common.hideLoadingDialog();
        Common.showToast(activity, getString(R.string.toast_no_connection));
        homeTilesBinding.avihomepage.setVisibility(View.GONE);
    }

    /**
     * Selects resident pos. It stores that resident's mood ("0" when missing or the text "null"),
     * rebuilds the pager on the full list, moves it to the saved "swipe" position, and then
     * redraws the dots and loads that resident's tiles.
     */
    private void initresidentbyselection(int pos) {
        if (residents.get(pos).getMood() != null && residents.get(pos).getMood().length() > 0 && !residents.get(pos).getMood().equals("null")) {
            localStorage.putString("family_mood", residents.get(pos).getMood());
        } else {
            localStorage.putString("family_mood", "0");
        }

        pagerAdapter = new CustomPagerAdapter(activity, residents, this);
        homeTilesBinding.viewpager.setAdapter(pagerAdapter);
        homeTilesBinding.viewpager.setPageMargin(20);
        // The listener is removed before being added so repeated rebuilds do not register this
        // fragment more than once.
        homeTilesBinding.viewpager.removeOnPageChangeListener(this);
        homeTilesBinding.viewpager.addOnPageChangeListener(this);
        homeTilesBinding.viewpager.setCurrentItem(localStorage.getInt("swipe", 0));
        try {
            // addDot and InitResident run inside a try so an exception from either is printed and
            // the rest of the chain is skipped.
            addDot(pos, residents.size());
            InitResident(residents.get(pos));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both content-tree URLs and default dashboard URLs are requested with REQ_DYNAMIC_TILES,
     * handled together with REQ_NDVR_TILES in successResponse.
     */
    private void CallDynamicTiles(String url) {

        Call<JsonElement> stationListcall = MyApplication.getWsClientListenerLocal().getDynamicTiles(url);
        new WSUtils().requestForJsonObject(activity, WSUtils.REQ_DYNAMIC_TILES, stationListcall, this);

    }

    /**
     * Family types 6, 10 and 35, resident type 5 and staff types 2 and 7 each have their own
     * dashboard URL; every other type gets the admin dashboard.
     */
    private void LoadAppTiles(int userType) {
        if (userType == 6 || userType == 10 || userType == 35) {
            CallDynamicTiles(MyApplication.getInstance().url_dashboard_family);
        } else if (userType == 5) {
            CallDynamicTiles(MyApplication.getInstance().url_dashboard_resident);
        } else if (userType == 2 || userType == 7) {
            CallDynamicTiles(MyApplication.getInstance().url_dashboard_staff);
        } else {
            CallDynamicTiles(MyApplication.getInstance().url_dashboard_admin);
        }
    }

    private void ChangeResId(HomeTiles homeTiles) {
        if (MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35) {
            if (homeTiles.tag != null && homeTiles.tag.toLowerCase().contains("[resident_id]")) {
                if (localStorage.getString("family_id", "") != null) {
                    homeTiles.tag = homeTiles.tag.replace("[resident_id]", localStorage.getString("family_id", ""));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("MOOD");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A "resid" extra is saved as cloudResId so the next resident list selects that
                // resident; a "mood" title then refreshes residents for family types, or opens the
                // mood dialog for stored type 5.
                String m = intent.getStringExtra("title");
                if (intent.hasExtra("resid")) {
                    if (intent.getStringExtra("resid") != null && intent.getStringExtra("resid").length() > 0) {
                        MyApplication.getInstance().cloudResId = intent.getStringExtra("resid");
                    }
                }
                if (m.contentEquals("mood")) {
                    if (MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35) {
                        if (localStorage.getString("showresidents", "false").contentEquals("true")) {
                            CallMultiMood();
                        } else {
                            CallRefreshMood();
                        }
                    } else if (localStorage.getInt("userType", 0) == 5) {
                        GetResidentMoods();
                    }
                }
            }
        };

        // From Android O onward the receiver is registered as not exported, so only broadcasts
        // from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(mReceiver, intentFilter);
        }
        Bundle bundle = getArguments();
        // A "Mood" argument does the same work as the broadcast, and the title is then removed so
        // later resumes take the plain refresh path below.
        if (bundle != null && bundle.containsKey("title")) {
            if (bundle.getString("title") != null && bundle.getString("title").contentEquals("Mood")) {
                if (bundle.containsKey("resid")) {
                    if (bundle.getString("resid") != null && bundle.getString("resid").length() > 0) {
                        MyApplication.getInstance().cloudResId = bundle.getString("resid");
                    }
                }
                if (MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35) {
                    if (localStorage.getString("showresidents", "false").contentEquals("true")) {
                        CallMultiMood();
                    } else {
                        CallRefreshMood();
                    }
                } else {
                    if (localStorage.getInt("userType", 0) == 5) {
                        GetResidentMoods();
                    }
                }
                bundle.remove("title");
            }
        } else {
            // Without a Mood argument only family types 6, 10 and 35 refresh their resident data;
            // other users do nothing here.
            if (MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35) {
                if (localStorage.getString("showresidents", "false").contentEquals("true")) {
                    CallMultiMood();
                } else {
                    CallRefreshMood();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the instance that onResume registered; each resume and pause must stay
        // paired.
        activity.unregisterReceiver(mReceiver);
    }

    /**
     * For stored types 6, 10 and 35 only, requests the single resident's details with the stored
     * user id; the reply arrives as REQ_LOGIN. The indicator is shown only when the user has a
     * theme colour.
     */
    private void CallRefreshMood() {
        if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {
            if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                homeTilesBinding.avihomepage.setIndicatorColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
                homeTilesBinding.avihomepage.setVisibility(View.VISIBLE);
            }
            Call<JsonElement> stationListcall = MyApplication.getWsClientListenerLocal().getResidentDetails(localStorage.getString("id", ""));
            new WSUtils().requestForJsonObject(activity, WSUtils.REQ_LOGIN, stationListcall, this);
        }
    }

    /**
     * For stored types 6, 10 and 35 only, requests the list of residents for the stored user id;
     * the reply arrives as REQ_RESIDENTS and fills the pager.
     */
    private void CallMultiMood() {
        if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {
            if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                homeTilesBinding.avihomepage.setIndicatorColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
                homeTilesBinding.avihomepage.setVisibility(View.VISIBLE);
            }
            Call<JsonElement> stationListcall = MyApplication.getWsClientListenerLocal().getResident(localStorage.getString("id", ""));
            new WSUtils().requestForJsonObject(activity, WSUtils.REQ_RESIDENTS, stationListcall, this);
        }
    }

    /**
     * Makes residentMain the current resident. Its id, names, site, next-of-kin flag, mood, photo,
     * user name and content tree go into LocalStorage and the family fields of the user, and
     * ConfigureTree then fetches that resident's tiles.
     */
    private void InitResident(ResidentMain residentMain) {
        homeTilesBinding.avihomepage.setVisibility(View.VISIBLE);
        localStorage.putBoolean("client_selected", true);
        localStorage.putString("family_id", residentMain.getId());
        if (residentMain.getFirstName() != null && residentMain.getFirstName().length() > 0) {
            localStorage.putString("resident_first_name", (residentMain.getFirstName() + "'s"));
        }
        // The full name is stored as first and last name joined by a space, for example "Mary
        // Smith".
        localStorage.putString("family_name", residentMain.getFirstName() + " " + residentMain.getLastName());
        localStorage.putString("family_siteid", String.valueOf(residentMain.getSiteId()));
        localStorage.putBoolean("nok_person", residentMain.getNextOfKin());

        MyApplication.getInstance().user.familyName = localStorage.getString("family_name", "");
        MyApplication.getInstance().user.familyId = localStorage.getString("family_id", "");
        MyApplication.getInstance().user.familySiteId = localStorage.getString("family_siteid", "");
        MyApplication.getInstance().user.nok = localStorage.getBoolean("nok_person", false);
        if (residentMain.getMood() != null && residentMain.getMood().length() > 0 && !residentMain.getMood().equals("null")) {
            localStorage.putString("family_mood", residentMain.getMood());
        } else localStorage.putString("family_mood", "0");
        if (residentMain.getImgURL() != null && residentMain.getImgURL().length() > 0) {
            localStorage.putString("family_profilepic", residentMain.getImgURL());
        } else {
            localStorage.putString("family_profilepic", "");
        }

        if (residentMain.getUserName() != null && residentMain.getUserName().length() > 0) {
            localStorage.putString("res_user_name", residentMain.getUserName());
        } else localStorage.putString("res_user_name", "");

        // An empty content tree is stored as "" so ConfigureTree falls back to the user-type
        // default dashboard.
        if (residentMain.getContentTree() != null && residentMain.getContentTree().length() > 0) {
            localStorage.putString("contentTree", residentMain.getContentTree());
        } else localStorage.putString("contentTree", "");
        ConfigureTree(localStorage.getInt("userType", 0));
    }

    /**
     * Rebuilds one grey dot per resident and colours the dot at page_position with the theme. If
     * page_position is out of range, for example 2 with only 2 residents, "swipe" is reset to 0,
     * the first dot is coloured and the first resident is loaded.
     */
    public void addDot(int page_position, int data) {
        dot = new TextView[data];
        homeTilesBinding.layoutDot.removeAllViews();
        for (int i = 0; i < dot.length; i++) {
            dot[i] = new TextView(activity);
            // Each dot is an HTML character reference turned into text by Html.fromHtml.
            dot[i].setText(Html.fromHtml("&#9673;"));
            dot[i].setTextSize(12);
            dot[i].setPadding(5, 5, 5, 5);
            dot[i].setTextColor(getResources().getColor(R.color.grey_20));
            homeTilesBinding.layoutDot.addView(dot[i]);
        }
        try {
            // The selected dot is coloured only when a theme is stored, since parseColor throws on
            // an empty value.
            if (dot.length > 0) {
                TextView current = dot[page_position];
                if (localStorage.getString("theme", "").length() > 0)
                    current.setTextColor(Color.parseColor(localStorage.getString("theme", "")));
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            ex.printStackTrace();
            localStorage.putInt("swipe", 0);
            if (dot.length > 0 && localStorage.getString("theme", "").length() > 0) {
                dot[0].setTextColor(Color.parseColor(localStorage.getString("theme", "")));
            }
            if (residents.size() > 0) {
                InitResident(residents.get(0));
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        try {
            localStorage.putInt("swipe", i);
            if (residents.get(i).getMood() != null && residents.get(i).getMood().length() > 0 && !residents.get(i).getMood().equals("null")) {
                localStorage.putString("family_mood", residents.get(i).getMood());
            } else {
                localStorage.putString("family_mood", "0");
            }
            addDot(i, residents.size());
            InitResident(residents.get(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Shows the mood picker only while MainActivity.parent exists. A choice stores the mood,
     * refreshes the pager cards, posts the mood to the server and logs an analytics event titled
     * with the chosen label.
     */
    private void GetResidentMoods() {
        if (MainActivity.parent != null) {
            MessageDialog.showMoods(activity, "Mood check", (lbl, mood, clientmood) -> {
                MyApplication.getInstance().user.mood = String.valueOf(mood);
                localStorage.putString("mood", MyApplication.getInstance().user.mood);
                // The chosen value becomes family_mood so the card shows it; "6" is stored when
                // the mood text is empty.
                if (MyApplication.getInstance().user.mood != null && !MyApplication.getInstance().user.mood.equals("")) {
                    localStorage.putString("family_mood", MyApplication.getInstance().user.mood);
                } else localStorage.putString("family_mood", "6");
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
                requestForPostMood(mood);

                Bundle postmessage = new Bundle();
                postmessage.putString("pagetitle", "I am feeling " + lbl);
                postmessage.putString("refcode", "Mood");
                Common.InitializeAnalytics("HomeFragment_Dynamic", postmessage);
            });
        }
    }

    @Override
    public void onTileClick(View view) {
        if (localStorage.getInt("userType", 0) == 5) {
            GetResidentMoods();
        } else {
            CallWellness();
        }

    }

    /**
     * Reads the current position through GPSTracker. When location can be read and both
     * coordinates are non-zero, they are stored as strings and posted to the server. When it
     * cannot, the user is offered the location settings screen, opened with request code 112.
     */
    public void requestforLocation() {
        GPSTracker gpsTracker = new GPSTracker(activity);
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            // A zero coordinate is treated as no fix, so nothing is stored or sent.
            if (latitude != 0 && longitude != 0) {
                localStorage.putString("latitude", String.valueOf(latitude));
                localStorage.putString("longitude", String.valueOf(longitude));
                requesttosavelocs(latitude, longitude);
            }

        } else {
            MessageDialog.showAlertMessage(activity, "Location is not enabled. Do you want to go to settings menu?", "Settings",
                    "Cancel", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 112);
                        }
                    }, null, true);
        }
    }

    /**
     * Posts the user id with latitude and longitude as strings under REQ_SAVE_USER, which has no
     * case in successResponse.
     */
    private void requesttosavelocs(double latitude, double longitude) {
        try {
            RequestBody body;
            JSONObject locJson = new JSONObject();
            locJson.put("userid", localStorage.getString("id", ""));
            locJson.put("Latitude", String.valueOf(latitude));
            locJson.put("Longitude", String.valueOf(longitude));

            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), locJson.toString());
            Call<JsonElement> jsonCall = MyApplication.getWhatshappeningAPI().addLocDetails(body);
            new WSUtils().requestForJsonObject(activity, WSUtils.REQ_SAVE_USER, jsonCall, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the stored resident id and user id to the wellness endpoint; the indicator shown here
     * is hidden in every callback for REQ_GET_WELLNESS.
     */
    private void CallWellness() {
        homeTilesBinding.avihomepage.setVisibility(View.VISIBLE);
        Call<JsonElement> responseCall = MyApplication.getWsClientListenerLocal().SendWellness(localStorage.getString("family_id", ""), localStorage.getString("id", ""));
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_GET_WELLNESS, responseCall, this);
    }

    /**
     * For resident users, builds a one-entry pager from the user's own stored name and photo, with
     * dots hidden since there is nothing to swipe.
     */
    private void initreshomemodified() {
        EnableTopCard();
        residents = new ArrayList<>();
        ResidentMain residentMain = new ResidentMain();
        residentMain.setFirstName(localStorage.getString("firstName", ""));
        residentMain.setLastName(localStorage.getString("lastName", ""));
        residentMain.setImgURL(localStorage.getString("imgURL", ""));

        residents.add(residentMain);

        // The user's mood becomes the card's family_mood, or "6" when empty.
        if (!MyApplication.getInstance().user.mood.equals("") && MyApplication.getInstance().user.mood != null) {
            localStorage.putString("family_mood", MyApplication.getInstance().user.mood);
        } else
            localStorage.putString("family_mood", "6");

        pagerAdapter = new CustomPagerAdapter(activity, residents, this);
        homeTilesBinding.viewpager.setAdapter(pagerAdapter);
        homeTilesBinding.viewpager.setPageMargin(20);
        homeTilesBinding.viewpager.addOnPageChangeListener(this);
        homeTilesBinding.viewpager.setCurrentItem(localStorage.getInt("swipe", 0));
        homeTilesBinding.layoutDot.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the visible text of an HTML fragment; for example "<b>Chat</b>" gives "Chat". An
     * empty string or the text "null" is returned unchanged, and any exception returns the input.
     */
    public String html2text(String html) {
        try {
            if (html.length() != 0 && !html.equalsIgnoreCase("null")) {
                return Jsoup.parse(html).text();
            } else {
                return html;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return html;
    }

    /**
     * Requests help guides for the stored site and user type; every outcome but no connection
     * leads to InitiatePage, so this request starts tile loading.
     */
    private void inithelpguides() {
        try {
            RequestBody body;
            JSONObject jMain = new JSONObject();
            jMain.put("siteId", localStorage.getString("siteId", ""));
            jMain.put("userType", localStorage.getInt("userType", 0));
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jMain.toString());
            Call<JsonElement> stationListcall = MyApplication.getWsClientListenerLocal().gethelpguide(body);
            new WSUtils().requestForJsonObject(activity, WSUtils.REQ_HELP_GUIDE, stationListcall, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the message count only when connected; otherwise a no-connection message is shown
     * and the count is left unchanged.
     */
    private void slidemenutoken() {
        try {
            if (cd.isConnectingToInternet()) {
                Call<JsonElement> stationListcall = MyApplication.getWsClientListenerLocal().myMessagescount(localStorage.getString("id", ""));
                new WSUtils().requestForJsonObject(activity, WSUtils.REQ_SLIDEMENUTOKEN, stationListcall, this);
            } else {
                MessageDialog.showCustomMessage(getActivity(), getString(R.string.toast_no_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the "Count" value from the reply; for example {"Count":4} sets the badge count to 4.
     * A reply that mentions Count without an integer value fails inside the try and leaves the
     * count unchanged.
     */
    private void savecount(Object response) {
        try {
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response.toString());
                if (jsonObject.toString().contains("Count")) {
                    int count = jsonObject.getInt("Count");
                    Common.slidemenucount = count;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
