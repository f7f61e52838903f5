/*
 * Draws an outlined button for a TransparentButtonComponent, with no fill, a 1 dp border and bold
 * text in the brand theme's primary color. Padding is 8 dp on the sides and 10 dp at top and
 * bottom. renderView rejects any other component type and applies the given layout params when
 * present. On click, the button passes the component's action URL to the action listener as a
 * FetchUrl action.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.booster.internal.library.ui.toPxInt

class TransparentButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr), ComponentView {

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?
    ) {
        // Any other component type throws, so callers must pair this view with
        // TransparentButtonComponent.
        if (component !is TransparentButtonComponent) throw Exception("TransparentButton needs TransparentButtonComponent")

        // A null value keeps the current params.
        if (layoutParams != null) this.layoutParams = layoutParams

        val paddingHorizontal = 8.toPxInt(context)
        val paddingVertical = 10.toPxInt(context)
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        // TextView's minHeight and View's minimumHeight are separate limits. Both are cleared so
        // that only the padding and text decide the height.
        minHeight = 0
        minimumHeight = 0
        setTypeface(Typeface.DEFAULT_BOLD)

        val color = brandColorTheme.getPrimaryColor(context)
        text = component.text
        setTextColor(color)

        val background = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setStroke(1.toPxInt(context), color)
            cornerRadius = 8.toPxFloat(context)
        }
        this.background = background

        // Each render replaces this listener, so clicks use the latest component's URL; with a
        // null listener, clicks do nothing.
        this.setOnClickListener {
            actionListener?.onAction(ComponentView.Action.FetchUrl(component.actionUrl))
        }
    }

}
