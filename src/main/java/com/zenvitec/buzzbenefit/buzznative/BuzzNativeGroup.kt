package com.zenvitec.buzzbenefit.buzznative

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2PoolInternal
import com.zenvitec.buzzbenefit.BuzzAdError
import io.reactivex.disposables.CompositeDisposable

/**
 * BuzzNativeGroup provides a way to load multiple native ads and manage them effectively.
 * This class helps in loading, managing, and disposing native ads in a group.
 *
 * Use this class to set native ads and display them in your View like below.
 *
 * ```
 * val client = BuzzNativeGroup(unitId)
 * client.load(
 *      // ...
 * )
 * ```
 *
 **/
class BuzzNativeGroup(unitId: String) {
    /**
     * The pool is created on first use, which only happens after load() has passed both of its
     * checks.
     */
    private val pool = lazy { NativeAd2PoolInternal(unitId) }
    private fun getPool(): NativeAd2PoolInternal = pool.value
    private val disposables = CompositeDisposable()

    val natives = mutableListOf<BuzzNative>()

    /**
     * Disposes of the BuzzNativeGroup: clears the pending load requests and disposes all natives.
     */
    fun dispose() {
        disposables.clear()
        natives.forEach { nativeAd ->
            nativeAd.dispose()
        }
    }

    /**
     * @hide
     * Returns the number of native ads in the group.
     */
    val nativeCount: Int
        get() = natives.size

    /**
     * Load ads and run callback on success or failure
     * @param requestAdCount The number of ads to request for loading (1 to 10).
     * @param onSuccess A callback function that is invoked with the number of ads returned if the
     * operation is successful.
     * @param onFailure A callback function that is invoked with a [BuzzAdError] if the
     * operation fails.
     */
    fun load(
        requestAdCount: Int,
        onSuccess: (filledAds: Int) -> Unit,
        onFailure: (error: BuzzAdError) -> Unit
    ) {
        // A count outside 1..10, such as 0 or 11, fails at once through onFailure, and the natives
        // already held are left in place.
        if (requestAdCount !in (1..10)) {
            onFailure(BuzzAdError(BuzzAdError.Type.CLIENT_ERROR))
            return
        }

        if (BuzzAdBenefitBase.isInitialized().not()) {
            onFailure(BuzzAdError(BuzzAdError.Type.CLIENT_ERROR))
            return
        }
        // Ads from the previous load are disposed and dropped before the new request, so natives
        // only ever holds the latest result.
        disposables.clear()
        natives.forEach { nativeAd ->
            nativeAd.dispose()
        }
        natives.clear()
        // The pool may fill fewer ads than requested. For example, requesting 5 may give 3, which
        // become natives at indices 0, 1 and 2, all sharing this pool.
        val disposable = getPool().loadAds(requestAdCount).subscribe({ filledAdsCount ->
            (0 until filledAdsCount).forEach { adIndex ->
                natives.add(adIndex, BuzzNative(getPool(), adIndex))
            }
            onSuccess(filledAdsCount)
        }, { error ->
            onFailure(BuzzAdError(error))
        })

        // The subscription is tracked so dispose() can clear a load that is still pending.
        disposables.add(disposable)
    }
}
