/*
 * Reads the stored UUID from private preferences, and creates and writes one only when none is
 * there.
 */
package com.zenvitec.lib.header

import android.content.Context
import java.util.UUID

/**
 * One random UUID per installation, kept in the SDK's preferences.
 */
object UuidUtil {
    private const val PREFERENCES_NAME = "com.zenvitec.lib.header"
    private const val KEY_UUID = "buzz_uuid"

    /**
     * Synchronized, so two first calls in this process cannot create and store different ids.
     */
    @JvmStatic
    @Synchronized
    fun getUuid(context: Context): String {
        val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        // apply() updates memory at once, so later calls read this same id.
        return preferences.getString(KEY_UUID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_UUID, it).apply() }
    }
}
