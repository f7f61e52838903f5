/*
 * Contract for fetching a given number of native ads, flagged as a first request or not.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single

internal interface NativeAdRepository {
    fun loadNativeAds(adCount: Int, isFirstRequest: Boolean): Single<List<NativeAd>>
}
