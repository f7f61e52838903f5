package com.zenvitec.booster.internal.library.android

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.external.Page
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker

/**
 * Base activity for Booster activities that can be closed by a finish broadcast.
 *
 * ## Init responsibilities
 *
 * **Finish-broadcast receiver** → registers [finishReceiver] (an [ActivityFinishBroadcastReceiver]) in
 * [onCreate] so this instance listens for `BUZZ_BOOSTER_FINISH_ACTIVITY` broadcasts. The
 * receiver is unregistered in [onDestroy] to avoid leaks.
 *
 * ## Exit responsibilities
 *
 * **[finish]** → after calling `super.finish()`, tracks the end of the page session for
 * [buzzBoosterPage] via [UserEventTracker].
 */
abstract class DestroyableAppCompatActivity : NotificationEntryActivity() {
    private var finishReceiver: ActivityFinishBroadcastReceiver? = null

    private fun registerFinishReceiver() {
        // The receiver keeps a reference to this activity until it is unregistered in onDestroy.
        finishReceiver = ActivityFinishBroadcastReceiver(this)
        IntentFilter().apply {
            addAction(ActivityFinishBroadcastReceiver.FINISH_ACTIVITY_ACTION)
        }.also { filter ->
            /**
             * Starting Android 14 (API 34), registration of a receiver must
             * explicitly declare whether it is exported or not.
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Not exported, so only broadcasts sent from within this app reach the receiver.
                registerReceiver(
                    finishReceiver,
                    filter,
                    Context.RECEIVER_NOT_EXPORTED,
                )
            } else {
                registerReceiver(
                    finishReceiver,
                    filter,
                )
            }
        }
    }

    private fun unregisterFinishReceiver() {
        // The null check makes unregistering idempotent. Unregistering an already removed receiver
        // would throw IllegalArgumentException.
        finishReceiver?.apply {
            unregisterReceiver(this)
            finishReceiver = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate, so the receiver only exists once the activity is
        // created.
        registerFinishReceiver()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no broadcast arrives during teardown.
        unregisterFinishReceiver()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish(), including when finish is triggered by a finish broadcast.
        UserEventTracker.trackPageSessionEnd(buzzBoosterPage)
    }

    abstract val buzzBoosterActivityTag: BuzzBoosterActivityTag

    abstract val buzzBoosterPage: Page
}
