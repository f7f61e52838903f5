/*
 * A Room database holds EventLocalDto rows for BI events and is shared as one process-wide
 * instance through getDatabase. The first call builds it under a class lock, and later calls
 * return the cached instance without locking.
 */
package com.zenvitec.booster.internal.feature.bievent.infrastructure

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabase
import com.zenvitec.booster.internal.feature.event.infrastructure.EventLocalDto
import com.zenvitec.booster.internal.feature.event.infrastructure.EventTypeConverter

@Database(entities = [EventLocalDto::class], version = 2)
@TypeConverters(EventTypeConverter::class)
abstract class BIEventDatabase : RoomDatabase(), EventDatabase {

    companion object {
        /**
         * Volatile, so a thread that skips the lock still sees the fully assigned instance.
         */
        @Volatile
        var instance: BIEventDatabase? = null

        fun getDatabase(context: Context): BIEventDatabase? {
            if (instance == null) {
                val migrationVersionFrom1To2 = object : Migration(1, 2) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        // DEFAULT 0 gives existing rows a value, which SQLite requires when adding
                        // a NOT NULL column.
                        database.execSQL("ALTER TABLE events ADD COLUMN fetched_at INTEGER NOT NULL DEFAULT 0")
                    }
                }

                synchronized(BIEventDatabase::class) {
                    // Checked again inside the lock so that two threads that both saw null do not
                    // build two databases.
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                            context,
                            BIEventDatabase::class.java,
                            "booster-bi-event-database"
                        )
                            .fallbackToDestructiveMigration()
                            .addMigrations(migrationVersionFrom1To2)
                            .build()
                    }
                }
            }
            return instance
        }
    }
}
