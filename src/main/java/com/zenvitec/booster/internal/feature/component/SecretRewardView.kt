/*
 * Renders a titled row of secret reward items from a SecretRewardComponent. Each render clears the
 * container and adds one SecretRewardItem per item, passing a money-bag drawable, the item's
 * fields, the brand primary and subtle background colors, the listener and the item's position.
 * Each item gets width 0 and weight 1, so items split the width equally; for example, three items
 * take a third each.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

/** The secret rewards of an attendance campaign, side by side. */
internal class SecretRewardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr), ComponentView {
    init {
        // Inflated in init, ahead of the findViewById property initializers that follow.
        LayoutInflater.from(context).inflate(R.layout.bst_secret_reward, this, true)
    }

    private val titleTextView: TextView = findViewById(R.id.titleTextView)
    private val itemContainer: LinearLayout = findViewById(R.id.itemContainer)

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        if (component !is SecretRewardComponent) {
            // Any other component kind throws instead of rendering.
            throw Exception("SecretRewardView needs SecretRewardComponent")
        }
        // A null argument keeps the current layout params.
        layoutParams?.let { this.layoutParams = it }
        titleTextView.text = component.title
        // Cleared first so that a re-render does not duplicate items.
        itemContainer.removeAllViews()
        component.items.forEachIndexed { index, item ->
            itemContainer.addView(
                SecretRewardItem(context).apply {
                    // The primary color is resolved again for each item inside the loop.
                    renderView(
                        R.drawable.bst_ic_money_bag,
                        item.imageUrl,
                        item.title,
                        item.state,
                        item.buttonText,
                        brandColorTheme.getPrimaryColor(context),
                        ContextCompat.getColor(context, R.color.bst_background_subtle),
                        actionListener,
                        item.actionUrl,
                        index,
                    )
                },
                LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f),
            )
        }
    }
}
