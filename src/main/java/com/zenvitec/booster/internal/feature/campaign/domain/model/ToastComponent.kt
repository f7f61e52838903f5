/*
 * Holds the data for a toast shown inside a dialog: its message text and its color string.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

data class ToastComponent(
    val text: String,
    val color: String
) : DialogComponent
