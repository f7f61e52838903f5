/*
 * Serves point data from the remote data source and keeps the point unit in memory. A successful
 * fetchPoint stores the unit, and fetchPointUnit answers from that cache when it is set, otherwise
 * it runs fetchPoint, which fills it. Redemption histories pass straight through uncached.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.Point
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.feature.point.domain.PointRepository
import io.reactivex.Single

internal class PointRepositoryImpl(
    private val remotePointDataSource: RemotePointDataSource
) : PointRepository {
    // Point unit cached from the last successful point fetch
    private var unit: String? = null

    override fun fetchPoint(userId: String): Single<Point> {
        return remotePointDataSource.run {
            // Inside run, this is the data source, so this calls its fetchPoint rather than
            // recursing; doOnSuccess updates the cache only on success, so an error keeps any
            // earlier unit.
            this.fetchPoint(userId).doOnSuccess { unit = it.unit }
        }
    }

    override fun fetchPointUnit(userId: String): Single<String> {
        return unit?.let { Single.just(it) } ?: run {
            // Goes through the repository's own fetchPoint so that the fetch also fills the cache
            // for later calls.
            fetchPoint(userId).map {
                it.unit
            }
        }
    }

    override fun fetchPointRedemptionHistories(
        userId: String,
        page: Int
    ): Single<List<PointRedemptionHistory>> {
        return remotePointDataSource.fetchPointRedemptionHistories(userId, page)
    }
}
