/*
 * Sends interstitial analytics events for one unit id through BenefitBI.trackEvent. It turns the
 * enums into their string keys and adds the event class id and version looked up for the type and
 * name pair.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.bi

import com.zenvitec.buzzad.benefit.BenefitBI

class BuzzInterstitialEventTracker(private val unitId: String) {

    /**
     * Keyed by the type and name pair, and data class equality lets a freshly built EventClass
     * find its entry.
     */
    val eventClassDictionary: Map<EventClass, EventClassInfo> = mapOf(
        EventClass(EventType.INTERSTITIAL_SHOW, EventName.FEED_ENTRY) to EventClassInfo(
            "20c495dc-e9bb-428c-888c-80a836f94797",
            1
        ),
        EventClass(EventType.INTERSTITIAL_CLICK, EventName.FEED_ENTRY) to EventClassInfo(
            "46230a10-a768-4cec-a944-f41a093b38de",
            1
        )
    )

    data class EventClass(val eventType: EventType, val eventName: EventName)
    data class EventClassInfo(val uuid: String, val version: Int)

    /**
     * toString returns the key, which is the string sent as the event type.
     */
    enum class EventType(private val key: String) {
        INTERSTITIAL_SHOW("interstitial_show"),
        INTERSTITIAL_CLICK("interstitial_click");

        override fun toString(): String {
            return key
        }
    }

    enum class EventName(private val key: String) {
        FEED_ENTRY("feed_entry");

        override fun toString(): String {
            return key
        }
    }

    enum class EventAttributeKey(private val key: String) {
        EVENT_CLASS_ID("event_class_id"),
        EVENT_CLASS_VERSION("event_class_version");

        override fun toString(): String {
            return key
        }
    }

    private fun buildAttributes(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?
    ): Map<String, Any>? = mutableMapOf<String, Any>().apply {
        // Caller attributes go in first, so when an entry exists the dictionary values overwrite
        // any event_class_id or event_class_version the caller passed.
        attributes?.let { putAll(it) }
        val value = eventClassDictionary[EventClass(eventType, eventName)]
        value?.run {
            put(EventAttributeKey.EVENT_CLASS_ID.toString(), value.uuid)
            put(EventAttributeKey.EVENT_CLASS_VERSION.toString(), value.version)
        }
    }.ifEmpty {
        null
    }

    /**
     * For example, SHOW with FEED_ENTRY and no attributes sends a map that holds only the id and
     * version 1.
     */
    fun trackEvent(eventType: EventType, eventName: EventName) =
        trackEvent(eventType, eventName, null)

    fun trackEvent(eventType: EventType, eventName: EventName, attributes: Map<String, Any>?) =
        BenefitBI.trackEvent(
            unitId,
            eventType.toString(),
            eventName.toString(),
            buildAttributes(eventType, eventName, attributes)
        )
}
