/*
 * Ad repository that forwards every fetch unchanged to one AdDataSource. The caller's unit id,
 * profile, config and target reach the data source as given, and its Single comes back as is,
 * errors included, with no caching or mapping.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository

import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.ad.data.source.AdDataSource
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.AdsResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.AdRepository
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import io.reactivex.Single

class AdRepositoryImpl(
    private val adDataSource: AdDataSource,
) : AdRepository {
    override fun fetchAds(
        unitId: String,
        userProfile: UserProfileInternal,
        config: AdRequestConfig,
        target: RequestTarget,
    ): Single<AdsResponse> = adDataSource.fetchAds(unitId, userProfile, config, target)
}
