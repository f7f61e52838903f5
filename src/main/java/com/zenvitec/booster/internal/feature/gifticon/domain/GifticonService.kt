/*
 * Contract for loading a user's gifticons and for publishing one, each returning a list.
 */
package com.zenvitec.booster.internal.feature.gifticon.domain

import io.reactivex.Single

internal interface GifticonService {
    fun publish(gifticonId: String, userId: String): Single<List<Gifticon>>
    fun fetch(userId: String): Single<List<Gifticon>>
}
