/*
 * Holds the data a bottom sheet dialog displays: its header texts, an image resource, a
 * confirm-button text and a list of tappable items with navigation destinations.
 */
package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.DialogComponent

internal data class BottomSheetComponent(
    val title: String,
    val label: String,
    val imageResourceId: Int,
    val buttonText: String,
    val items: List<Item>
) : DialogComponent {

    data class Item(
        val title: String,
        val label: String,
        val iconUrl: String,
        val buttonText: String,
        val destinationMap: Map<String, String?>
    )
}
