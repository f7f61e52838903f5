package com.zenvitec.buzzad.benefit.nativead2.internal.domain.service

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single

internal interface NativeAdService {

    /** Load ads and return how many were loaded */
    fun loadAds(requestAdCount: Int): Single<Int>

    /** Return pre-load ad */
    fun peekNextNativeAd() : NativeAd?

    fun getNativeAd(adKey: Int): Single<NativeAd>

    /**
     * Replaces the ad bound to adKey, using the ad from peekNextNativeAd first when there is one.
     */
    fun refreshNativeAd(adKey: Int): Single<NativeAd>
}
