/*
 * Value for one list entry; campaignId, deeplink and destination may be null.
 */
package com.zenvitec.booster.internal.feature.list.domain

internal data class ListEntryPoint(
    val label: String,
    val name: String,
    val iconUrl: String,
    val campaignId: String?,
    val deeplink: String?,
    val destination: String?,
)
