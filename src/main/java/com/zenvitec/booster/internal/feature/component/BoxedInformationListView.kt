/*
 * Renders a BoxedInformationListComponent as a title text above a vertical column of
 * BoxedInformationView children. The two child views are created once and constrained in init.
 * renderView only updates their contents, so the same view can be rendered again with another
 * component.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationListComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

internal class BoxedInformationListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {

    /**
     * The style is passed as the defStyleRes argument, which sets the text appearance without a
     * theme attribute.
     */
    private val titleView = TextView(
        context,
        attributeSet,
        0,
        com.zenvitec.buzzresource.R.style.zenvitec_text_size_14_regular
    )

    private val itemContainer = LinearLayout(context)


    init {
        titleView.id = ViewCompat.generateViewId()
        addView(
            titleView,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = id
            }
        )

        itemContainer.id = ViewCompat.generateViewId()
        itemContainer.orientation = LinearLayout.VERTICAL
        addView(
            itemContainer,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftToLeft = id
                rightToRight = id
                // Placing the container below the title depends on the title having an id. That is
                // why both views get generated ids before they are added.
                topToBottom = titleView.id
            }
        )
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?
    ) {
        if (component !is BoxedInformationListComponent) {
            throw Exception("BoxedInformationListView needs BoxedInformationListComponent")
        }

        // Null params keep the current ones.
        if (layoutParams != null) this.layoutParams = layoutParams

        titleView.apply {
            text = component.title
            setTextColor(ContextCompat.getColor(context, R.color.bst_text_supportive))
        }

        val itemLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Clearing first keeps a repeated render from stacking a second set of item views.
        itemContainer.removeAllViews()

        // Every item view receives the same itemLayoutParams instance, so all items fill the width
        // and wrap their height.
        component.items.forEach { item ->
            itemContainer.addView(
                BoxedInformationView(context).apply {
                    renderView(item, itemLayoutParams, brandColorTheme)
                }
            )
        }
    }
}
