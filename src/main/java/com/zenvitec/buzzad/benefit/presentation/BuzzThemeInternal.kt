package com.zenvitec.buzzad.benefit.presentation

import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecThemeInternal
import com.zenvitec.buzzbenefit.BuzzCtaView

/**
 * The theme every SDK screen starts from; the app sets its CTA view, the remote config its color.
 */
object BuzzThemeInternal {
    private val globalTheme = ZenvitecThemeInternal<ZenvitecThemeInternal<*>>()

    @JvmStatic
    fun getGlobalTheme(): ZenvitecThemeInternal<*> = globalTheme

    @JvmStatic
    fun setCustomCtaView(ctaViewClass: Class<out BuzzCtaView>) {
        globalTheme.ctaViewClass(ctaViewClass)
    }

    @JvmStatic
    fun setPrimaryColor(color: Int) {
        globalTheme.colorPrimary(color)
    }
}
