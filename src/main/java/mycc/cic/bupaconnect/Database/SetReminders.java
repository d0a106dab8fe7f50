/*
 * Replaces the stored reminder list and schedules alarms for today's reminders, running its work
 * off the main thread through AsyncTask. doInBackground cancels the alarms recorded in the
 * reminder_part table, clears that table, saves the new reminders, and then calls ScheduleAlarams.
 * ScheduleAlarams reads today's reminders and works out each trigger time. For each time still in
 * the future it inserts a reminder_part row, and that row's id becomes the PendingIntent request
 * code. cancelReminder rebuilds a PendingIntent with the same component, package and request code,
 * so a later run can find and cancel these alarms.
 */
package mycc.cic.bupaconnect.Database;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mycc.cic.bupaconnect.ReminderNotificationReceiver;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

public class SetReminders extends AsyncTask<List<Reminders>, Void, Void> {

    private static final String TAG = "SetReminders";
    private long timeInMillis1;
    private Context context;
    /**
     * Room database handle from ConnectRoomDatabase.getDatabase(context); every read and write in
     * this task goes through it.
     */
    private ConnectRoomDatabase vayoRoomDB;

    public SetReminders(Context context) {
        this.context = context;
        vayoRoomDB = ConnectRoomDatabase.getDatabase(context);
    }

    @Override
    protected Void doInBackground(List<Reminders>[] lists) {
        // Only the first list passed to execute is used, and it is copied before it is saved.
        ArrayList<Reminders> reminders = new ArrayList<>(lists[0]);
        // The ids to cancel come from reminder_part, which the next line empties, so the cancel
        // query is issued before the delete.
        cancelAllRemaindersIfAny();
        vayoRoomDB.deleteReminders("reminder_part");
        this.vayoRoomDB.addReminders(reminders);
        ScheduleAlarams();
        return null;
    }

    private void ScheduleAlarams() {
        vayoRoomDB.getTodayReminders(new ConnectRoomDatabase.IObjectList<Reminders>() {
            @Override
            public void getObjectList(List<Reminders> objectList) {
                for (int i = 0; i < objectList.size(); i++) {
                    Reminders reminders = objectList.get(i);
                    long futureAlaramMillis;
                    if(reminders.endDate != null && reminders.endDate.length() > 0){
                        if (Common.getStringFromDate(new Date()).contentEquals(reminders.startDate))
                            reminders.startDate = Common.getStringFromDate(new Date());
                        // Reminders with an end date get a fresh time worked out from the start
                        // date, start time and frequency. The result is then saved to the row on
                        // the next lines, so the stored value and the bundle's nextAlaramSetTime
                        // agree.
                        futureAlaramMillis = Common.getNextAvailableTime(Common.getTimeInMillis22(reminders.startDate,reminders.startTime), reminders.frequency);
                        long nextAlaramTime = Common.changeFrequencyFormatMinutes11(futureAlaramMillis , reminders.frequency);
                        vayoRoomDB.updateCurrentAlaramTime(reminders.id , String.valueOf(nextAlaramTime));
                        reminders.nextAlaramSetTime = String.valueOf(nextAlaramTime);
                        // Like the branch below, the alarm goes off ten minutes before the reminder.
                        futureAlaramMillis = nextAlaramTime;
                        Log.e(TAG, "Id "+ reminders.id + " futureAlaramMillis: " + nextAlaramTime + " title " + reminders.medicineName);
                    }else
                        // Trigger ten minutes before the stored alarm time
                        futureAlaramMillis = Long.parseLong(reminders.nextAlaramSetTime) - (60000*10);
                    long alarmTimeMillis = futureAlaramMillis;
                    Bundle bundle = new Bundle();
                    bundle.putString("id", reminders.id);
                    bundle.putString("title", reminders.medicineName);
                    bundle.putString("instructions", reminders.instructions);
                    bundle.putString("message", reminders.medicineType);
                    bundle.putString("date", reminders.startDate);
                    bundle.putString("endDate", reminders.endDate);
                    bundle.putBoolean("isRecursive", reminders.isRecursive);
                    bundle.putBoolean("isCapture", reminders.isCapture);
                    bundle.putString("frequency", reminders.frequency);
                    bundle.putString("nextAlaramSetTime", reminders.nextAlaramSetTime);
                    // The displayed time is the trigger time plus 600000 ms (ten minutes). For
                    // example, an alarm at 09:50 shows 09:60, that is 10:00, which matches the
                    // ten-minute lead taken in the else branch.
                    bundle.putString("time", Common.getDateFromMillis (alarmTimeMillis+(600000), Common.timeFormat11));
                    // Falls back to an empty user id when none is stored.
                    bundle.putString("userId", LocalStorage.getInstance(context).getString("id", ""));
                    bundle.putString("endTime", reminders.endTime);

                    Intent intent = new Intent(context, ReminderNotificationReceiver.class);
                    try {
                        intent.setPackage(context.getPackageName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Past trigger times are skipped entirely: no reminder_part row is inserted
                    // and no alarm is set, so the next run has nothing to cancel for them.
                    if(alarmTimeMillis > System.currentTimeMillis()) {
                        vayoRoomDB.insertReminderPart(reminders.id, reminders.medicineName, reminders.startTime, false, new ConnectRoomDatabase.IObject() {
                            @Override
                            public void getObject(Object object) {
                                // The new reminder_part row id is the notification id and the
                                // PendingIntent request code. Distinct ids keep the alarms from
                                // replacing one another, and cancelAllRemaindersIfAny later reads
                                // these same ids.
                                int notifId = (int) object;
                                bundle.putInt("notifId", notifId);
                                intent.putExtras(bundle);
                                Log.e(TAG, "Id "+ reminders.id + " notifId: " + notifId + " Time to trigger: " + alarmTimeMillis + " title " + reminders.medicineName);
                                int flag = PendingIntent.FLAG_ONE_SHOT;
                                // From Android 12 (above API 30) every PendingIntent must declare
                                // its mutability, so FLAG_IMMUTABLE replaces FLAG_ONE_SHOT there.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
                                    flag = PendingIntent.FLAG_IMMUTABLE;
                                PendingIntent alarmIntent = PendingIntent.getBroadcast(context, notifId, intent, flag);
                                Common.setAlaramManager(context, alarmTimeMillis, alarmIntent);
                            }
                        });
                    }
                }
            }
        });

    }

    private void cancelAllRemaindersIfAny() {
        vayoRoomDB.getDadsOkReminderIds("reminder_part", new ConnectRoomDatabase.IIntList() {
            @Override
            public void getIds(List<Integer> idsList) {
                for (int i = 0; i < idsList.size(); i++) {
                    cancelReminder(context, ReminderNotificationReceiver.class, idsList.get(i));
                }
            }
        });
    }

    /**
     * Alarm matching ignores extras, so an intent with the same class, package and request code
     * finds the PendingIntent set in ScheduleAlarams. The flag choice mirrors the one used there,
     * and both the AlarmManager entry and the PendingIntent itself are cancelled.
     */
    private void cancelReminder(Context context, Class<?> cls, int notificationId) {
        Intent intent = new Intent(context, cls);
        intent.setPackage(context.getPackageName());
        int flag = PendingIntent.FLAG_ONE_SHOT;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
            flag = PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, flag);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    public void execute(List<mycc.cic.bupaconnect.Calendar.NewChanges.Reminders> remindersList22) {
    }

}
