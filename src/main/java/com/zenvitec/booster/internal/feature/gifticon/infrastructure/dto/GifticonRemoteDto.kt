package com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto

import vf.c_2

/**
 * Response item read by GifticonMapper.toEntities. state is raw text, and imageUrl may be absent.
 */
data class GifticonRemoteDto(
    @c_2("id") val id: String,
    @c_2("tag_text") val tagText: String,
    @c_2("title") val title: String,
    @c_2("date") val date: String,
    @c_2("state") val state: String,
    @c_2("image_url") val imageUrl: String?
)
