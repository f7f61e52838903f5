/*
 * Stores whether the lucky box tutorial has been shown as one boolean in a private
 * shared-preferences file named lucky_box. Reads return false until the setter has run.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.data.local

import android.content.Context
import android.content.SharedPreferences

class LocalDataSource(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("lucky_box", Context.MODE_PRIVATE)

    fun hasShownTutorial(): Boolean {
        return preferences.getBoolean(KEY_HAS_SHOWN_TUTORIAL, false)
    }

    fun setHasShownTutorial(hasShownTutorial: Boolean) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putBoolean(KEY_HAS_SHOWN_TUTORIAL, hasShownTutorial).apply()
    }

    companion object {
        const val KEY_HAS_SHOWN_TUTORIAL = "lucky_box_has_shown_tutorial"
    }
}
