/*
 * Defines the contract for views that draw a CampaignComponent from layout params and a brand
 * theme. Views can report user actions through an optional listener, either an empty action or a
 * URL to fetch.
 */
package com.zenvitec.booster.internal.feature.component

import android.view.ViewGroup
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

interface ComponentView {
    fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ActionListener? = null
    )

    sealed class Action {
        object Empty: Action()
        data class FetchUrl(val url: String): Action()
    }

    interface ActionListener {
        fun onAction(action: Action)
    }
}
