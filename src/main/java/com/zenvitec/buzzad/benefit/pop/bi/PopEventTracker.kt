/*
 * Turns pop, opt-in bottom sheet and overlay-permission dialog interactions into events sent
 * through BenefitBI.trackEvent. The three shorter trackEvent overloads fill in nulls and reach the
 * four-argument one. That overload copies the caller's attributes and adds a session id. It then
 * stamps the event class id and version, looked up in eventClassDictionary by the type-and-name
 * pair. The enums' toString keys are the strings actually sent, and AttributeMapBuilder calls are
 * forwarded to the injected builder.
 */
package com.zenvitec.buzzad.benefit.pop.bi

import android.content.Context
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.pop.BuzzPopThemeInternal
import com.zenvitec.buzzad.benefit.pop.PopConfigInternal
import com.zenvitec.buzzad.benefit.pop.pophovercontent.PopHoverContent

class PopEventTracker(
    private val attributeMapBuilder: AttributeMapBuilder
) : AttributeMapBuilder by attributeMapBuilder {
    /**
     * Keyed by the exact type-and-name pair, so one type can map to several ids: BOTTOMSHEET_CLICK
     * gives one uuid with FEED_TO_POP_OPT_IN_OK and another with FEED_TO_POP_OPT_IN_CANCEL. A pair
     * missing here, such as (CLICK, NOTIFICATION), is still sent, only without class id and
     * version.
     */
    val eventClassDictionary: Map<EventClass, EventClassInfo> = mapOf(
        // Pop 서비스
        EventClass(EventType.SHOW, EventName.POP) to EventClassInfo("28fea4f7-c3de-4d5d-a9d8-91a638ae86dd", 1),
        EventClass(EventType.CLICK, EventName.POP) to EventClassInfo("9cc7782e-0bff-4bf4-b18f-78a1794dab93", 1),
        EventClass(EventType.ENABLE, EventName.POP) to EventClassInfo("b84f7c2d-3029-4d27-be28-c4ed318ccdb4", 1),
        EventClass(EventType.DISABLE, EventName.POP) to EventClassInfo("607d1c1e-0749-423a-bf92-fe04a0827278", 1),
        EventClass(EventType.POP_SERVICE_NOTI_CLICK, EventName.NOTIFICATION) to EventClassInfo("7fc7dafd-e51f-4257-9e39-609e7fe3a8b3", 1),
        EventClass(EventType.FEED_CLICK, EventName.CLOSE_BUTTON) to EventClassInfo("7a3e29b2-6cf5-43ce-bbe3-1eeb5d887c61", 1),

        //opt-in Bottom Sheet
        EventClass(EventType.BOTTOMSHEET_SHOW, EventName.FEED_TO_POP_OPT_IN) to EventClassInfo("5b45dd96-cfe8-4eaf-8548-69790afa26d6", 2),
        EventClass(EventType.BOTTOMSHEET_CLICK, EventName.FEED_TO_POP_OPT_IN_OK) to EventClassInfo("1d3bc3a0-3703-4fc5-81c5-8156a10d16b5", 2),
        EventClass(EventType.BOTTOMSHEET_CLICK, EventName.FEED_TO_POP_OPT_IN_CANCEL) to EventClassInfo("3b9bd72a-5ad0-4a1a-ae77-1012156efa9b", 2),

        //권한 Dialog
        EventClass(EventType.DIALOG_SHOW, EventName.OVERLAY_PERMISSION) to EventClassInfo("4974bd53-e8c6-4d91-9d82-718da0a66774", 2),
        EventClass(EventType.DIALOG_CLICK, EventName.OVERLAY_PERMISSION_OK) to EventClassInfo("2f3ab774-9bce-45bb-866c-c429f31775e1", 2),
        EventClass(EventType.DIALOG_CLICK, EventName.OVERLAY_PERMISSION_CANCEL) to EventClassInfo("dd85f657-bc16-4b44-b79f-1accaf59f0de", 2)
    )

    /**
     * toString returns each constant's key, and that key is the event type string sent to
     * BenefitBI, so renaming a constant keeps the sent value while editing a key changes it.
     */
    enum class EventType(private val key: String) {
        FEED_CLICK("feed_click"),

        // Pop Service
        SHOW("show"),
        CLICK("click"),
        POP_SERVICE_NOTI_CLICK("pop_service_noti_click"),
        ENABLE("enable"),
        DISABLE("disable"),

        // Opt-in
        BOTTOMSHEET_SHOW("bottomsheet_show"),
        BOTTOMSHEET_CLICK("bottomsheet_click"),

        // Permission
        DIALOG_SHOW("dialog_show"),
        DIALOG_CLICK("dialog_click"),
        ;

        override fun toString(): String {
            return key
        }
    }

    /**
     * As with EventType, toString yields the key sent as the event name.
     */
    enum class EventName(private val key: String) {
        POP("pop"),

        CLOSE_BUTTON("close_button"),
        NOTIFICATION("notification"),

        FEED_TO_POP_OPT_IN("feed_to_pop_opt_in"),
        FEED_TO_POP_OPT_IN_OK("feed_to_pop_opt_in_ok"),
        FEED_TO_POP_OPT_IN_CANCEL("feed_to_pop_opt_in_cancel"),

        OVERLAY_PERMISSION("overlay_permission"),
        OVERLAY_PERMISSION_OK("overlay_permission_ok"),
        OVERLAY_PERMISSION_CANCEL("overlay_permission_cancel")
        ;

        override fun toString(): String {
            return key
        }
    }

    /**
     * Attribute maps hold these as strings via toString, so reads and writes must use toString,
     * not the enum itself.
     */
    enum class EventAttributeKey(
        private val key: String
    ) {
        EVENT_CLASS_ID("event_class_id"),
        EVENT_CLASS_VERSION("event_class_version"),

        ICON("icon"),
        ICON_NAME("icon_name"),

        POP_SESSION_ID("pop_session_id"),
        PERMISSION_NEEDED("permission_needed"),

        SESSION_ID("session_id")
        ;

        override fun toString(): String {
            return key
        }
    }

    /**
     * Copies the attributes into a new map and adds event_class_id and event_class_version when
     * the pair is in the dictionary, overwriting any caller values under those keys. Returns null
     * rather than an empty map, so an unlisted pair such as (FEED_CLICK, POP) with no attributes
     * and no session id reaches BenefitBI as null.
     */
    private fun withEventClassInfo(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?
    ): Map<String, Any>? {
        val merged = mutableMapOf<String, Any>()
        if (attributes != null) {
            merged.putAll(attributes)
        }
        eventClassDictionary[EventClass(eventType, eventName)]?.let {
            merged[EventAttributeKey.EVENT_CLASS_ID.toString()] = it.uuid
            merged[EventAttributeKey.EVENT_CLASS_VERSION.toString()] = it.version
        }
        return if (merged.isEmpty()) null else merged
    }

    /**
     * Always returns a new, non-null map. session_id is added only when biSessionId is non-null
     * and non-empty, and then it replaces any session_id the caller supplied.
     */
    private fun withSessionId(
        attributes: Map<String, Any>?,
        biSessionId: String?
    ): Map<String, Any> {
        val merged = attributes?.toMutableMap() ?: HashMap<String, Any>()
        if (!biSessionId.isNullOrEmpty()) {
            merged[EventAttributeKey.SESSION_ID.toString()] = biSessionId
        }
        return merged
    }

    fun trackEvent(eventType: EventType, eventName: EventName) {
        // The cast picks the String? overload; a bare null would match both the String? and the
        // Map overloads and not compile.
        trackEvent(eventType, eventName, null as String?)
    }

    fun trackEvent(eventType: EventType, eventName: EventName, biSessionId: String?) {
        trackEvent(eventType, eventName, attributes = null, biSessionId)
    }

    fun trackEvent(eventType: EventType, eventName: EventName, attributes: Map<String, Any>?) {
        trackEvent(eventType, eventName, attributes, null)
    }

    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
        attributes: Map<String, Any>?,
        biSessionId: String?
    ) {
        BenefitBI.trackEvent(
            null,
            eventType.toString(),
            eventName.toString(),
            withEventClassInfo(
                eventType,
                eventName,
                withSessionId(attributes, biSessionId)
            )
        )
    }

    /**
     * Data class equality over both fields lets a pair built at call time find its dictionary
     * entry.
     */
    data class EventClass(
        val eventType: EventType,
        val eventName: EventName
    )

    data class EventClassInfo(
        val uuid: String,
        val version: Int
    )
}
