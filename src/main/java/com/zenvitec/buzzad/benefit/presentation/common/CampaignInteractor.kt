/*
 * Drives an ad's impression and click. impress reports the impression through
 * CampaignEventDispatcher and then marks the NativeAd as impressed. click opens the creative's
 * click URL with the Launcher. Then, if a reward is left and the ad is not already participating,
 * it either starts a ConversionTracker for action ads or requests the reward at once and reports
 * the outcome to the RewardEventListener on the main thread.
 */
package com.zenvitec.buzzad.benefit.presentation.common

import android.content.Context
import android.net.Uri
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener
import com.zenvitec.buzzbenefit.buzznative.BuzzRewardResult
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * What an ad does when shown and when clicked: reports the impression; opens the landing page and
 * asks for the reward of a landing ad, or waits for the action of an action ad.
 */
class CampaignInteractor(
    private val context: Context,
    private val campaignEventDispatcher: CampaignEventDispatcher,
    private val launcher: Launcher,
) {
    fun impress(nativeAd: NativeAd) {
        campaignEventDispatcher.requestImpression(nativeAd.ad)
        nativeAd.onImpressed()
    }

    fun click(
        context: Context,
        nativeAd: NativeAd,
        rewardEventListener: RewardEventListener,
        conversionEventListener: ConversionTracker.OnConversionEventListener,
    ) {
        val clickUrl = nativeAd.ad.creative?.clickUrl
        // Without a click URL nothing is launched and no listener is called.
        if (clickUrl.isNullOrEmpty()) {
            BuzzLog.e(TAG, "The ad ${nativeAd.id} has no click url")
            return
        }
        launcher.launch(context, LaunchInfo.Builder(Uri.parse(clickUrl)).ad(nativeAd.ad).build())
        rewardEventListener.onClicked()

        // This check comes after the launch, so an ad with no reward left, or one already
        // participating, still opens its page and still reports onClicked.
        if (nativeAd.availableReward <= 0 || nativeAd.isParticipating) return
        if (nativeAd.ad.isActionTypeForClient) {
            ConversionTracker(context, campaignEventDispatcher, nativeAd, conversionEventListener).start()
        } else {
            requestReward(nativeAd, rewardEventListener)
        }
    }

    private fun requestReward(nativeAd: NativeAd, rewardEventListener: RewardEventListener) {
        // onRequested fires before the request is sent, so the listener sees it ahead of onSuccess
        // or onFailure.
        rewardEventListener.onRequested()
        campaignEventDispatcher.requestReward(nativeAd.ad)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { rewardEventListener.onSuccess() },
                { error ->
                    val result =
                        if (error is RewardError) {
                            // Only a RewardError carries a result to map; any other failure
                            // becomes UNKNOWN.
                            BuzzRewardResult.getNativeAdRewardResultFromException(error)
                        } else {
                            BuzzRewardResult.UNKNOWN
                        }
                    rewardEventListener.onFailure(result)
                },
            )
    }

    companion object {
        private const val TAG = "CampaignInteractor"
    }
}
