/*
 * Keeps the day in-app messages were last skipped in shared preferences and answers whether that
 * day is today. skipToday writes the current local date, and isNeedToSkip compares the stored
 * string with today's formatted date. A skip therefore lasts only until the local date changes.
 */
package com.zenvitec.booster.internal.feature.inappmessage.domain

import android.content.SharedPreferences

import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper.set

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Service to manage the skip for In-app Message
 */
class SkipInAppMessageService(
    private val sharedPreferences: SharedPreferences,
) {
    /**
     * Day-only pattern in the default time zone, so a skip made just before midnight stops
     * matching just after it.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Read on each access rather than cached, so a skipToday call is seen by the next check at
     * once.
     */
    private val latestSkipDay: String
        get() = sharedPreferences.getString(
            LATEST_SKIP_DAY_KEY,
            SharedPreferenceHelper.defaultString
        ) as String

    fun isNeedToSkip(): Boolean {
        val today = dateFormat.format(Date())
        return latestSkipDay == today
    }

    fun skipToday() {
        val today = dateFormat.format(Date())
        sharedPreferences.set(
            LATEST_SKIP_DAY_KEY,
            today
        )
    }

    companion object {
        private const val LATEST_SKIP_DAY_KEY = "booster_latest_in_app_message_skip_day"
    }
}
