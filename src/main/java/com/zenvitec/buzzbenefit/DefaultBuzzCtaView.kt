package com.zenvitec.buzzbenefit

import android.content.Context
import android.util.AttributeSet
import com.zenvitec.buzzad.benefit.presentation.media.DefaultBuzzCtaViewInternal

/**
 * Default CTA view.
 */
class DefaultBuzzCtaView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : DefaultBuzzCtaViewInternal(context, attributeSet, defStyleAttr)
