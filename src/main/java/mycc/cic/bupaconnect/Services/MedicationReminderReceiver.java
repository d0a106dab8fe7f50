/*
 * Handles the actions of a medication reminder notification. For ACCEPT, it passes the medication
 * id and tracking id to MedicationService, which reports the dose; other actions start nothing,
 * and the notification is cancelled afterwards.
 */
package mycc.cic.bupaconnect.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mycc.cic.bupaconnect.MyApplication;

public class MedicationReminderReceiver extends BroadcastReceiver {
    private static final String TAG = "MedicationReminderReceiver";

    public MedicationReminderReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action only dismisses the notification.
        if (intent.getAction().contentEquals("ACCEPT")) {
            String userId = intent.getStringExtra("medicationId");
            Intent intentService = new Intent(context, MedicationService.class);
            intentService.putExtra("medicationId", userId);
            intentService.putExtra("medtrackid", intent.getStringExtra("medtrackid"));
            context.startService(intentService);

        }

        // The reminder's notification, whose id came with the action, is cancelled in every case.
        MyApplication.getInstance().mNotificationManager.cancel(intent.getIntExtra("notificationId", 0));
    }
}
