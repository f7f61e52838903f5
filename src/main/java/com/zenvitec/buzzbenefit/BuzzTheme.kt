/*
 * Registers a BuzzCtaView subclass, passed as a class and not an instance, with BuzzThemeInternal.
 */
package com.zenvitec.buzzbenefit

import com.zenvitec.buzzad.benefit.presentation.BuzzThemeInternal

object BuzzTheme {
    fun setCustomBuzzCtaView(customCtaView: Class<out BuzzCtaView>) {
        BuzzThemeInternal.setCustomCtaView(customCtaView)
    }
}
