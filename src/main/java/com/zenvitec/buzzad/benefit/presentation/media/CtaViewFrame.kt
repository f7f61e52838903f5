/*
 * Hosts a CTA view created reflectively from the global theme's ctaViewClass through its Context
 * constructor. Any exception, such as a missing constructor or a class that is not a BuzzCtaView,
 * falls back to DefaultBuzzCtaViewInternal.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.zenvitec.buzzad.benefit.presentation.BuzzThemeInternal
import com.zenvitec.buzzbenefit.BuzzCtaView

class CtaViewFrame @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    val ctaView: BuzzCtaView

    init {
        ctaView = try {
            val ctaViewClass = BuzzThemeInternal.getGlobalTheme().ctaViewClass
            ctaViewClass.getDeclaredConstructor(Context::class.java).newInstance(context) as BuzzCtaView
        } catch (e: Exception) {
            DefaultBuzzCtaViewInternal(context)
        }
        addView(ctaView)
    }
}
