/*
 * Builds the Room database that holds event entities, with a separate database file for each
 * instance name. Step migrations take the schema from version 1 to 3, and any other upgrade path
 * wipes and recreates the database.
 */
package com.zenvitec.bi.internal.data.source.event.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenvitec.bi.internal.data.model.event.EventEntity
import java.util.Locale

@Database(entities = [EventEntity::class], version = 3)
internal abstract class BIDatabase : RoomDatabase() {
    abstract fun eventDao(): EventsDao

    companion object {
        @JvmStatic
        fun createInstance(context: Context, instanceName: String): BIDatabase {
            // An empty name gives the file "bi-database", and "Main" gives "bi-database_main".
            val suffix = if (instanceName.isNotEmpty()) "_${instanceName.lowercase(Locale.getDefault())}" else instanceName
            return Room.databaseBuilder(context, BIDatabase::class.java, "bi-database$suffix")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .fallbackToDestructiveMigration()
                .build()
        }

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is added without a default, so existing rows read null for unit_id.
                database.execSQL("ALTER TABLE events ADD COLUMN unit_id INTEGER")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This index serves the created_at range filters and ordering in EventsDao.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_events_created_at ON events(created_at)")
            }
        }
    }
}
