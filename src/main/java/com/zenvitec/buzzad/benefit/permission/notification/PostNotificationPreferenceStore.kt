/*
 * Stores one boolean in SharedPreferences that records whether an optional notification request
 * has been made. It reads as false until setIsRequested writes true, and nothing here ever clears
 * it.
 */
package com.zenvitec.buzzad.benefit.permission.notification

import android.content.SharedPreferences

class PostNotificationPreferenceStore(private val sharedPreferences: SharedPreferences) {
    fun getIsRequested(): Boolean {
        return sharedPreferences.getBoolean(KEY_IS_POST_NOTIFICATION_PERMISSION_REQUESTED, false)
    }

    fun setIsRequested() {
        sharedPreferences.edit()
            .putBoolean(KEY_IS_POST_NOTIFICATION_PERMISSION_REQUESTED, true)
            .apply()
    }

    companion object {
        private const val KEY_IS_POST_NOTIFICATION_PERMISSION_REQUESTED = "post_notification_requested"
    }
}
