/*
 * Concrete database behind ConnectRoomDatabase: it creates and checks the two tables, tracks
 * changes to them, clears them and hands out DAOs. createOpenHelper wraps a RoomOpenHelper
 * delegate. On first open the delegate creates the tables and runs the registered callbacks. On
 * each open it checks the on-disk columns against the expected schema before any DAO query runs.
 * Each DAO field is created once, on first access, under the instance lock, and then shared.
 */
package mycc.cic.bupaconnect.Database;

import android.annotation.SuppressLint;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
@SuppressLint("UnknownNullness")
public final class ConnectRoomDatabase_Impl extends ConnectRoomDatabase {
  // volatile backs the double-checked creation in reminderDao().
  private volatile Reminders.ReminderDao _reminders;

  private volatile DadsOkQuetions.DadsOkQuetionsDao _dadsOkQuetions;

  @Override
  @SuppressLint("UnknownNullness")
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 matches the version declared on @Database, so no migration step
    // runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // reminder_id is a NOT NULL text primary key and timeInMillis is NOT NULL; every other
        // column accepts null. Changing a column here also means changing onValidateSchema and the
        // entity, or opening the database fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TblReminder` (`reminder_id` TEXT NOT NULL, `careRecipientId` TEXT, `createdByUser` TEXT, `updatedByUser` TEXT, `medicineName` TEXT, `instructions` TEXT, `startDate` TEXT, `endDate` TEXT, `imageUrl` TEXT, `medicineType` TEXT, `startTime` TEXT, `endTime` TEXT, `isRecursive` INTEGER, `isCapture` INTEGER, `frequency` TEXT, `current_alaram_time` TEXT, `time` TEXT, `timeInMillis` INTEGER NOT NULL, PRIMARY KEY(`reminder_id`))");
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row, so ids handed out by
        // insertReminderPart stay unique after deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TblDadsOkQuetions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `questionId` TEXT, `question` TEXT, `answers` TEXT, `selectionType` TEXT, `startTime` TEXT, `endTime` TEXT, `type` TEXT, `is_taken` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored string is the same as the first hash passed to RoomOpenHelper below; Room
        // compares them on open to notice a schema change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ab3d3184fc09d82d5a0f5fcfd5b48e7')");
      }

      // Drops both tables and then calls onDestructiveMigration on each registered callback.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TblReminder`");
        _db.execSQL("DROP TABLE IF EXISTS `TblDadsOkQuetions`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the open database in mDatabase and starts invalidation tracking before the
      // callbacks' onOpen runs.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table, builds the expected TableInfo and compares it with what TableInfo.read
      // finds on disk. The first mismatch returns a failed result that holds both descriptions,
      // which stops the open. The Column arguments are name, type, notNull, primary key position
      // and default value.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTblReminder = new HashMap<String, TableInfo.Column>(18);
        // Example: reminder_id has notNull true and primary key position 1, while timeInMillis has
        // notNull true and position 0.
        _columnsTblReminder.put("reminder_id", new TableInfo.Column("reminder_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("careRecipientId", new TableInfo.Column("careRecipientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("createdByUser", new TableInfo.Column("createdByUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("updatedByUser", new TableInfo.Column("updatedByUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("medicineName", new TableInfo.Column("medicineName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("medicineType", new TableInfo.Column("medicineType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("isRecursive", new TableInfo.Column("isRecursive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("isCapture", new TableInfo.Column("isCapture", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("frequency", new TableInfo.Column("frequency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("current_alaram_time", new TableInfo.Column("current_alaram_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblReminder.put("timeInMillis", new TableInfo.Column("timeInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblReminder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblReminder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblReminder = new TableInfo("TblReminder", _columnsTblReminder, _foreignKeysTblReminder, _indicesTblReminder);
        final TableInfo _existingTblReminder = TableInfo.read(_db, "TblReminder");
        if (!_infoTblReminder.equals(_existingTblReminder)) {
          return new RoomOpenHelper.ValidationResult(false, "TblReminder(mycc.cic.bupaconnect.Database.Reminders).\n"
                  + " Expected:\n" + _infoTblReminder + "\n"
                  + " Found:\n" + _existingTblReminder);
        }
        final HashMap<String, TableInfo.Column> _columnsTblDadsOkQuetions = new HashMap<String, TableInfo.Column>(9);
        // notNull is false here even though id is the primary key, which matches the CREATE
        // statement that declares no NOT NULL on id.
        _columnsTblDadsOkQuetions.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDadsOkQuetions.put("questionId", new TableInfo.Column("questionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDadsOkQuetions.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDadsOkQuetions.put("answers", new TableInfo.Column("answers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDadsOkQuetions.put("selectionType", new TableInfo.Column("selectionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDadsOkQuetions.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDadsOkQuetions.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDadsOkQuetions.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDadsOkQuetions.put("is_taken", new TableInfo.Column("is_taken", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblDadsOkQuetions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblDadsOkQuetions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblDadsOkQuetions = new TableInfo("TblDadsOkQuetions", _columnsTblDadsOkQuetions, _foreignKeysTblDadsOkQuetions, _indicesTblDadsOkQuetions);
        final TableInfo _existingTblDadsOkQuetions = TableInfo.read(_db, "TblDadsOkQuetions");
        if (!_infoTblDadsOkQuetions.equals(_existingTblDadsOkQuetions)) {
          return new RoomOpenHelper.ValidationResult(false, "TblDadsOkQuetions(mycc.cic.bupaconnect.Database.DadsOkQuetions).\n"
                  + " Expected:\n" + _infoTblDadsOkQuetions + "\n"
                  + " Found:\n" + _existingTblDadsOkQuetions);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5ab3d3184fc09d82d5a0f5fcfd5b48e7", "4a24a5a0501e187dfeb7eb354960c66b");
    // Names the database file from the configuration and attaches the open callback. The helper
    // factory comes from the same configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @SuppressLint("UnknownNullness")
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker watches only the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TblReminder","TblDadsOkQuetions");
  }

  // Must not run on the main thread. Both tables are emptied in one transaction. Afterwards a full
  // WAL checkpoint runs, and VACUUM runs only when no outer transaction is open, because SQLite
  // refuses VACUUM inside a transaction.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TblReminder`");
      _db.execSQL("DELETE FROM `TblDadsOkQuetions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converters its implementation requires.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(Reminders.ReminderDao.class, Reminders_ReminderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DadsOkQuetions.DadsOkQuetionsDao.class, DadsOkQuetions_DadsOkQuetionsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs or auto-migrations are registered.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // One DAO instance per database: the unsynchronized read returns fast once it is set, and the
  // locked recheck stops a duplicate from being built.
  @Override
  public Reminders.ReminderDao reminderDao() {
    if (_reminders != null) {
      return _reminders;
    } else {
      synchronized(this) {
        if(_reminders == null) {
          _reminders = new Reminders_ReminderDao_Impl(this);
        }
        return _reminders;
      }
    }
  }

  @Override
  public DadsOkQuetions.DadsOkQuetionsDao dadsOkQuetionsDao() {
    if (_dadsOkQuetions != null) {
      return _dadsOkQuetions;
    } else {
      synchronized(this) {
        if(_dadsOkQuetions == null) {
          _dadsOkQuetions = new DadsOkQuetions_DadsOkQuetionsDao_Impl(this);
        }
        return _dadsOkQuetions;
      }
    }
  }
}
