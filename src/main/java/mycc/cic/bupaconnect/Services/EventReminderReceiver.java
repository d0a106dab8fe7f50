/*
 * Turns a reminder broadcast carrying id, title and message extras into a dialog when the app
 * process is foreground or visible, and into a notification otherwise. In the background case, if
 * the keyguard is up and the screen is off, it first takes screen and CPU wake locks for ten
 * seconds so the screen lights before the notification posts. showNotification is static, so other
 * code can post the same notification, which opens MainActivity when tapped.
 */
package mycc.cic.bupaconnect.Services;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.R;

public class EventReminderReceiver extends BroadcastReceiver {
    private static final String TAG = "EventReminderReceiver";

    public static void showNotification(Context context, int id, String title, String message) {
        Uri path = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        int flag;
        // Above API 30, which means Android 12 and later, a PendingIntent must state its
        // mutability, so FLAG_IMMUTABLE is used there. Earlier versions use FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                flag);
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification is shown only on a channel (the app's reminder channel).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists changes nothing, so repeating this for
            // each notification is harmless.
            notificationManager.createNotificationChannel(new NotificationChannel("ch_nr", "CHART", NotificationManager.IMPORTANCE_HIGH));
        }
        Notification noti = new NotificationCompat.Builder(context, "ch_nr")
                .setContentTitle(title).setContentText(message)
                .setAutoCancel(true).setSound(path)
                .setSmallIcon(R.drawable.app_family_icon)
                .setContentIntent(pIntent).build();
        // A later reminder with the same id replaces this notification instead of adding another.
        notificationManager.notify(id, noti);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive");
        Bundle b = intent.getExtras();
        if (b != null) {
            // Broadcasts without an "id" extra are ignored.
            if (b.containsKey("id")) {

                final int id = b.getInt("id");
                final String title = b.getString("title");
                final String message = b.getString("message");
                if (foregrounded()) {
                    // The dialog needs an Activity, so it is built on MainActivity.parent and
                    // posted to its UI thread. This relies on parent being set whenever the
                    // process counts as foregrounded.
                    MainActivity.parent.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                    MainActivity.parent);
                            alertDialogBuilder.setTitle(title);
                            alertDialogBuilder.setMessage(message);
                            alertDialogBuilder.setIcon(R.drawable.app_family_icon);
                            // Neither button has a listener, so both just close the dialog.
                            alertDialogBuilder.setPositiveButton("OK", null);
                            alertDialogBuilder.setNegativeButton("Cancel", null);
                            alertDialogBuilder.show();
                        }
                    });
                } else {
                    KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                    if (myKM.inKeyguardRestrictedInputMode()) {
                        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                        if (!pm.isInteractive()) {
                            PowerManager.WakeLock screenLock = pm.newWakeLock(
                                    PowerManager.FULL_WAKE_LOCK |
                                            PowerManager.ACQUIRE_CAUSES_WAKEUP |
                                            PowerManager.ON_AFTER_RELEASE, "MH24_SCREENLOCK");

                            // The timeout releases each lock after 10 seconds.
                            // ACQUIRE_CAUSES_WAKEUP turns the screen on, and ON_AFTER_RELEASE
                            // keeps it on a little past release.
                            screenLock.acquire(10000);
                            PowerManager.WakeLock cpuLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                                    "MH24_SCREENLOCK");
                            cpuLock.acquire(10000);
                        }
                    }

                    showNotification(context, id, title, message);
                }
            }
        }
    }

    /**
     * getMyMemoryState fills in this process's importance. Both foreground and visible count as
     * foregrounded.
     */
    public boolean foregrounded() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }
}
