/*
 * Forwards a load request for the given ad key to NativeAdService and returns whatever the service
 * yields.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService

internal class LoadAdsUseCase(
    private val nativeAdService: NativeAdService
) {
    operator fun invoke(adKey: Int) =
        nativeAdService.loadAds(adKey)
}
