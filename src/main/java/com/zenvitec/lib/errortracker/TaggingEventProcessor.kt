package com.zenvitec.lib.errortracker

import io.sentry.EventProcessor
import io.sentry.Hint
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.protocol.SentryTransaction

/**
 * 모든 event와 transaction 데이터에 tag를 추가하는 EventProcessor를 구현하는 클래스
 */
internal class TaggingEventProcessor : EventProcessor {
    /**
     * Adding an existing key overwrites the earlier value.
     */
    private val tags = HashMap<String, String>()

    private fun flushTags() {
        for (entry in tags) {
            Sentry.configureScope { scope: IScope ->
                applyTagToScope(
                    entry.key, entry.value, scope
                )
            }
        }
    }

    fun addTag(key: String, value: String) {
        tags[key] = value
    }

    /**
     * Every event and transaction re-applies all stored tags to the global Sentry scope, one
     * configureScope call per tag, and also sets all stored tags on the item itself.
     */
    override fun process(event: SentryEvent, hint: Hint): SentryEvent {
        flushTags()
        for (entry in tags) event.setTag(entry.key, entry.value)
        return event
    }

    override fun process(transaction: SentryTransaction, hint: Hint): SentryTransaction {
        flushTags()
        for (entry in tags) transaction.setTag(entry.key, entry.value)
        return transaction
    }

    private fun applyTagToScope(key: String, value: String, scope: IScope) {
        scope.setTag(key, value)
    }
}
