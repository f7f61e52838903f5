/*
 * Extends NativeAdViewInternal only with a holder for a BI session provider, which callers set
 * after creating the view.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.content.Context
import android.util.AttributeSet
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider

/**
 * The ad view of the SDK's own screens (feed lists, interstitials).
 */
open class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NativeAdViewInternal(context, attrs, defStyleAttr) {
    private var biSessionProvider: BiSessionProvider? = null

    /**
     * Passing null clears a provider set earlier.
     */
    fun setBiSessionProvider(biSessionProvider: BiSessionProvider?) {
        this.biSessionProvider = biSessionProvider
    }
}
