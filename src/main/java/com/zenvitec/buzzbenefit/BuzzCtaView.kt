/*
 * Base view for a call-to-action button. Subclasses render one method per state from the
 * call-to-action text, and the reward-available state also receives the reward amount.
 */
package com.zenvitec.buzzbenefit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class BuzzCtaView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    abstract fun renderViewParticipatingState(callToAction: String)
    abstract fun renderViewParticipatedState(callToAction: String)
    abstract fun renderViewRewardAvailableState(callToAction: String, reward: Int)
    abstract fun renderViewRewardNotAvailableState(callToAction: String)
}
