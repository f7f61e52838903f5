package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import com.zenvitec.buzzbanner.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.R

fun handleInterstitialLoadFailure(activity: LuckyBoxActivity, error: AdError) {
    // Try the next interstitial loader before giving up
    if (activity.interstitialAdLoaders.size > activity.interstitialIndex + 1) {
        // With three loaders, failures at index 0 and 1 advance to the next loader. A failure at
        // index 2 falls through.
        activity.interstitialIndex++
        activity.interstitialAdLoaders[activity.interstitialIndex].requestAd()
        return
    }

    // Reset so that the next attempt starts again from the first loader.
    activity.interstitialIndex = 0
    activity.binding.root.removeView(activity.anchorView)

    // 1000: network error
    if (error.errorCode == 1000) {
        activity.showToast(activity.getString(R.string.zenvitec_feed_lucky_box_error_message_network))
    } else {
        activity.showToast(activity.getString(R.string.zenvitec_feed_lucky_box_error_message_try_again))
    }

    activity.viewModel.onVideoAdError()
}
