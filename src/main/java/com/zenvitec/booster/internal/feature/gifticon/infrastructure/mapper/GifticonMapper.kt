/*
 * Converts remote gifticon DTOs into domain Gifticon objects. The raw date goes through the date
 * helpers to become the display string the list adapter prints, and the state string becomes a
 * Gifticon.State.
 */
package com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper

import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.GifticonRemoteDto
import com.zenvitec.booster.internal.library.date.toDateWithoutTimezone
import com.zenvitec.booster.internal.library.date.toKoKRRepresentation

class GifticonMapper {
    fun toEntities(gifticonRemoteDtos: List<GifticonRemoteDto>): List<Gifticon> =
        gifticonRemoteDtos.map(::toEntity).toList()

    /**
     * Constructor order is id, tag text, title, date, state. A downloaded gifticon with a null
     * image URL gets an empty string, so Published never holds null.
     */
    fun toEntity(dto: GifticonRemoteDto) =
        Gifticon(
            dto.id,
            dto.tagText,
            dto.title,
            dto.date.toDateWithoutTimezone().toKoKRRepresentation(),
            // Unknown remote states are shown as canceled
            when (dto.state) {
                "downloaded" -> Gifticon.State.Published(
                    imageUrl = dto.imageUrl ?: "",
                )
                "expired" -> Gifticon.State.Expired
                "idle" -> Gifticon.State.Idle
                "used" -> Gifticon.State.Used
                else -> Gifticon.State.Canceled
            },
        )
}
