package com.skt.logii.data.database.room

import androidx.room.TypeConverter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The database's type converter: a time in milliseconds as the "yyyy-MM-dd HH:mm:ss" text the
 * tables store dates in. No entity field needs it yet.
 */
class milliSecondsToFormat {
    @TypeConverter
    fun fromMillis(value: Long?): String? =
        value?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(it)) }
}
