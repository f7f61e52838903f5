/*
 * Wraps each ad event use case and moves its work to the io scheduler. requestImpression
 * subscribes itself and returns nothing; the other calls return a stream for the caller to
 * subscribe to. Only the two reward calls replace their errors with what RewardErrorFactory makes.
 * The conversion and reward-status checks pass errors through as they are.
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestConversionCheckUseCase
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardCheckStatusUseCase
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardEventUseCase
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardUseCase
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Sends the events of an ad to the ad server: impressions, rewards and their checks. Failures of
 * a reward call arrive as RewardError.
 */
class CampaignEventDispatcher(
    private val requestEventUrlUseCase: RequestEventUrlUseCase,
    private val requestRewardUseCase: RequestRewardUseCase,
    private val requestRewardEventUseCase: RequestRewardEventUseCase,
    private val requestConversionCheckUseCase: RequestConversionCheckUseCase,
    private val requestRewardCheckStatusUseCase: RequestRewardCheckStatusUseCase,
    private val rewardErrorFactory: RewardErrorFactory,
) {
    /**
     * Read again on every access, so each call uses the core's profile as it is when the method is
     * called, not when its stream is subscribed.
     */
    private val userProfile
        get() = BuzzAdBenefitBase.getInstance().core.userProfile

    /**
     * Fire and forget: a failed beacon is only logged.
     */
    fun requestImpression(ad: Ad) {
        // Each URL gets its own subscription: an empty list sends nothing, and one failed URL does
        // not stop the others. The disposables are dropped, so these requests cannot be cancelled.
        ad.impressionUrls.forEach { url ->
            requestEventUrlUseCase(url)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { BuzzLog.e(TAG, "impression failed: $url", it) })
        }
    }

    /**
     * onErrorResumeNext swaps any upstream error for the factory's, so subscribers see only errors
     * that RewardErrorFactory creates.
     */
    fun requestReward(ad: Ad): Completable =
        requestRewardUseCase(ad, userProfile)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { Completable.error(rewardErrorFactory.create(it)) }

    fun requestRewardEvent(ad: Ad): Completable =
        requestRewardEventUseCase(ad, userProfile)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { Completable.error(rewardErrorFactory.create(it)) }

    fun requestConversionCheck(ad: Ad): Single<Boolean> =
        requestConversionCheckUseCase(ad, userProfile).subscribeOn(Schedulers.io())

    fun requestRewardCheckStatus(ad: Ad): Single<RewardStatusCheckResponse.RewardStatus> =
        requestRewardCheckStatusUseCase(ad, userProfile).subscribeOn(Schedulers.io())

    companion object {
        private const val TAG = "CampaignEventDispatcher"
    }
}
