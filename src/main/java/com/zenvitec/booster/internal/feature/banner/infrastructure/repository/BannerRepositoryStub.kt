/*
 * Implements the banner repository without any network call, returning a fixed list from memory.
 */
package com.zenvitec.booster.internal.feature.banner.infrastructure.repository

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.domain.repository.BannerRepository
import io.reactivex.Single

internal class BannerRepositoryStub() : BannerRepository {
    /**
     * Ignores userId and emits the same two banners through Single.just, so subscribers receive
     * them synchronously on subscription.
     */
    override fun fetchBanners(userId: String): Single<List<Banner>> {
        return Single.just(
            listOf(
                Banner(
                    campaignId = "campaignId",
                    deeplink = "",
                    destination = "",
                    subText = "subText",
                    titleFirstText = "titleFirstText",
                    titleSecondText = "titleSecondText",
                    imageUrl = "https://assets-staging.example/partner/6209/image/kisspng-hot-chocolate-chocolate-bar-chocolate-cake-clip-ar-coffe-cup-5abcbaccee6579.3346999815223180289765.png",
                    backgroundColor = "#7BD4F1"
                ),
                Banner(
                    campaignId = "campaignId",
                    deeplink = "",
                    destination = "",
                    subText = "subText",
                    titleFirstText = "titleFirstText",
                    titleSecondText = "titleSecondText",
                    imageUrl = "https://assets-staging.example/partner/6211/image/go awawy my soul.jpg",
                    backgroundColor = "#FEF9C3"
                )
            )
        )
    }
}
