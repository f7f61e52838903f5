/*
 * Loads the ads of one unit through FetchAdUseCase. The init block fills the injected fields from
 * BuzzAdBenefitBase's component, so that component must be ready before an AdsLoader is built. The
 * listener load subscribes, delivers on the main thread and keeps the subscription in loading to
 * refuse overlapping calls. loadTotalReward goes through fetch and keeps only the total reward.
 */
package com.zenvitec.buzzad.benefit.core.ad

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.models.Ad
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Loads the ads of one unit. One request at a time: a load while another runs fails with
 * WAITING_FOR_RESPONSE.
 */
class AdsLoader(private val unitId: String) {
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var appId: String

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var fetchAdUseCase: FetchAdUseCase

    private var loading: Disposable? = null

    init {
        BuzzAdBenefitBase.getInstance().benefitBaseComponent.inject(this)
    }

    interface OnAdsLoadedListener {
        fun onAdsLoaded(ads: Collection<Ad>)

        fun onError(error: AdError)
    }

    /**
     * This form only adds the io scheduler and never touches loading, so it is not refused while
     * another request is in flight.
     */
    fun load(adRequestConfig: AdRequestConfig, requestTarget: RequestTarget = RequestTarget.V3_ADS): Single<List<Ad>> =
        fetchAdUseCase(unitId, adRequestConfig, requestTarget).subscribeOn(Schedulers.io())

    /**
     * The listener is called on the main thread.
     */
    fun load(listener: OnAdsLoadedListener, adRequestConfig: AdRequestConfig, requestTarget: RequestTarget) {
        // True only while a subscription exists and is not disposed. When loading is null, null ==
        // false is false, so the first call goes ahead.
        if (loading?.isDisposed == false) {
            listener.onError(AdError(AdError.AdErrorType.WAITING_FOR_RESPONSE))
            return
        }
        // doFinally clears loading after success, error or disposal, so the next call is accepted.
        loading =
            load(adRequestConfig, requestTarget)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading = null }
                .subscribe({ listener.onAdsLoaded(it) }, { listener.onError(AdError(it)) })
    }

    /**
     * The reward the unit's ads add up to, as the ad server counts it.
     */
    fun loadTotalReward(adRequestConfig: AdRequestConfig): Single<Int> =
        fetchAdUseCase.fetch(unitId, adRequestConfig, RequestTarget.V3_ADS)
            .map { it.result?.totalReward ?: 0 }
            .subscribeOn(Schedulers.io())
}
