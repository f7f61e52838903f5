package com.zenvitec.bi.internal.data.filter

import com.zenvitec.bi.internal.data.model.event.EventEntity

/**
 * Drops the events of the types the server last said it takes no more of.
 */
internal class EventFilter {
    @Volatile
    private var filteringWords: Set<String> = emptySet()

    fun updateFilteringWords(words: List<String>?) {
        filteringWords = words.orEmpty().toSet()
    }

    fun filterOut(events: Collection<EventEntity>): Collection<EventEntity> =
        events.filterNot { it.type in filteringWords }
}
