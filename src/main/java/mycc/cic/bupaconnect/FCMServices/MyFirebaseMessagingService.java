/*
 * Turns Firebase data messages into notifications, in-app broadcasts, dialogs and call screens,
 * choosing the path from the payload's "id" and "title" keys. onMessageReceived sends file-upload
 * messages to initFileUpload and everything else to initMessages, which first switches on the
 * lower-cased title and then checks the title for a few substrings. Branches share the fields:
 * localStorage is refreshed on each message before any helper reads it, uniqueID doubles as
 * notification id and PendingIntent request code, and notReceived records whether any branch
 * claimed the message. The MyApplication singleton carries state across messages: the notification
 * manager, the call start time, the call bundle and the last resident id.
 */
package mycc.cic.bupaconnect.FCMServices;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mycc.cic.bupaconnect.CallActivity;
import mycc.cic.bupaconnect.Chatmodule.Chathomefragment;
import mycc.cic.bupaconnect.Chatmodule.Chatmessagefragment;
import mycc.cic.bupaconnect.Fragments.HomeFragment_Dynamic;
import mycc.cic.bupaconnect.Fragments.JobListNewFragment;
import mycc.cic.bupaconnect.Fragments.MyOrdersFragment;
import mycc.cic.bupaconnect.Fragments.OpenVideoFragment_demo;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Receivers.OnCancelBroadcastReceiver;
import mycc.cic.bupaconnect.Services.MedicationReminderReceiver;
import mycc.cic.bupaconnect.Services.MedicationService;
import mycc.cic.bupaconnect.Services.RingtonePlayingService;
import mycc.cic.bupaconnect.SplashActivity;
import mycc.cic.bupaconnect.WebActivity;
import mycc.cic.bupaconnect.utils.LocalStorage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Messaging service whose handlers build notifications on the "ch_nr" channel and route taps into
 * MainActivity, CallActivity, SplashActivity or WebActivity with extras that tell those screens
 * what to open.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Holds the dialog from ShowJobAlert; its button handlers cancel it through this field, which
     * works because create() assigns it before show() and clicks only arrive after that.
     */
    AlertDialog alertDialog = null;
    /**
     * Reassigned at the start of every onMessageReceived; UpdateResidentFamily and the user-id
     * checks read it, so it must be set before any of them runs.
     */
    LocalStorage localStorage;
    /**
     * Comes from (int) System.currentTimeMillis(), which keeps only the low 32 bits, so it can be
     * negative; for example 4294967297 ms casts to 1. It is used both as the notify id and as the
     * PendingIntent request code, keeping each message's notification and extras separate.
     */
    int uniqueID = 0;
    /**
     * Reset to false per message; every branch that handles a message sets it, and if it is still
     * false at the end of initMessages the generic fallback notification is posted.
     */
    private boolean notReceived;

    /**
     * Only the data payload is inspected; a message whose data map is empty produces no
     * notification at all.
     */
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        Log.d(TAG, remoteMessage.getData().toString());
        localStorage = LocalStorage.getInstance(this);
        notReceived = false;
        if (remoteMessage.getData().size() > 0) {
            if (remoteMessage.getData().containsKey("id")) {
                // The id is lower-cased before comparison, so "UploadFile" and "uploadfile" both
                // go to initFileUpload; a present but null or empty id falls through to
                // initMessages.
                if (remoteMessage.getData().get("id") != null && remoteMessage.getData().get("id").length() > 0 && remoteMessage.getData().get("id").toLowerCase().contentEquals("uploadfile")) {
                    initFileUpload(remoteMessage.getData());
                } else {
                    initMessages(remoteMessage.getData());
                }
            } else {
                initMessages(remoteMessage.getData());
            }
        }
    }

    /**
     * Reads title, body and callername with fallbacks of "", "" and "Untitled", then runs the
     * exact-title switch and afterwards the substring chain; a title matched by neither leaves
     * notReceived false and gets the plain fallback notification.
     */
    private void initMessages(Map<String, String> remoteMessage) {

        String title = remoteMessage.containsKey("title") && !TextUtils.isEmpty(remoteMessage.get("title")) ? remoteMessage.get("title") : "";
        String body = remoteMessage.containsKey("body") && !TextUtils.isEmpty(remoteMessage.get("body")) ? remoteMessage.get("body") : "";
        String callername = remoteMessage.containsKey("callername") && !TextUtils.isEmpty(remoteMessage.get("callername")) ? remoteMessage.get("callername") : "Untitled";
        // Set once here so every switch branch has an id; several branches set it again right
        // before they post.
        uniqueID = (int) System.currentTimeMillis();

        // Lower-casing makes "New Post" and "new post" the same case; the checks after the switch
        // are case-sensitive except the one for "inactive".
        switch (title.toLowerCase()) {
            // Care-provider messages open MainActivity with the KEY_PROCURA marker; SINGLE_TOP
            // reuses MainActivity when it is already on top instead of stacking a second one.
            case "message from care provider":
                Intent intent2 = new Intent(this, MainActivity.class);
                intent2.putExtra("KEY_PROCURA", "DATA");
                intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // On API 31 and above (SDK_INT greater than R) the intent is made immutable, since
                // Android 12 requires a mutability flag; on older versions flags are 0, and the
                // unique request code still keeps this intent apart from earlier ones.
                PendingIntent pendingIntent2 = PendingIntent.getActivity(this, uniqueID, intent2, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
                // The manager is stored on the application singleton before each notify, so the
                // "disconnect call" branch can later call cancelAll on it.
                MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder2 = alertsandBroadcast(this, pendingIntent2, title, body);
                MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder2.build());
                notReceived = true;
                break;

            // The three event titles share one intent; the original title in KEY_NEW_EVENT lets
            // MainActivity tell them apart.
            case "event booking":
            case "new event":
            case "event updated":
                Intent intent_event = new Intent(this, MainActivity.class);
                intent_event.putExtra("KEY_NEW_EVENT", title);
                if (remoteMessage.containsKey("MessageId"))
                    intent_event.putExtra("MessageId", remoteMessage.get("MessageId"));
                // linkurl is forwarded only when non-empty, so MainActivity sees KEY_EVENTURL only
                // for events that carry a link.
                if (remoteMessage.containsKey("linkurl") && remoteMessage.get("linkurl") != null && remoteMessage.get("linkurl").length() > 0)
                    intent_event.putExtra("KEY_EVENTURL", remoteMessage.get("linkurl"));
                // Adds family_id and family_siteid only for the user types UpdateResidentFamily
                // accepts.
                UpdateResidentFamily(remoteMessage, "famresid", intent_event);
                PendingIntent pendingIntent_event = PendingIntent.getActivity(this, uniqueID, intent_event, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
                MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder_event = alertsandBroadcast(this, pendingIntent_event, title, body);
                MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_event.build());
                notReceived = true;
                break;

            // Group notifications always show the fixed title "New Group", whatever casing the
            // sender used.
            case "new group":
                Intent intentnew_group = new Intent(this, MainActivity.class);
                // ACTION_MAIN with CATEGORY_LAUNCHER matches a start from the home screen, and
                // NEW_TASK lets the intent start an activity from this non-activity context.
                intentnew_group.setAction(Intent.ACTION_MAIN);
                intentnew_group.addCategory(Intent.CATEGORY_LAUNCHER);
                intentnew_group.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentnew_group.putExtra("KEY_NEW_NEWGROUP", "New Group");
                if (remoteMessage.containsKey("MessageId"))
                    intentnew_group.putExtra("MessageId", remoteMessage.get("MessageId"));
                UpdateResidentFamily(remoteMessage, "famresid", intentnew_group);
                PendingIntent pendingIntent_group = PendingIntent.getActivity(this, uniqueID, intentnew_group, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
                MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder_group = alertsandBroadcast(this, pendingIntent_group, "New Group", body);
                MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_group.build());
                notReceived = true;
                break;

            // Posts and stories both lead to KEY_NEW_POST and show the fixed title "New Post".
            case "new post":
            case "new story":
                Intent intent_post = new Intent(this, MainActivity.class);
                intent_post.setAction(Intent.ACTION_MAIN);
                intent_post.addCategory(Intent.CATEGORY_LAUNCHER);
                intent_post.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_post.putExtra("KEY_NEW_POST", "New Post");
                if (remoteMessage.containsKey("MessageId"))
                    intent_post.putExtra("MessageId", remoteMessage.get("MessageId"));
                UpdateResidentFamily(remoteMessage, "famresid", intent_post);
                PendingIntent pendingIntent_post = PendingIntent.getActivity(this, uniqueID, intent_post, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
                MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder = alertsandBroadcast(this, pendingIntent_post, "New Post", body);
                MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder.build());
                notReceived = true;
                break;

            // Both discussion-story titles map to KEY_NEW_DISCUSSION with the title "Discussion
            // Story".
            case "new discussion story":
            case "discussion story":
                Intent intent_topic_story = new Intent(this, MainActivity.class);
                intent_topic_story.setAction(Intent.ACTION_MAIN);
                intent_topic_story.addCategory(Intent.CATEGORY_LAUNCHER);
                intent_topic_story.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_topic_story.putExtra("KEY_NEW_DISCUSSION", "Discussion Story");
                if (remoteMessage.containsKey("MessageId"))
                    intent_topic_story.putExtra("MessageId", remoteMessage.get("MessageId"));
                UpdateResidentFamily(remoteMessage, "famresid", intent_topic_story);
                PendingIntent topic_pendingIntent = PendingIntent.getActivity(this, uniqueID, intent_topic_story, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
                MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder topic_builder = alertsandBroadcast(this, topic_pendingIntent, "Discussion Story", body);
                MyApplication.getInstance().mNotificationManager.notify(uniqueID, topic_builder.build());
                notReceived = true;
                break;

            // A new discussion topic uses a separate key, KEY_DISCUSSION_NEW, so MainActivity can
            // open the topic instead of a story.
            case "discussion topic":
                Intent intent_new_topic = new Intent(this, MainActivity.class);
                intent_new_topic.setAction(Intent.ACTION_MAIN);
                intent_new_topic.addCategory(Intent.CATEGORY_LAUNCHER);
                intent_new_topic.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_new_topic.putExtra("KEY_DISCUSSION_NEW", "Discussion Topic");
                if (remoteMessage.containsKey("MessageId"))
                    intent_new_topic.putExtra("MessageId", remoteMessage.get("MessageId"));
                UpdateResidentFamily(remoteMessage, "famresid", intent_new_topic);
                PendingIntent topic_pendingIntent_new = PendingIntent.getActivity(this, uniqueID, intent_new_topic, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
                MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder topic_builder_new = alertsandBroadcast(this, topic_pendingIntent_new, "Discussion Topic", body);
                MyApplication.getInstance().mNotificationManager.notify(uniqueID, topic_builder_new.build());
                notReceived = true;
                break;

            // "Whats happening post" uses KEY_NEW_NEWPOST, which is separate from the KEY_NEW_POST
            // used for ordinary posts.
            case "whats happening post":
                Intent intent_w_post = new Intent(this, MainActivity.class);
                intent_w_post.setAction(Intent.ACTION_MAIN);
                intent_w_post.addCategory(Intent.CATEGORY_LAUNCHER);
                intent_w_post.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_w_post.putExtra("KEY_NEW_NEWPOST", "Whats happening post");
                if (remoteMessage.containsKey("MessageId"))
                    intent_w_post.putExtra("MessageId", remoteMessage.get("MessageId"));
                UpdateResidentFamily(remoteMessage, "famresid", intent_w_post);
                PendingIntent pendingIntent_w_post = PendingIntent.getActivity(this, uniqueID, intent_w_post, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
                MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder_w_post = alertsandBroadcast(this, pendingIntent_w_post, "Whats happening post", body);
                MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_w_post.build());
                notReceived = true;
                break;

            // Service-visit titles go through showNotification, which also forwards the VisitedId
            // as key_visitId.
            case "upcoming service":
            case "new service":
            case "service change":
                uniqueID = (int) System.currentTimeMillis();
                showNotification(this, remoteMessage, title, body, uniqueID);
                notReceived = true;
                break;

            // Mood checks reach the user in different ways depending on what is on screen;
            // famresid is read first because the broadcast path needs it.
            case "mood":
            case "good day":
                String famRes = remoteMessage.containsKey("famresid") && remoteMessage.get("famresid") != null && remoteMessage.get("famresid").length() > 0 ? remoteMessage.get("famresid") : "";
                // With no visible activity, the screen is woken and a notification carrying the
                // resident id is posted.
                if (!MyApplication.activityVisible) {
                    ScreenOn();
                    uniqueID = (int) System.currentTimeMillis();
                    MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder builder_notification = alertsandBroadcast(this, addMood(remoteMessage, uniqueID), title, body);
                    MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_notification.build());
                } else {
                    // When an activity is visible but MainActivity.parent is null, neither inner
                    // branch runs and the message is only marked as handled.
                    if (MainActivity.parent != null) {
                        Fragment fragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                        if (fragment instanceof HomeFragment_Dynamic) {
                            // With the dynamic home screen showing, a "MOOD" broadcast replaces
                            // the notification so the open screen can react directly; resid is
                            // attached only when famresid was non-empty.
                            Intent intent_mood_dynamic = new Intent("MOOD").putExtra("title", "mood");
                            if (famRes.length() > 0) {
                                intent_mood_dynamic.putExtra("resid", famRes);
                            }
                            sendBroadcast(intent_mood_dynamic);
                        } else {
                            MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                            NotificationCompat.Builder builder_notification = alertsandBroadcast(this, addMood(remoteMessage, uniqueID), title, body);
                            MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_notification.build());
                        }
                    }
                }

                notReceived = true;
                break;

            // New-task messages carry a JSON array in UserGroup, each object with Name and
            // SendAppNotification; a "New Job" notification is posted for each group that matches
            // one of the staff groups stored locally and has SendAppNotification true.
            case "newtask":

                if (remoteMessage.containsKey("UserGroup") && remoteMessage.get("UserGroup") != null && remoteMessage.get("UserGroup").length() > 0) {
                    final String groupjson = remoteMessage.get("UserGroup");
                    JSONArray jsonUser = null;
                    try {
                        // A malformed UserGroup throws JSONException, which is swallowed;
                        // notReceived is still set below, so no fallback notification follows.
                        jsonUser = new JSONArray(groupjson);
                        if (jsonUser.length() > 0) {
                            for (int i = 0; i < jsonUser.length(); i++) {
                                JSONObject object = jsonUser.getJSONObject(i);
                                String name = "";
                                // Objects missing Name or SendAppNotification default to "" and
                                // false, and with false no notification is posted for that group.
                                boolean pushnotification = false;
                                if (object.has("Name"))
                                    name = object.getString("Name");
                                if (object.has("SendAppNotification"))
                                    pushnotification = object.getBoolean("SendAppNotification");

                                // The stored staff_usergroup value is split on commas, then
                                // brackets and spaces are removed per entry: "[Nurses, Cleaners]"
                                // gives "[Nurses" and " Cleaners]", which compare as "Nurses" and
                                // "Cleaners". Splitting an empty string yields one empty element,
                                // so the size check passes.
                                List<String> staffArray = new ArrayList<String>(Arrays.asList(localStorage.getString("staff_usergroup", "").split(",")));

                                if (staffArray.size() > 0) {
                                    for (int j = 0; j < staffArray.size(); j++) {
                                        if ((staffArray.get(j)).replace("[", "").replace("]", "").trim().contentEquals(name)) {
                                            if (pushnotification) {
                                                ScreenOn();
                                                // A new id is taken per matching group so that
                                                // separate notifications are posted, except that two
                                                // in the same millisecond share an id and the second
                                                // replaces the first.
                                                uniqueID = (int) System.currentTimeMillis();
                                                MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                                                NotificationCompat.Builder builder_notification = alertsandBroadcast(this, addIntent(remoteMessage, uniqueID), "New Job", remoteMessage.get("body"));
                                                MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_notification.build());
                                            }
                                        }
                                    }
                                }

                            }
                        }

                    } catch (JSONException e) {

                    }
                }
                notReceived = true;
                break;


            // Invoices and statements are shown only when the payload's userid equals the stored
            // "id"; otherwise nothing is shown, and notReceived is still set so the fallback stays
            // silent.
            case "new invoice":
            case "new statement":
                // contentEquals compares the full string, so the ids must match exactly, including
                // case.
                if (remoteMessage.containsKey("userid") && remoteMessage.get("userid") != null && remoteMessage.get("userid").length() > 0 && remoteMessage.get("userid").contentEquals(localStorage.getString("id", ""))) {
                    Intent intent_invoice = new Intent(this, MainActivity.class);
                    intent_invoice.putExtra("title", title);
                    if (remoteMessage.containsKey("linkurl") && remoteMessage.get("linkurl") != null && remoteMessage.get("linkurl").length() > 0)
                        intent_invoice.putExtra("KEY_LINKURL", remoteMessage.get("linkurl"));
                    UpdateResidentFamily(remoteMessage, "famresid", intent_invoice);
                    PendingIntent pendingIntent_invoice = PendingIntent.getActivity(this, uniqueID, intent_invoice, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
                    MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder builder_invoice = alertsandBroadcast(this, pendingIntent_invoice, title, body);
                    MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_invoice.build());
                }
                notReceived = true;
                break;

            // Incoming calls are handled only when no session is stored in mSession; with a
            // session present the message is marked handled and ignored.
            case "careshare":

                if (MyApplication.getInstance().mSession == null) {
                    if (MainActivity.parent != null) {
                        // A leftover OpenVideoFragment_demo is removed and the back stack popped
                        // before the new call is presented.
                        Fragment fragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                        if (fragment instanceof OpenVideoFragment_demo) {
                            FragmentTransaction ft = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                            ft.remove(fragment);
                            ft.commit();
                            MainActivity.parent.getSupportFragmentManager().popBackStack();
                        }
                    }

                    // NNStartTime holds the call start time; when it is empty the call page is
                    // shown without any delay check.
                    if (MyApplication.getInstance().NNStartTime.length() > 0) {
                        try {
                            Date CDate;
                            // "hh:mm:ss aa" is a 12-hour clock with an AM/PM marker; both times
                            // are parsed with it, so only the time of day is compared. Start
                            // 10:15:00 AM and now 10:15:40 AM give 40000 ms, which takes the
                            // missed-call branch; now 10:15:20 AM gives 20000 ms and the call
                            // page.
                            SimpleDateFormat s = new SimpleDateFormat("hh:mm:ss aa");
                            CDate = s.parse(MyApplication.getInstance().NNStartTime);
                            String currentTime = s.format(new Date());
                            Date userDate = s.parse(currentTime.toString());
                            // When the current time of day is not later than the start, for
                            // example after it wraps past midnight, neither branch runs and
                            // NNStartTime keeps its value.
                            if (userDate.getTime() > CDate.getTime()) {
                                // Despite its name, this difference is in milliseconds, which is
                                // why it is compared with 37000.
                                long seconds = (userDate.getTime() - CDate.getTime());
                                // A call that started 37 seconds ago or more is reported as missed
                                if (seconds >= 37000) {
                                    Log.d("Mslg", "Out of time");
                                    // Clearing the start time makes the next careshare message
                                    // skip the delay check and go straight to ShowCallPage.
                                    MyApplication.getInstance().NNStartTime = "";
                                    Intent intent_missed = new Intent(Intent.ACTION_MAIN);
                                    intent_missed.putExtra("DELAY", "delayed");
                                    // The missed-call notification opens SplashActivity with DELAY
                                    // set; CLEAR_TOP together with SINGLE_TOP reuses an existing
                                    // instance instead of stacking a new one.
                                    intent_missed.setClass(this, SplashActivity.class);
                                    intent_missed.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    // Below API 31 the intent is one-shot and replaces the extras
                                    // of any matching pending intent.
                                    PendingIntent pendingIntent_missed = PendingIntent.getActivity(this, uniqueID, intent_missed, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                                    MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                                    NotificationCompat.Builder builder_missed = alertsandBroadcast(this, pendingIntent_missed, "Missed Call", "You missed a call from " + callername);
                                    MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_missed.build());
                                } else {
                                    MyApplication.getInstance().NNStartTime = "";
                                    Log.d("Mslg", "In time");
                                    ShowCallPage(remoteMessage, body, callername);
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ShowCallPage(remoteMessage, body, callername);

                    }
                }

                notReceived = true;
                break;

            // cancelAll removes every notification this app posted, including unrelated ones, not
            // just the ringing call; it is skipped when no manager was ever stored.
            case "disconnect call":
                if (MyApplication.getInstance().mNotificationManager != null)
                    MyApplication.getInstance().mNotificationManager.cancelAll();

                // From API 28 on, the ringtone service is stopped first; if a call screen or the
                // app is visible, the open screen is told through a broadcast, and otherwise the
                // call screen is closed and a missed-call notification is posted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    RingtonePlayingService.stopring();
                    if (CallActivity.CallVisible || MyApplication.activityVisible) {
                        ForegroundAppCall(body, callername);
                    } else {
                        if (CallActivity.callActivity != null)
                            CallActivity.callActivity.finish();
                        ShowNotificationPie(callername);
                    }
                } else {
                    // Below API 28 only the broadcast is sent; the ringtone and the call screen
                    // are left to whatever receives it.
                    ForegroundAppCall(body, callername);
                }
                notReceived = true;
                break;

            case "broadcast":
            case "appointment":
            case "sos":
            case "wellness check":
                // The latest title and body are stored only when the message is for this user.
                if (remoteMessage.containsKey("userid") && remoteMessage.get("userid") != null && remoteMessage.get("userid").length() > 0 && remoteMessage.get("userid").contentEquals(localStorage.getString("id", ""))) {
                    // Values saved under fbtitle and fbmessage replace the previous ones, so they
                    // always hold the latest matching alert; empty values leave the old entry in
                    // place.
                    if (title.length() > 0)
                        localStorage.putString("fbtitle", title);
                    if (body.length() > 0)
                        localStorage.putString("fbmessage", body);
                    Intent intent_sos = new Intent(this, MainActivity.class);
                    intent_sos.putExtra("title", title);
                    UpdateResidentFamily(remoteMessage, "famresid", intent_sos);
                    PendingIntent pendingIntent_sos = PendingIntent.getActivity(this, uniqueID, intent_sos, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
                    MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder builder_sos = alertsandBroadcast(this, pendingIntent_sos, title, body);
                    MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_sos.build());
                }
                notReceived = true;
                break;

            // KEY_NEW_SUREVY is the extra name MainActivity has to read, spelled exactly as it is
            // here.
            case "new survey":
                Intent intent_new_survey = new Intent(this, MainActivity.class);
                intent_new_survey.setAction(Intent.ACTION_MAIN);
                intent_new_survey.addCategory(Intent.CATEGORY_LAUNCHER);
                intent_new_survey.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_new_survey.putExtra("KEY_NEW_SUREVY", "New Survey");
                if (remoteMessage.containsKey("MessageId"))
                    intent_new_survey.putExtra("MessageId", remoteMessage.get("MessageId"));
                UpdateResidentFamily(remoteMessage, "famresid", intent_new_survey);
                PendingIntent pending_new_survey = PendingIntent.getActivity(this, uniqueID, intent_new_survey, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
                MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder_new_survey = alertsandBroadcast(this, pending_new_survey, "New Survey", body);
                MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_new_survey.build());
                notReceived = true;
                break;

            // This notification has no content intent, so tapping it opens no screen.
            case "resident meal alert":
                MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder6 = alertsandBroadcast(this, null, title, body);
                MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder6.build());
                notReceived = true;
                break;

            // Order updates wake the screen and reuse an existing MainActivity through CLEAR_TOP
            // and SINGLE_TOP, carrying KEY_FAMLIY_ORDER and the message id.
            case "order update":
                ScreenOn();
                Intent intent_order_update = new Intent(Intent.ACTION_MAIN);
                intent_order_update.putExtra("KEY_FAMLIY_ORDER", "order_update");
                if (remoteMessage.containsKey("MessageId"))
                    intent_order_update.putExtra("MessageId", remoteMessage.get("MessageId"));
                UpdateResidentFamily(remoteMessage, "famresid", intent_order_update);
                intent_order_update.setClass(this, MainActivity.class);
                intent_order_update.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Below API 31 the pending intent is one-shot and replaces earlier extras; from
                // API 31 it is immutable.
                PendingIntent pendingIntent_order_update = PendingIntent.getActivity(this, uniqueID, intent_order_update, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder_order_update = alertsandBroadcast(this, pendingIntent_order_update, title, body);
                MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_order_update.build());
                notReceived = true;
                break;

            // The current uniqueID becomes the reminder's notification id and the request code of
            // its action intents.
            case "reminder notifications":
                ShowMedicationMessages(remoteMessage, uniqueID);
                notReceived = true;
                break;
        }

        // Substring checks that run after the switch; because they form an else-if chain, at most
        // one of them fires, checked in this order.
        if (title.toLowerCase().contains("inactive")) {
            IndividualUsers(remoteMessage, title, body);
            notReceived = true;
        } else if (title.contains("Virtual")) {
            Intent intent_virtual = new Intent(this, MainActivity.class);
            intent_virtual.setAction(Intent.ACTION_MAIN);
            intent_virtual.addCategory(Intent.CATEGORY_LAUNCHER);
            intent_virtual.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent_virtual.putExtra("KEY_VIRTUALVISIT", "Virtual");
            if (remoteMessage.containsKey("MessageId"))
                intent_virtual.putExtra("MessageId", remoteMessage.get("MessageId"));
            UpdateResidentFamily(remoteMessage, "famresid", intent_virtual);
            PendingIntent pendingIntent_virtual = PendingIntent.getActivity(this, uniqueID, intent_virtual, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
            MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder_virtual = alertsandBroadcast(this, pendingIntent_virtual, title, body);
            MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_virtual.build());
            notReceived = true;
        } else if (title.contains("Chat Notification")) {

            try {
                if (!MyApplication.activityVisible) {
                    // A payload without senderId throws NullPointerException here; the catch below
                    // then posts the notification anyway.
                    if (!remoteMessage.get("senderId").equalsIgnoreCase(localStorage.getString("id", ""))) {
                        setnotification(remoteMessage);
                    }
                } else {
                    //App is in foreground,plz check opened activity status
                    if (MainActivity.parent != null) {
                        Fragment fragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                        // With the chat screen open, the message is added to the visible
                        // conversation; the "1" argument is passed as it stands.
                        if (fragment instanceof Chatmessagefragment) {
                            if (MyApplication.activityVisible) {
                                Chatmessagefragment.usermessageinchatbox(remoteMessage.get("groupId"),
                                        remoteMessage.get("body"),
                                        remoteMessage.get("contentType"),
                                        remoteMessage.get("sentDateTime"),
                                        "1",
                                        remoteMessage.get("senderName"),
                                        remoteMessage.get("senderId"));

                                if (!remoteMessage.get("senderId").equalsIgnoreCase(localStorage.getString("id", ""))) {
                                    //set notification if comes from another group
                                    String fbgroupid = remoteMessage.get("groupId");
                                    // If the open chat belongs to a different group, the user is
                                    // notified too; a message for the group already open is only
                                    // appended.
                                    if (fbgroupid != null && Chatmessagefragment.groupid != null && !Chatmessagefragment.groupid.equalsIgnoreCase(fbgroupid)) {
                                        setnotification(remoteMessage);
                                    }
                                }
                            } else {

                                Chatmessagefragment.usermessageinchatbox(remoteMessage.get("groupId"),
                                        remoteMessage.get("body"),
                                        remoteMessage.get("contentType"),
                                        remoteMessage.get("sentDateTime"),
                                        "1",
                                        remoteMessage.get("senderName"),
                                        remoteMessage.get("senderId"));

                                if (!remoteMessage.get("senderId").equalsIgnoreCase(localStorage.getString("id", ""))) {
                                    setnotification(remoteMessage);
                                }
                            }
                        } else {
                            // Any other fragment on screen gets a regular notification for
                            // messages from other users.
                            if (!remoteMessage.get("senderId").equalsIgnoreCase(localStorage.getString("id", ""))) {
                                setnotification(remoteMessage);
                            }
                        }
                    } else {
                        if (!remoteMessage.get("senderId").equalsIgnoreCase(localStorage.getString("id", ""))) {
                            setnotification(remoteMessage);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                setnotification(remoteMessage);
            }
            notReceived = true;
        } else if (title.contains("Group Invitation")) {
            uniqueID = (int) System.currentTimeMillis();
            Intent intent_not = new Intent(this, MainActivity.class);
            intent_not.putExtra("KEY_NEW_INVITATION", "Group Invitation");
            intent_not.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent_not = PendingIntent.getActivity(this, uniqueID, intent_not, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
            MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder_not = alertsandBroadcast(this, pendingIntent_not, title, body);
            MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_not.build());

            if (MyApplication.activityVisible) {
                if (MainActivity.parent != null) {
                    Fragment frg = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                    if (frg instanceof Chathomefragment) {
                        Chathomefragment.refershchatlist = true;
                    }
                }
            }
            notReceived = true;
        }

        // Fallback for titles no branch claimed: MainActivity receives the raw title along with
        // any family ids.
        if (!notReceived) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("title", title);
            UpdateResidentFamily(remoteMessage, "famresid", intent);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, uniqueID, intent, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
            MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = alertsandBroadcast(this, pendingIntent, title, body);
            MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder.build());
        }
    }

    /**
     * Builds a chat notification whose tap target receives KEY_CHAT_NOTIFICATION as
     * "name~Division~groupId~Division~flag", with flag 1 for a group and 0 for a direct chat.
     * groupName "Team A" and groupId "42" give "Team A~Division~42~Division~1".
     */
    private void setnotification(Map<String, String> remoteMessage) {

        try {
            uniqueID = (int) System.currentTimeMillis();
            Intent intent = new Intent(this, MainActivity.class);
            UpdateResidentFamily(remoteMessage, "famresid", intent);
            String temptitle = remoteMessage.get("groupName");
            String grp = "1";
            // An empty groupName marks a direct chat, so the sender's name is used instead; a
            // missing groupName throws, and the catch below posts nothing.
            if (temptitle.equalsIgnoreCase("")) {
                temptitle = remoteMessage.get("senderName");
                grp = "0";
            } else {
                grp = "1";
            }
            intent.putExtra("KEY_CHAT_NOTIFICATION", temptitle + "~Division~" + remoteMessage.get("groupId") + "~Division~" + grp);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, uniqueID, intent, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);

            // Image messages show the word "Image" instead of the body; a missing contentType
            // throws and suppresses the notification.
            String contentMessage = remoteMessage.get("contentType").equalsIgnoreCase("image") ? "Image" : remoteMessage.get("body");
            String contentTitle = remoteMessage.get("groupName").equalsIgnoreCase("") ? remoteMessage.get("senderName") : remoteMessage.get("groupName");
            MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder chatmsgbuilder = alertsandBroadcast(this, pendingIntent, contentTitle, contentMessage);
            MyApplication.getInstance().mNotificationManager.notify(uniqueID, chatmsgbuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an incoming call. From API 28 on, with the app in the background, it posts a
     * full-screen call notification and starts the ringtone service; in every other case it starts
     * CallActivity directly.
     */
    private void ShowCallPage(Map<String, String> remoteMessage, String body, String callername) {
        ScreenOn();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!MyApplication.activityVisible) {
                Bundle bndVideoCall = getRemoteCallInfo(remoteMessage);
                // The notification id travels with the call data, so the call screen receives the
                // same id under which the call notification is posted.
                bndVideoCall.putString("uniqueID", String.valueOf(uniqueID));
                Intent intent_1 = new Intent(Intent.ACTION_MAIN);
                intent_1.setClass(this, CallActivity.class);
                intent_1.putExtras(bndVideoCall);
                intent_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pending_call = PendingIntent.getActivity(this, uniqueID, intent_1, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                // The parameters are passed in this order, so the notification's title is the
                // message body and its text is the caller name.
                NotificationCompat.Builder builder_call = QCallAction(this, pending_call, body, callername);
                MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_call.build());

                // The ringtone runs in its own service so it keeps playing after this handler
                // returns; the "disconnect call" branch stops it.
                Intent accept = new Intent(this, RingtonePlayingService.class);
                this.startService(accept);

            } else {
                UptoOreoCalls(remoteMessage);
            }
        } else {
            UptoOreoCalls(remoteMessage);
        }
    }

    /**
     * Builds the tap target for a "New Job" notification: MainActivity with KEY_JOB set to joblist
     * and the message id, using notid as request code so each job keeps its own extras.
     */
    private PendingIntent addIntent(Map<String, String> remoteMessage, int notid) {
        Intent intent_jobnotification = new Intent(this, MainActivity.class);
        intent_jobnotification.putExtra("KEY_JOB", "joblist");
        if (remoteMessage.containsKey("MessageId"))
            intent_jobnotification.putExtra("MessageId", remoteMessage.get("MessageId"));
        intent_jobnotification.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pending_job = PendingIntent.getActivity(this, notid, intent_jobnotification, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
        return pending_job;
    }

    /**
     * Returns a high-priority builder on channel "ch_nr". From API 26 on, the channel is created
     * on every call, but Android keeps the sound and vibration of an existing channel, so
     * whichever method first creates "ch_nr" fixes those settings. Below API 26 the "default" id
     * is ignored and PRIORITY_HIGH with DEFAULT_ALL controls sound and heads-up display.
     */
    private NotificationCompat.Builder alertsandBroadcast(Context con, PendingIntent pendingIntent, String title, String body) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "ch_nr";
            // "CHART" is the channel name users see in the system notification settings.
            NotificationChannel channel = new NotificationChannel(channelId, "CHART", NotificationManager.IMPORTANCE_HIGH);
            channel.setVibrationPattern(new long[]{300, 300, 300});

            Uri ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationManager notificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);

            // Without a default notification sound, the channel is created without a custom sound.
            if (ringtone != null) {
                channel.setSound(ringtone, new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
            }

            notificationManager.createNotificationChannel(channel);

            builder = new NotificationCompat.Builder(con, channel.getId());
        } else {
            builder = new NotificationCompat.Builder(this, "default");
        }

        // Auto-cancel removes the notification once tapped, and BigTextStyle lets long bodies
        // expand beyond one line.
        return builder.setSmallIcon(R.drawable.app_family_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
    }

    /**
     * Adds family_id from the given key and family_siteid from siteid, but only when the stored
     * userType is 6, 10 or 35 (it defaults to 0 when unset); other users get an unchanged intent.
     * Empty or missing values are skipped individually.
     */
    private void UpdateResidentFamily(Map<String, String> remoteMessage, String key, Intent intent_call) {
        if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {
            if (remoteMessage.containsKey(key) && remoteMessage.get(key) != null && remoteMessage.get(key).length() > 0)
                intent_call.putExtra("family_id", remoteMessage.get(key));
            if (remoteMessage.containsKey("siteid") && remoteMessage.get("siteid") != null && remoteMessage.get("siteid").length() > 0)
                intent_call.putExtra("family_siteid", remoteMessage.get("siteid"));
        }
    }

    /**
     * Sends an implicit broadcast with action ACTION_MAIN carrying the message body and caller
     * name, for whatever receiver the visible screen has registered.
     */
    private void ForegroundAppCall(String body, String callername) {
        Intent intent_call = new Intent(Intent.ACTION_MAIN).putExtra("CallMessage", body).putExtra("callername", callername);
        sendBroadcast(intent_call);
    }

    /**
     * Posts a missed-call notification that opens MainActivity with DISCONNECT set; its id comes
     * from the current time, so repeated missed calls stack instead of replacing each other.
     */
    private void ShowNotificationPie(String callername) {
        Intent intent_disconnect = new Intent(this, MainActivity.class);
        intent_disconnect.setAction(Intent.ACTION_MAIN);
        intent_disconnect.addCategory(Intent.CATEGORY_LAUNCHER);
        intent_disconnect.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent_disconnect.putExtra("DISCONNECT", "calldisconnect");
        // Request code 0 means every missed-call notification shares one PendingIntent; below API
        // 31, UPDATE_CURRENT refreshes its extras, which are the same each time.
        int FLAG_IMUTABLE = (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent_disconnect, FLAG_IMUTABLE);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "ch_nr";
            NotificationChannel channel = new NotificationChannel(channelId, "CHART", NotificationManager.IMPORTANCE_HIGH);
            channel.setVibrationPattern(new long[]{300, 300, 300});
            mNotificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, channel.getId());
        } else {
            builder = new NotificationCompat.Builder(this, "default");
        }

        // The title is the app name and the caller appears only in the text; no BigTextStyle is
        // set, so long caller names are cut off.
        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.app_family_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_family_icon))
                .setColor(getResources().getColor(R.color.white))
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .setContentText("You got a missed call from " + callername)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);


        mNotificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * Builds an incoming-call notification: CATEGORY_CALL plus a full-screen intent lets the
     * system launch the call screen directly on a locked device, while the delete intent notifies
     * OnCancelBroadcastReceiver when the user swipes it away.
     */
    private NotificationCompat.Builder QCallAction(Context con, PendingIntent pendingIntent, String title, String body) {
        Intent mDelIntent = new Intent(this, OnCancelBroadcastReceiver.class);
        int FLAG_IMUTABLE = (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0;
        // The delete intent always uses request code 0 and carries no extras, so all call
        // notifications share the same one.
        PendingIntent mDelPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, mDelIntent, FLAG_IMUTABLE);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "ch_nr";
            NotificationChannel channel = new NotificationChannel(channelId, "CHART", NotificationManager.IMPORTANCE_HIGH);
            channel.setVibrationPattern(new long[]{300, 300, 300});
            NotificationManager notificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(con, channel.getId());
        } else {
            builder = new NotificationCompat.Builder(this, "default");
        }

        return builder.setSmallIcon(R.drawable.app_family_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setDeleteIntent(mDelPendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setFullScreenIntent(pendingIntent, true);
    }


    /**
     * Starts CallActivity straight from the service with the call extras; NEW_TASK is required
     * when starting an activity from a non-activity context.
     */
    private void UptoOreoCalls(Map<String, String> remoteMessage) {
        Intent servieintent = new Intent(this, CallActivity.class);
        servieintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        servieintent.putExtras(getRemoteCallInfo(remoteMessage));
        startActivity(servieintent);
    }

    /**
     * Copies the six call keys into a Bundle, skipping empty ones, and also stores it in
     * MyApplication.bndVideoCall, so calling this replaces whatever call data was stored before.
     */
    private Bundle getRemoteCallInfo(Map<String, String> remoteMessage) {
        Bundle bndVideoCall = new Bundle();
        if (remoteMessage.containsKey("residentid") && !TextUtils.isEmpty(remoteMessage.get("residentid")))
            bndVideoCall.putString("residentid", remoteMessage.get("residentid"));
        if (remoteMessage.containsKey("callfromid") && !TextUtils.isEmpty(remoteMessage.get("callfromid")))
            bndVideoCall.putString("callfromid", remoteMessage.get("callfromid"));
        if (remoteMessage.containsKey("siteid") && !TextUtils.isEmpty(remoteMessage.get("siteid")))
            bndVideoCall.putString("siteid", remoteMessage.get("siteid"));
        if (remoteMessage.containsKey("body") && !TextUtils.isEmpty(remoteMessage.get("body")))
            bndVideoCall.putString("body", remoteMessage.get("body"));
        if (remoteMessage.containsKey("callername") && !TextUtils.isEmpty(remoteMessage.get("callername")))
            bndVideoCall.putString("callername", remoteMessage.get("callername"));
        if (remoteMessage.containsKey("callerprofilepic") && !TextUtils.isEmpty(remoteMessage.get("callerprofilepic")))
            bndVideoCall.putString("callerprofilepic", remoteMessage.get("callerprofilepic"));
        MyApplication.getInstance().bndVideoCall = bndVideoCall;
        return bndVideoCall;
    }

    /**
     * Turns the screen on when it is off: the full lock with ACQUIRE_CAUSES_WAKEUP lights the
     * display, and the partial lock keeps the CPU running. Both are acquired with a 10000 ms (10
     * second) timeout, so they release themselves without an explicit release call.
     */
    private void ScreenOn() {

        PowerManager screen = (PowerManager) getSystemService(POWER_SERVICE);
        boolean isScreenOn = screen.isInteractive();
        if (!isScreenOn) {
            PowerManager.WakeLock wakeLock = screen.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MH24_SCREENLOCK");
            wakeLock.acquire(10000);
            PowerManager.WakeLock wakeLock1 = screen.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MH24_SCREENLOCK");
            wakeLock1.acquire(10000);
        }
    }


    /**
     * In the foreground, with MainActivity.parent set, the reminder is shown as a dialog on it.
     * Otherwise it becomes a notification with ACCEPT and DISMISS actions.
     */
    private void ShowMedicationMessages(final Map<String, String> remoteMessage, int notificationId) {
        // Any of these keys may be missing, in which case the value is null and is passed on as
        // null.
        String COM_MESSAGE = remoteMessage.get("body");
        String keyword = "STAFF_MEDICATION";
        String medication_id = remoteMessage.get("MedicineId");
        String medtrackid = remoteMessage.get("Medtrackid");
        // foregrounded() checks this process's importance, which is a different test from the
        // activityVisible flag used elsewhere; the dialog also needs MainActivity.parent as its
        // host.
        if (foregrounded() && MainActivity.parent != null) {
            // The dialog is built on the main thread, since Firebase delivers onMessageReceived on
            // a background thread and dialogs must be created on the UI thread.
            MainActivity.parent.runOnUiThread(new Runnable() {
                public void run() {
                    ShowJobAlert("Reminder", COM_MESSAGE, "ACCEPT", "DISMISS", keyword, medication_id, medtrackid);
                }
            });
        } else {
            ScreenOn();
            // The ACCEPT broadcast carries the medicine and tracking ids so the receiver can
            // record the dose and clear this notification by its id.
            Intent Accept = new Intent();
            Accept.setClass(this, MedicationReminderReceiver.class);
            Accept.setAction("ACCEPT");
            Accept.putExtra("medicationId", medication_id);
            Accept.putExtra("medtrackid", medtrackid);
            Accept.putExtra("notificationId", notificationId);
            int FLAG_IMUTABLE = (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
            // ACCEPT and DISMISS take the notification's id as request code and differ in action,
            // so each reminder in the tray keeps its own two PendingIntents and extras.
            PendingIntent aa = PendingIntent.getBroadcast(this, notificationId, Accept, FLAG_IMUTABLE);

            Intent dismiss = new Intent();
            dismiss.setClass(this, MedicationReminderReceiver.class);
            dismiss.setAction("DISMISS");
            // DISMISS carries only the notification id, which is all it needs to remove the
            // reminder.
            dismiss.putExtra("notificationId", notificationId);
            PendingIntent dd = PendingIntent.getBroadcast(this, notificationId, dismiss, FLAG_IMUTABLE);

            MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = getCustomNotificationwithOptions("Reminder", COM_MESSAGE, aa, dd);
            MyApplication.getInstance().mNotificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * getMyMemoryState fills the importance of this app's own process; both FOREGROUND and VISIBLE
     * count as in front of the user.
     */
    public boolean foregrounded() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }

    /**
     * Shows a non-cancelable dialog whose buttons act on Keyword: "STAFF" opens the job list and
     * clears jobFlag, "STAFF_MEDICATION" starts MedicationService with the reminder and tracking
     * ids, and anything else opens orders. DISMISS always returns to the dynamic home screen.
     */
    private void ShowJobAlert(String title, String chat_message, String posBtn, String negBtn, final String Keyword, final String reminderid, final String medtrackid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.parent);
        builder.setTitle(title);
        builder.setMessage(chat_message)
                .setCancelable(false)
                .setPositiveButton(posBtn, (dialog, which) -> {

                    if (Keyword.contentEquals("STAFF")) {
                        MainActivity.parent.replaceFragment(new JobListNewFragment(), true, false, false, null);
                        alertDialog.cancel();
                        MyApplication.getInstance().jobFlag = false;

                    } else if (Keyword.contentEquals("STAFF_MEDICATION")) {
                        // The medication branch does not cancel the dialog itself; AlertDialog
                        // closes on its own after any button click.
                        Intent takeMedicineService = new Intent(new Intent(MainActivity.parent, MedicationService.class));
                        takeMedicineService.putExtra("medicationId", reminderid);
                        takeMedicineService.putExtra("medtrackid", medtrackid);
                        MainActivity.parent.startService(takeMedicineService);
                    } else {
                        MainActivity.parent.replaceFragment(new MyOrdersFragment(), true, false, false, null);
                        alertDialog.cancel();
                    }
                }).setNegativeButton(negBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (Keyword.contentEquals("STAFF")) {
                            MyApplication.getInstance().jobFlag = false;
                        }
                        alertDialog.cancel();
                        MainActivity.parent.replaceFragment(new HomeFragment_Dynamic(), false, false, true, null);
                    }
                });
        // Assigned before show() so the button handlers above find this dialog in the field
        // instead of an older one.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Builds the reminder notification: there is no content intent, so tapping the body does
     * nothing and the ACCEPT and DISMISS broadcast actions are the only ways to respond.
     */
    private NotificationCompat.Builder getCustomNotificationwithOptions(String title, String body, PendingIntent accept, PendingIntent dismiss) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "ch_nr";
            NotificationChannel channel = new NotificationChannel(channelId, "CHART", NotificationManager.IMPORTANCE_HIGH);
            channel.setVibrationPattern(new long[]{300, 300, 300});
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, channel.getId());
        } else {
            builder = new NotificationCompat.Builder(this, "default");
        }


        return builder.setSmallIcon(R.drawable.app_family_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .addAction(0, "ACCEPT", accept)
                .addAction(0, "DISMISS", dismiss)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
    }

    /**
     * Posts a visit notification that opens MainActivity with KEY_PROCURA and, when present, the
     * VisitedId as key_visitId; the given notificationId is both the notify id and the request
     * code.
     */
    public void showNotification(Context context, Map<String, String> remoteMessage, String title, String message, int notificationId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("KEY_PROCURA", "DATA");
        if (remoteMessage.containsKey("VisitedId") && !TextUtils.isEmpty(remoteMessage.get("VisitedId")))
            intent.putExtra("key_visitId", remoteMessage.get("VisitedId"));
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The sound is attached to the channel only when "ch_nr" does not exist yet, because
        // Android ignores sound changes on an existing channel.
        Uri ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "ch_nr";
            NotificationChannel channel = new NotificationChannel(channelId, "CHART", NotificationManager.IMPORTANCE_HIGH);
            channel.setVibrationPattern(new long[]{300, 300, 300});

            if (ringtone != null) {
                channel.setSound(ringtone, new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
            }

            notificationManager.createNotificationChannel(channel);

            builder = new NotificationCompat.Builder(context, channel.getId());
        } else {
            builder = new NotificationCompat.Builder(context, "default");
        }
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.app_family_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        mNotificationManager.notify(notificationId, builder.build());
    }

    /**
     * Builds the tap target for a mood notification, carrying the raw title, the message id and
     * the resident id. It also stores the resident id in MyApplication.cloudResId as a side
     * effect, overwriting any earlier value.
     */
    private PendingIntent addMood(Map<String, String> remoteMessage, int notid) {
        Intent intent_sos = new Intent(this, MainActivity.class);
        intent_sos.putExtra("title", remoteMessage.get("title"));
        if (remoteMessage.containsKey("MessageId"))
            intent_sos.putExtra("MessageId", remoteMessage.get("MessageId"));
        if (remoteMessage.containsKey("famresid") && remoteMessage.get("famresid") != null && remoteMessage.get("famresid").length() > 0) {
            intent_sos.putExtra("resid", remoteMessage.get("famresid"));
            MyApplication.getInstance().cloudResId = remoteMessage.get("famresid");
        }
        intent_sos.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pending = PendingIntent.getActivity(this, notid, intent_sos, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
        return pending;
    }

    /**
     * Notifies only when the payload's userid equals the stored "id"; the tap simply opens
     * MainActivity, with no extras.
     */
    private void IndividualUsers(Map<String, String> remoteMessage, String title, String body) {
        if (remoteMessage.containsKey("userid") && remoteMessage.get("userid") != null && remoteMessage.get("userid").length() > 0 && remoteMessage.get("userid").contentEquals(localStorage.getString("id", ""))) {
            uniqueID = (int) System.currentTimeMillis();
            Intent intent_sos = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent_sos = PendingIntent.getActivity(this, uniqueID, intent_sos, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
            MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder_sos = alertsandBroadcast(this, pendingIntent_sos, title, body);
            MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_sos.build());
        }
    }

    /**
     * Posts a "New Job" notification like the newtask branch, but its tap target uses NEW_TASK
     * with CLEAR_TOP and SINGLE_TOP, so an existing MainActivity is brought forward instead of a
     * new one being created.
     */
    private void JobNotification(Map<String, String> remoteMessage) {
        uniqueID = (int) System.currentTimeMillis();
        Intent intent_job = new Intent(Intent.ACTION_MAIN);
        intent_job.putExtra("KEY_JOB", "joblist");
        if (remoteMessage.containsKey("MessageId"))
            intent_job.putExtra("MessageId", remoteMessage.get("MessageId"));
        intent_job.setClass(this, MainActivity.class);
        intent_job.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pending_job = PendingIntent.getActivity(this, uniqueID, intent_job, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
        MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder_not = alertsandBroadcast(this, pending_job, "New Job", remoteMessage.get("body"));
        builder_not.setAutoCancel(true);
        MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder_not.build());
    }


    /**
     * Upload prompts are shown only to the user whose stored "id" equals the payload's userid; the
     * tap opens WebActivity on the link.
     */
    private void initFileUpload(Map<String, String> remoteMessage) {
        if (remoteMessage.containsKey("userid") && remoteMessage.get("userid") != null && remoteMessage.get("userid").length() > 0 && remoteMessage.get("userid").contentEquals(localStorage.getString("id", ""))) {
            uniqueID = (int) System.currentTimeMillis();
            MyApplication.getInstance().mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = alertsandBroadcast(this, addIntent2(remoteMessage, uniqueID), remoteMessage.get("title"), remoteMessage.get("body"));
            MyApplication.getInstance().mNotificationManager.notify(uniqueID, builder.build());
        }
    }

    private PendingIntent addIntent2(Map<String, String> remoteMessage, int notid) {
        Intent intent_upload = new Intent(this, WebActivity.class);
        String siteUrl = remoteMessage.get("linkurl");
        // Links containing "siteinfo" get "&ver=2.0" appended, so "siteinfo?id=3" becomes
        // "siteinfo?id=3&ver=2.0"; the "&" assumes the link already has a query string. Other
        // links, including a null one, pass through unchanged.
        siteUrl = siteUrl != null && siteUrl.length() > 0 && siteUrl.contains("siteinfo") ? siteUrl + "&ver=2.0" : siteUrl;
        intent_upload.putExtra("url", siteUrl);
        intent_upload.putExtra("title", remoteMessage.get("title"));
        UpdateResidentFamily(remoteMessage, "famresid", intent_upload);
        intent_upload.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pending_job = PendingIntent.getActivity(this, notid, intent_upload, (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) ? PendingIntent.FLAG_IMMUTABLE : 0);
        return pending_job;
    }
}
