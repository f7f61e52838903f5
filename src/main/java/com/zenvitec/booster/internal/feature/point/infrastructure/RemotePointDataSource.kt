/*
 * Calls BuzzBoosterApi with the injected app key added to each request and converts the returned
 * DTOs into domain models. Results stay lazy Singles, nothing is cached here, and API errors pass
 * downstream unchanged.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.Point
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Observable
import io.reactivex.Single

internal class RemotePointDataSource(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String
) {
    fun fetchPoint(userId: String): Single<Point> {
        return buzzBoosterApi.fetchPoint(appKey, userId)
            .map { it: PointResponseDto ->
                it.toModel()
            }
    }

    fun fetchPointRedemptionHistories(
        userId: String,
        page: Int
    ): Single<List<PointRedemptionHistory>> {
        // Each DTO in the page is converted through Observable.fromIterable and gathered back with
        // toList, keeping the server's order; an empty page yields an empty list.
        return buzzBoosterApi.fetchPointRedemptionHistories(appKey, userId, page)
            .flatMap { it: List<PointRedemptionHistoryResponseDto> ->
                Observable.fromIterable(it)
                    .map { dto -> dto.toModel() }
                    .toList()
            }
    }
}
