/*
 * Application subclass that holds process-wide state and builds the Retrofit clients for several
 * back ends. onCreate registers the singleton, creates two clients with fixed base URLs, loads the
 * typefaces, and reads the saved server address. If that address is https, InitUrls derives every
 * app-server URL and the local client from it. onCreate then checks device-admin status and
 * records today's date. Static getters either return clients cached at startup or build a new
 * client on each call, using a base URL and a bearer token read from LocalStorage. They all depend
 * on onCreate having assigned localStorage first.
 */
package mycc.cic.bupaconnect;

import android.app.Application;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.cloudinary.android.MediaManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.opentok.android.Session;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import mycc.cic.bupaconnect.AuthWebApi.ApiInterface;
import mycc.cic.bupaconnect.Models.HomeTiles;
import mycc.cic.bupaconnect.Models.LicenceStatus;
import mycc.cic.bupaconnect.Models.Resident;
import mycc.cic.bupaconnect.Models.SchedulerEvent;
import mycc.cic.bupaconnect.Models.TempUser;
import mycc.cic.bupaconnect.Models.User;
import mycc.cic.bupaconnect.Receivers.AdminReceiver;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null if called before the application object is
     * created.
     */
    private static MyApplication mInstance;
    public NotificationManager mNotificationManager = null;
    public Session mSession = null;
    public int button_height = 300, button_width = 300, bg_dashboard;
    public Handler handler = null;
    public Runnable runnable = null;
    /**
     * Both timers are created with the application, but this class never schedules a task on
     * either of them.
     */
    public Timer authenticateTimer = new Timer();
    public Timer connectionTimer = new Timer();
    public String NNStartTime = "",
            NNEndTime = "",
            NNDifference = "";
    public Boolean NoConn = true;
    public Bundle bndVideoCall = null;
    public Ringtone appringtone;
    public MediaPlayer medPlayer;
    public String ScreenState = "";
    public DevicePolicyManager dpm;
    public ComponentName deviceAdmin;
    public boolean isDeviceAdmin = false;
    public String NavigTitle = "Home";
    public List<HomeTiles> LclHomeList = new ArrayList<>();
    public static boolean moodPopup;
    public Typeface lightTypeface, normalTypeface, romanTypeface;
    private static final String TAG = "MyApplication";
    public boolean OneTime;
    /**
     * Static so the static Retrofit builders can read it; it is assigned in onCreate, and calling
     * those builders earlier dereferences null.
     */
    public static LocalStorage localStorage;
    public boolean publishCheck = true;
    public String cloudResId = "";
    /**
     * Seconds, applied separately to the read, connect and write timeouts of every OkHttp client
     * built here.
     */
    private static final long TIMEOUT = 10;

    public static String PUBLISHABLE_KEY = "";
    /**
     * One flag for the whole process rather than per activity, so whichever of activityResumed or
     * activityPaused ran last decides its value.
     */
    public static boolean activityVisible;
    // URL Parameters
    public String LicServer = "https://www.licence-host.example/";
    /**
     * Format template with two %s placeholders, filled in order with the username and then the
     * password.
     */
    public String Authentication = "https://identity-host.example/api/Authenticate/login?username=%s&pwd=%s";
    /**
     * Empty until InitUrls copies the saved server address into it.
     */
    public String AppServer = "";

    public LicenceStatus licenceStatus = new LicenceStatus();
    public User user = new User();
    public TempUser tempUser = new TempUser();
    public Resident resident = new Resident();
    public String Vid_SessionID = "", Vid_TokenID = "", Vid_ExpiryDate = "";
    public String url_VideoSessions = "";
    public int StoredAppVersion = 0;
    /**
     * Only url_termscondition has a fixed value; every other URL field stays empty until InitUrls
     * runs.
     */
    public String url_termscondition = "http://terms-host.example/tandc.html",
            url_publishedposts = "",
            url_familyposts = "",
            url_insertcomment = "",
            url_familypostsbrief = "",
            url_getpost = "",
            url_publishpost = "",
            url_myposts = "",
            url_acceptjob = "",
            url_getjoblist = "",
            url_myjobs = "",
            url_startjob = "",
            url_finishjob = "",
            url_cancelstart = "",
            url_newsletter = "",
            url_calendar = "",
            url_help_family = "",
            url_help_staff = "",
            url_userlogin = "",
            url_getcustomers = "",
            url_getresident = "",
            url_resetpasswod = "",
            url_modifydetails = "",
            url_dashboardtiles = "",
            url_customernotes = "",
            url_getresidentId = "",
            url_addressbook = "",
            url_totaljobs = "",
            url_dashboard_admin = "",
            url_dashboard_family = "",
            url_dashboard_staff = "",
            url_dashboard_resident = "",
            url_dashboard_admin_jp = "",
            url_dashboard_family_jp = "",
            url_dashboard_staff_jp = "",
            url_scheduler_raw = "",
            url_scheduler_insert = "",
            url_scheduler_daily = "",
            url_getpictures = "",
            url_deletepictures = "",
            url_wellness = "",
            url_videocall = "",
            url_usergroups = "";
    public Boolean jobFlag = false;
    public List<String> listUsergroup;
    public String url_orderedcount = "";
    public JSONArray MyjobsArray = null;
    public String url_dashboard_dynamic = "";

    /**
     * Static date parts set once in onCreate; they are not refreshed if the process outlives the
     * day.
     */
    public static int month, year, date;
    /**
     * Two interceptors exist because the instance builders use logging while the static builders
     * cannot reach an instance field and use loggingstatic instead.
     */
    public HttpLoggingInterceptor logging;
    private static HttpLoggingInterceptor loggingstatic;

    public String url_procura_invoice = "";

    public ArrayList<SchedulerEvent> SchedulerEvents = new ArrayList<>();

    /**
     * Left empty; all setup happens in onCreate, after the Android framework attaches the context.
     */
    public MyApplication() {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that getInstance works for anything that onCreate triggers later.
        mInstance = this;
        MediaManager.init(this);

        logging = new HttpLoggingInterceptor();
        // Level NONE makes both interceptors pass requests through without logging anything.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        loggingstatic = new HttpLoggingInterceptor();
        loggingstatic.setLevel(HttpLoggingInterceptor.Level.NONE);

        apiInterfaceCIC = buildRetrofitClientCIC().create(ApiInterface.class);
        apiInterfaceAU = buildRetrofitClientAU().create(ApiInterface.class);

        // createFromAsset throws a RuntimeException if the font file is absent from the assets,
        // which would abort application start-up.
        normalTypeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf");
        lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Light.ttf");
        romanTypeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Medium.ttf");

        Common.setWindowDimensions(MyApplication.this);

        bndVideoCall = new Bundle();

        localStorage = LocalStorage.getInstance(mInstance);
        if (localStorage.getString("server", "").length() > 0)
            if (localStorage.getString("server", "").contains("https://"))
                InitUrls();
        // Initialize the Device Administration features
        deviceAdmin = new ComponentName(this, AdminReceiver.class);
        dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);

        // When the receiver is not an active admin, the user only sees a toast and isDeviceAdmin
        // stays false. Nothing here requests activation.
        if (!dpm.isAdminActive(deviceAdmin)) {
            Toast.makeText(this, "CareConnect cannot enable device admin. Switching to BYOD Mode...", Toast.LENGTH_SHORT).show();
        } else {
            isDeviceAdmin = true;
        }

        Calendar mcurrentDate = Calendar.getInstance();

        // Calendar.MONTH is zero-based, so the +1 stores the month as 1 to 12; for example, March
        // gives 2 + 1 = 3.
        month = mcurrentDate.get(Calendar.MONTH) + 1;
        year = mcurrentDate.get(Calendar.YEAR);
        date = mcurrentDate.get(Calendar.DATE);
    }

    /**
     * Returns false unless this app is the device owner. Otherwise it lock-task-whitelists the
     * installed packages and returns true.
     */
    public boolean InitAppList() {
        if (dpm == null || !dpm.isDeviceOwnerApp(getPackageName())) {
            return false;
        } else {
            List<String> listApps = new ArrayList<>();
            // Re-reads the service and component, which overwrites the fields with the same values
            // that onCreate stored.
            dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            deviceAdmin = new ComponentName(this, AdminReceiver.class);
            // Every installed package, system or third party, is allowed in lock task mode
            for (ApplicationInfo appInfo : getPackageManager().getInstalledApplications(0)) {
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
// System app

                } else {
                    if ((appInfo.flags & ApplicationInfo.FLAG_HAS_CODE) != 0) {
// Third party app
                    } else {
                    }
                }
                listApps.add(appInfo.packageName);

            }
            // Sizing the array to the list lets toArray fill it in place instead of allocating a
            // second array.
            String[] arrApps = new String[listApps.size()];
            arrApps = listApps.toArray(arrApps);

            dpm.setLockTaskPackages(deviceAdmin, arrApps);
            return true;
        }
    }

    public static ApiInterface getWsClientListenerLocal() {
        return apiInterfaceLocal;
    }

    /**
     * Stays null until InitUrls builds it, so getWsClientListenerLocal returns null while no https
     * server has been saved.
     */
    public static ApiInterface apiInterfaceLocal;

    public static ApiInterface getWsCICListener() {
        return apiInterfaceCIC;
    }

    /**
     * Built once in onCreate and shared by every caller of getWsCICListener.
     */
    public static ApiInterface apiInterfaceCIC;

    /**
     * Builds the client for the saved app server, using a lenient Gson parser. The Authorization
     * header is added inside the interceptor, so each request reads the current "token" value. A
     * token saved after this client was built is therefore still sent.
     */
    private Retrofit buildRetrofitClientLocal() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(localStorage.getString("server", ""))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(new OkHttpClient().newBuilder()
                        .addInterceptor(chain -> {
                            Request newRequest = chain.request().newBuilder()
                                    .addHeader("Authorization", "bearer " + localStorage.getString("token", ""))
                                    .build();
                            return chain.proceed(newRequest);
                        })
                        .addInterceptor(logging)
                        .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .build())
                .build();
        return retrofit;
    }

    /**
     * Client for the fixed identity host. It adds no Authorization header, so requests through it
     * carry no bearer token from this class.
     */
    private Retrofit buildRetrofitClientCIC() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://identity-host.example")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient().newBuilder()
                        .addInterceptor(logging)
                        .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .build())
                .build();
        return retrofit;
    }

    /**
     * Builds a new Retrofit and OkHttpClient on every call, with the base URL read from
     * "apigatewayserver" and the bearer token from "token" at request time.
     */
    public static  Retrofit buildretrofitwhatshappening() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(localStorage.getString("apigatewayserver", ""))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient().newBuilder()
                        .addInterceptor(chain -> {
                            Request newRequest = chain.request().newBuilder()
                                    .addHeader("Authorization", "bearer " + localStorage.getString("token", ""))
                                    .build();
                            return chain.proceed(newRequest);
                        })
                        .addInterceptor(loggingstatic)
                        .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .build())
                .build();
        return retrofit;
    }


    /**
     * Each call returns an interface backed by a newly built client, so a change to the saved
     * gateway address applies to the next call.
     */
    public static ApiInterface getWhatshappeningAPI() {
        return buildretrofitwhatshappening().create(ApiInterface.class);
    }


    public static ApiInterface getWsAUListener() {
        return apiInterfaceAU;
    }

    /**
     * Built once in onCreate; its requests carry the token stored under "autoken" rather than
     * "token".
     */
    public static ApiInterface apiInterfaceAU;

    private Retrofit buildRetrofitClientAU() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://roster-host.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient().newBuilder()
                        .addInterceptor(chain -> {
                            Request newRequest = chain.request().newBuilder()
                                    .addHeader("Authorization", "bearer " + localStorage.getString("autoken", ""))
                                    .build();
                            return chain.proceed(newRequest);
                        })
                        .addInterceptor(logging)
                        .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .build())
                .build();
        return retrofit;
    }




    /**
     * Points at the saved app server with no Authorization header. It is rebuilt on every
     * getBookingloginAPI call, so it follows the current "server" value.
     */
    public static  Retrofit buildretrofitbookingloginapi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(localStorage.getString("server", ""))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient().newBuilder()
                        .addInterceptor(loggingstatic)
                        .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .build())
                .build();
        return retrofit;
    }

    public static  ApiInterface getBookingloginAPI()
    {
        return buildretrofitbookingloginapi().create(ApiInterface.class);
    }

    /**
     * Same gateway base as the what's-happening client, but each request sends the token stored
     * under "testtoken".
     */
    public static  Retrofit buildretrofitbookingapi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(localStorage.getString("apigatewayserver", ""))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient().newBuilder()
                       .addInterceptor(chain -> {
                            Request newRequest = chain.request().newBuilder()
                                    .addHeader("Authorization", "bearer " + localStorage.getString("testtoken", ""))
                                    .build();
                            return chain.proceed(newRequest);
                        })

                        .addInterceptor(loggingstatic)
                        .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                        .build())
                .build();
        return retrofit;
    }

    public static  ApiInterface getBookingAPI()
    {
        return buildretrofitbookingapi().create(ApiInterface.class);
    }

    /**
     * The synchronized keyword only guards this read; mInstance itself is written once in
     * onCreate.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }


    /**
     * Copies the saved server into AppServer, rebuilds the local client and derives every endpoint
     * from that base. Calling it again after the server changes replaces apiInterfaceLocal and
     * every URL.
     */
    public void InitUrls() {
        AppServer = localStorage.getString("server", "");
        apiInterfaceLocal = buildRetrofitClientLocal().create(ApiInterface.class);

        // URLs ending in "?" expect a query string appended to them. Those containing %s are
        // format templates filled in order; for example, url_acceptjob takes the user id first and
        // then the order id.
        this.url_VideoSessions = AppServer + "/api/VideoChat/getvideosession?residentid=";

        this.url_myposts = AppServer + "/api/CHBlogs/GetBlogPostsPoster?";
        this.url_familyposts = AppServer + "/api/CHBlogs/GetBlogPostsFamily?";
        this.url_publishedposts = AppServer + "/api/CHBlogs/GetPublishedposts?";
        this.url_insertcomment = AppServer + "/api/CHBlogs/insertblogcomment?";
        this.url_familypostsbrief = AppServer + "/api/CHBlogs/GetBlogPostsFamilyBrief?";
        this.url_getpost = AppServer + "/api/CHBlogs/GetPost?";
        this.url_publishpost = AppServer + "/api/CHBlogs/upload";

        // These four fields share one endpoint; the callers must supply the query that tells them
        // apart.
        this.url_newsletter = AppServer + "/api/chblogs/getsiteinfofile?";
        this.url_calendar = AppServer + "/api/chblogs/getsiteinfofile?";
        this.url_help_family = AppServer + "/api/chblogs/getsiteinfofile?";
        this.url_help_staff = AppServer + "/api/chblogs/getsiteinfofile?";

        this.url_userlogin = AppServer + "/api/userapi/getuserdetails?";
        this.url_resetpasswod = AppServer + "/api/userapi/resetpassword?";
        this.url_getcustomers = AppServer + "/api/CHBlogs/getresidents?";
        this.url_getresident = AppServer + "/api/resident/getuserdetails?";
        this.url_modifydetails = AppServer + "/api/userapi/changeuserdetails";
        this.url_dashboardtiles = AppServer + "/api/chblogs/getdashboardtiles?siteid=%s&usertype=%s";

        // The dashboard settings paths are stored without the AppServer prefix, so whoever uses
        // them must supply the host.
        this.url_dashboard_admin = "/medialinks/device/settings_cs_admin.json";
        this.url_dashboard_family = "/medialinks/device/settings_cs_family.json";
        this.url_dashboard_staff = "/medialinks/device/settings_cs_staff.json";
        this.url_dashboard_resident = "/medialinks/device/settings_cs_client.json";

        this.url_dashboard_admin_jp = "/medialinks/device/settings_jp_admin.json";
        this.url_dashboard_family_jp = "/medialinks/device/settings_jp_family.json";
        this.url_dashboard_staff_jp = "/medialinks/device/settings_jp_staff.json";

        this.url_customernotes = AppServer + "/api/chblogs/getusernotes?userid=%s";

        this.url_getjoblist = AppServer + "/api/workorder/GetOrderDetails?UserId=%s";
        this.url_acceptjob = AppServer + "/api/workorder/AcceptOrder?userid=%s&id=%s";
        this.url_myjobs = AppServer + "/api/workorder/GetUserAssignedOrders?UserId=%s";
        this.url_startjob = AppServer + "/api/workorder/StartOrder?userid=%s&id=%s";
        this.url_finishjob = AppServer + "/api/workorder/FinishOrder?userid=%s&id=%s";
        this.url_cancelstart = AppServer + "/api/workorder/CancelStartOrder?userid=%s&id=%s";
        this.url_totaljobs = AppServer + "/api/workorder/GetOrdersCount?UserId=%s";

        this.url_getresidentId = AppServer + "/api/MyTiles/getresidentid?userid=%s";
        this.url_addressbook = AppServer + "/api/mytiles/getaddressbooktiles?residentid=%s";

        this.url_scheduler_raw = AppServer + "/api/scheduler/usertaskspro?";
        this.url_scheduler_insert = AppServer + "/api/scheduler/InsertTask";

        this.url_getpictures = AppServer + "/api/ImgGallery/GetImgList?residentid=%s";
        this.url_deletepictures = AppServer + "/api/ImgGallery/DeleteImage?ImgPath=%s&task=Imagegallery";

        this.url_wellness = AppServer + "/api/wellness/getresidentviewdata?residentid=%s";

        this.url_videocall = AppServer + "/api/OT/gettoken?residentid=%s&callfromid=%s&calltoid=%s&siteid=%s";
        this.url_usergroups = AppServer + "/api/workorder/GetUserGroupsByUserId?UserId=%s";

        // Replaced with an empty list on every call, which discards any user groups gathered
        // before the server was re-initialised.
        this.listUsergroup = new ArrayList<String>();

        this.url_orderedcount = AppServer + "/api/workorder/GetOrderListCount?serviceid=%s&date=%s";

        this.url_dashboard_dynamic = AppServer + "/api/Concierge/GetMappedTiles?&SiteId=%s&userType=%s";

        // Takes three placeholders in order: the site id, the resident id, then the file id.
        this.url_procura_invoice = AppServer + "/api/PFiles/getclientinvoice?siteid=%s&residentid=%s&fileid=%s";
    }
}
