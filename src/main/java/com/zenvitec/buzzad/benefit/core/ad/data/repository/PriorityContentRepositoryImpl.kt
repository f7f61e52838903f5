/*
 * Repository that hands priority-content requests straight to PriorityContentDataSource and
 * returns its Single unchanged, forwarding entryId, feedUnitId, cursor and clickEvent in order
 * without checking the nullable ones.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository

import com.zenvitec.buzzad.benefit.core.ad.data.source.PriorityContentDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.PriorityContentRepository
import io.reactivex.Single

class PriorityContentRepositoryImpl(
    private val dataSource: PriorityContentDataSource,
) : PriorityContentRepository {
    override fun requestPriorityContent(
        entryId: Int,
        feedUnitId: String?,
        cursor: String?,
        clickEvent: String?,
    ): Single<PriorityContentResponse> =
        dataSource.requestPriorityContent(entryId, feedUnitId, cursor, clickEvent)
}
