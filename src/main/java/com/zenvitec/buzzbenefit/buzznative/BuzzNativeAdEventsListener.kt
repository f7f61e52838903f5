package com.zenvitec.buzzbenefit.buzznative

/**
 * What happens to the native ad the app shows.
 */
interface BuzzNativeAdEventsListener {
    fun onImpressed(buzzNativeAd: BuzzNativeAd)

    fun onClicked(buzzNativeAd: BuzzNativeAd)

    fun onRewardRequested(buzzNativeAd: BuzzNativeAd)

    fun onRewarded(buzzNativeAd: BuzzNativeAd, buzzRewardResult: BuzzRewardResult)

    fun onParticipated(buzzNativeAd: BuzzNativeAd)
}
