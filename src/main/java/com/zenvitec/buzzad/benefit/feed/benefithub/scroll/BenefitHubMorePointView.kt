/*
 * A FrameLayout that inflates its generated view binding layout into itself on construction and
 * adds no behaviour of its own.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubMorePointViewBinding

class BenefitHubMorePointView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Passing this with attachToParent true adds the inflated layout as this view's child.
     */
    private val binding = ZenvitecFeedFragmentBenefitHubMorePointViewBinding.inflate(inflater, this, true)
}
