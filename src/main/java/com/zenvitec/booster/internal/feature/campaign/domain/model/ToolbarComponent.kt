/*
 * Holds a campaign toolbar's text and its optional sharing settings, where sharing may be null.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

import com.zenvitec.booster.internal.feature.component.SharingComponent

data class ToolbarComponent(
    val text: String,
    val sharing: SharingComponent?
) : CampaignComponent
