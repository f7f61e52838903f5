/*
 * Implements GifticonService over the remote booster API. Each call sends the user id and the
 * injected app key, then maps the response into domain Gifticon objects through GifticonMapper.
 * Publishing wraps the gifticon id in a request body.
 */
package com.zenvitec.booster.internal.feature.gifticon.infrastructure

import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.gifticon.domain.GifticonService
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.PublishGifticonRequestDto
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Single
import javax.inject.Inject

internal class GifticonServiceImpl @Inject constructor(
    private val boosterApi: BuzzBoosterApi,
    private val gifticonMapper: GifticonMapper,
    @AppKey private val appKey: String
) : GifticonService {

    override fun publish(
        gifticonId: String,
        userId: String
    ): Single<List<Gifticon>> {
        // The publish response goes through the same toEntities mapping as fetch, so callers also
        // get a list back.
        return boosterApi.publishGifticon(
            userId,
            appKey,
            PublishGifticonRequestDto(
                gifticonId = gifticonId
            )
        ).map {
            gifticonMapper.toEntities(it)
        }
    }

    override fun fetch(userId: String): Single<List<Gifticon>> {
        return boosterApi.fetchGifticons(userId, appKey).map {
            gifticonMapper.toEntities(it)
        }
    }
}
