package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

/** Rewards hidden behind the attendance calendar; each item is opened at its actionUrl. */
data class SecretRewardComponent(
    val title: String,
    val items: List<Item>,
) : CampaignComponent {
    data class Item(
        val imageUrl: String?,
        val title: String,
        val state: State,
        val buttonText: String,
        val actionUrl: String,
    )

    enum class State {
        Disabled,
        Enabled,
        Rewarded,
    }
}
