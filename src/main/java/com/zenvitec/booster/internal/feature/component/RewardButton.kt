/*
 * Builds a tile in code with an icon above a title and an optional amount badge pinned to the
 * icon's top right corner. The init block creates the three child views and their constraints
 * once. renderView then fills them from a RewardButtonComponent, paints the tile and badge
 * backgrounds, and sets the click listener. A click goes through onButtonClick, which sends
 * Action.Empty to the listener passed to the most recent renderView call.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.booster.internal.library.ui.toPxInt

class RewardButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val titleView = TextView(context)
    private val iconView = ImageView(context).apply {
        adjustViewBounds = true
    }
    private val amountView = TextView(context)

    init {
        // Generated IDs let the constraints below point at sibling views. The icon's params name
        // the title's ID before the title is added, because ConstraintLayout resolves these
        // references during layout and not when a view is added.
        val imageId = ViewCompat.generateViewId()
        val titleId = ViewCompat.generateViewId()
        iconView.id = imageId
        titleView.id = titleId
        // Icon and title form a vertically packed chain centered in the button
        addView(
            iconView,
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                32.toPxInt(context),
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = titleId
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                // The chain style is read from the first view in the chain, so it goes on the icon
                // and not on the title.
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                // This top margin and the title's bottom margin both use 12 through toPxInt, so
                // the packed chain keeps equal space above and below.
                topMargin = 12.toPxInt(context)
            },
        )
        addView(
            titleView,
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                topToBottom = imageId
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = 12.toPxInt(context)
            },
        )
        titleView.setTextColor(ContextCompat.getColor(context, R.color.bst_text_subtle))
        titleView.textSize = 14f

        // Amount badge sits on the top right corner of the icon
        addView(
            amountView,
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                // Aligning the badge's top and right edges with the icon's makes it overlap the
                // icon's corner instead of sitting beside it.
                topToTop = imageId
                rightToRight = imageId
            },
        )
        amountView.setTextColor(Color.WHITE)
        amountView.textSize = 12f
        amountView.typeface = Typeface.DEFAULT_BOLD
        amountView.gravity = Gravity.CENTER
        // The fixed height and the equal minimum width keep a one-character badge square; the side
        // padding lets longer text widen it into a pill.
        amountView.setHeight(16.toPxInt(context))
        amountView.setMinimumWidth(16.toPxInt(context))
        amountView.setPadding(4.toPxInt(context), 0, 4.toPxInt(context), 0)
    }

    /**
     * Sends Action.Empty whatever view was clicked; if the listener is null, nothing is sent.
     */
    private fun onButtonClick(actionListener: ComponentView.ActionListener?, view: View) {
        actionListener?.onAction(ComponentView.Action.Empty)
    }

    /**
     * Every call replaces the layout params, content, backgrounds and click listener, so the
     * latest component and listener win.
     */
    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        // Any other component type throws an exception instead of rendering.
        if (component is RewardButtonComponent) {
            setLayoutParams(layoutParams)
            iconView.setImageResource(component.imageId)
            titleView.text = component.text
            // The badge's corner radius of 99 is far above half its 16 height, so its ends are
            // fully rounded. It takes the brand's primary color.
            if (component.amount.isNotEmpty()) {
                amountView.background = GradientDrawable().apply {
                    setColor(brandColorTheme.getPrimaryColor(context))
                    cornerRadius = 99.toPxFloat(context)
                }
                amountView.text = component.amount
            } else {
                // INVISIBLE hides the badge but keeps its space, so the icon and title stay where
                // they are.
                amountView.visibility = View.INVISIBLE
            }
            background = GradientDrawable().apply {
                setColor(
                    ContextCompat.getColor(context, R.color.bst_background_subtle),
                )
                cornerRadius = 8.toPxFloat(context)
            }
            setOnClickListener {
                onButtonClick(actionListener, it)
            }
        } else {
            throw Exception("RewardButton needs RewardButtonComponent")
        }
    }
}
