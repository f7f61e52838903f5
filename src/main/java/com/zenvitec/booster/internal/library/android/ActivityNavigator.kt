/*
 * Turns a caller-supplied key lookup into a screen to open. Each public method hands the lookup
 * function to the private IntentMapper, which asks it for three fixed keys and uses the first
 * non-empty answer. getTarget returns that raw value, getTargetIntent returns the built Intent,
 * and navigate builds the Intent, starts it and reports success as a Boolean. The mapper keeps the
 * Context given at construction to build in-app intents, while navigate launches with the Context
 * passed to each call.
 */
package com.zenvitec.booster.internal.library.android

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvitec.booster.internal.feature.campaign.presentation.HomeActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListActivity
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryActivity
import com.zenvitec.lib.BuzzLog

/**
 * Resolves a set of values looked up by key into an [Intent] or a target string.
 *
 * Resolution priority (highest → lowest):
 * 1. `deeplink` — a URI opened with `Intent.ACTION_VIEW`
 * 2. `campaignId` — opens `CampaignActivity` for the given campaign
 * 3. `destination` — resolves a named Booster screen (see [IntentMapper.makeDestinationIntent])
 *
 * Supported `destination` values:
 * `referral`, `pointRedemptionHistory`, `home`, `campaignList`,
 * `externalPointExchange`, `gifticon`. `inAppMessage` is recognised but not supported yet.
 *
 * When `isNotificationEntry` is passed to [navigate], the intent is marked with
 * `isBuzzBoosterNotificationEntry`.
 */
internal class ActivityNavigator(context: Context) {
    /**
     * The mapper keeps this constructor's Context for building activity intents, so navigate may
     * start them from a different context.
     */
    private val intentMapper = IntentMapper(context)

    /**
     * Returns the winning value itself, or "unknown" when all three keys are null or empty; e.g.
     * deeplink "" and campaignId "42" gives "42".
     */
    fun getTarget(mapper: (String) -> String?): String {
        return intentMapper.resolveTarget { mapper(it) }
    }

    /**
     * Null when no key is set, the destination name is not recognised, or a campaign or screen
     * factory returns null.
     */
    fun getTargetIntent(mapper: (String) -> String?): Intent? {
        return intentMapper.resolveIntent { mapper(it) }
    }

    fun navigate(
        context: Context,
        getUrlFromUrlScheme: (String) -> String?,
        isNotificationEntry: Boolean = false,
    ): Boolean {
        // A missing target and a missing handler both end in false, so callers cannot tell them
        // apart from the result.
        val intent = intentMapper.resolveIntent(getUrlFromUrlScheme) ?: return false
        // Marks the intent as launched from a notification.
        if (isNotificationEntry) {
            intent.putExtra("isBuzzBoosterNotificationEntry", true)
        }
        // Only ActivityNotFoundException is caught; any other exception from startActivity reaches
        // the caller.
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e("ActivityNavigator", "navigate: ActivityNotFoundException", e)
            false
        }
    }

    private class IntentMapper(private val context: Context) {
        /**
         * All three keys are read on every call, even when deeplink wins. Empty strings count as
         * unset, so deeplink null, campaignId "" and destination "home" resolves to the
         * HomeActivity intent.
         */
        fun resolveIntent(getter: (String) -> String?): Intent? {
            val deeplink = getter(DEEPLINK_KEY)
            val campaignId = getter(CAMPAIGN_ID_KEY)
            val destination = getter(DESTINATION_KEY)
            return when {
                !deeplink.isNullOrEmpty() -> makeDeeplinkIntent(deeplink)
                !campaignId.isNullOrEmpty() -> makeCampaignIntent(campaignId)
                !destination.isNullOrEmpty() -> makeDestinationIntent(destination)
                else -> {
                    BuzzLog.e(
                        "IntentMapper",
                        "cannot find intent: deeplink($deeplink), campaignId($campaignId), destination($destination)",
                    )
                    null
                }
            }
        }

        /**
         * Uses the same priority and emptiness rule as resolveIntent but returns the string
         * unmapped, so a destination "foo" comes back as "foo" here although resolveIntent yields
         * null for it.
         */
        fun resolveTarget(getter: (String) -> String?): String {
            val deeplink = getter(DEEPLINK_KEY)
            val campaignId = getter(CAMPAIGN_ID_KEY)
            val destination = getter(DESTINATION_KEY)
            return when {
                !deeplink.isNullOrEmpty() -> deeplink
                !campaignId.isNullOrEmpty() -> campaignId
                !destination.isNullOrEmpty() -> destination
                else -> {
                    BuzzLog.e(
                        "IntentMapper",
                        "cannot find intent: deeplink($deeplink), campaignId($campaignId), destination($destination)",
                    )
                    "unknown"
                }
            }
        }

        private fun makeDeeplinkIntent(deeplink: String): Intent {
            // The string is parsed without validation, so whether any app can open it is only
            // known at launch, where navigate catches ActivityNotFoundException.
            return Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
        }

        private fun makeCampaignIntent(campaignId: String): Intent? {
            return CampaignActivity.makeStartActivityIntent(context, campaignId)
        }

        /**
         * Matching is exact and case-sensitive. "home" and "campaignList" build the same
         * HomeActivity intent, and "inAppMessage" and unknown names both log and return null,
         * which makes navigate return false.
         */
        private fun makeDestinationIntent(destination: String): Intent? {
            return when (destination) {
                "referral" -> ReferralActivity.makeStartActivityIntent(context)
                "pointRedemptionHistory" ->
                    PointRedemptionHistoryActivity.makeStartActivityIntent(context)
                "home" -> HomeActivity.makeStartActivityIntent(context)
                "campaignList" ->
                    HomeActivity.makeStartActivityIntent(context)
                "externalPointExchange" ->
                    ExternalPointExchangeActivity.makeStartActivityIntent(context)
                "inAppMessage" -> {
                    BuzzLog.e("IntentMapper", "in-app message is not supported yet")
                    null
                }
                "gifticon" -> GifticonListActivity.makeStartActivityIntent(context)
                else -> {
                    BuzzLog.e("IntentMapper", "cannot find intent: destination($destination)")
                    null
                }
            }
        }

        companion object
    }

    companion object {
        /**
         * The lookup function is called with exactly these spellings, so the caller's data must
         * use the same key names.
         */
        const val DEEPLINK_KEY = "deeplink"
        const val CAMPAIGN_ID_KEY = "campaignId"
        const val DESTINATION_KEY = "destination"
    }
}
