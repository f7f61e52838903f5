package com.zenvitec.buzzbenefit.pop

import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView

/**
 * The pop icon and name the app shows: the app's launcher icon and the default pop name.
 */
object BuzzPopTheme {
    @JvmStatic
    fun getIconResId(): Int = PopIconView.DEFAULT_IDLE

    @JvmStatic
    fun getPopNameResId(): Int = R.string.buzz_pop_default_name
}
