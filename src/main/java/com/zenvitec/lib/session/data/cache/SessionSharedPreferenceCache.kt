/*
 * Stores a single Session in SharedPreferences under three fixed keys. put writes all three in one
 * edit and applies it asynchronously, and clear removes them together. get rebuilds a session only
 * when both string keys are present.
 */
package com.zenvitec.lib.session.data.cache

import android.content.SharedPreferences
import com.zenvitec.lib.session.domain.model.Session

class SessionSharedPreferenceCache(private val preferences: SharedPreferences) {
    fun get(): Session? {
        val sessionKey = preferences.getString(KEY_SESSION_KEY, null) ?: return null
        val userId = preferences.getString(KEY_USER_ID, null) ?: return null
        // A missing device id reads back as 0L, so only the session key and the user id decide
        // whether a session exists.
        return Session(sessionKey, preferences.getLong(KEY_USER_DEVICE_ID, 0L), userId)
    }

    fun put(session: Session) {
        preferences.edit()
            .putString(KEY_SESSION_KEY, session.sessionKey)
            .putLong(KEY_USER_DEVICE_ID, session.userDeviceId)
            .putString(KEY_USER_ID, session.userId)
            .apply()
    }

    fun clear() {
        preferences.edit().remove(KEY_SESSION_KEY).remove(KEY_USER_DEVICE_ID).remove(KEY_USER_ID).apply()
    }

    companion object {
        private const val KEY_SESSION_KEY = "session_key"
        private const val KEY_USER_DEVICE_ID = "session_user_device_id"
        private const val KEY_USER_ID = "session_user_id"
    }
}
