package com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One horizontal ad list of the lucky box screen and the ads it asks for.
 */
@Parcelize
data class HorizontalFeed(
    val feedTitle: String,
    val revenueTypes: List<String>?,
    val adCategories: List<String>?,
    val shoppingCategories: List<String>?,
    val autoLoading: Boolean,
    val requestTargetUrl: String,
) : Parcelable
