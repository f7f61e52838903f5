package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.zenvitec.booster.internal.feature.campaign.domain.model.BlankComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.ui.toPxInt

internal class BlankComponentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr), ComponentView {

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?
    ) {
        // Only a BlankComponent can be rendered here. Any other component type throws instead of
        // drawing an empty view.
        if (component !is BlankComponent) {
            throw Exception("BlankComponentView needs BlankComponent")
        }

        // The component height is converted to pixels on the given params. With null params no
        // height is set, and the view's current params are kept.
        layoutParams?.apply {
            height = component.height.toPxInt(context)
        }

        if (layoutParams != null) this.layoutParams = layoutParams
    }
}
