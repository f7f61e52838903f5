// Stand-in for the adcash banner view that the BuzzBanner SDK lays out (not served by any
// registry). It shows no ad: a load reports at once that there is none to fill.
package com.zenrovel.adcash.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    fun load(placementId: String, onNoFill: () -> Unit) {
        onNoFill()
    }
}
