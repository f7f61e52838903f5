/*
 * Runs the SQL for the events table. It inserts rows, reads them oldest first from a given time
 * onward, counts rows on either side of a time, and deletes old rows or rows by id. Reads run
 * read-only without a transaction, and writes run inside one, through Room's suspending helper.
 * Every prepared statement is closed in a finally block, so a failing step still releases it.
 */
package com.zenvitec.bi.internal.data.source.event.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.zenvitec.bi.internal.data.model.event.EventEntity

/**
 * Room's implementation of [EventsDao], written as room-compiler writes it.
 */
internal class EventsDao_Impl(private val __db: RoomDatabase) : EventsDao {
    private val __insertAdapterOfEventEntity: EntityInsertAdapter<EventEntity> = object : EntityInsertAdapter<EventEntity>() {
        protected override fun createQuery(): String =
            "INSERT OR ABORT INTO `events` (`id`,`unit_id`,`type`,`name`,`attributes`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: EventEntity) {
            statement.bindLong(1, entity.id.toLong())
            val unitId = entity.unitId
            // unitId and attributes are the only nullable fields, so only they may bind NULL.
            if (unitId == null) statement.bindNull(2) else statement.bindLong(2, unitId)
            statement.bindText(3, entity.type)
            statement.bindText(4, entity.name)
            val attributes = entity.attributes
            if (attributes == null) statement.bindNull(5) else statement.bindText(5, attributes)
            statement.bindLong(6, entity.createdAt)
        }
    }

    /**
     * The whole collection goes in one transaction, so a row that fails also undoes the rows
     * inserted before it.
     */
    override suspend fun insertEvent(eventData: Collection<EventEntity>) = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfEventEntity.insert(_connection, eventData)
    }

    override suspend fun getEvents(from: Long, limit: Int): List<EventEntity> =
        performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM events WHERE created_at >= ? ORDER BY created_at ASC LIMIT ?")
            try {
                _stmt.bindLong(1, from)
                _stmt.bindLong(2, limit.toLong())
                // Column positions are looked up by name once, before the row loop.
                val id = getColumnIndexOrThrow(_stmt, "id")
                val unitId = getColumnIndexOrThrow(_stmt, "unit_id")
                val type = getColumnIndexOrThrow(_stmt, "type")
                val name = getColumnIndexOrThrow(_stmt, "name")
                val attributes = getColumnIndexOrThrow(_stmt, "attributes")
                val createdAt = getColumnIndexOrThrow(_stmt, "created_at")
                val _result = mutableListOf<EventEntity>()
                while (_stmt.step()) {
                    _result.add(
                        EventEntity(
                            _stmt.getLong(id).toInt(),
                            if (_stmt.isNull(unitId)) null else _stmt.getLong(unitId),
                            _stmt.getText(type),
                            _stmt.getText(name),
                            if (_stmt.isNull(attributes)) null else _stmt.getText(attributes),
                            _stmt.getLong(createdAt),
                        ),
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    override suspend fun getEventsCount(from: Long): Int = count("SELECT count(*) FROM events WHERE created_at >= ?", from)

    override suspend fun getStaleEventsCount(upperBound: Long): Int = count("SELECT count(*) FROM events WHERE created_at < ?", upperBound)

    private suspend fun count(sql: String, bound: Long): Int = performSuspending(__db, true, false) { _connection ->
        val _stmt = _connection.prepare(sql)
        try {
            _stmt.bindLong(1, bound)
            // count(*) yields one row, and the 0 fallback covers a step that finds none.
            if (_stmt.step()) _stmt.getLong(0).toInt() else 0
        } finally {
            _stmt.close()
        }
    }

    override suspend fun deleteStaleEvents(upperBound: Long, limit: Int) = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare(
            "DELETE FROM events WHERE id IN (SELECT id FROM events WHERE created_at < ? ORDER BY created_at ASC LIMIT ?)",
        )
        try {
            _stmt.bindLong(1, upperBound)
            _stmt.bindLong(2, limit.toLong())
            _stmt.step()
            Unit
        } finally {
            _stmt.close()
        }
    }

    override suspend fun deleteEvents(ids: List<Int>) = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM events WHERE id IN (" + ids.joinToString(",") { "?" } + ")")
        try {
            ids.forEachIndexed { index, id -> _stmt.bindLong(index + 1, id.toLong()) }
            _stmt.step()
            Unit
        } finally {
            _stmt.close()
        }
    }
}
