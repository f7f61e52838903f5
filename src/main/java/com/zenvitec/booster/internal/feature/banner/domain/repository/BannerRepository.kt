/*
 * Declares how banners for one user are obtained, as an RxJava Single that emits a list.
 */
package com.zenvitec.booster.internal.feature.banner.domain.repository

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import io.reactivex.Single

internal interface BannerRepository {
    fun fetchBanners(userId: String): Single<List<Banner>>
}
