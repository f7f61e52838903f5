/*
 * Requests priority content from the repository, turning the optional click event into its payload
 * string on the way; a null click event sends null, and the other arguments pass through
 * unchanged.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.PriorityContentRepository
import io.reactivex.Single

class RequestPriorityContentUseCase(
    private val repository: PriorityContentRepository,
) {
    /**
     * The last overlay click event is sent by its payload.
     */
    fun requestPriorityContent(
        entryId: Int,
        feedUnitId: String?,
        cursor: String?,
        clickEvent: PriorityContentClickEvent?,
    ): Single<PriorityContentResponse> =
        repository.requestPriorityContent(entryId, feedUnitId, cursor, clickEvent?.payload)
}
