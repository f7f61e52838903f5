/*
 * Wraps a NativeAd for public use, mapping a null title, description or revenue type to an empty
 * string and passing the reward through.
 */
package com.zenvitec.buzzbenefit.buzznative

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

data class BuzzNativeAd(
    internal val nativeAd: NativeAd,
) {
    val title: String
        get() = nativeAd.title ?: ""

    val description: String
        get() = nativeAd.description ?: ""

    val revenueType: String
        get() = nativeAd.revenueType ?: ""

    val reward: Int
        get() = nativeAd.reward
}
