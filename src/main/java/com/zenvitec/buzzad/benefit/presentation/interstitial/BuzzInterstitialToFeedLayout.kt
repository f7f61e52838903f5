/*
 * Inflates the interstitial ad link layout into this LinearLayout and paints its navigation icon
 * and title in the theme's primary color. The theme starts as the global theme, and setBuzzAdTheme
 * swaps it and repaints both views.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat

import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.presentation.BuzzThemeInternal
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecThemeInternal

class BuzzInterstitialToFeedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val titleView: TextView
    private val inflatedView: View
    /**
     * Declared above the init block so it is already set when init calls applyThemeColors, because
     * Kotlin runs initializers in declaration order.
     */
    private var theme: ZenvitecThemeInternal<*> = BuzzThemeInternal.getGlobalTheme()

    init {
        inflatedView = View.inflate(context, R.layout.buzz_interstitial_view_interstitial_ad_link, this)
        iconView = inflatedView.findViewById(R.id.navigationIcon)
        titleView = inflatedView.findViewById(R.id.navigationTitleText)
        applyThemeColors()
    }

    private fun applyThemeColors() {
        val colorPrimary = theme.colorPrimary()
        val wrappedIcon = DrawableCompat.wrap(iconView.drawable)
        // mutate gives the icon its own drawable state, so the tint does not spread to other views
        // that share the same resource. SRC_ATOP keeps the icon's shape and replaces its color.
        val tintedIcon = wrappedIcon.mutate()
        DrawableCompat.setTintMode(tintedIcon, PorterDuff.Mode.SRC_ATOP)
        DrawableCompat.setTint(tintedIcon, colorPrimary)
        titleView.setTextColor(colorPrimary)
    }

    fun setBuzzAdTheme(buzzAdTheme: BuzzInterstitialThemeInternal) {
        theme = buzzAdTheme
        applyThemeColors()
    }
}
