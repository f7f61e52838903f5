/*
 * Request body for publishing, serialized by Gson as one gifticon_id field.
 */
package com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto

import com.google.gson.annotations.SerializedName

data class PublishGifticonRequestDto(@SerializedName("gifticon_id") val gifticonId: String)
