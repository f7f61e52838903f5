/*
 * Keeps one process-wide Room database of stored events, built on the first getDatabase call. The
 * volatile field and the second check under the class lock make racing first callers share one
 * instance.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [EventLocalDto::class], version = 2)
abstract class EventDatabaseImpl : RoomDatabase(), EventDatabase {
    companion object {
        @Volatile
        private var instance: EventDatabaseImpl? = null

        fun getDatabase(context: Context): EventDatabaseImpl? = instance ?: synchronized(EventDatabaseImpl::class) {
            // Room drops and recreates the table when the schema version changes and no migration
            // exists, so the stored events are lost.
            instance ?: Room.databaseBuilder(context, EventDatabaseImpl::class.java, "booster-event-database")
                .fallbackToDestructiveMigration()
                .build()
                .also { instance = it }
        }
    }
}
