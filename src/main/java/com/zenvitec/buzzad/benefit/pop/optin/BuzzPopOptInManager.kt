/*
 * Stores and reads the pop opt-in flag in the injected DataStore under one key, and combines that
 * flag with the permission check.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.BuzzPopInternal

class BuzzPopOptInManager(private val dataStore: DataStore) {
    companion object {
        const val PREF_KEY_ENABLED_POP = "enabled-pop"
    }

    fun disablePop() {
        dataStore.set(PREF_KEY_ENABLED_POP, false)
    }

    fun enablePop() {
        dataStore.set(PREF_KEY_ENABLED_POP, true)
    }


    fun isPopEnabled(): Boolean {
        // A key that was never written reads as null, so an untouched store counts as disabled.
        return dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java) ?: false
    }

    fun isPopEnabledAndHasPermission(context: Context): Boolean {
        // The stored flag must be exactly true; only then does the short-circuit reach the
        // permission check.
        return dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java) != null &&
            dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java) == true && BuzzPopInternal.hasPermission(context)
    }
}
