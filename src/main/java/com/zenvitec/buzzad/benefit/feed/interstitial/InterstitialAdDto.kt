package com.zenvitec.buzzad.benefit.feed.interstitial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of the web page's interstitial_ads list: a placement and its place in the order.
 */
@Serializable
internal data class InterstitialAdDto(
    @SerialName("placement_id") val placementId: String,
    @SerialName("order") val order: Int,
)
