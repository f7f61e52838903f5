/*
 * Declares how priority content is fetched as an Rx Single, using an entry id plus an optional
 * feed unit, cursor and click event.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import io.reactivex.Single

interface PriorityContentDataSource {
    fun requestPriorityContent(
        entryId: Int,
        feedUnitId: String?,
        cursor: String?,
        clickEvent: String?,
    ): Single<PriorityContentResponse>
}
