/*
 * Contract for requesting priority content for an entry, with an optional feed unit, paging cursor
 * and click-event payload.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.repository

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import io.reactivex.Single

interface PriorityContentRepository {
    fun requestPriorityContent(
        entryId: Int,
        feedUnitId: String?,
        cursor: String?,
        clickEvent: String?,
    ): Single<PriorityContentResponse>
}
