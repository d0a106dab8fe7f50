/*
 * Handles reminder alarms delivered to this receiver. Each delivery is deduplicated by
 * notification id and checked against the stored user, then takes one of three branches: a
 * question alarm, a missed alarm, or a medicine alarm. A question alarm deletes the answered
 * question and schedules the next one. A medicine alarm reschedules recurring reminders, plays a
 * tone or wakes the screen, and opens ReminderDialogActivity. The helpers read the context,
 * bundle, storage and database fields that onReceive assigns, so they must only run after it. New
 * alarms are PendingIntent broadcasts back to this same receiver, with notifId as the request
 * code, so scheduling and cancelling address the same alarm slot.
 */
package mycc.cic.bupaconnect;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Database.ConnectRoomDatabase;
import mycc.cic.bupaconnect.Database.DadsOkQuetions;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * Runs once per broadcast; every field below is reassigned at the start of onReceive before any
 * helper reads it.
 */
public class ReminderNotificationReceiver extends BroadcastReceiver implements IParserListener {
    private static final String TAG = ReminderNotificationReceiver.class.getSimpleName();
    private Context context;
    private Bundle bundle;
    /**
     * Fallback id used when a broadcast carries no "notifId", so all such broadcasts share -25 and
     * pass the duplicate check below only while -25 is absent from the shared list.
     */
    int idt = -25;
    private LocalStorage localStorage;
    private Handler ringHandler;
    private Runnable ringRunnable;
    private ConnectRoomDatabase vayoRoomDB;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive");
        localStorage = LocalStorage.getInstance(context);
        vayoRoomDB = ConnectRoomDatabase.getDatabase(context);
        // The bundle and context are kept in fields because parseDadsOkUpdate, onMedicineUpdate
        // and setNextAlaram read them instead of taking parameters.
        bundle = intent.getExtras();
        this.context = context;
        if (bundle != null && bundle.containsKey("notifId"))
            idt = bundle.getInt("notifId");
        // Duplicate guard: the id goes into the process-wide Common.notificationval, so a second
        // delivery with the same id is ignored while the id stays in that list.
        if (!Common.notificationval.contains(idt)) {
            Common.notificationval.add(idt);
            if (localStorage != null) {
                if (localStorage.getString("id", "") != null) {
                    // Only acts when the alarm's "userId" equals the stored "id" and the stored
                    // user type is 5; TextUtils.equals treats two nulls as equal and one null as
                    // unequal.
                    if (bundle != null && TextUtils.equals(bundle.getString("userId"), localStorage.getString("id", "")) && localStorage.getInt("userType", 0) == 5) {
                        if (bundle != null && bundle.containsKey("from_dad_ok")) {
                            // The question dialog appears only while the app is foreground or
                            // visible, but the question is deleted and the next one scheduled in
                            // either case.
                            if (foregrounded()) {
                                Intent dialogIntent = new Intent(context, ReminderDialogActivity.class);
                                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                dialogIntent.putExtras(bundle);
                                context.startActivity(dialogIntent);
                            }
                            parseDadsOkUpdate();
                        } else if (bundle != null && bundle.containsKey("is_missed") && bundle.getBoolean("is_missed")) {
                            requestForReminderAcceptance();
                        } else {
                            onMedicineUpdate();
                            if (foregrounded()) {
                                // A tone starts only when MyApplication holds no player, so
                                // overlapping reminders share one looping tone instead of stacking
                                // several.
                                if (MyApplication.getInstance().medPlayer == null) {
                                    MyApplication.getInstance().medPlayer = MediaPlayer.create(context, R.raw.alert_tone);
                                    MyApplication.getInstance().medPlayer.start();
                                    MyApplication.getInstance().medPlayer.setLooping(true);
                                    // Handler() binds to the calling thread's looper, which for
                                    // onReceive is the main thread, so the stop runnable runs
                                    // there.
                                    ringHandler = new Handler();
                                    // Stop the looping alert tone after 40 seconds
                                    ringRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // Releasing and nulling the shared player lets the
                                            // next reminder create a fresh one at the null check
                                            // above.
                                            if (MyApplication.getInstance().medPlayer != null && MyApplication.getInstance().medPlayer.isPlaying()) {
                                                MyApplication.getInstance().medPlayer.stop();
                                                MyApplication.getInstance().medPlayer.release();
                                                MyApplication.getInstance().medPlayer = null;
                                            }
                                        }
                                    };
                                    ringHandler.postDelayed(ringRunnable, 40000);
                                }
                            } else {
                                // When the app is in the background, the screen is woken only if
                                // the lock screen is showing and the display is off.
                                boolean isPhoneLocked = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
                                if (isPhoneLocked) {
                                    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                                    boolean isScreenOn = powerManager.isInteractive();
                                    if (!isScreenOn) {
                                        // ACQUIRE_CAUSES_WAKEUP turns the screen on, and
                                        // ON_AFTER_RELEASE keeps it on briefly after release. Both
                                        // locks use acquire(10000), so they release themselves
                                        // after 10 seconds.
                                        PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                                                | PowerManager.ON_AFTER_RELEASE, "MH24_SCREENLOCK");
                                        wl.acquire(10000);
                                        PowerManager.WakeLock wl_cpu = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MH24_SCREENLOCK");
                                        wl_cpu.acquire(10000);
                                    }
                                }
                            }
                            // The dialog opens for every accepted medicine alarm, whether the app
                            // is foreground, background, locked or unlocked.
                            Intent dialogIntent = new Intent(context, ReminderDialogActivity.class);
                            // NEW_TASK is required because a receiver context is not an activity;
                            // MULTIPLE_TASK allows a further dialog task even if one is already
                            // open.
                            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            dialogIntent.putExtras(bundle);
                            context.startActivity(dialogIntent);
                        }
                    }
                }
            }
        }
    }


    @Override
    public void successResponse(int requestCode, Object response) {

    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {

    }

    @Override
    public void errorResponse(int requestCode, String message) {

    }

    @Override
    public void noInternetConnection(int requestCode) {

    }

    private void parseReminderAck(String response) {

        Log.e(TAG, response);
    }

    /**
     * Deletes the question whose row id equals the alarm's notifId, then asks the database for the
     * next question. The next question is scheduled only when it has a non-empty start time that
     * lies in the future.
     */
    private void parseDadsOkUpdate() {
        vayoRoomDB.deleteSingleQuetion(bundle.getInt("notifId"));
        vayoRoomDB.getNextQuetion(new ConnectRoomDatabase.IObject() {
            @Override
            public void getObject(Object object) {
                DadsOkQuetions quetions = (DadsOkQuetions) object;
                if (quetions.startTime != null && quetions.startTime.length() > 0) {
                    // The server-format start time is converted to epoch millis for comparison
                    // with the current time and for AlarmManager.
                    long nextAlarmDateTime = Common.getTimeInMillis(quetions.startTime, Common.shedulerFormatServer);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", quetions.id);
                    // notifId is the question's colId, which is also the request code below, so
                    // each question gets its own alarm slot and its own duplicate-guard id.
                    bundle.putInt("notifId", quetions.colId);
                    bundle.putString("question", quetions.question);
                    bundle.putString("answers", quetions.answers);
                    bundle.putString("selectionType", quetions.selectionType);
                    bundle.putString("startTime", quetions.startTime);
                    bundle.putString("endTime", quetions.endTime);
                    // "from_dad_ok" and the stored user id make the next delivery pass the user
                    // check and enter the question branch again.
                    bundle.putBoolean("from_dad_ok", true);
                    bundle.putString("userId", localStorage.getString("id", ""));
                    Intent intent1 = new Intent(context, ReminderNotificationReceiver.class);
                    intent1.putExtras(bundle);

                    if (nextAlarmDateTime > System.currentTimeMillis()) {
                        Log.e(TAG, "notifId " + quetions.colId + " id is " + quetions.id + " Time to trigger: " + nextAlarmDateTime + " title " + quetions.question);
                        int flag;
                        int v = Build.VERSION.SDK_INT;
                        // Devices above API 30 require a mutability flag on PendingIntent, so
                        // those use FLAG_IMMUTABLE; older devices use FLAG_ONE_SHOT.
                        if (v > 30)
                            flag = PendingIntent.FLAG_IMMUTABLE;
                        else
                            flag = PendingIntent.FLAG_ONE_SHOT;
                        PendingIntent medicineScheduledIntent = PendingIntent.getBroadcast(context, quetions.colId, intent1, flag);
                        Common.setAlaramManager(context, nextAlarmDateTime, medicineScheduledIntent);
                    }
                }

            }
        });
    }

    /**
     * Reschedules only reminders whose bundle has "isRecursive" set. It fetches the reminder's
     * next time from the database and continues only if that time is no later than the bundle's
     * date plus "endTime". It then inserts a new reminder part, schedules the alarm and stores the
     * advanced set time.
     */
    private void onMedicineUpdate() {

        if (bundle.getBoolean("isRecursive")) {
            vayoRoomDB.getNextTime(bundle.getString("id"), new ConnectRoomDatabase.IObject() {
                @Override
                public void getObject(Object object) {
                    String strNextTime = (String) object;
                    // The database value must be a numeric millis string; Long.parseLong throws
                    // NumberFormatException on null or non-numeric text.
                    long nextAutoTime = Long.parseLong(strNextTime);
                    // Example: the end time resolves to 20:00 on the bundle's date. A next time of
                    // 19:30 continues and 20:30 stops; an empty "endTime" stops rescheduling
                    // entirely.
                    if (!TextUtils.isEmpty(bundle.getString("endTime")) && (nextAutoTime <= Common.getTimeInMillis(bundle.getString("date"), bundle.getString("endTime")))) {
                        vayoRoomDB.insertReminderPart(bundle.getString("id"), bundle.getString("medicineName"), bundle.getString("startTime"), false, new ConnectRoomDatabase.IObject() {
                            @Override
                            public void getObject(Object object) {
                                int nofID = (int) object;
                                // The bundle is changed before setNextAlaram copies it into the
                                // alarm intent, so the next delivery carries the new part id and
                                // is not treated as missed.
                                bundle.putInt("notifId", nofID);
                                bundle.putBoolean("is_missed", false);
                                setNextAlaram(nextAutoTime);
                                // The bundle's "nextAlaramSetTime" must be a numeric string. The
                                // value Common.changeFrequencyFormatMinutes11 derives from the
                                // next time and the frequency is added to it, and the sum is
                                // written back for this reminder id.
                                long nextAlarmSet = Long.parseLong(bundle.getString("nextAlaramSetTime"));
                                nextAlarmSet += Common.changeFrequencyFormatMinutes11(nextAutoTime, bundle.getString("frequency"));

                                vayoRoomDB.updateCurrentAlaramTime(bundle.getString("id"), String.valueOf(nextAlarmSet));
                            }
                        });
                    }
                }
            });
        }

    }

    private void requestForReminderAcceptance() {

    }

    /**
     * Schedules the given intent at the given time in the alarm slot keyed by missedAlarmId, using
     * the same flag rule as the other scheduling paths.
     */
    private void setMissedReminder(Integer missedAlarmId, Intent intent, long nextAlarmTime) {
        PendingIntent reminderUntouched;
        int flag;
        int v = Build.VERSION.SDK_INT;
        if (v > 30)
            flag = PendingIntent.FLAG_IMMUTABLE;
        else
            flag = PendingIntent.FLAG_ONE_SHOT;
        reminderUntouched = PendingIntent.getBroadcast(context, missedAlarmId, intent, flag);
        Common.setAlaramManager(context, nextAlarmTime, reminderUntouched);
    }


    /**
     * Derives an end bound from "endDate" plus "endTime", or "time" when "endTime" is empty;
     * without "endDate" the bound is 0 and means no limit. At or past the bound the alarm slot is
     * cancelled. Otherwise a future time is scheduled directly, and a past time is first moved
     * forward by Common.getNextAvailableTime using the frequency.
     */
    private void setNextAlaram(long nextAlarmDateTime) {
        Intent intent = new Intent(context, ReminderNotificationReceiver.class);
        // The whole current bundle rides on the next alarm, so the next delivery replays the same
        // reminder fields with the updated notifId.
        intent.putExtras(bundle);
        String strEndTime = bundle.getString("endTime");
        long endTimeInMillis;
        String strDate = bundle.getString("endDate");
        if (TextUtils.isEmpty(strEndTime)) {
            strEndTime = bundle.getString("time");
        }
        if (!TextUtils.isEmpty(strDate)) {
            endTimeInMillis = Common.getTimeInMillis(strDate, strEndTime);
        } else {
            endTimeInMillis = 0;
        }

        // Example: a bound of 18:00 and a next time of exactly 18:00 cancels, because the
        // comparison is inclusive.
        if (endTimeInMillis != 0 && nextAlarmDateTime >= endTimeInMillis) {
            cancelReminder(context, ReminderNotificationReceiver.class, bundle.getInt("notifId"));
        } else {
            if (nextAlarmDateTime > System.currentTimeMillis()) {
                Log.e(TAG, "Id " + bundle.getInt("id") + " notifId: " + bundle.getInt("notifId") + " Time to trigger: " + nextAlarmDateTime + " title " + bundle.getString("title"));
                PendingIntent medicineScheduledIntent;
                int flag;
                int v = Build.VERSION.SDK_INT;
                if (v > 30)
                    flag = PendingIntent.FLAG_IMMUTABLE;
                else
                    flag = PendingIntent.FLAG_ONE_SHOT;
                medicineScheduledIntent = PendingIntent.getBroadcast(context, bundle.getInt("notifId"), intent, flag);
                Common.setAlaramManager(context, nextAlarmDateTime, medicineScheduledIntent);
            } else {

                // A next time already in the past is not scheduled as-is; the alarm uses the time
                // Common.getNextAvailableTime returns instead.
                long nextReminderTime = Common.getNextAvailableTime(nextAlarmDateTime, bundle.getString("frequency"));
                Log.e(TAG, "Id " + bundle.getInt("id") + " notifId: " + bundle.getInt("notifId") + " Time to trigger: " + nextReminderTime + " title " + bundle.getString("title"));
                PendingIntent medicineScheduledIntent;
                int flag;
                int v = Build.VERSION.SDK_INT;
                if (v > 30)
                    flag = PendingIntent.FLAG_IMMUTABLE;
                else
                    flag = PendingIntent.FLAG_ONE_SHOT;
                medicineScheduledIntent = PendingIntent.getBroadcast(context, bundle.getInt("notifId"), intent, flag);
                Common.setAlaramManager(context, nextReminderTime, medicineScheduledIntent);
            }

        }
    }

    /**
     * Rebuilds a PendingIntent for the same component and request code. PendingIntent matching
     * ignores extras, so this bare intent refers to the scheduled alarm; both the alarm and the
     * PendingIntent are then cancelled.
     */
    public void cancelReminder(Context context, Class<?> cls, int notificationId) {
        Intent intent = new Intent(context, cls);
        PendingIntent pendingIntent;
        int flag;
        int v = Build.VERSION.SDK_INT;
        if (v > 30)
            flag = PendingIntent.FLAG_IMMUTABLE;
        else
            flag = PendingIntent.FLAG_ONE_SHOT;
        pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, flag);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * Reads this process's own importance through getMyMemoryState, so it needs no permission;
     * foreground and visible both count as foregrounded.
     */
    public boolean foregrounded() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }

    /**
     * Builds a high-priority call-category notification whose content intent doubles as a
     * full-screen intent. On API 26 and above it first creates the "ch_nr" channel with high
     * importance.
     */
    private NotificationCompat.Builder QCallAction(Context cx, PendingIntent contentPi, String title, String text) {
        NotificationCompat.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel ch = new NotificationChannel("ch_nr", "CHART", NotificationManager.IMPORTANCE_HIGH);
            // Vibration patterns alternate wait and vibrate durations in ms: wait 300, vibrate
            // 300, wait 300.
            ch.setVibrationPattern(new long[]{300, 300, 300});
            NotificationManager nm = (NotificationManager) cx.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(ch);
            b = new NotificationCompat.Builder(cx, ch.getId());
        } else {
            b = new NotificationCompat.Builder(cx, "default");
        }
        b.setSmallIcon(R.drawable.app_family_icon)
                .setContentTitle(title).setContentText(text)
                .setContentIntent(contentPi)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_CALL)
                .setFullScreenIntent(contentPi, true);
        return b;
    }
}
