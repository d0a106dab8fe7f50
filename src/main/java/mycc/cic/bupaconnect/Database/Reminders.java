package mycc.cic.bupaconnect.Database;

import android.database.Cursor;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.PrimaryKey;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * A stored reminder of table TblReminder: the reminder fields of Calendar.NewChanges.Reminders,
 * which become the other columns under their own names, plus the row key, the time the next alarm
 * is set for and the reminder time.
 */
@Entity(tableName = "TblReminder")
@Keep
public class Reminders extends mycc.cic.bupaconnect.Calendar.NewChanges.Reminders {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "reminder_id")
    public String id;

    @ColumnInfo(name = "current_alaram_time")
    public String nextAlaramSetTime;

    @ColumnInfo(name = "time")
    public String time;

    public Reminders() {

    }

    @Dao
    public interface ReminderDao {

        @Insert
        long insert(Reminders reminders);

        /**
         * Reminders already stored under the same id are overwritten.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAllList(List<Reminders> reminderList);

        @Update
        void update(Reminders reminder);

        @Query("DELETE FROM TblReminder")
        void deleteAll();

        @Query("UPDATE TblReminder SET current_alaram_time=:alaramSetTime WHERE reminder_id= :id")
        int updateCurrentAlaramTime(String id, String alaramSetTime);

        @Query("SELECT reminder_id FROM TblReminder")
        List<String> getMedicineIds();

        @Query("SELECT * FROM TblReminder")
        List<Reminders> getMedicines();

        /**
         * The caller closes the cursor.
         */
        @Query("SELECT * FROM TblReminder")
        Cursor getTodayMedicines();

        @Query("SELECT COUNT(*) FROM TblReminder")
        int getMedicinesCount();

        @Query("SELECT current_alaram_time FROM TblReminder WHERE reminder_id=:id")
        String getNextTime(String id);
    }
}
