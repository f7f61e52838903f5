/*
 * Adapts the opt-in manager and the launcher activity to the OptInAndShowCommand interface.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.feed.optinpop.OptInAndShowCommand

class OptInAndShowPopCommand(
    private val dataStore: DataStore,
    private val context: Context
) : OptInAndShowCommand {
    override fun getOptInPopActivityIntent(context: Context): Intent {
        // getIntent already sets NEW_TASK, and adding it again changes nothing because flags are
        // OR-ed together.
        return OptInAndShowPopWithoutViewActivity.getIntent(context).apply {
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    override fun isEnabled(): Boolean {
        // Builds a new manager on each call, so the result follows the current stored flag, and it
        // checks with the constructor's context, not a caller's.
        return BuzzPopOptInManager(dataStore).isPopEnabledAndHasPermission(context)
    }
}
