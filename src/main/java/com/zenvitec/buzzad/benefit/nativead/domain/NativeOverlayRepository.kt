/*
 * Stores the native overlay's state between uses: when it was last closed, the last priority
 * content cursor and the last click event.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent

interface NativeOverlayRepository {
    fun saveLastClosedTimestamp(timestamp: Long)

    fun loadLastClosedTimestamp(): Long

    fun saveLastPriorityContentCursor(cursor: String)

    fun loadLastPriorityContentCursor(): String?

    fun saveLastClickEvent(clickEvent: PriorityContentClickEvent)

    fun loadLastClickEvent(): PriorityContentClickEvent?
}
