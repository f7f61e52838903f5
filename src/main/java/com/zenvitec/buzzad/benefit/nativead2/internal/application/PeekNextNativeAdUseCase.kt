/*
 * Forwards straight to NativeAdService.peekNextNativeAd with no arguments and returns the
 * service's result unchanged.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService

internal class PeekNextNativeAdUseCase(
    private val nativeAdService: NativeAdService
) {
    operator fun invoke() =
        nativeAdService.peekNextNativeAd()
}
