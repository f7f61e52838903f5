/*
 * Hands each tracked event straight to the save use case, unchanged.
 */
package com.zenvitec.bi.presentation

import com.zenvitec.bi.internal.data.model.event.Event
import com.zenvitec.bi.internal.domain.usecase.SaveEventUseCase

internal class EventTracker(private val saveEventUseCase: SaveEventUseCase) {
    fun track(event: Event) = saveEventUseCase(event)
}
