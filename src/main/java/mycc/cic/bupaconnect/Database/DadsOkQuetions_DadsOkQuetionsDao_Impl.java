/*
 * Stores, deletes and reads DadsOkQuetions rows in table TblDadsOkQuetions. The constructor builds
 * one insertion adapter, one deletion adapter and three shared delete statements over the given
 * RoomDatabase; the DAO methods bind their arguments into these, run them, and release the shared
 * statements in finally blocks. Reads bind into a pooled RoomSQLiteQuery, walk the cursor and turn
 * each row into an entity through __entityFromCursor. Entity field colId maps to column id and
 * field id maps to column questionId. So every query that names id, including the deletes, the
 * ordering and getAlaramIds, works on colId.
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
 * Room DAO implementation for TblDadsOkQuetions, in the form Room generates. Every write runs in
 * its own transaction, and every read maps columns by name, so entity field names and the column
 * names in these SQL strings must stay in step.
 */
public final class DadsOkQuetions_DadsOkQuetionsDao_Impl implements DadsOkQuetions.DadsOkQuetionsDao {
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT used by insert and insertAllList.
   */
  private final EntityInsertionAdapter<DadsOkQuetions> __insertionAdapterOfDadsOkQuetions;

  /**
   * Deletes by the row key taken from colId.
   */
  private final EntityDeletionOrUpdateAdapter<DadsOkQuetions> __deletionAdapterOfDadsOkQuetions;

  /**
   * Serves deleteAll(type); the _1 statement serves the no-argument deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSingleRecord;

  public DadsOkQuetions_DadsOkQuetionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDadsOkQuetions = new EntityInsertionAdapter<DadsOkQuetions>(__db) {
      @Override
      protected String createQuery() {
        // Conflict handling is ABORT: a row whose id already exists makes the insert throw, and
        // the surrounding transaction rolls back. Placeholder order follows the column list, which
        // is why bind uses indexes 1 to 9 in this order.
        return "INSERT OR ABORT INTO `TblDadsOkQuetions` (`id`,`questionId`,`question`,`answers`,`selectionType`,`startTime`,`endTime`,`type`,`is_taken`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DadsOkQuetions value) {
        // A null colId binds NULL, so SQLite gives the row the next AUTOINCREMENT id.
        if (value.colId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.colId);
        }
        // Field id goes to column questionId, not to the id column.
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.question == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.question);
        }
        if (value.answers == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.answers);
        }
        if (value.selectionType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.selectionType);
        }
        if (value.startTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.startTime);
        }
        if (value.endTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.endTime);
        }
        if (value.type == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.type);
        }
        if (value.is_taken == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.is_taken);
        }
      }
    };
    this.__deletionAdapterOfDadsOkQuetions = new EntityDeletionOrUpdateAdapter<DadsOkQuetions>(__db) {
      @Override
      protected String createQuery() {
        // Only the key is bound, so the other fields of the passed entity do not matter.
        return "DELETE FROM `TblDadsOkQuetions` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DadsOkQuetions value) {
        // A null colId binds NULL, and id = NULL matches no row, so an entity never read back from
        // the table deletes nothing.
        if (value.colId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.colId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TblDadsOkQuetions WHERE type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TblDadsOkQuetions";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSingleRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TblDadsOkQuetions where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAllList(final List<DadsOkQuetions> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction. If any insert aborts, the exception skips
      // setTransactionSuccessful and endTransaction rolls back every row of the list.
      __insertionAdapterOfDadsOkQuetions.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final DadsOkQuetions dadsOkQuetions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row, which with the AUTOINCREMENT key is the id it was given.
      long _result = __insertionAdapterOfDadsOkQuetions.insertAndReturnId(dadsOkQuetions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DadsOkQuetions dadsOkQuetions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDadsOkQuetions.handle(dadsOkQuetions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final String type) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and release in the outer finally returns it
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // A null type binds NULL, and type = NULL is never true in SQL, so deleteAll(null) deletes
    // nothing. The same holds for null in getQuetions and getAlaramIds, which then return empty
    // lists.
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll_1.release(_stmt);
    }
  }

  @Override
  public void deleteSingleRecord(final int colId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingleRecord.acquire();
    int _argIndex = 1;
    // colId is a value of the id column, as getAlaramIds returns it, not a questionId.
    _stmt.bindLong(_argIndex, colId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSingleRecord.release(_stmt);
    }
  }

  @Override
  public List<DadsOkQuetions> getQuetions(final String type) {
    final String _sql = "SELECT * FROM TblDadsOkQuetions s WHERE s.type = ?";
    // The 1 is the number of bind arguments. acquire takes a query object from Room's pool, and
    // release in the finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // false: the cursor is used directly rather than copied; null: no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DadsOkQuetions> _result = new ArrayList<DadsOkQuetions>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits every row once, and none for an
      // empty result, which gives an empty list.
      while(_cursor.moveToNext()) {
        _result.add(__entityFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DadsOkQuetions getNextRecord() {
    // ORDER BY id ASC with LIMIT 1 picks the row with the smallest key: of keys 3, 7 and 9 it
    // returns the row with key 3.
    final String _sql = "Select * from TblDadsOkQuetions ORDER BY id ASC Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives null.
      final DadsOkQuetions _result;
      if(_cursor.moveToFirst()) {
        _result = __entityFromCursor(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getAlaramIds(final String type) {
    // Returns the id column, that is colId values. Only one column is selected, so it is read at
    // index 0.
    final String _sql = "Select id from TblDadsOkQuetions where type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL key comes back as a null element rather than being skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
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
   * Reads one row of the cursor by column name into a new entity. A NULL column leaves null.
   */
  private DadsOkQuetions __entityFromCursor(Cursor _cursor) {
    // Indices are looked up by name for every row. getColumnIndexOrThrow throws when a column is
    // missing, so a renamed column fails here instead of reading the wrong value.
    final int _cursorIndexOfColId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    // Column questionId fills field id, the reverse of the insert binding.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
    final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
    final int _cursorIndexOfAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "answers");
    final int _cursorIndexOfSelectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "selectionType");
    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfIsTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "is_taken");
    final DadsOkQuetions _item = new DadsOkQuetions();
    // Each column is tested for NULL first, so a NULL stays null instead of whatever getInt or
    // getString would give for it.
    if (_cursor.isNull(_cursorIndexOfColId)) {
      _item.colId = null;
    } else {
      _item.colId = _cursor.getInt(_cursorIndexOfColId);
    }
    if (_cursor.isNull(_cursorIndexOfId)) {
      _item.id = null;
    } else {
      _item.id = _cursor.getString(_cursorIndexOfId);
    }
    if (_cursor.isNull(_cursorIndexOfQuestion)) {
      _item.question = null;
    } else {
      _item.question = _cursor.getString(_cursorIndexOfQuestion);
    }
    if (_cursor.isNull(_cursorIndexOfAnswers)) {
      _item.answers = null;
    } else {
      _item.answers = _cursor.getString(_cursorIndexOfAnswers);
    }
    if (_cursor.isNull(_cursorIndexOfSelectionType)) {
      _item.selectionType = null;
    } else {
      _item.selectionType = _cursor.getString(_cursorIndexOfSelectionType);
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
    if (_cursor.isNull(_cursorIndexOfType)) {
      _item.type = null;
    } else {
      _item.type = _cursor.getString(_cursorIndexOfType);
    }
    if (_cursor.isNull(_cursorIndexOfIsTaken)) {
      _item.is_taken = null;
    } else {
      _item.is_taken = _cursor.getInt(_cursorIndexOfIsTaken);
    }
    return _item;
  }

  /**
   * No type converters are used.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
