/*
 * Public entry point for loading native ads: it delegates to an internal pool built from a native
 * unit id and a feed unit id, and forwards the load result to a listener. Subscriptions made by
 * init are kept so dispose can cancel them along with the internal pool.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2PoolInternal
import io.reactivex.disposables.CompositeDisposable

/**
 * A class for loading native ads
 */
class NativeAd2Pool {

    private val disposables = CompositeDisposable()
    internal val internalPool: NativeAd2PoolInternal

    constructor(unitId: String) {
        // Feed unit id from the global config; null when no feed config is set.
        val feedUnitId = BuzzAdBenefitBase.getInstance().config.feedConfig?.unitId
        internalPool = NativeAd2PoolInternal(unitId, feedUnitId)
    }

    constructor(nativeUnitId: String, feedUnitId: String) {
        internalPool = NativeAd2PoolInternal(nativeUnitId, feedUnitId)
    }

    /**
     * Dispose the ad pool
     */
    fun dispose() {
        disposables.dispose()
        internalPool.dispose()
    }

    /**
     * Start loading ads into the pool and report the result to the listener.
     * @param listener
     */
    fun init(requestAdCount: Int, listener: NativeAd2PoolInitListener): NativeAd2Pool {
        val disposable = internalPool.loadAds(requestAdCount)
            .subscribe(
                { adCount -> listener.onLoaded(adCount) },
                { throwable -> listener.onError(AdError(throwable)) },
            )
        disposables.add(disposable)
        return this
    }
}
