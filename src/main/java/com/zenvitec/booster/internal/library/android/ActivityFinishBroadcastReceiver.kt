package com.zenvitec.booster.internal.library.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity

/**
 * Finishes [activity] when a matching finish broadcast is received.
 *
 * Two modes of operation:
 * - **Activity tag finish** (`BUZZ_BOOSTER_ACTIVITY`): closes this activity when its
 *   `BuzzBoosterActivityTag` equals the tag in the broadcast.
 * - **Campaign ID finish** (`BUZZ_BOOSTER_CAMPAIGN_ID`): closes this activity if it is a
 *   `CampaignActivity` showing the same campaign ID. Other activities ignore this extra.
 *
 * The campaign ID check is skipped for the activity's own broadcasts, detected by comparing
 * `activity.hashCode()` with `BROADCASTING_ACTIVITY_HASH`.
 */
internal class ActivityFinishBroadcastReceiver(
    private val activity: DestroyableAppCompatActivity,
) : BroadcastReceiver() {
    /**
     * Finishing by tag runs before the self-broadcast check, so a broadcaster can still close
     * itself by tag. Only the campaign-ID match is skipped for its own broadcasts.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val targetTag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33+ uses the typed overload. Older versions read an untyped Serializable,
                // which the `==` below compares against the tag.
                intent?.getSerializableExtra(
                    FINISH_ACTIVITY_TARGET_KEY,
                    BuzzBoosterActivityTag::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                intent?.getSerializableExtra(FINISH_ACTIVITY_TARGET_KEY)
            }
        if (targetTag != null && activity.buzzBoosterActivityTag == targetTag) {
            activity.finish()
        }

        // A missing hash extra reads as 0.
        val broadcastingHash = intent?.getIntExtra(BROADCASTING_ACTIVITY_HASH, 0)
        if (activity.hashCode() == broadcastingHash) {
            return
        }

        // A broadcast without a campaign ID stops here, after any tag match has been handled.
        val campaignId = intent?.getStringExtra(FINISH_CAMPAIGN_ID_KEY) ?: return
        if (activity is CampaignActivity && activity.buzzBoosterCampaignId == campaignId) {
            activity.finish()
        }
    }

    companion object {
        const val FINISH_ACTIVITY_ACTION = "BUZZ_BOOSTER_FINISH_ACTIVITY"
        const val FINISH_ACTIVITY_TARGET_KEY = "BUZZ_BOOSTER_ACTIVITY"
        const val FINISH_CAMPAIGN_ID_KEY = "BUZZ_BOOSTER_CAMPAIGN_ID"

        /** Put the broadcaster's hashCode here so the receiver can filter out its own broadcasts. */
        const val BROADCASTING_ACTIVITY_HASH = "BUZZ_BOOSTER_BROADCASTING_ACTIVITY_HASH"
    }
}
