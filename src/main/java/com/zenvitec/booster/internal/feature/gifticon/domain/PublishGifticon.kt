/*
 * Use case that publishes one gifticon; it takes userId first but passes gifticonId first to the
 * service.
 */
package com.zenvitec.booster.internal.feature.gifticon.domain

import io.reactivex.Single

internal class PublishGifticon(private val gifticonService: GifticonService) {
    operator fun invoke(userId: String, gifticonId: String): Single<List<Gifticon>> {
        return gifticonService.publish(gifticonId, userId)
    }
}
