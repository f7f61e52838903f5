/*
 * Reads a unit's feed config from the server through the Retrofit API. It wraps the response's
 * config and expiry in a FeedRemoteConfigRecord for the same unit id.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfigResponse
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The feed config of a unit on the benefit server.
 */
class FeedRemoteConfigRemoteDataSource(
    private val api: FeedRemoteConfigApi,
    private val unitId: String,
) : FeedRemoteConfigReadOnlyDataSource {
    override fun load(): Single<FeedRemoteConfigRecord> =
        api.getFeedRemoteConfig(unitId).map { FeedRemoteConfigRecord(unitId, it.config, it.expiresAt) }

    interface FeedRemoteConfigApi {
        /**
         * The unit id fills the path segment, so the request goes to feed/configs/ followed by
         * that id.
         */
        @GET("feed/configs/{unit_id}")
        fun getFeedRemoteConfig(@Path("unit_id") unitId: String): Single<FeedRemoteConfigResponse>
    }
}
