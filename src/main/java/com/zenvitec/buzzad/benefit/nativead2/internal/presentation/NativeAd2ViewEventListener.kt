/*
 * Callback a native ad view uses to ask for the next ad.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

internal interface NativeAd2ViewEventListener {
    fun tryLoadingNextAd()
}
