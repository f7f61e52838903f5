/*
 * Holds one analytics event with a UTC timestamp string and a fluent builder. Calling id() stamps
 * createdAt with the current time, so createdAt() must come after id() to override it. A unitId of
 * 0 is stored as null.
 */
package com.zenvitec.bi.data.model

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class EventData(
    val id: Int,
    val unitId: Long?,
    val type: String?,
    val name: String?,
    val attributes: String?,
    val createdAt: Long,
) {

    /**
     * A new formatter is created on every read because SimpleDateFormat is not thread-safe;
     * createdAt 0 gives "1970-01-01T00:00:00Z".
     */
    val createdAtString: String
        get() {
            val sdf: DateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(Date(createdAt))
        }

    class Builder {
        private var id = 0
        private var unitId: Long? = null
        private var type: String? = null
        private var name: String? = null
        private var attributes: String? = null
        /**
         * Stays 0, meaning the epoch, unless id() or createdAt() is called.
         */
        private var createdAt: Long = 0

        fun id(id: Int) = apply {
            this.id = id
            // This side effect overwrites any earlier createdAt() call.
            createdAt = System.currentTimeMillis()
        }

        fun unitId(unitId: Long?) = apply {
            // A unit id of 0 is treated as absent.
            this.unitId = if (unitId == 0L) null else unitId
        }

        fun type(type: String?) = apply { this.type = type }

        fun name(name: String?) = apply { this.name = name }

        fun attributes(attributes: String?) = apply { this.attributes = attributes }

        fun createdAt(createdAt: Long) = apply { this.createdAt = createdAt }

        fun build() =
            EventData(
                id = id,
                unitId = unitId,
                type = type,
                name = name,
                attributes = attributes,
                createdAt = createdAt
            )
    }
}
