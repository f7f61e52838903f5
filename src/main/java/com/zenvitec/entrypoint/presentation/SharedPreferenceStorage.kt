/*
 * Implements PreferenceStorage on top of SharedPreferences. Writes and removals go through the KTX
 * edit helper, which applies them asynchronously rather than committing.
 */
package com.zenvitec.entrypoint.presentation

import android.content.SharedPreferences
import androidx.core.content.edit

internal class SharedPreferenceStorage(
    private val prefs: SharedPreferences
) : PreferenceStorage {
    override fun getString(key: String, defaultValue: String?): String? {
        return prefs.getString(key, defaultValue)
    }

    override fun putString(key: String, value: String) {
        prefs.edit { putString(key, value) }
    }

    override fun remove(key: String) {
        prefs.edit { remove(key) }
    }
}
