package com.zenvitec.booster.internal.feature.component

/**
 * Matching is exact and case-sensitive, so "Fit", "" or any other string yield None.
 */
fun String.toSizeStyle(): ImageComponent.SizeStyle {
    return if (this == "fit") {
        ImageComponent.SizeStyle.Fit
    } else if (this == "none") {
        ImageComponent.SizeStyle.None
    } else {
        ImageComponent.SizeStyle.None
    }
}
