/*
 * Builds a reward banner in code: a chip on the left, a one-line description in the middle and a
 * chevron on the right, all centred vertically in a ConstraintLayout. The init block creates and
 * constrains every child view once. renderView then only toggles which chip child is visible and
 * sets the texts. The chip holds two overlapping children, a type label and an icon, and both stay
 * hidden until renderView shows one of them.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.zenvitec.booster.R
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.booster.internal.library.ui.toPxInt

internal class RewardBanner : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    private val chipContainer: FrameLayout
    private val typeTextView: TextView
    private val descriptionTextView: TextView
    private val iconImageView: ImageView
    private val chevronImageView: ImageView

    init {
        // The chip container shows either the type label or the icon, left of the description.
        chipContainer = FrameLayout(context)

        // The type label is styled as a chip with its own rounded background and overlay text
        // colour, and stays hidden until renderView picks it.
        typeTextView = TextView(context).apply {
            background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, R.color.bst_background_chip))
                cornerRadius = 99.toPxFloat(context)
            }
            setPadding(12.toPxFloat(context).toInt(), 4.toPxFloat(context).toInt(), 12.toPxFloat(context).toInt(), 4.toPxFloat(context).toInt())
            setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
            maxLines = 1
            textSize = 14f
            visibility = View.GONE
        }

        // Single line, cut with an ellipsis at the end when it runs out of room between the chip
        // and the chevron.
        descriptionTextView = TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.bst_text_title))
            maxLines = 1
            textSize = 14f
            ellipsize = TextUtils.TruncateAt.END
        }

        // Its layout params below fix the height; adjustViewBounds with FIT_CENTER lets the width
        // follow the image's aspect ratio.
        iconImageView = ImageView(context).apply {
            visibility = View.GONE
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        chevronImageView = ImageView(context).apply {
            setImageResource(R.drawable.bst_ic_chevron_right)
            setColorFilter(ContextCompat.getColor(context, R.color.bst_text_supportive))
        }

        background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.bst_background_subtle))
            cornerRadius = 99.toPxFloat(context)
        }

        // Generated ids let the description's constraints point at the chip and the chevron;
        // without them, leftToRight and rightToLeft would have no valid target.
        val chevronId = ViewCompat.generateViewId()
        val chipContainerId = ViewCompat.generateViewId()

        chevronImageView.id = chevronId
        chipContainer.id = chipContainerId

        chipContainer.addView(
            typeTextView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        )

        // Added after the type label into the same FrameLayout, so both are centred on the same
        // spot; each renderView call shows at most one of them.
        chipContainer.addView(
            iconImageView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                24.toPxInt(context)
            ).apply {
                gravity = Gravity.CENTER
            }
        )

        addView(
            chipContainer, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                leftToLeft = LayoutParams.PARENT_ID
                leftMargin = 20.toPxInt(context)
            }
        )

        addView(
            chevronImageView, LayoutParams(
                16.toPxInt(context),
                16.toPxInt(context)
            ).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                rightMargin = 20.toPxInt(context)
            }
        )

        // A width of 0 with constraints on both sides makes the description fill the space between
        // the chip and the chevron instead of overlapping them.
        addView(
            descriptionTextView,
            LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                leftToRight = chipContainer.id
                rightToLeft = chevronImageView.id
                leftMargin = 8.toPxInt(context)
                horizontalBias = 0f
            }
        )

    }

    /**
     * An imageId takes precedence over type: a component that has both an imageId and a type shows
     * only the icon. With neither, the chip stays empty, but the description keeps its left
     * margin.
     */
    fun renderView(component: RewardBannerComponent) {
        if (component.imageId != null) {
            iconImageView.visibility = View.VISIBLE
            iconImageView.setImageResource(component.imageId)
        } else if (component.type != null) {
            typeTextView.visibility = View.VISIBLE
            typeTextView.text = component.type
        }

        descriptionTextView.text = component.description
    }
}
