/*
 * Maps an Event to and from its Room row in the events table, and to the JSON body that is sent.
 * toLocalDto gives a new row a timestamp of 0, and toModel drops that timestamp again. The
 * converter keeps the values map as one JSON string column. The DAO and the EventDatabase
 * interface give access to those rows.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zenvitec.booster.internal.feature.event.domain.Event
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/** A stored event; timestamp is when it was last taken out for sending. */
@Entity(tableName = "events")
@TypeConverters(EventTypeConverter::class)
data class EventLocalDto(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "user_id") val userId: String?,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "values") val values: Map<String, String>,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "fetched_at") val timestamp: Long,
) {
    fun toModel() = Event(id = id, actorId = userId, type = name, values = values, createdAt = createdAt)
}

/**
 * The timestamp starts at 0 for every event turned into a row here.
 */
fun Event.toLocalDto() = EventLocalDto(id, actorId, type, values, createdAt, 0L)

fun Event.toBody(): JsonObject = JsonObject().apply {
    addProperty("id", id)
    // Gson's addProperty writes a null actorId as a JSON null.
    addProperty("actor_id", actorId)
    addProperty("name", type)
    // Values become a nested object, e.g. mapOf("k" to "v") gives "values":{"k":"v"}.
    add("values", JsonObject().apply { values.forEach { (k, v) -> addProperty(k, v) } })
    addProperty("created_at", createdAt)
}

/**
 * Keeps the list order; an empty list gives [].
 */
fun List<Event>.toBody(): JsonArray = JsonArray().also { array -> forEach { array.add(it.toBody()) } }

/** Keeps the event values as one JSON object in the `values` column. */
class EventTypeConverter {
    @TypeConverter
    fun fromValues(values: Map<String, String>): String = gson.toJson(values)

    /**
     * When Gson returns null for the stored text, an empty map is used.
     */
    @TypeConverter
    fun toValues(json: String): Map<String, String> =
        gson.fromJson(json, object : TypeToken<Map<String, String>>() {}.type) ?: emptyMap()

    /**
     * One Gson is shared by every converter instance.
     */
    private companion object {
        val gson = Gson()
    }
}

@Dao
interface EventDao {
    fun insertEvent(events: List<EventLocalDto>): Completable

    fun fetchEvents(limit: Int): Single<List<EventLocalDto>>

    /** The event taken out for sending longest ago. */
    fun fetchEvent(): Maybe<EventLocalDto>

    fun fetchEventCount(): Single<Int>

    /** Deletes the events created before the time. */
    fun deleteUntil(time: Long): Completable

    fun deleteEvents(ids: List<String>): Completable
}

/**
 * Callers reach the DAO through this interface; EventDatabaseImpl implements it.
 */
interface EventDatabase {
    fun eventDao(): EventDao
}
