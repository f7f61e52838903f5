/*
 * Persists overlay state in a DataStore under three fixed keys: the last close time, the last
 * priority-content cursor and the last click event. Each save writes one key and each load reads
 * it back, and click events are stored as their payload string and rebuilt from it on load. The
 * class holds no state of its own, so all instances sharing a DataStore see the same values.
 */
package com.zenvitec.buzzad.benefit.nativead.infrastructure

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayRepository

class NativeOverlayRepositoryImpl(private val dataStore: DataStore) : NativeOverlayRepository {

    override fun saveLastClosedTimestamp(timestamp: Long) {
        dataStore.set(Companion.KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP, timestamp)
    }

    override fun loadLastClosedTimestamp(): Long {
        // Returns 0 when nothing was saved, so callers get an epoch-zero close time instead of
        // null.
        return dataStore.get(Companion.KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP, Long::class.java) ?: 0L
    }

    override fun saveLastPriorityContentCursor(cursor: String) {
        dataStore.set(Companion.KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR, cursor)
    }

    override fun loadLastPriorityContentCursor(): String? {
        return dataStore.get(Companion.KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR, String::class.java)
    }

    override fun saveLastClickEvent(clickEvent: PriorityContentClickEvent) {
        dataStore.set(Companion.KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT, clickEvent.payload)
    }

    override fun loadLastClickEvent(): PriorityContentClickEvent? {
        val payload = dataStore.get(Companion.KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT, String::class.java)
        // The payload is null if nothing was saved, and fromPayload receives it as it is.
        return PriorityContentClickEvent.fromPayload(payload)
    }

    companion object {
        private const val KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP = "com.zenvitec.buzzad.benefit.nativead.data.KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP"
        private const val KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR = "com.zenvitec.buzzad.benefit.nativead.data.KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR"
        private const val KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT = "com.zenvitec.buzzad.benefit.nativead.data.KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT"
    }
}
