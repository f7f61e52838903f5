package com.zenvitec.booster.internal.feature.event.infrastructure;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import w2.o_2;

/**
 * Room database holding only the `events` table at schema version 2. Any change to the table must
 * be made in the CREATE statement, the validation map and both hash strings together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDatabaseImpl_Impl extends EventDatabaseImpl {
  // volatile so the double-checked read in eventDao() never sees a partly built DAO from another
  // thread.
  private volatile EventDao _eventDao;

  @Override
  protected a3.e_2 createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void a(a3.d_2 _db) {
        _db.B("CREATE TABLE IF NOT EXISTS `events` (`id` TEXT NOT NULL, `user_id` TEXT, `name` TEXT NOT NULL, `values` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `fetched_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This value must equal the first hash passed to RoomOpenHelper below. If they differ, the
        // stored schema no longer matches this build on the next open.
        _db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e807cd81ba2bdfdfdfdb78fab27bcb0')");
      }

      @Override
      public void b(a3.d_2 _db) {
        // The table is dropped without copying rows, so every stored event is lost on this path.
        _db.B("DROP TABLE IF EXISTS `events`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void c(a3.d_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(a3.d_2 _db) {
        // mDatabase is set before the tracker is initialised and before any callback runs, so both
        // already see this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).e(_db);
          }
        }
      }

      @Override
      public void e(a3.d_2 _db) {
      }

      @Override
      public void f(a3.d_2 _db) {
        w2.b_2.b(_db);
      }

      // Compares the expected `events` table layout with the one found on disk.
      @Override
      public RoomOpenHelper.ValidationResult g(a3.d_2 _db) {
        // A third argument of true marks the NOT NULL columns, so user_id alone is false. Only id
        // has a non-zero fourth argument, matching PRIMARY KEY(`id`). Editing a column in the
        // CREATE statement without editing it here makes validation fail.
        final HashMap<String, o_2.a_2> _columnsEvents = new HashMap<String, o_2.a_2>(6);
        _columnsEvents.put("id", new o_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsEvents.put("user_id", new o_2.a_2("user_id", "TEXT", false, 0, null, 1));
        _columnsEvents.put("name", new o_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsEvents.put("values", new o_2.a_2("values", "TEXT", true, 0, null, 1));
        _columnsEvents.put("created_at", new o_2.a_2("created_at", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("fetched_at", new o_2.a_2("fetched_at", "INTEGER", true, 0, null, 1));
        final HashSet<o_2.c_2> _foreignKeysEvents = new HashSet<o_2.c_2>(0);
        final HashSet<o_2.d_2> _indicesEvents = new HashSet<o_2.d_2>(0);
        final w2.o_2 _infoEvents = new w2.o_2("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final w2.o_2 _existingEvents = w2.o_2.a(_db, "events");
        // On a mismatch, both the expected and the found layout go into the message.
        if (!_infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.zenvitec.booster.internal.feature.event.infrastructure.EventLocalDto).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4e807cd81ba2bdfdfdfdb78fab27bcb0", "d1d13d1cba4ff25199e355f583c65714");
    final a3.e_2.b_2 _sqliteConfig = a3.e_2.b_2.a(config.a)
        .d(config.b)
        .c(_openCallback)
        .b();
    final a3.e_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // events is the only table this database holds, so it is the only one tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events");
  }

  @Override
  public void clearAllTables() {
    // The delete runs inside a transaction and blocks, so it may not be called on the main thread.
    super.assertNotMainThread();
    final a3.d_2 _db = super.getOpenHelper().D1();
    try {
      super.beginTransaction();
      _db.B("DELETE FROM `events`");
      super.setTransactionSuccessful();
    } finally {
      // The cleanup sits in finally, so the checkpoint and VACUUM run even if the delete throws.
      // endTransaction comes first because SQLite rejects VACUUM inside an open transaction.
      super.endTransaction();
      _db.E1("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.W1()) {
        _db.B("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDao_EventDatabaseImpl_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends u2.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends u2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends u2.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<u2.b_2> getAutoMigrations(
      Map<Class<? extends u2.a_2>, u2.a_2> autoMigrationSpecsMap) {
    final List<u2.b_2> _autoMigrations = new ArrayList<u2.b_2>();
    return _autoMigrations;
  }

  @Override
  public EventDao eventDao() {
    // The first check avoids locking once the DAO exists. The second check inside the lock stops
    // two threads from each building one.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_EventDatabaseImpl_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
