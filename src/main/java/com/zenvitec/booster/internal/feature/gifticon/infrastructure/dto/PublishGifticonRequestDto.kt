package com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto

import vf.c_2

/**
 * Request body for publishGifticon. It carries only the id because the user is passed separately.
 */
data class PublishGifticonRequestDto(@c_2("gifticon_id") val gifticonId: String)
