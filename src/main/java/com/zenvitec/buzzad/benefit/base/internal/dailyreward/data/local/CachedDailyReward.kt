/*
 * Pairs a DailyReward with the calendar date on which it was stored, so that a disk cache expires
 * when the day changes. The entry is stored as JSON through Gson. It is valid only while the
 * current day, month, year and default time-zone id all match the stored ones.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.google.gson.Gson
import java.util.Calendar
import java.util.TimeZone

data class CachedDailyReward(
    val dailyReward: DailyReward,
    val date: Date = getCurrentDate()
) {
    fun isValid(): Boolean {
        return getCurrentDate().isSameDay(date)
    }

    /**
     * month comes from Calendar.MONTH and is zero-based. Because the time-zone id is compared too,
     * a changed device time zone makes even a same-day entry invalid.
     */
    data class Date(val day: Int, val month: Int, val year: Int, val timeZone: String = TimeZone.getDefault().id) {
        fun isSameDay(other: Date): Boolean {
            return timeZone == other.timeZone &&
                    day == other.day &&
                    month == other.month &&
                    year == other.year
        }

        companion object {
            fun from(timestamp: Long, timeZone: TimeZone): Date {
                // For example, the same timestamp can fall on different days in two zones, so the
                // given zone decides day, month and year.
                Calendar.getInstance(timeZone).apply {
                    timeInMillis = timestamp
                }.let { calendar ->
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    val month = calendar.get(Calendar.MONTH)
                    val year = calendar.get(Calendar.YEAR)
                    return Date(day, month, year, timeZone.id)
                }
            }
        }
    }

    fun toJsonString(): String {
        return Gson().toJson(this)
    }

    companion object {
        fun getCurrentDate(): Date {
            return Date.from(System.currentTimeMillis(), TimeZone.getDefault())
        }

        fun fromJsonString(jsonString: String): CachedDailyReward? {
            // Any parse exception gives null, which callers treat as having no cache.
            return try {
                Gson().fromJson(jsonString, CachedDailyReward::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
