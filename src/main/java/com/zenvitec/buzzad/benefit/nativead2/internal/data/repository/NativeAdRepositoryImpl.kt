/*
 * Loads native ads for one unit id through a single NativeAdLoader and exposes each load as a
 * Single of ads. The load runs on the IO scheduler, delivers on the Android main thread, and fails
 * if nothing arrives within 5000 ms.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.data.repository

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository.NativeAdRepository
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class NativeAdRepositoryImpl(unitId: String) : NativeAdRepository {

    private val loader = NativeAdLoader(unitId)

    private fun requestNativeAds(adCount: Int, isFirstRequest: Boolean): Single<List<NativeAd>> {
        // The first-request flag is passed as the loader's refresh option, and image types are
        // always turned off.
        val params = NativeAdLoaderParams.Builder().count(adCount).imageTypesEnabled(false)
            .refresh(isFirstRequest).build()
        return loader.loadAds(params!!)
            .timeout(5000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun loadNativeAds(adCount: Int, isFirstRequest: Boolean): Single<List<NativeAd>> {
        return requestNativeAds(adCount, isFirstRequest)
    }

    companion object
}
