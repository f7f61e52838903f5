package com.zenvitec.booster.internal.feature.banner.domain.repository

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import io.reactivex.a0_2

/**
 * BannerRepositoryImpl reads banners from the network, while BannerRepositoryStub returns fixed
 * data.
 */
internal interface BannerRepository {
    fun fetchBanners(userId: String): a0_2<List<Banner>>
}
