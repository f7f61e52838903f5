/*
 * Names the native ad BI events as typed enums and forwards each event to BenefitBI. The type, the
 * name and the attribute values are turned into strings first. Callers pick an EventType and an
 * EventName, and may pass attributes keyed by EventAttributeKey strings.
 */
package com.zenvitec.buzzad.benefit.presentation.bi

import com.zenvitec.buzzad.benefit.BenefitBI

/**
 * BI events of native ads: clicks, failed rewards, the hub overlay.
 */
object NativeEventTracker {
    /**
     * Each constant's toString gives its key, and trackEvent sends that key, so renaming a
     * constant does not change the reported value.
     */
    enum class EventType(private val key: String) {
        CLICK("click"),
        REWARD_RESULT_FAILURE("reward_result_failure"),
        NATIVE_TO_FEED_OVERLAY_SHOW("native_to_feed_overlay_show"),
        NATIVE_TO_FEED_OVERLAY_CLICK("native_to_feed_overlay_click"),
        ;

        override fun toString() = key
    }

    enum class EventName(private val key: String) {
        SINGLE("single"),
        CAROUSEL("carousel"),
        FEED_ENTRY("feed_entry"),
        ALREADY_PARTICIPATED("already_participated"),
        MISSING_REWARD("missing_reward"),
        TOO_SHORT_TO_PARTICIPATE("too_short_to_participate"),
        CONNECTION_TIMEOUT("connection_timeout"),
        CONNECTION_TIMEOUT_IN_POWER_SAVE_MODE("connection_timeout_in_power_save_mode"),
        BROWSER_NOT_LAUNCHED("browser_not_launched"),
        NETWORK_ERROR("network_error"),
        SERVER_ERROR("server_error"),
        CLIENT_ERROR("client_error"),
        UNKNOWN("unknown"),
        ;

        override fun toString() = key
    }

    enum class EventAttributeKey(private val key: String) {
        EVENT_CLASS_ID("event_class_id"),
        EVENT_CLASS_VERSION("event_class_version"),
        NATIVE_TYPE("native_type"),
        OVERLAY_CONTENT_TYPE("overlay_content_type"),
        WITH_BASE_REWARD("with_base_reward"),
        ;

        override fun toString() = key
    }

    /**
     * Null attribute values are left out.
     */
    fun trackEvent(
        nativeUnitId: String,
        eventType: EventType,
        eventName: EventName,
        eventAttributes: Map<String, Any?>?,
    ) {
        // Example: mapOf("native_type" to 1, "with_base_reward" to null) becomes
        // mapOf("native_type" to "1"). A null map stays null rather than becoming an empty map.
        val attributes =
            eventAttributes
                ?.mapNotNull { (key, value) -> value?.let { key to it.toString() as Any } }
                ?.toMap()
        BenefitBI.trackEvent(nativeUnitId, eventType.toString(), eventName.toString(), attributes)
    }
}
