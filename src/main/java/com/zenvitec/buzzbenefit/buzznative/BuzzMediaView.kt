/*
 * Publishes the internal media view as its own class; @JvmOverloads generates the one-, two- and
 * three-argument constructors that layout inflation can use.
 */
package com.zenvitec.buzzbenefit.buzznative

import android.content.Context
import android.util.AttributeSet

import com.zenvitec.buzzad.benefit.presentation.media.BuzzMediaViewInternal

class BuzzMediaView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BuzzMediaViewInternal(context, attributeSet, defStyleAttr)
