/*
 * Forwards a refresh request for the given ad key to NativeAdService and returns the service's
 * result without changing it.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService

internal class RefreshNativeAdUseCase(
    private val nativeAdService: NativeAdService
) {
    operator fun invoke(adKey: Int) =
        nativeAdService.refreshNativeAd(adKey)
}
