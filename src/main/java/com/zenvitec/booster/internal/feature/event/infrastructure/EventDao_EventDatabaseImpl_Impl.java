/*
 * Implements EventDao with SQL run directly on the events table of a RoomDatabase. Every operation
 * is wrapped in an Rx Completable, Single or Maybe, so the SQL runs on subscription, on the
 * subscribing thread or scheduler, not at call time. Inserts and reads use the column order id,
 * user_id, name, values, created_at, fetched_at. The values map is converted to a string column
 * and back by EventTypeConverter. Reads select every column and map them by position, so they
 * depend on that order.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** EventDao over the `events` table of a Room database, written in the form Room generates. */
public final class EventDao_EventDatabaseImpl_Impl implements EventDao {
  private final RoomDatabase __db;

  private final EventTypeConverter __eventTypeConverter = new EventTypeConverter();

  public EventDao_EventDatabaseImpl_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Asks the open helper for the writable database on every call.
   */
  private SupportSQLiteDatabase writable() {
    return __db.getOpenHelper().getWritableDatabase();
  }

  @Override
  public Completable insertEvent(final List<EventLocalDto> events) {
    // All rows are written in one transaction, and a row with an existing id is replaced. If any
    // statement throws, setTransactionSuccessful is skipped and endTransaction rolls every row
    // back. An empty list commits an empty transaction.
    return Completable.fromAction(() -> {
      final SupportSQLiteDatabase _db = writable();
      _db.beginTransaction();
      try {
        for (EventLocalDto e : events) {
          _db.execSQL("INSERT OR REPLACE INTO `events` (`id`,`user_id`,`name`,`values`,`created_at`,`fetched_at`) VALUES (?,?,?,?,?,?)",
              new Object[] {e.getId(), e.getUserId(), e.getName(), __eventTypeConverter.fromValues(e.getValues()), e.getCreatedAt(), e.getTimestamp()});
        }
        // Must be reached before the finally block for the inserts to be committed.
        _db.setTransactionSuccessful();
      } finally {
        _db.endTransaction();
      }
    });
  }

  /**
   * Maps columns 0 to 5 positionally. user_id is the only column read as nullable, and
   * try-with-resources closes the cursor even if a row fails to map.
   */
  private List<EventLocalDto> query(String sql, Object... args) {
    final List<EventLocalDto> _result = new ArrayList<>();
    try (Cursor _cursor = __db.query(new SimpleSQLiteQuery(sql, args))) {
      while (_cursor.moveToNext()) {
        _result.add(new EventLocalDto(_cursor.getString(0), _cursor.isNull(1) ? null : _cursor.getString(1),
            _cursor.getString(2), __eventTypeConverter.toValues(_cursor.getString(3)), _cursor.getLong(4), _cursor.getLong(5)));
      }
    }
    return _result;
  }

  @Override
  public Single<List<EventLocalDto>> fetchEvents(final int limit) {
    // Oldest events by created_at first, at most limit rows; for example, limit 100 with 30 stored
    // rows returns 30.
    return Single.fromCallable(() -> query("SELECT * FROM `events` ORDER BY `created_at` LIMIT ?", limit));
  }

  @Override
  public Maybe<EventLocalDto> fetchEvent() {
    return Maybe.fromCallable(() -> {
      // The one row with the smallest fetched_at, ties broken by created_at. An empty table
      // returns null, which Maybe.fromCallable turns into completion without a value.
      List<EventLocalDto> _list = query("SELECT * FROM `events` ORDER BY `fetched_at`, `created_at` LIMIT 1");
      return _list.isEmpty() ? null : _list.get(0);
    });
  }

  @Override
  public Single<Integer> fetchEventCount() {
    return Single.fromCallable(() -> {
      try (Cursor _cursor = __db.query(new SimpleSQLiteQuery("SELECT COUNT(*) FROM `events`"))) {
        // COUNT(*) yields one row; the 0 covers a cursor with no first row.
        return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      }
    });
  }

  @Override
  public Completable deleteUntil(final long time) {
    // Deletes only rows strictly older than time; a row whose created_at equals time stays.
    return Completable.fromAction(() -> writable().execSQL("DELETE FROM `events` WHERE `created_at` < ?", new Object[] {time}));
  }

  @Override
  public Completable deleteEvents(final List<String> ids) {
    // Deletes each id with its own statement and no enclosing transaction. An id with no row
    // deletes nothing, and an empty list runs nothing.
    return Completable.fromAction(() -> {
      for (String id : ids) {
        writable().execSQL("DELETE FROM `events` WHERE `id` = ?", new Object[] {id});
      }
    });
  }

  /**
   * Reports no type converters for the database to supply; EventTypeConverter is created by this
   * class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
