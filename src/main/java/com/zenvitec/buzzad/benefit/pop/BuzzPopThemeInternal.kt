/*
 * Builds the Pop theme from another theme by copying its settings through the parent's apply. The
 * icon and name resource ids are not stored; they are read from BuzzPopTheme on every access.
 */
package com.zenvitec.buzzad.benefit.pop

import com.zenvitec.buzzad.benefit.presentation.BuzzThemeInternal
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecThemeInternal
import com.zenvitec.buzzbenefit.pop.BuzzPopTheme

class BuzzPopThemeInternal(zenvitecTheme: ZenvitecThemeInternal<*>) :
    ZenvitecThemeInternal<BuzzPopThemeInternal>() {

    val iconResId: Int
        get() = BuzzPopTheme.getIconResId()

    val popName: Int
        get() = BuzzPopTheme.getPopNameResId()

    init {
        // Both branches end in the parent's apply; the Pop-typed branch only passes through the
        // public overload.
        if (zenvitecTheme is BuzzPopThemeInternal) {
            apply(zenvitecTheme)
        } else {
            super.apply(zenvitecTheme)
        }
    }

    fun apply(buzzPopTheme: BuzzPopThemeInternal) {
        super.apply(buzzPopTheme)
    }

    companion object {
        /**
         * Each read builds a new instance from the current global theme.
         */
        @JvmStatic
        val default: BuzzPopThemeInternal
            get() = BuzzPopThemeInternal(BuzzThemeInternal.getGlobalTheme())
    }

}
