/*
 * Defines the on-device event store: one events table indexed on created_at, plus Room's master
 * table holding the schema identity hash. On a fresh database the open delegate creates these
 * tables. On each open it checks that the live events table matches the expected columns and
 * index, then starts change tracking. The single DAO is made on first request and shared after
 * that.
 */
package com.zenvitec.bi.internal.data.source.event.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Room's implementation of [BIDatabase] (schema version 3), written as room-compiler writes it.
 */
internal class BIDatabase_Impl : BIDatabase() {
    /**
     * Built on the first eventDao() call and reused, so every caller gets the same DAO tied to
     * this database.
     */
    private val eventsDaoLazy: Lazy<EventsDao> = lazy { EventsDao_Impl(this) }

    override fun eventDao(): EventsDao = eventsDaoLazy.value

    override fun clearAllTables() {
        super.performClear(false, "events")
    }

    /**
     * Only the events table is watched; the empty maps mean there are no shadow tables and no
     * views.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "events")

    protected override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(3, "5d69c34acdd649dd034fd8be0a55a008", "5d69c34acdd649dd034fd8be0a55a008") {
            override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unit_id` INTEGER, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `attributes` TEXT, `created_at` INTEGER NOT NULL)")
                // The created_at index serves the DAO's range filters and ordering on that column.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_events_created_at` ON `events` (`created_at`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d69c34acdd649dd034fd8be0a55a008')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `events`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Starts watching the events table for changes once the connection is open.
                internalInitInvalidationTracker(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes full-text sync triggers before a migration runs.
                dropFtsSyncTriggers(connection)
            }

            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val columns: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // Column arguments are name, SQL type, not-null, position in the primary key (1
                // for id, 0 otherwise) and default value.
                columns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                columns.put("unit_id", TableInfo.Column("unit_id", "INTEGER", false, 0, null, 1))
                columns.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                columns.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                columns.put("attributes", TableInfo.Column("attributes", "TEXT", false, 0, null, 1))
                columns.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
                val indices: MutableSet<TableInfo.Index> = mutableSetOf()
                indices.add(TableInfo.Index("index_events_created_at", false, listOf("created_at"), listOf("ASC")))
                val info = TableInfo("events", columns, mutableSetOf(), indices)
                // Reads the live schema of events and compares it with the expected one; any
                // difference, such as a missing index, fails validation with both descriptions in
                // the message.
                val existing: TableInfo = TableInfo.read(connection, "events")
                if (!info.equals(existing)) {
                    return RoomOpenDelegate.ValidationResult(false, "events(com.zenvitec.bi.internal.data.model.event.EventEntity).\n Expected:\n" + info + "\n Found:\n" + existing)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }

    /**
     * EventsDao needs no type converters.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf(EventsDao::class to emptyList())

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()
}
