/*
 * Waits for the SDK's session-ready broadcast and then starts remote pop configuration. register()
 * hands the inner receiver to SessionEventBroadcastManager for the given context and user profile.
 * On the first broadcast, the receiver rechecks the session, initializes PopRemoteConfig and
 * unregisters itself. Nothing happens until register() is called.
 */
package com.zenvitec.buzzad.benefit.pop.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager
import com.zenvitec.lib.BuzzLog

class BuzzPopSessionReadyReceiver(
    val context: Context,
    val userProfile: UserProfileInternal
) {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            BuzzLog.d(TAG, "Session is Ready. initPopRemoteConfig.")

            initPopRemoteConfigIfSessionReady()
            // Unregistering runs whether or not the session check passed, so each registration
            // reacts to at most one broadcast and does not retry later.
            SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(this)
        }
    }

    private fun initPopRemoteConfigIfSessionReady() {
        // The auth manager is checked again instead of trusting the broadcast alone; if the
        // session is not ready, only an error is logged and PopRemoteConfig keeps its defaults.
        if (BuzzAdBenefitBase.getInstance().core.authManager.isSessionReady) {
            BuzzLog.d(
                TAG,
                "initPopRemoteConfig: session is ready. Updating popRemoteConfig requested."
            )
            PopRemoteConfig.getInstance().init()
        } else {
            BuzzLog.e(TAG, "Session is not ready.")
        }
    }

    fun register() {
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(
            context,
            receiver,
            userProfile
        )
    }

    companion object {
        private const val TAG = "BuzzAdPopSessionReadyReceiver"
    }
}
