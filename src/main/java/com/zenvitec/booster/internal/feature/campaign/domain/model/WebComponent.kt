/*
 * Holds an embedded web element's url, with its width and height kept as strings.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

data class WebComponent(
    val url: String,
    val width: String,
    val height: String
) : CampaignComponent
