/*
 * Manages a native-ad pool for a single ad key. load() creates the pool from the unit id if none
 * exists, requests one ad, fetches it and passes it to the callbacks wrapped as BuzzNativeAd.
 * Listeners set before the pool exists are held in fields and attached when load() creates the
 * pool. dispose() cancels pending loads, disposes the pool and then detaches both listeners.
 */
package com.zenvitec.buzzbenefit.buzznative

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2PoolInternal
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewComponents
import com.zenvitec.buzzbenefit.BuzzAdError

import io.reactivex.disposables.CompositeDisposable

class BuzzNative {
    private var refreshEventsListener: BuzzNativeRefreshEventsListener? = null
    private var adEventsListener: BuzzNativeAdEventsListener? = null

    private val disposables = CompositeDisposable()

    internal val adKey: Int
    private val unitId: String
    /**
     * Null until load() or the internal constructor supplies one; while it is null, bind, unbind
     * and the listener calls do nothing.
     */
    private var pool: NativeAd2PoolInternal? = null

    constructor(unitId: String) {
        // A standalone instance always uses key 1 in its own pool.
        adKey = 1
        this.unitId = unitId
    }

    internal constructor(internalPool: NativeAd2PoolInternal, adKey: Int) {
        this.adKey = adKey
        // An empty unit id is enough here because load() only creates a pool when this field is
        // null.
        this.unitId = ""
        this.pool = internalPool
    }

    fun setRefreshEventsListener(buzzNativeRefreshEventsListener: BuzzNativeRefreshEventsListener?) {
        // The previous listener is removed first so it stops receiving events for this key once it
        // is replaced.
        refreshEventsListener?.let { pool?.removeNativeAd2StateChangedListener(adKey, it) }
        refreshEventsListener = buzzNativeRefreshEventsListener
        buzzNativeRefreshEventsListener?.let { pool?.addNativeAd2StateChangedListener(adKey, it) }
    }

    fun setAdEventsListener(buzzNativeAdEventsListener: BuzzNativeAdEventsListener?) {
        adEventsListener?.let { pool?.removeNativeAd2EventListener(adKey, it) }
        adEventsListener = buzzNativeAdEventsListener
        buzzNativeAdEventsListener?.let { pool?.addNativeAd2EventListener(adKey, it) }
    }

    /**
     * Loads an ad from ad network. If the ad fetch fails, an error will be received.
     *
     * @param onSuccess Function to be called if the ad loads successfully.
     * @param onFailure Function to be called if the ad fails to load.
     */
    fun load(
        onSuccess: ((BuzzNativeAd) -> Unit),
        onFailure: ((BuzzAdError) -> Unit)
    ) {
        if (!BuzzAdBenefitBase.isInitialized()) {
            onFailure(BuzzAdError(BuzzAdError.Type.CLIENT_ERROR))
            return
        }

        if (pool == null) {
            pool = NativeAd2PoolInternal(unitId)
            // Listeners set before the pool existed could not be registered then, so they are
            // attached now.
            refreshEventsListener?.let { pool?.addNativeAd2StateChangedListener(adKey, it) }
            adEventsListener?.let { pool?.addNativeAd2EventListener(adKey, it) }
        }

        disposables.add(
            pool!!.loadAds(1)
                .flatMap { pool!!.getNativeAd(it) }
                .map { ad -> BuzzNativeAd(ad) }
                .subscribe({ onSuccess(it) }, { onFailure(BuzzAdError(it)) }),
        )
    }

    internal fun bindPool(adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        pool?.bind(adKey, nativeAd2ViewComponents)
    }

    internal fun unbindPool(adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        pool?.unbind(adKey, nativeAd2ViewComponents)
    }

    internal fun dispose() {
        disposables.dispose()
        pool?.dispose()

        setRefreshEventsListener(null)
        setAdEventsListener(null)
    }
}
