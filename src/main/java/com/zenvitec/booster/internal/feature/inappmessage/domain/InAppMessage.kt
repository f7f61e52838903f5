/*
 * Parcelable value for one in-app message, so it can travel in an Intent or Bundle between Android
 * components.
 */
package com.zenvitec.booster.internal.feature.inappmessage.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InAppMessage(
    val campaignId: String,
    val deepLink: String,
    val destination: String,
    val imageUrl: String,
) : Parcelable
