/*
 * Builds the face that sits under the scratch layer: a centered horizontal row holding a fixed
 * icon and bold 16sp reward text. The init block only sets layout and styling, so renderView must
 * be called to fill in the text and apply the brand colors.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.scratch

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.library.ui.toPxFloat

class ScratchBackView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val iconView: ImageView = ImageView(context)
    private val rewardTextView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        iconView.setImageResource(R.drawable.bst_ic_sports)
        rewardTextView.textSize = 16f
        rewardTextView.typeface = Typeface.DEFAULT_BOLD

        addView(iconView)
        addView(rewardTextView)
    }

    /**
     * Uses the theme's primary color for the text, and replaces the whole background on each call
     * with a new drawable in the secondary-variant color, with its 12 corner radius converted to
     * pixels.
     */
    fun renderView(
        rewardText: String,
        brandColorTheme: BrandColorTheme,
    ) {
        rewardTextView.text = rewardText
        rewardTextView.setTextColor(brandColorTheme.getPrimaryColor(context))
        background = GradientDrawable().apply {
            setColor(brandColorTheme.getSecondaryVariantColor(context))
            cornerRadius = 12.toPxFloat(context)
        }
    }
}
