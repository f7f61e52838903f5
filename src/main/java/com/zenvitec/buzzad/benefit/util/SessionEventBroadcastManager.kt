/*
 * Keeps receivers paired with the application context. sendSessionReady delivers
 * ACTION_SESSION_READY to each of them by calling onReceive directly, not through the system's
 * broadcasts. Every delivery is posted to the main looper, so it runs on the main thread, later
 * than the call that caused it.
 */
package com.zenvitec.buzzad.benefit.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the SDK's receivers inside this process that the session is ready. A receiver registered
 * while the session already is hears it at once.
 */
object SessionEventBroadcastManager {
    const val ACTION_SESSION_READY = "com.zenvitec.buzzad.benefit.SESSION_READY"

    private val receivers = CopyOnWriteArrayList<Pair<Context, BroadcastReceiver>>()

    @JvmStatic
    fun registerSessionReadyBroadcastReceiver(
        context: Context,
        receiver: BroadcastReceiver,
        userProfile: UserProfile?,
    ) {
        // The application context is stored, so the list does not hold the caller's own context.
        val appContext = context.applicationContext
        // There is no duplicate check: a receiver registered twice hears each send twice.
        receivers.add(appContext to receiver)
        if (userProfile?.isSessionReady == true) {
            post { receiver.onReceive(appContext, Intent(ACTION_SESSION_READY)) }
        }
    }

    @JvmStatic
    fun unregisterSessionReadyBroadcastReceiver(receiver: BroadcastReceiver) {
        // Removes every pair holding this exact receiver, by identity.
        receivers.removeAll { it.second === receiver }
    }

    @JvmStatic
    fun sendSessionReady() {
        post {
            // The copy-on-write list is walked as a snapshot, so a receiver that unregisters
            // during delivery does not disturb the loop.
            receivers.forEach { (context, receiver) ->
                receiver.onReceive(context, Intent(ACTION_SESSION_READY))
            }
        }
    }

    private fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }
}
