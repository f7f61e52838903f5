package com.zenvitec.booster.internal.feature.bievent.infrastructure;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.zenvitec.booster.internal.feature.event.infrastructure.EventDao;
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDao_BIEventDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import w2.o_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BIEventDatabase_Impl extends BIEventDatabase {
  // Volatile, so a DAO set under the lock in eventDao() is seen by threads that read it without
  // locking.
  private volatile EventDao daoInstance;

  @Override
  protected a3.e_2 createOpenHelper(DatabaseConfiguration config) {
    // Schema version 2. The first hash passed below must equal the identity_hash written into
    // room_master_table in a().
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      // Creates the tables of the current schema.
      @Override
      public void a(a3.d_2 db) {
        // Only user_id may be NULL. id is the primary key, so a plain insert of a duplicate id
        // fails.
        db.B("CREATE TABLE IF NOT EXISTS `events` (`id` TEXT NOT NULL, `user_id` TEXT, `name` TEXT NOT NULL, `values` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `fetched_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so rerunning this overwrites the hash
        // instead of adding rows.
        db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e807cd81ba2bdfdfdfdb78fab27bcb0')");
      }

      // Drops all tables and notifies the callbacks of a destructive migration.
      @Override
      public void b(a3.d_2 db) {
        db.B("DROP TABLE IF EXISTS `events`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      // Notifies the callbacks that the database was created.
      @Override
      public void c(a3.d_2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      // Keeps the opened database and notifies the callbacks.
      @Override
      public void d(a3.d_2 db) {
        // The database is kept and its invalidation tracking set up before any open callback runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).e(db);
          }
        }
      }

      @Override
      public void e(a3.d_2 db) {
      }

      @Override
      public void f(a3.d_2 db) {
        w2.b_2.b(db);
      }

      // Compares the expected `events` table with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult g(a3.d_2 db) {
        // These entries must mirror the CREATE TABLE in a(). Changing a column in one place but
        // not the other makes validation fail on every open.
        final HashMap<String, o_2.a_2> _columnsEvents = new HashMap<String, o_2.a_2>(6);
        _columnsEvents.put("id", new o_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsEvents.put("user_id", new o_2.a_2("user_id", "TEXT", false, 0, null, 1));
        _columnsEvents.put("name", new o_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsEvents.put("values", new o_2.a_2("values", "TEXT", true, 0, null, 1));
        _columnsEvents.put("created_at", new o_2.a_2("created_at", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("fetched_at", new o_2.a_2("fetched_at", "INTEGER", true, 0, null, 1));
        final HashSet<o_2.c_2> _foreignKeysEvents = new HashSet<o_2.c_2>(0);
        final HashSet<o_2.d_2> _indicesEvents = new HashSet<o_2.d_2>(0);
        final o_2 _infoEvents = new o_2("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final o_2 _existingEvents = o_2.a(db, "events");
        // A mismatch is reported by returning false with both layouts in the message, not by
        // throwing here.
        if (! _infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.zenvitec.booster.internal.feature.event.infrastructure.EventLocalDto).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4e807cd81ba2bdfdfdfdb78fab27bcb0", "d1d13d1cba4ff25199e355f583c65714");
    final a3.e_2.b_2 _sqliteConfig = a3.e_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final a3.e_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only changes to `events` are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events");
  }

  @Override
  public void clearAllTables() {
    // This must not run on the main thread, because it deletes every row and may also run VACUUM.
    super.assertNotMainThread();
    final a3.d_2 _db = super.getOpenHelper().D1();
    try {
      super.beginTransaction();
      _db.B("DELETE FROM `events`");
      super.setTransactionSuccessful();
    } finally {
      // VACUUM cannot run inside a transaction, so the checkpoint and VACUUM follow
      // endTransaction. Being in finally, they run even when the delete throws.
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
    _typeConvertersMap.put(EventDao.class, EventDao_BIEventDatabase_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends u2.a_2>> getRequiredAutoMigrationSpecs() {
    // This database declares no auto-migration specs and, below, no auto-migrations.
    final HashSet<Class<? extends u2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends u2.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<u2.b_2> getAutoMigrations(
      Map<Class<? extends u2.a_2>, u2.a_2> autoMigrationSpecsMap) {
    return new ArrayList<u2.b_2>();
  }

  @Override
  public EventDao eventDao() {
    // Double-checked locking: at most one DAO is created per database instance.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new EventDao_BIEventDatabase_Impl(this);
        }
        return daoInstance;
      }
    }
  }
}
