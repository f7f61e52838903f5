/*
 * Interstitial theme built by passing an existing theme of any type to the inherited apply during
 * construction.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import com.zenvitec.buzzad.benefit.presentation.BuzzThemeInternal
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecThemeInternal

open class BuzzInterstitialThemeInternal(zenvitecTheme: ZenvitecThemeInternal<*>) : ZenvitecThemeInternal<BuzzInterstitialThemeInternal>() {

    init {
        super.apply(zenvitecTheme)
    }

    companion object {
        /**
         * Builds a new instance from the global theme on every read; nothing is cached.
         */
        @JvmStatic
        val default: BuzzInterstitialThemeInternal
            get() = BuzzInterstitialThemeInternal(BuzzThemeInternal.getGlobalTheme())
    }
}
