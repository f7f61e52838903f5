/*
 * Stores a boolean opt-in flag under a single DataStore key and reads an unset key as false.
 * isPopEnabledAndHasPermission also requires BuzzAdPop.hasPermission to pass.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop

class BuzzAdPopOptInManager(private val dataStore: DataStore) {

    companion object {
        const val PREF_KEY_ENABLED_POP = "enabled-pop"
    }

    fun enablePop() {
        dataStore.set(PREF_KEY_ENABLED_POP, true)
    }

    fun disablePop() {
        dataStore.set(PREF_KEY_ENABLED_POP, false)
    }

    fun isPopEnabled() = dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java) ?: false

    fun isPopEnabledAndHasPermission(context: Context) = isPopEnabled() && BuzzAdPop.hasPermission(context)
}
