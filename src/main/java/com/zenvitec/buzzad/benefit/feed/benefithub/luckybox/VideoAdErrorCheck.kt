package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxActivityViewModel.ViewState
import com.zenvitec.buzzad.benefit.presentation.feed.R
import kotlinx.coroutines.delay

suspend fun checkInterstitialVideoAdError(activity: LuckyBoxActivity) {
    delay(1_000)

    // If the state is still ShowInterstitialVideoAd after one second, the ad is treated as failed.
    if (activity.viewModel.viewState.value is ViewState.ShowInterstitialVideoAd) {
        activity.showToast(activity.getString(R.string.zenvitec_feed_lucky_box_error_message_try_again))
        activity.viewModel.onVideoAdError()
    }
}
