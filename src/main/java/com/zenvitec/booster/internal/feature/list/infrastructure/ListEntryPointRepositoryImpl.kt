/*
 * Fetches a user's list entry points only when the SDK config says the SDK is enabled, calling the
 * network API with the injected app key and mapping each DTO to the domain model.
 */
package com.zenvitec.booster.internal.feature.list.infrastructure

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPointRepository
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey

import io.reactivex.Single

internal class ListEntryPointRepositoryImpl(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
) :
    ListEntryPointRepository {

    override fun fetchListEntryPoints(userId: String): Single<List<ListEntryPoint>> {
        // Config is fetched first on every call, so a disabled SDK never reaches the list endpoint
        // and a config error fails the returned Single.
        return fetchBuzzBoosterConfig()
            .flatMap { buzzBoosterConfig ->
                if (buzzBoosterConfig.sdkEnable) {
                    buzzBoosterApi.fetchListEntryPoints(
                        appKey = appKey,
                        buid = userId,
                    )
                        .map { it.map { dto -> dto.toModel() } }
                } else {
                    // A disabled SDK gives an empty list rather than an error.
                    Single.just(emptyList())
                }
            }
    }
}
