/*
 * Wraps NativeAdService.getNativeAd as a callable use case, passing the ad key through and
 * returning the service's result unchanged.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService

internal class GetNativeAdUseCase(
    private val nativeAdService: NativeAdService
) {
    operator fun invoke(adKey: Int) =
        nativeAdService.getNativeAd(adKey)
}
