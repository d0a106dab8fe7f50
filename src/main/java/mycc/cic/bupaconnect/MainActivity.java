package mycc.cic.bupaconnect;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Bookingsystem.Bookingmain;
import mycc.cic.bupaconnect.Calendar.NewChanges.ItemFragment;
import mycc.cic.bupaconnect.Chatmodule.Chathomefragment;
import mycc.cic.bupaconnect.Chatmodule.Chatmessagefragment;
import mycc.cic.bupaconnect.Discussion.Discussionmainscreen;
import mycc.cic.bupaconnect.Fragments.AlertsFragment;
import mycc.cic.bupaconnect.Fragments.FileFragment;
import mycc.cic.bupaconnect.Fragments.HomeFragment_Dynamic;
import mycc.cic.bupaconnect.Fragments.InvoicesFragment;
import mycc.cic.bupaconnect.Fragments.JobListNewFragment;
import mycc.cic.bupaconnect.Fragments.MyMessagesFragment;
import mycc.cic.bupaconnect.Fragments.MyOrdersFragment;
import mycc.cic.bupaconnect.Fragments.OpenVideoFragment_demo;
import mycc.cic.bupaconnect.Fragments.PublishedpostsFragment;
import mycc.cic.bupaconnect.Fragments.ResidentBriefFragment;
import mycc.cic.bupaconnect.Models.User;
import mycc.cic.bupaconnect.Services.AuthenticateService;
import mycc.cic.bupaconnect.Services.ConnectionServcie;
import mycc.cic.bupaconnect.Whatshappening.Globalvalue;
import mycc.cic.bupaconnect.Whatshappening.Mainscreenwhatshappening;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * Main screen. It hosts every fragment in homeFragment under its own toolbar and side menu, opens
 * the home tiles on start, and opens the screen a notification names from the intent extras, both
 * on create and on a new intent. The running instance and its toolbar and drawer views are kept in
 * static fields for the fragments, adapters, services and receivers.
 */
public class MainActivity extends AppCompatActivity implements IParserListener, AuthenticateService.Callbacks {
    public static final String TAG = "MainActivity";
    public static MainActivity parent;
    public static TextView textViewHome;
    public static Toolbar toolbar;
    public static DrawerLayout drawer;
    public static RecyclerView sidemenuList;
    public static View sideNavLayout;
    public static TextView tvUserName;
    public static ImageView imgProfile;
    public static TextView txtorg;
    public static TextView txtsuborg;
    public static TextView txtcurrent;
    public static ImageView imgCurrent;
    public static PackageInfo pInfo;
    public static int app_version;
    ImageView imgBackground;
    LocalStorage localStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        parent = this;
        localStorage = LocalStorage.getInstance(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is shown in textViewHome, which the fragments set.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        textViewHome = findViewById(R.id.title_home);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        sidemenuList = findViewById(R.id.sidemenuList);
        sideNavLayout = findViewById(R.id.llNavHeader);
        tvUserName = findViewById(R.id.UserNameTextView);
        imgProfile = findViewById(R.id.imgProfile);
        txtorg = findViewById(R.id.txtorgname);
        txtsuborg = findViewById(R.id.txtsuborgname);
        txtcurrent = findViewById(R.id.txtcurrent);
        imgCurrent = findViewById(R.id.imgcurrent);
        imgBackground = findViewById(R.id.backimg);

        // After a recreation the fragment manager restores the screens itself.
        if (savedInstanceState == null) {
            Bundle b = getIntent().getExtras();
            replaceFragment(new HomeFragment_Dynamic(), false, false, false, getHomeBundle(b));
            NavigateExtras(b);
        }
    }

    /**
     * A notification tapped while this screen is alive arrives here (SINGLE_TOP / CLEAR_TOP).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Bundle b = intent.getExtras();
        Bundle home = getHomeBundle(b);
        if (home != null) {
            replaceFragment(new HomeFragment_Dynamic(), false, false, false, home);
        }
        NavigateExtras(b);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (parent == this) {
            parent = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (ResidentBriefFragment.backpressedlistener != null) {
            // The resident brief steps back through its own levels first.
            ResidentBriefFragment.backpressedlistener.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Mood and good-day notifications open the home screen with title "Mood" (and the resident
     * id), which HomeFragment_Dynamic reads back in onResume. Any other extras give null.
     */
    private Bundle getHomeBundle(Bundle b) {
        if (b != null && b.getString("title") != null
                && (b.getString("title").equalsIgnoreCase("mood") || b.getString("title").equalsIgnoreCase("good day"))) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "Mood");
            if (b.getString("resid") != null && b.getString("resid").length() > 0) {
                bundle.putString("resid", b.getString("resid"));
            }
            return bundle;
        }
        return null;
    }

    /**
     * Opens the screen named by the extras that SplashActivity, CallActivity, WebActivity, the
     * push service and the receivers send, on top of the current one.
     */
    private void NavigateExtras(Bundle b) {
        if (b == null || b.isEmpty()) {
            return;
        }
        // Family users: the notification is about this resident.
        if (b.getString("family_id") != null && b.getString("family_id").length() > 0) {
            localStorage.putString("family_id", b.getString("family_id"));
        }
        if (b.getString("family_siteid") != null && b.getString("family_siteid").length() > 0) {
            localStorage.putString("family_siteid", b.getString("family_siteid"));
        }
        // The notification is marked as viewed on the server.
        if (b.getString("MessageId") != null && b.getString("MessageId").length() > 0) {
            Common.CallNotificationDismiss(b.getString("MessageId"), this, this);
        }

        if (b.containsKey("callfromid") || b.containsKey("residentid")) {
            // Call accepted in CallActivity: the call screen joins the caller's session.
            Bundle bundle = new Bundle(b);
            bundle.putString(getString(R.string.str_tag), "Notification");
            replaceFragment(new OpenVideoFragment_demo(), true, false, false, bundle);
        } else if (b.containsKey("KEY_PROCURA")) {
            Bundle bundle = new Bundle();
            if (b.getString("key_visitId") != null && b.getString("key_visitId").length() > 0) {
                bundle.putString("key_visitId", b.getString("key_visitId"));
            }
            replaceFragment(new ItemFragment(), true, false, false, bundle);
        } else if (b.containsKey("KEY_NEW_EVENT")) {
            if (b.getString("KEY_EVENTURL") != null && b.getString("KEY_EVENTURL").length() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("Key", "Nolabel");
                bundle.putString(getString(R.string.str_tag), Common.changeTag(b.getString("KEY_EVENTURL")));
                bundle.putString(getString(R.string.str_page_title), b.getString("KEY_NEW_EVENT"));
                replaceFragment(new FileFragment(), true, false, false, bundle);
            } else {
                replaceFragment(new ItemFragment(), true, false, false, null);
            }
        } else if (b.containsKey("KEY_NEW_NEWGROUP")) {
            Globalvalue.whichtabworking = "New Group";
            replaceFragment(new Chathomefragment(), true, false, false, null);
        } else if (b.containsKey("KEY_NEW_INVITATION")) {
            Globalvalue.whichtabworking = "Group Invitation";
            replaceFragment(new Chathomefragment(), true, false, false, null);
        } else if (b.containsKey("KEY_CHAT_NOTIFICATION")) {
            // "name~Division~groupId~Division~1" for a group, "...~0" for a one-to-one chat.
            String[] chat = b.getString("KEY_CHAT_NOTIFICATION", "").split("~Division~");
            if (chat.length == 3) {
                Bundle bundle = new Bundle();
                bundle.putString("messegername", chat[0]);
                bundle.putString("groupid", chat[1]);
                if (chat[2].contentEquals("1")) {
                    bundle.putInt("participant_value", 3);
                    bundle.putInt("whichtab", 1);
                } else {
                    bundle.putInt("whichtab", 0);
                }
                replaceFragment(new Chatmessagefragment(), true, false, false, bundle);
            } else {
                replaceFragment(new Chathomefragment(), true, false, false, null);
            }
        } else if (b.containsKey("KEY_NEW_POST")) {
            replaceFragment(new PublishedpostsFragment(), true, false, false, null);
        } else if (b.containsKey("KEY_NEW_NEWPOST") || b.containsKey("KEY_NEW_SUREVY")) {
            if (b.containsKey("KEY_NEW_SUREVY"))
                Globalvalue.whatshappeningtabworking = "New Survey";
            replaceFragment(new Mainscreenwhatshappening(), true, false, false, null);
        } else if (b.containsKey("KEY_NEW_DISCUSSION") || b.containsKey("KEY_DISCUSSION_NEW")) {
            replaceFragment(new Discussionmainscreen(), true, false, false, null);
        } else if (b.containsKey("KEY_FAMLIY_ORDER")) {
            replaceFragment(new MyOrdersFragment(), true, true, false, null);
        } else if (b.containsKey("KEY_VIRTUALVISIT")) {
            replaceFragment(new Bookingmain(), true, false, false, null);
        } else if (b.containsKey("KEY_JOB")) {
            replaceFragment(new JobListNewFragment(), true, false, false, null);
        } else if (b.getString("title") != null && getHomeBundle(b) == null) {
            NavigateTitle(b);
        }
        // DISCONNECT (missed call) and DELAY (call answered too late) leave the home screen shown.
    }

    /**
     * Notifications that carry only their title: invoices and statements open their document,
     * appointments the scheduler, broadcast/SOS/wellness messages the alerts screen, anything
     * else the notifications list.
     */
    private void NavigateTitle(Bundle b) {
        String title = b.getString("title");
        if (title.equalsIgnoreCase("new invoice") || title.equalsIgnoreCase("new statement")) {
            String link = b.getString("KEY_LINKURL");
            if (link != null && link.length() > 0) {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", link.contains("siteinfo") ? link + "&ver=2.0" : link);
                intent.putExtra("title", title);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.str_page_title), title);
                replaceFragment(new InvoicesFragment(), true, false, false, bundle);
            }
        } else if (title.toLowerCase().contains("appointment")) {
            replaceFragment(new ItemFragment(), true, false, false, null);
        } else if (title.equalsIgnoreCase("broadcast") || title.equalsIgnoreCase("sos")
                || title.equalsIgnoreCase("wellness check")) {
            replaceFragment(new AlertsFragment(), true, false, false, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.str_page_title), "Notifications");
            replaceFragment(new MyMessagesFragment(), true, false, false, bundle);
        }
    }

    /**
     * Replaces the screen in homeFragment. The bundle becomes the fragment's arguments; isflip
     * zooms the new screen in, isLeftFlip fades it in.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack,
                                boolean isflip, boolean isLeftFlip, Bundle bundle) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isflip) {
            transaction.setCustomAnimations(R.anim.zoom_in_animation, R.anim.fadeout, R.anim.fadein, R.anim.zoom_out);
        } else if (isLeftFlip) {
            transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
        }
        transaction.replace(R.id.homeFragment, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Notification taps can arrive after the state is saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds the fragment over the current screen in homeFragment.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, boolean isflip, Bundle bundle) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isflip) {
            transaction.setCustomAnimations(R.anim.zoom_in_animation, R.anim.fadeout, R.anim.fadein, R.anim.zoom_out);
        }
        transaction.add(R.id.homeFragment, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Loads the theme's background image behind the screens.
     */
    public void setBackground(String url) {
        if (url != null && url.length() > 0) {
            Glide.with(this).load(url.replace("http://", "https://")).centerCrop().into(imgBackground);
        }
    }

    /**
     * Starts the background services: the session re-check (AuthenticateService, which registers
     * this screen for updateClient) and the connectivity log.
     */
    public void runService() {
        if (!Common.isMyServiceRunning(AuthenticateService.class, this)) {
            startService(new Intent(this, AuthenticateService.class));
        }
        if (!Common.isMyServiceRunning(ConnectionServcie.class, this)) {
            startService(new Intent(this, ConnectionServcie.class));
        }
    }

    /**
     * Clears the stored login, stops the session re-check and returns to the login screen.
     */
    public void logout() {
        MyApplication.getInstance().user = new User();
        localStorage.clearLocalStorage();
        stopService(new Intent(this, AuthenticateService.class));
        MyApplication.getInstance().authenticateTimer.cancel();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The auth service's login answer: a null Id or ApplicationURL means the session is no longer
     * valid.
     */
    @Override
    public void updateClient(String data) {
        try {
            JSONObject object = new JSONObject(data);
            if (object.getString("Id").contentEquals("null")
                    || object.getString("ApplicationURL").contentEquals("null")) {
                logout();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies to the usage logs (127) and notification dismissals sent with this screen as the
     * listener; nothing is shown for them.
     */
    @Override
    public void successResponse(int requestCode, Object response) {
        Log.d(TAG, "successResponse " + requestCode);
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        Log.e(TAG, "unSuccessResponse " + requestCode);
    }

    @Override
    public void errorResponse(int requestCode, String error) {
        Log.e(TAG, "errorResponse " + requestCode + " " + error);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        Log.e(TAG, "noInternetConnection " + requestCode);
    }
}
