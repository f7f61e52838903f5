/*
 * Room queries over the events table that split rows by created_at against a cutoff: rows at or
 * after it are current, and rows before it are stale.
 */
package com.zenvitec.bi.internal.data.source.event.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zenvitec.bi.internal.data.model.event.EventEntity

@Dao
internal interface EventsDao {
    @Insert
    suspend fun insertEvent(eventData: Collection<EventEntity>)

    /**
     * Rows come oldest first, so a capped read returns the earliest current events.
     */
    @Query("SELECT * FROM events WHERE created_at >= :from ORDER BY created_at ASC LIMIT :limit")
    suspend fun getEvents(from: Long, limit: Int): List<EventEntity>

    @Query("SELECT count(*) FROM events WHERE created_at >= :from")
    suspend fun getEventsCount(from: Long): Int

    @Query("SELECT count(*) FROM events WHERE created_at < :upperBound")
    suspend fun getStaleEventsCount(upperBound: Long): Int

    /**
     * The subquery limits each delete to the oldest :limit stale rows, so repeated calls remove
     * the next batch.
     */
    @Query(
        "DELETE FROM events WHERE id IN (" +
            "SELECT id FROM events WHERE created_at < :upperBound ORDER BY created_at ASC LIMIT :limit)"
    )
    suspend fun deleteStaleEvents(upperBound: Long, limit: Int)

    @Query("DELETE FROM events WHERE id IN (:ids)")
    suspend fun deleteEvents(ids: List<Int>)
}
