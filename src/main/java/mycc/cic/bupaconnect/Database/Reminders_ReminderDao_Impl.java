/*
 * Stores and reads medicine reminders in the SQLite table TblReminder through Room, implementing
 * Reminders.ReminderDao. The constructor builds the insert, update and shared statements once, and
 * the DAO methods reuse them against the same RoomDatabase. Each write runs inside its own
 * transaction, which commits only if setTransactionSuccessful is reached before endTransaction.
 * Most reads run through DBUtil.query and then close the cursor and release the pooled query in a
 * finally block. getTodayMedicines is the exception: it hands an open cursor to the caller. The
 * entity field nextAlaramSetTime is stored in the column current_alaram_time.
 */
package mycc.cic.bupaconnect.Database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method runs synchronously on the calling thread against the database passed to the
 * constructor.
 */
public final class Reminders_ReminderDao_Impl implements Reminders.ReminderDao {
  /**
   * The database that every statement, query and transaction in this class runs on.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insert. The table write uses ABORT, so a row that clashes with an existing key
   * fails the statement instead of overwriting it.
   */
  private final EntityInsertionAdapter<Reminders> __insertionAdapterOfReminders;

  /**
   * Used only by insertAllList. REPLACE deletes any row that clashes on a unique key and writes
   * the new row, so re-sending the same reminders overwrites them.
   */
  private final EntityInsertionAdapter<Reminders> __insertionAdapterOfReminders_1;

  /**
   * Used only by update. It writes every column of the row whose reminder_id equals the entity's
   * id.
   */
  private final EntityDeletionOrUpdateAdapter<Reminders> __updateAdapterOfReminders;

  /**
   * Pooled statement that is reused across deleteAll calls. Each call must acquire it and release
   * it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Pooled statement for updateCurrentAlaramTime. Its two placeholders are re-bound on every call
   * before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCurrentAlaramTime;

  /**
   * Only builds the adapters here; the SQL from each createQuery is used later, when a statement
   * is first acquired.
   */
  public Reminders_ReminderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminders = new EntityInsertionAdapter<Reminders>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes placeholder indexes 1 to 18 used by bind below. Reordering
        // one without the other would write values into the wrong columns.
        return "INSERT OR ABORT INTO `TblReminder` (`reminder_id`,`careRecipientId`,`createdByUser`,`updatedByUser`,`medicineName`,`instructions`,`startDate`,`endDate`,`imageUrl`,`medicineType`,`startTime`,`endTime`,`isRecursive`,`isCapture`,`frequency`,`current_alaram_time`,`time`,`timeInMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Reminders value) {
        // Every String field follows the same rule: null binds SQL NULL, and any other value binds
        // its text at that column's index.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.careRecipientId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.careRecipientId);
        }
        if (value.createdByUser == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.createdByUser);
        }
        if (value.updatedByUser == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.updatedByUser);
        }
        if (value.medicineName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.medicineName);
        }
        if (value.instructions == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.instructions);
        }
        if (value.startDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.startDate);
        }
        if (value.endDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.endDate);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.imageUrl);
        }
        if (value.medicineType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.medicineType);
        }
        if (value.startTime == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.startTime);
        }
        if (value.endTime == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.endTime);
        }
        // Booleans are stored as integers: TRUE binds 1, FALSE binds 0, and null binds NULL. For
        // example, isRecursive = Boolean.FALSE puts 0 at index 13.
        final Integer _tmp;
        _tmp = value.isRecursive == null ? null : (value.isRecursive ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.isCapture == null ? null : (value.isCapture ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        if (value.frequency == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.frequency);
        }
        // The entity field nextAlaramSetTime fills the column current_alaram_time, matching the
        // column list at index 16.
        if (value.nextAlaramSetTime == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.nextAlaramSetTime);
        }
        if (value.time == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.time);
        }
        // timeInMillis is a primitive long, so it has no null case and is always bound.
        stmt.bindLong(18, value.timeInMillis);
      }
    };
    this.__insertionAdapterOfReminders_1 = new EntityInsertionAdapter<Reminders>(__db) {
      @Override
      protected String createQuery() {
        // Identical to the ABORT adapter above except for the conflict clause, so the bind body
        // must stay in step with it.
        return "INSERT OR REPLACE INTO `TblReminder` (`reminder_id`,`careRecipientId`,`createdByUser`,`updatedByUser`,`medicineName`,`instructions`,`startDate`,`endDate`,`imageUrl`,`medicineType`,`startTime`,`endTime`,`isRecursive`,`isCapture`,`frequency`,`current_alaram_time`,`time`,`timeInMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Reminders value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.careRecipientId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.careRecipientId);
        }
        if (value.createdByUser == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.createdByUser);
        }
        if (value.updatedByUser == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.updatedByUser);
        }
        if (value.medicineName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.medicineName);
        }
        if (value.instructions == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.instructions);
        }
        if (value.startDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.startDate);
        }
        if (value.endDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.endDate);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.imageUrl);
        }
        if (value.medicineType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.medicineType);
        }
        if (value.startTime == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.startTime);
        }
        if (value.endTime == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.endTime);
        }
        final Integer _tmp;
        _tmp = value.isRecursive == null ? null : (value.isRecursive ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.isCapture == null ? null : (value.isCapture ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        if (value.frequency == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.frequency);
        }
        if (value.nextAlaramSetTime == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.nextAlaramSetTime);
        }
        if (value.time == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.time);
        }
        stmt.bindLong(18, value.timeInMillis);
      }
    };
    this.__updateAdapterOfReminders = new EntityDeletionOrUpdateAdapter<Reminders>(__db) {
      @Override
      protected String createQuery() {
        // The SET list takes placeholders 1 to 18 and the WHERE key is placeholder 19, so the
        // entity's id is bound twice.
        return "UPDATE OR ABORT `TblReminder` SET `reminder_id` = ?,`careRecipientId` = ?,`createdByUser` = ?,`updatedByUser` = ?,`medicineName` = ?,`instructions` = ?,`startDate` = ?,`endDate` = ?,`imageUrl` = ?,`medicineType` = ?,`startTime` = ?,`endTime` = ?,`isRecursive` = ?,`isCapture` = ?,`frequency` = ?,`current_alaram_time` = ?,`time` = ?,`timeInMillis` = ? WHERE `reminder_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Reminders value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.careRecipientId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.careRecipientId);
        }
        if (value.createdByUser == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.createdByUser);
        }
        if (value.updatedByUser == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.updatedByUser);
        }
        if (value.medicineName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.medicineName);
        }
        if (value.instructions == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.instructions);
        }
        if (value.startDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.startDate);
        }
        if (value.endDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.endDate);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.imageUrl);
        }
        if (value.medicineType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.medicineType);
        }
        if (value.startTime == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.startTime);
        }
        if (value.endTime == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.endTime);
        }
        final Integer _tmp;
        _tmp = value.isRecursive == null ? null : (value.isRecursive ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.isCapture == null ? null : (value.isCapture ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        if (value.frequency == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.frequency);
        }
        if (value.nextAlaramSetTime == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.nextAlaramSetTime);
        }
        if (value.time == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.time);
        }
        stmt.bindLong(18, value.timeInMillis);
        // The key comes from the same id as placeholder 1. If id is null, reminder_id = NULL is
        // never true in SQL, so no row is updated.
        if (value.id == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every reminder row is removed.
        final String _query = "DELETE FROM TblReminder";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCurrentAlaramTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The alarm time is placeholder 1 and the id is placeholder 2, the reverse of the method's
        // parameter order.
        final String _query = "UPDATE TblReminder SET current_alaram_time=? WHERE reminder_id= ?";
        return _query;
      }
    };
  }

  /**
   * Returns the SQLite rowid of the new row from insertAndReturnId. If the insert conflicts it
   * throws, and the transaction ends without being marked successful, so nothing is written.
   */
  @Override
  public long insert(final Reminders reminders) {
    // Room throws here rather than run a blocking write while a suspending transaction is active
    // on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfReminders.insertAndReturnId(reminders);
      // The commit happens only if this line is reached. Any exception skips it, and
      // endTransaction in the finally block then rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllList(final List<Reminders> reminderList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReminders_1.insert(reminderList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The affected-row count from handle is discarded. An id that matches no row changes nothing and
   * reports no error.
   */
  @Override
  public void update(final Reminders reminder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReminders.handle(reminder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired outside the transaction and released in the outer finally, so it
   * goes back to the pool even when the delete throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int updateCurrentAlaramTime(final String id, final String alaramSetTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurrentAlaramTime.acquire();
    // Both values are bound before the transaction opens. A null alarm time clears the column,
    // while a null id matches no row.
    int _argIndex = 1;
    if (alaramSetTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alaramSetTime);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the count of changed rows, and that count is the method's
        // result.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateCurrentAlaramTime.release(_stmt);
    }
  }

  /**
   * Returns the reminder_id of every row, in whatever order SQLite yields them with no ORDER BY.
   * An empty table gives an empty list.
   */
  @Override
  public List<String> getMedicineIds() {
    final String _sql = "SELECT reminder_id FROM TblReminder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the rows are read straight from the cursor without copying, and null means no
    // cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is pre-sized from the cursor's row count. Null ids are kept as null entries, so
      // the list length equals the number of rows.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds one Reminders per row, reading every column. An empty table yields an empty list.
   */
  @Override
  public List<Reminders> getMedicines() {
    final String _sql = "SELECT * FROM TblReminder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the SELECT * column order
      // does not matter. A missing column throws immediately.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_id");
      final int _cursorIndexOfCareRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "careRecipientId");
      final int _cursorIndexOfCreatedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByUser");
      final int _cursorIndexOfUpdatedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedByUser");
      final int _cursorIndexOfMedicineName = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineName");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfMedicineType = CursorUtil.getColumnIndexOrThrow(_cursor, "medicineType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfIsRecursive = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecursive");
      final int _cursorIndexOfIsCapture = CursorUtil.getColumnIndexOrThrow(_cursor, "isCapture");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfNextAlaramSetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "current_alaram_time");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
      final List<Reminders> _result = new ArrayList<Reminders>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Reminders _item;
        _item = new Reminders();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfCareRecipientId)) {
          _item.careRecipientId = null;
        } else {
          _item.careRecipientId = _cursor.getString(_cursorIndexOfCareRecipientId);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedByUser)) {
          _item.createdByUser = null;
        } else {
          _item.createdByUser = _cursor.getString(_cursorIndexOfCreatedByUser);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedByUser)) {
          _item.updatedByUser = null;
        } else {
          _item.updatedByUser = _cursor.getString(_cursorIndexOfUpdatedByUser);
        }
        if (_cursor.isNull(_cursorIndexOfMedicineName)) {
          _item.medicineName = null;
        } else {
          _item.medicineName = _cursor.getString(_cursorIndexOfMedicineName);
        }
        if (_cursor.isNull(_cursorIndexOfInstructions)) {
          _item.instructions = null;
        } else {
          _item.instructions = _cursor.getString(_cursorIndexOfInstructions);
        }
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _item.startDate = null;
        } else {
          _item.startDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _item.endDate = null;
        } else {
          _item.endDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _item.imageUrl = null;
        } else {
          _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        if (_cursor.isNull(_cursorIndexOfMedicineType)) {
          _item.medicineType = null;
        } else {
          _item.medicineType = _cursor.getString(_cursorIndexOfMedicineType);
        }
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _item.startTime = null;
        } else {
          _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _item.endTime = null;
        } else {
          _item.endTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        // Reading an integer back into a Boolean: NULL gives null, 0 gives false, and any other
        // value, such as 1 or 2, gives true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRecursive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRecursive);
        }
        _item.isRecursive = _tmp == null ? null : _tmp != 0;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsCapture)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCapture);
        }
        _item.isCapture = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfFrequency)) {
          _item.frequency = null;
        } else {
          _item.frequency = _cursor.getString(_cursorIndexOfFrequency);
        }
        if (_cursor.isNull(_cursorIndexOfNextAlaramSetTime)) {
          _item.nextAlaramSetTime = null;
        } else {
          _item.nextAlaramSetTime = _cursor.getString(_cursorIndexOfNextAlaramSetTime);
        }
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _item.time = null;
        } else {
          _item.time = _cursor.getString(_cursorIndexOfTime);
        }
        // timeInMillis is read with no null check, because the entity field is a primitive long.
        _item.timeInMillis = _cursor.getLong(_cursorIndexOfTimeInMillis);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The query has no WHERE clause, so the cursor covers every row in the table. The caller owns
   * the returned cursor and must close it.
   */
  @Override
  public Cursor getTodayMedicines() {
    final String _sql = "SELECT * FROM TblReminder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }

  /**
   * COUNT(*) always returns exactly one row, so moveToFirst normally succeeds. An empty table
   * yields 0 through the count itself.
   */
  @Override
  public int getMedicinesCount() {
    final String _sql = "SELECT COUNT(*) FROM TblReminder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns current_alaram_time for the given id. It returns null both when no row matches and
   * when the stored value is NULL, so callers cannot tell the two apart.
   */
  @Override
  public String getNextTime(final String id) {
    final String _sql = "SELECT current_alaram_time FROM TblReminder WHERE reminder_id=?";
    // The second argument declares one bind placeholder, which is filled with the id below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first matching row is read. If several rows shared the id, the rest would be
      // ignored.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because every column maps to a String, a Boolean stored as an integer, or a
   * long, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
