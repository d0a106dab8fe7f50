/*
 * Keeps one shared Room database for the reminders table and the question table, and wraps single
 * DAO calls so callers need not leave the main thread. getDatabase builds the instance on first
 * use, and each wrapper reaches its table through reminderDao() or dadsOkQuetionsDao(). Each
 * wrapper runs its DAO call on an AsyncTask. Read wrappers then pass the result to the caller's
 * callback interface from onPostExecute, on the main thread. Write wrappers return nothing and
 * report no completion or failure.
 */
package mycc.cic.bupaconnect.Database;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mycc.cic.bupaconnect.utils.Common;

@Database(entities = {Reminders.class, DadsOkQuetions.class}, version = 1, exportSchema = false)
public abstract class ConnectRoomDatabase extends RoomDatabase {
    // volatile is needed for the double-checked locking in getDatabase, so that another thread
    // never sees a reference to a partly built instance.
    private static volatile ConnectRoomDatabase INSTANCE;
    private static final String DATABASE_NAME = "connectstorage.db";

    // The first null check skips the lock once the instance exists. The second check, inside the
    // lock, stops two threads that both saw null from each building a database. The application
    // context is used so the singleton never holds on to an Activity.
    public static ConnectRoomDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (ConnectRoomDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            ConnectRoomDatabase.class, DATABASE_NAME)
                            .build();
                }
            }
        }
        return INSTANCE;
    }


    // These callbacks are called from onPostExecute, so they run on the main thread after the
    // background query has finished.
    public interface IObjectList<T> {
        void getObjectList(List<T> list);
    }

    public interface IIntList {
        void getIds(List<Integer> list);
    }

    public interface IObject<T> {
        void getObject(T object);
    }

    public interface ICount {
        void getCount(Integer count);
    }

    // Inserts on a background thread with no callback. Any conflict handling is whatever the DAO's
    // insertAllList declares.
    public void addReminders(final List<Reminders> remindersList) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                reminderDao().insertAllList(remindersList);
                return null;
            }
        }.execute();

    }

    // For the type "reminder_part", matched ignoring case, this also empties the whole reminder
    // table. For any type, question rows are removed by the DAO's SQL equality on the type column.
    // A null type throws inside doInBackground.
    public void deleteReminders(final String type) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (type.equalsIgnoreCase("reminder_part")) {
                    reminderDao().deleteAll();
                }
                dadsOkQuetionsDao().deleteAll(type);
                return null;
            }
        }.execute();

    }

    // A null callback still runs the query, but the count is dropped.
    public void getRemindersCount(final ICount iCount) {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);

                if (iCount != null) {
                    iCount.getCount(integer);
                }

            }

            @Override
            protected Integer doInBackground(Void... voids) {
                return reminderDao().getMedicinesCount();
            }
        }.execute();


    }


    // Takes a raw IObjectList, so the list is passed on without a type check.
    public void getTodayReminders(final IObjectList iMedicines) {
        new AsyncTask<Void, Void, List<Reminders>>() {
            @Override
            protected List<Reminders> doInBackground(Void... voids) {

                List<Reminders> reminderList = new ArrayList<>();
                Cursor cursor = reminderDao().getTodayMedicines();
                // An empty or null cursor skips the loop, so the callback gets an empty list,
                // never null.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {

                        Reminders reminders = new Reminders();

                        // The dates are read first, so a row that Common.checkTodayInBetween
                        // rejects is skipped without reading its other columns.
                        reminders.startDate = cursor.getString(cursor.getColumnIndex("startDate"));
                        reminders.endDate = cursor.getString(cursor.getColumnIndex("endDate"));

                        if (Common.checkTodayInBetween(reminders.startDate, reminders.endDate)) {
                            // Column names here must match the table, not the field names: id
                            // comes from reminder_id and nextAlaramSetTime comes from
                            // current_alaram_time.
                            reminders.id = cursor.getString(cursor.getColumnIndex("reminder_id"));
                            reminders.careRecipientId = cursor.getString(cursor.getColumnIndex("careRecipientId"));
                            reminders.medicineName = cursor.getString(cursor.getColumnIndex("medicineName"));
                            reminders.instructions = cursor.getString(cursor.getColumnIndex("instructions"));
                            reminders.imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
                            reminders.medicineType = cursor.getString(cursor.getColumnIndex("medicineType"));
                            reminders.startTime = cursor.getString(cursor.getColumnIndex("startTime"));
                            reminders.endTime = cursor.getString(cursor.getColumnIndex("endTime"));
                            reminders.frequency = cursor.getString(cursor.getColumnIndex("frequency"));
                            // Stored as INTEGER; only the value 1 becomes true, and any other
                            // value becomes false.
                            reminders.isRecursive = cursor.getInt(cursor.getColumnIndex("isRecursive")) == 1 ? true : false;
                            reminders.isCapture = cursor.getInt(cursor.getColumnIndex("isCapture")) == 1 ? true : false;
                            reminders.nextAlaramSetTime = cursor.getString(cursor.getColumnIndex("current_alaram_time"));

                            reminderList.add(reminders);
                        }
                    }
                }
                // The cursor is closed whether or not it held rows.
                if (cursor != null) {
                    cursor.close();
                }
                return reminderList;
            }

            @Override
            protected void onPostExecute(List<Reminders> reminderList) {
                super.onPostExecute(reminderList);

                if (iMedicines != null) {
                    iMedicines.getObjectList(reminderList);
                }
            }
        }.execute();
    }

    // Writes the new alarm time into current_alaram_time for the reminder with this id.
    public void updateCurrentAlaramTime(final String id, final String alaramTime) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                reminderDao().updateCurrentAlaramTime(id, alaramTime);
                return null;
            }
        }.execute();


    }


    // Builds a "reminder_part" row: s becomes question, today's date from Common.getStringFromDate
    // becomes startTime, the current time from Common.timeFormat becomes endTime, time becomes
    // answers, and isDone becomes is_taken. The long row id is narrowed to int and sent to
    // iObject, and deleteSingleQuetion can later use it to remove the row.
    public void insertReminderPart(final String id, final String s, final String time, final boolean isDone, final IObject iObject) {

        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                // Example: with isDone true, is_taken is stored as 1; with isDone false, it is
                // stored as 0.
                long colId = dadsOkQuetionsDao().insert(new DadsOkQuetions(id, s, Common.getStringFromDate(new Date()), Common.timeFormat.format(new Date()), time, isDone ? 1 : 0));
                return (int) colId;
            }

            @Override
            protected void onPostExecute(Integer s) {
                super.onPostExecute(s);
                if (iObject != null) {
                    iObject.getObject(s);
                }
            }
        }.execute();
    }


    public void getNextTime(final String id, final IObject iObject) {


        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                String s = reminderDao().getNextTime(id);

                return s;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (iObject != null) {
                    iObject.getObject(s);
                }
            }
        }.execute();

    }


    // colId is the autoincrement id column, such as the value returned by insertReminderPart.
    public void deleteSingleQuetion(final int colId) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                dadsOkQuetionsDao().deleteSingleRecord(colId);
                return null;
            }
        }.execute();

    }

    // Passes on the row with the lowest id, whatever its type.
    public void getNextQuetion(final IObject iObject) {
        new AsyncTask<Void, Void, DadsOkQuetions>() {
            @Override
            protected DadsOkQuetions doInBackground(Void... voids) {
                return dadsOkQuetionsDao().getNextRecord();
            }

            @Override
            protected void onPostExecute(DadsOkQuetions dadsOkQuetions) {
                super.onPostExecute(dadsOkQuetions);

                if (iObject != null) {
                    iObject.getObject(dadsOkQuetions);
                }
            }
        }.execute();
    }

    // Returns the autoincrement ids of all rows whose type equals the given type.
    public void getDadsOkReminderIds(final String type, final IIntList iObject) {

        new AsyncTask<Void, Void, List<Integer>>() {
            @Override
            protected List<Integer> doInBackground(Void... voids) {
                return dadsOkQuetionsDao().getAlaramIds(type);
            }

            @Override
            protected void onPostExecute(List<Integer> strings) {
                super.onPostExecute(strings);

                if (iObject != null) {
                    iObject.getIds(strings);
                }
            }
        }.execute();

    }


    // Room supplies the concrete DAO returned here.
    public abstract Reminders.ReminderDao reminderDao();

    public abstract DadsOkQuetions.DadsOkQuetionsDao dadsOkQuetionsDao();
}
