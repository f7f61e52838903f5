/*
 * Loads a dynamic-size banner into the row when the view model supplies a non-empty placement id
 * and the banner SDK wrapper reports that it is integrated. Each bind builds a new loader with an
 * inline listener and requests an ad. Only a successful load changes the container; failures and
 * clicks are only logged. TAG is private to this file, so it does not clash with the TAG constants
 * in other files.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import android.view.View
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzsdkmediator.buzzbanner.AdError
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerAdLoaderWrapper
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper
import com.zenvitec.lib.BuzzLog

internal class DynamicBannerViewHolder(
    private val binding: ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding,
    private val viewModel: BenefitHubFragmentViewModel,
) : BenefitHubListViewHolder(binding.root) {

    private var bannerAdLoader: BuzzBannerAdLoaderWrapper? = null

    override fun bind(item: FeedListItem, position: Int) {
        // A null placement id, an empty one or a missing integration skips the request and leaves
        // the container as it was.
        viewModel.getFeedDynamicBannerPlacementId().value?.let { feedDynamicBannerPlacementId ->
            if (feedDynamicBannerPlacementId.isNotEmpty() && BuzzBannerWrapper.isIntegrated()) {
                bannerAdLoader = BuzzBannerAdLoaderWrapper(
                    binding.root.context,
                    feedDynamicBannerPlacementId,
                    BuzzBannerWrapper.BannerSize.DYNAMIC,
                    object : BuzzBannerAdLoaderWrapper.BuzzBannerAdLoaderListener {
                        override fun onLoaded(adView: View, bannerSize: BuzzBannerWrapper.BannerSize) {
                            BuzzLog.d(TAG, "onLoaded")
                            // Clearing first keeps a single banner in the container when a loader
                            // reports more than once or a recycled row loads again.
                            binding.feedDynamicBannerContainer.removeAllViews()
                            binding.feedDynamicBannerContainer.addView(adView)
                        }

                        override fun onFailed(adError: AdError) {
                            BuzzLog.d(TAG, "onFailed: $adError")
                        }

                        override fun onClicked() {
                            BuzzLog.d(TAG, "onClicked")
                        }
                    }
                )
                bannerAdLoader?.requestAd()
            }
        }
    }

    override fun unbind() {
    }
}

private const val TAG = "DynamicBannerViewHolder"
