/*
 * Contract for a source of ads: given a unit id, user profile, request config and target, it
 * returns one AdsResponse as a Single. AdRemoteDataSourceRetrofit implements it over HTTP.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source

import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.AdsResponse
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import io.reactivex.Single

interface AdDataSource {
    fun fetchAds(
        unitId: String,
        userProfile: UserProfileInternal,
        config: AdRequestConfig,
        target: RequestTarget,
    ): Single<AdsResponse>
}
