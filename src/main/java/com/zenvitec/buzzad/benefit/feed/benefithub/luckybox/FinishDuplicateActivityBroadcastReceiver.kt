package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Finishes the activity when the broadcast comes from another activity instance.
 * (Broadcast identifies the broadcasting activity by using the result of activity.hashCode())
 */
internal class FinishDuplicateActivityBroadcastReceiver(
    private val activity: LuckyBoxActivity
): BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent also finishes. A missing extra reads as 0, which finishes this activity
        // unless its hashCode is 0.
        val shouldFinishActivity = intent?.let {
            val hashKey = it.getIntExtra(BROADCASTING_ACTIVITY_HASH, 0)
            // The broadcasting instance sees its own hash and keeps running.
            activity.hashCode() != hashKey
        } ?: true

        if (shouldFinishActivity) {
            activity.finish()
        }
    }

    companion object {
        const val FINISH_DUPLICATE_ACTIVITY_ACTION = "FINISH_DUPLICATE_ACTIVITY_ACTION"
        const val BROADCASTING_ACTIVITY_HASH = "BROADCASTING_ACTIVITY_HASH_KEY"
    }
}
