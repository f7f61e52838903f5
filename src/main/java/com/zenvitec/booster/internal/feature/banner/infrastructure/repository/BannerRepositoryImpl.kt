/*
 * Loads banners from the network API with the injected app key and user id, and converts each
 * response item to a Banner.
 */
package com.zenvitec.booster.internal.feature.banner.infrastructure.repository

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.domain.repository.BannerRepository
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Single

internal class BannerRepositoryImpl(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String
) : BannerRepository {

    override fun fetchBanners(userId: String): Single<List<Banner>> {
        // userId is sent as buid; an empty response gives an empty list, and errors pass through
        // map unchanged.
        return buzzBoosterApi.fetchBanners(
            appKey = appKey,
            buid = userId
        ).map { responses ->
            responses.map { it.toModel() }
        }
    }
}
