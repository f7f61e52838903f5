/*
 * Holds a campaign component made of a single web address.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

data class WebCampaignComponent(
    val webUrl: String
) : CampaignComponent
