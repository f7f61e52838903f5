/*
 * Holds a share button's label, message and fill flag.
 */
package com.zenvitec.booster.internal.feature.component

data class SharingButtonComponent(
    val buttonText: String,
    val shareMessage: String,
    val isColorFilled: Boolean,
)
