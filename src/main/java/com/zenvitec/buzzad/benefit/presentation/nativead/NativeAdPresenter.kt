package com.zenvitec.buzzad.benefit.presentation.nativead

import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor

/**
 * Reports the first impression of the ad and marks it taken part in.
 */
class NativeAdPresenter(
    private val nativeAd: NativeAd?,
    private val campaignInteractor: CampaignInteractor,
) : NativeAdContract.Presenter {
    override fun onImpressed() {
        val nativeAd = nativeAd ?: return
        if (!nativeAd.isImpressed) {
            campaignInteractor.impress(nativeAd)
        }
    }

    override fun onParticipated() {
        val nativeAd = nativeAd ?: return
        if (!nativeAd.isParticipated) {
            nativeAd.onParticipated()
        }
    }
}
