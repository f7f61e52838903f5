/*
 * onBind passes the ad's creative to the view. onClicked hands the click to the campaign
 * interactor, together with the view's context, the ad and both listeners. The presenter keeps no
 * state of its own: everything that follows a click happens inside the interactor and reaches
 * callers through the reward and conversion listeners.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.ConversionTracker
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener

/**
 * Shows the creative of the ad in the media view and turns a click into a landing and a reward.
 */
class MediaPresenter(
    private val view: BuzzMediaViewInternal,
    private val nativeAd: NativeAd,
    private val campaignInteractor: CampaignInteractor,
    private val authManager: AuthManager,
    private val packageName: String,
    private val rewardEventListener: RewardEventListener,
    private val conversionEventListener: ConversionTracker.OnConversionEventListener,
) : MediaContract.Presenter {
    override fun onBind() {
        view.showCreative(nativeAd.ad.creative)
    }

    override fun onClicked() {
        // The view's context is used, so the interactor acts in whatever context hosts the media
        // view.
        campaignInteractor.click(view.context, nativeAd, rewardEventListener, conversionEventListener)
    }
}
