/*
 * Binds a native ad row through a BenefitHubAdViewAdapter and listens for the ad's events. bind
 * accepts Ad or CpsAd items, registers this holder as a listener, gives the ad view the view
 * model's BI tracker and launcher, and then lets the adapter bind. unbind removes the listener and
 * has the adapter release its binder. Of all the events, only clicks reach the view model.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import android.view.View
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.BenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

internal class NativeAdViewHolder(
    private val adViewAdapter: BenefitHubAdViewAdapter,
    private val view: View,
    private val viewModel: BenefitHubFragmentViewModel,
) : BenefitHubListViewHolder(view), NativeAdEventListener {
    private var nativeAd: NativeAd? = null

    override fun bind(item: FeedListItem, position: Int) {
        val currentNativeAd = when (item) {
            is FeedListItem.Ad -> item.nativeAd
            is FeedListItem.CpsAd -> item.nativeAd
            else -> throw IllegalArgumentException("item must be FeedListItem.Ad or FeedListItem.CpsAd")
        }
        nativeAd = currentNativeAd
        // Removing first keeps a single registration when the same ad is bound to this holder
        // again.
        currentNativeAd.removeNativeAdEventListener(this)
        currentNativeAd.addNativeAdEventListener(this)

        // With DefaultBenefitHubAdViewAdapter, onCreateView must already have run, because this
        // getter reads its binding.
        val nativeAdView = adViewAdapter.nativeAdView
        nativeAdView.setBiSessionProvider(viewModel.biEventTracker)
        nativeAdView.setLauncher(viewModel.launcher)

        adViewAdapter.onBindView(currentNativeAd)
    }

    override fun unbind() {
        nativeAd?.removeNativeAdEventListener(this)
        adViewAdapter.onDestroyView()
    }

    override fun onClicked(nativeAd: NativeAd) {
        viewModel.setUserInteractedWithAd()
    }

    override fun onRewardRequested(nativeAd: NativeAd) {
        // no operation
    }

    override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult) {
        // no operation
    }

    override fun onImpressed(nativeAd: NativeAd) {
        // no operation
    }

    override fun onParticipated(nativeAd: NativeAd) {
        // no operation
    }
}
