/*
 * Wraps the callback-based native ad loader in an RxJava Single, so a caller gets exactly one
 * outcome: the loaded ad as success, or the loader's AdError as failure.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import io.reactivex.Single

object FeedInterstitialAdLoader {
    fun loadNativeAd(unitId: String): Single<NativeAd> {
        // Single.create defers the work, so a new loader for the unit id is created and a request
        // is made each time the Single is subscribed, and never before.
        return Single.create { it ->
            val nativeAdLoader = NativeAdLoader(unitId)
            nativeAdLoader.loadAd(object : NativeAdLoader.OnAdLoadedListener {
                override fun onAdLoaded(nativeAd: NativeAd) {
                    it.onSuccess(nativeAd)
                }

                override fun onLoadError(error: AdError) {
                    it.onError(error)
                }
            }, NativeAdLoaderParams.Builder()
                .count(1)
                .refresh(true)
                .build()
            )
        }
    }
}
