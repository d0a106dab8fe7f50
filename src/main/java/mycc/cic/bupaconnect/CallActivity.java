/*
 * Incoming-call screen. onCreate takes the caller details from the bundle kept on MyApplication,
 * cancels the call notification, shows the caller, restarts RingtonePlayingService and wires up
 * the accept and reject icons. Accepting opens MainActivity in a new task with the caller bundle.
 * Rejecting sends an openSession request through WSUtils, and successResponse then stops the ring,
 * empties the shared bundle and closes the screen. Between onResume and onPause, a receiver for
 * the MAIN action closes the screen, posting a missed-call notification if the ring was still
 * going.
 */
package mycc.cic.bupaconnect;

import android.animation.ValueAnimator;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Services.RingtonePlayingService;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import retrofit2.Call;

public class CallActivity extends AppCompatActivity implements GestureDetector.OnGestureListener, IParserListener, View.OnClickListener {
    private GestureDetector mDetector;
    /**
     * Screen size used by the swipe thresholds. It is filled only by setWindowDimensions and is
     * static, so every instance shares it.
     */
    private static int SCREEN_WIDTH, SCREEN_HEIGHT;
    /**
     * Resting x positions of the two icons, captured in onDown on the first touch; zero means not
     * yet captured.
     */
    private float defaultXAccept = 0, defaultXReject = 0, dragDiffAccept, dragDiffReject;
    private ImageView imgEndCall, imgAccept, imgReject;
    /**
     * True while the accept icon is being touched and false for reject; it decides which icon the
     * gesture callbacks move.
     */
    private boolean accept;
    private BroadcastReceiver mReceiver;
    RelativeLayout relCall;
    /**
     * Static state other classes can read: true from onResume until onPause, and cleared again in
     * onDestroy.
     */
    public static boolean CallVisible;
    Bundle bndCaller;
    public static CallActivity callActivity;
    LocalStorage localStorage;
    /**
     * Set only after a successful reject request, so that onPause knows the call is over.
     */
    boolean callEnded;
    Handler handler;
    int random;
    Runnable runnable;
    Boolean Stop = true;
    /**
     * Site id sent with the reject request. It stays empty until it is read from the caller bundle
     * or, in runService, from local storage.
     */
    String cloudSiteId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        // These flags let the screen wake up and appear over the lock screen for an incoming call.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Caller details come from the application-wide bundle, not from the launch intent. A
        // missing or empty bundle sends the user to MainActivity instead.
        bndCaller = MyApplication.getInstance().bndVideoCall;
        localStorage= LocalStorage.getInstance(CallActivity.this);
        callActivity=this;
        if (bndCaller != null && bndCaller.size() > 0) {
            if (MyApplication.getInstance().mNotificationManager != null) {
                // With a uniqueID, only the notification with that id, parsed as an int, is
                // cancelled. Without one, every notification from that manager is cancelled.
                if (!(bndCaller.getString("uniqueID") != null && bndCaller.getString("uniqueID").length() > 0))
                    MyApplication.getInstance().mNotificationManager.cancelAll();
                else
                    MyApplication.getInstance().mNotificationManager.cancel(Integer.parseInt(bndCaller.getString("uniqueID")));
            }
            CustomTextView txtcallername=findViewById(R.id.txtcallername);
            txtcallername.setText(bndCaller.getString("callername")+" Calling...");
            ImageView ivsplash=findViewById(R.id.ivCaller);

            if (bndCaller.getString("callerprofilepic")!=null && bndCaller.getString("callerprofilepic").length()>0){
                // http URLs are rewritten to https before loading. With no picture URL, the
                // default user icon is shown.
                Glide.with(this).load(bndCaller.getString("callerprofilepic").replace("http://","https://")).
                        placeholder(R.drawable.ic_user).error(R.drawable.ic_user).fitCenter().into(ivsplash);
            }
            else
                Glide.with(this).load(R.drawable.ic_user).
                        placeholder(R.drawable.ic_user).error(R.drawable.ic_user).fitCenter().into(ivsplash);
            // Stopping the service first means the start below begins it anew, rather than only
            // delivering another start to a running instance.
            stopService(new Intent(CallActivity.this, RingtonePlayingService.class));
            startService(new Intent(CallActivity.this, RingtonePlayingService.class));
            imgEndCall = findViewById(R.id.imgEndCall);
            imgAccept = findViewById(R.id.imgAccept);
            imgReject = findViewById(R.id.imgReject);
            relCall = findViewById(R.id.relCallLayout);
            imgAccept.setOnClickListener(this);
            imgReject.setOnClickListener(this);
            // A non-empty siteid is kept for runService and also stored under family_siteid in
            // local storage.
            if (bndCaller.containsKey("siteid") && bndCaller.getString("siteid") != null && bndCaller.getString("siteid").length() > 0) {
                cloudSiteId = bndCaller.getString("siteid");
                localStorage.putString("family_siteid", cloudSiteId);
            }
        } else {
            startActivity(new Intent(CallActivity.this, MainActivity.class));
            finish();
        }
    }


    /**
     * Stores the default display's size in the static SCREEN_WIDTH and SCREEN_HEIGHT fields.
     */
    private static void setWindowDimensions(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        SCREEN_WIDTH = size.x;
        SCREEN_HEIGHT = size.y;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the incoming call screen is shown
    }

    /**
     * The view id picks accept or reject, and the GestureDetector handles down and scroll events.
     * An ACTION_UP that the detector does not consume ends the swipe. mDetector is created after
     * the listener is attached, so it must exist before the first touch arrives.
     */
    private void setImageAcceptTouchEvent(ImageView imageView) {
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.imgAccept) {
                    accept = true;
                } else if (v.getId() == R.id.imgReject) {
                    accept = false;
                }
                if (mDetector.onTouchEvent(event))
                    return true;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (accept) {
                        onAcceptActionDone();
                    } else {
                        onRejectActionDone();
                    }
                }
                return true;
            }
        });
        mDetector = new GestureDetector(CallActivity.this, this);

    }


    private void onAcceptActionDone() {
        // Accept completes once the icon's x reaches five-sixths of the width, using integer
        // division: for 1080 pixels, 540 + 360 = 900. Short of that, the icon slides back to its
        // resting x over 200 ms.
        if (imgAccept.getX() >= (SCREEN_WIDTH / 2 + (SCREEN_WIDTH / 3))) {
            // call accept action
            acceptCall();
        } else {
            translateX(imgAccept, 200, imgAccept.getX(), defaultXAccept);
        }
    }

    /**
     * Hides the call layout and stops the ring. It then opens MainActivity as the root of a fresh
     * task, cleared of earlier activities, with the caller bundle as extras.
     */
    private void acceptCall() {
        relCall.setVisibility(View.GONE);
        RingtonePlayingService.stopring();
        Intent intent = new Intent(CallActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtras(bndCaller);
        startActivity(intent);
        finish();
    }

    private void onRejectActionDone() {
        // Reject completes at one-sixth of the width or less: for 1080 pixels, 540 - 360 = 180.
        if (imgReject.getX() <= (SCREEN_WIDTH / 2 - (SCREEN_WIDTH / 3))) {
            // call reject action
            rejectCall();
        } else {
            translateX(imgReject, 200, imgReject.getX(), defaultXReject);
        }
    }

    private void rejectCall() {
        // The icon stays disabled until a response callback re-enables it, which blocks a second
        // reject request while one is pending.
        imgReject.setEnabled(false);
        runService();
    }


    /**
     * Sends openSession with the stored user id, the caller's callfromid, the site id and the
     * user's full name. The result returns through this activity's IParserListener callbacks,
     * tagged REQ_OPEN_SESSION. Without a callfromid, nothing is sent and imgReject stays disabled.
     */
    private void runService() {
        String id = localStorage.getString("id", "");
        if (cloudSiteId.length() == 0)
            cloudSiteId = localStorage.getString("siteId", "");
        String userType = localStorage.getString("family_id", "");

        if (bndCaller.getString("callfromid") != null && bndCaller.getString("callfromid").length() > 0) {
            Call<JsonElement> call = MyApplication.getWsClientListenerLocal()
                    .openSession(id, bndCaller.getString("callfromid"), cloudSiteId,
                            localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", ""));
            new WSUtils().requestForJsonObject(getBaseContext(), WSUtils.REQ_OPEN_SESSION, call, this);
        }

    }

    /**
     * Moves the view from startX to endX by setting its x on every animator frame.
     */
    private void translateX(final View view, long duration, float startX, float endX) {
        final ValueAnimator animator = ValueAnimator.ofFloat(startX, endX);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setX(value);
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Records the touched icon's resting x on the first press only, so later swipes return it
        // to its original spot rather than a dragged one.
        if (accept) {
            if (defaultXAccept == 0) defaultXAccept = imgAccept.getX();
        } else {
            if (defaultXReject == 0) defaultXReject = imgReject.getX();
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (accept) {
            // The offset is measured from the initial press. Only rightward offsets move accept,
            // and only leftward offsets move reject.
            dragDiffAccept = (e2.getX() - e1.getX());
            if (dragDiffAccept > 0) {
                imgAccept.setX(imgAccept.getX() + dragDiffAccept);
            }
        } else {
            dragDiffReject = (e2.getX() - e1.getX());
            if (dragDiffReject < 0) {
                imgReject.setX(imgReject.getX() + dragDiffReject);
            }
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        CallVisible = true;
        // A new receiver is registered on every resume and unregistered in onPause, so the two
        // calls must stay paired.
        IntentFilter filter = new IntentFilter("android.intent.action.MAIN");
                mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("CallMessage");
                // If the ringtone is still set, the call was never answered: the ring stops, a
                // missed-call notification is posted and the shared bundle is emptied. The screen
                // closes in every case.
                if (bndCaller != null) {
                    if (RingtonePlayingService.ringtone != null) {
                        RingtonePlayingService.stopring();
                        ShowNotification(bndCaller.getString("callername"));
                        MyApplication.getInstance().bndVideoCall.clear();
                    }
                }
                finish();
            }
        };
                // From API O the receiver is registered as not exported, so broadcasts from other
                // apps don't reach it; older versions register without flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ApiHelper.registerReceiver(this, mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(mReceiver, filter);
                }

    }



    @Override
    protected void onPause() {
        super.onPause();
        CallVisible = false;
        // After a completed reject, any ring still playing is stopped and both the local and the
        // shared caller bundles are emptied.
        if (callEnded) {
            if (RingtonePlayingService.ringtone != null) {
                RingtonePlayingService.stopring();
                if (bndCaller != null) {
                    this.bndCaller.clear();
                    MyApplication.getInstance().bndVideoCall.clear();
                }

            }
        }
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // relies on onResume having run first.
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallVisible = false;
    }

    @Override
    public void successResponse(int tag, Object response) {
        // Every response callback re-enables the reject icon first. A successful REQ_OPEN_SESSION
        // ends the call: the layout is hidden, the ring stopped, the bundles emptied, callEnded
        // set and the screen closed.
        imgReject.setEnabled(true);
        if (tag == WSUtils.REQ_OPEN_SESSION) {
            relCall.setVisibility(View.GONE);
            Common.showToast(CallActivity.this, "Call has been Disconnected");
            RingtonePlayingService.stopring();
            if (bndCaller != null) {
                this.bndCaller.clear();
                MyApplication.getInstance().bndVideoCall.clear();
                callEnded = true;
            }
            finish();

        }
    }

    @Override
    public void unSuccessResponse(int tag, Object response) {
        imgReject.setEnabled(true);
        // The request was rejected or failed: the str_reqlogin message is shown, and the user can
        // tap reject again.
        Common.showToast(CallActivity.this, getString(R.string.str_reqlogin));
    }

    @Override
    public void errorResponse(int tag, String message) {
        imgReject.setEnabled(true);
        Common.showToast(CallActivity.this, getString(R.string.str_reqlogin));
    }

    @Override
    public void noInternetConnection(int tag) {
        imgReject.setEnabled(true);
        Common.showToast(CallActivity.this, getString(R.string.toast_no_connection));
    }

    @Override
    public void onClick(View view) {

        // A tap logs the action through RecordAction, then accepts or rejects at once without the
        // swipe thresholds.
        int id = view.getId();
        if (id == R.id.imgAccept) {
            RecordAction("AcceptCall");
            acceptCall();
        } else if (id == R.id.imgReject) {
            RecordAction("RejectCall");
            rejectCall();
        }

    }

    /**
     * Tapping the notification opens MainActivity with the DISCONNECT extra set to calldisconnect.
     */
    private void ShowNotification(String caller) {
        Intent  mIntent_main=new Intent(CallActivity.this, MainActivity.class);
        mIntent_main.setAction("android.intent.action.MAIN");
        mIntent_main.addCategory("android.intent.category.LAUNCHER");
        mIntent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent_main.putExtra("DISCONNECT", "calldisconnect");

        // Above API R the PendingIntent is made immutable, because API S and later require a
        // mutability flag; older versions use FLAG_UPDATE_CURRENT.
        PendingIntent penSendMessage = PendingIntent.getActivity(CallActivity.this, 0, mIntent_main
                , Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilderss;
        Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // From API O a notification needs a channel. Creating ch_nr again keeps an existing
        // channel's settings, so the sound and vibration set here only take effect when the
        // channel doesn't exist yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "ch_nr";
            NotificationChannel mChannel = ApiHelper.createNotificationChannel(CHANNEL_ID, "CHART", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setVibrationPattern(new long[]{300, 300, 300});
            if (defaultRingtoneUri != null) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                mChannel.setSound(defaultRingtoneUri, audioAttributes);
            }
            mNotificationManager.createNotificationChannel(mChannel);
            mBuilderss = new NotificationCompat.Builder(CallActivity.this, mChannel.getId());
        } else {
            // Before API O, the channel id given to the builder is not used.
            mBuilderss = new NotificationCompat.Builder(CallActivity.this, "default");
        }

            mBuilderss.setContentIntent(penSendMessage);
            mBuilderss.setSmallIcon(R.drawable.app_family_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.app_family_icon))
                    .setColor(getResources().getColor(R.color.white))
                    .setContentTitle(getString(R.string.app_name))
                    .setContentIntent(penSendMessage);

            mBuilderss.setContentText("You got a missed call from "+caller)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_HIGH);
            // createID changes every second, so missed calls in different seconds stack instead of
            // replacing each other.
            mNotificationManager.notify(createID(), mBuilderss.build());

    }

    /**
     * The action is labelled Call Client when MainActivity.parent is set and Call Family
     * otherwise; parent, possibly null, is passed in both cases.
     */
    private void RecordAction(String msg) {

        if (MainActivity.parent != null) {
            Common.CallUserActions(msg, "Call Client", MainActivity.parent, CallActivity.this);
        } else {
            Common.CallUserActions(msg, "Call Family", MainActivity.parent, CallActivity.this);
        }

    }

    /**
     * Turns day, hour, minute and second into an int: the 31st at 23:59:59 gives 31235959, well
     * inside int range. Ids repeat every month, and two calls in the same second share one id.
     */
    public int createID() {
        Date now = new Date();
        int ReqID = Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.getDefault()).format(now));
        return ReqID;
    }


}
