/*
 * Binds a native ad from a feed list item into a row of the horizontal lucky box feed. It reports
 * that ad's impression, click and participation callbacks to the view model's lucky box BI event
 * tracker, tagged with the row position and the feed title. bind takes the ad out of the item,
 * registers one listener on it, sets the launcher on the adapter's native ad view and then hands
 * the ad to the adapter. unbind detaches that same listener and has the adapter destroy its view,
 * so each bind is meant to be paired with an unbind before the holder is reused.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import android.view.View
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.BenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxHorizontalFeedFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

internal class NativeAdViewHolderForHorizontal(
    private val adViewAdapter: BenefitHubAdViewAdapter,
    private val view: View,
    private val viewModel: LuckyBoxHorizontalFeedFragmentViewModel,
    private val horizontalFeedTitleForBiEvent: String,
) : BenefitHubListViewHolder(view) {
    /**
     * Kept between calls so that unbind can remove the listener from the same ad that bind
     * registered it on; both stay null until the first bind.
     */
    private var nativeAd: NativeAd? = null
    private var eventListener: NativeAdEventListener? = null

    override fun bind(
        item: FeedListItem,
        position: Int,
    ) {
        // Only Ad and CpsAd items carry a NativeAd; any other item type throws, so the list must
        // send only those item types to this holder.
        val nativeAd =
            when (item) {
                is FeedListItem.Ad -> item.nativeAd
                is FeedListItem.CpsAd -> item.nativeAd
                else -> throw IllegalArgumentException("item must be FeedListItem.Ad or FeedListItem.CpsAd")
            }

        this.nativeAd = nativeAd

        // The listener captures the position from this bind call, and every event it sends reports
        // a null revenueType as "unknown".
        eventListener =
            object : NativeAdEventListener {
                override fun onParticipated(ad: NativeAd) {
                    viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxParticipated_HorizontalFeed(
                        ad.id.toString(),
                        ad.revenueType ?: "unknown",
                        position,
                        horizontalFeedTitleForBiEvent,
                    )
                }

                override fun onImpressed(ad: NativeAd) {
                    viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxImpression_HorizontalFeed(
                        ad.id.toString(),
                        ad.revenueType ?: "unknown",
                        position,
                        horizontalFeedTitleForBiEvent,
                    )
                }

                override fun onClicked(ad: NativeAd) {
                    viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxClick_HorizontalFeed(
                        ad.id.toString(),
                        ad.revenueType ?: "unknown",
                        position,
                        horizontalFeedTitleForBiEvent,
                    )
                }

                // Reward callbacks are deliberately ignored here; this row only reports
                // impressions, clicks and participation.
                override fun onRewarded(
                    nativeAd: NativeAd,
                    nativeAdRewardResult: RewardResult,
                ) = Unit

                override fun onRewardRequested(nativeAd: NativeAd) = Unit
            }

        eventListener?.let { listener ->
            this.nativeAd?.addNativeAdEventListener(listener)
        }

        // The launcher from the view model's feed config goes onto the adapter's native ad view
        // before the adapter binds the ad.
        adViewAdapter.getNativeAdView().setLauncher(viewModel.luckyBoxFeedConfig.launcher)
        adViewAdapter.onBindView(nativeAd)
    }

    override fun unbind() {
        // Removes the exact listener instance created in bind, then lets the adapter release its
        // view.
        eventListener?.let { listener ->
            nativeAd?.removeNativeAdEventListener(listener)
        }
        adViewAdapter.onDestroyView()
    }
}
