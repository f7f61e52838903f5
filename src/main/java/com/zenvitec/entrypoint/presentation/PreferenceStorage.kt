/*
 * Keyed string storage and a Clock that callers can swap; SystemClock returns a new Date, the
 * current time, on each call.
 */
package com.zenvitec.entrypoint.presentation

import java.util.Date

internal interface PreferenceStorage {
    fun getString(key: String, defaultValue: String?): String?

    fun putString(key: String, value: String)

    fun remove(key: String)
}

internal interface Clock {
    fun getCurrentDate(): Date
}

internal class SystemClock : Clock {
    override fun getCurrentDate(): Date = Date()
}
