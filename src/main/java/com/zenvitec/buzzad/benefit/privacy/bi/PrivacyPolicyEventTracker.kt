/*
 * Sends tracking events for the privacy bottom sheet to BenefitBI. The enum keys supply the type
 * and name strings. A fixed table maps each (type, name) pair to a class id and a version, which
 * buildEventAttributes adds to any extra attributes before trackEvent forwards everything.
 */
package com.zenvitec.buzzad.benefit.privacy.bi

import com.zenvitec.buzzad.benefit.BenefitBI

internal class PrivacyPolicyEventTracker {

    enum class EventType(private val key: String) {
        BOTTOMSHEET_SHOW("bottomsheet_show"),
        BOTTOMSHEET_CLICK("bottomsheet_click");

        /**
         * trackEvent relies on this override, so for example BOTTOMSHEET_CLICK is sent as
         * "bottomsheet_click" instead of the constant's name.
         */
        override fun toString(): String {
            return key
        }
    }

    enum class EventName(private val key: String) {
        PRIVACY_POLICY_CONSENT("privacy_policy_consent"),
        PRIVACY_POLICY_CONSENT_AGREE("privacy_policy_consent_agree"),
        PRIVACY_POLICY_CONSENT_DISAGREE("privacy_policy_consent_disagree"),
        PRIVACY_POLICY_ENTER_WEBPAGE("privacy_policy_enter_webpage");

        override fun toString(): String {
            return key
        }
    }

    /**
     * Being a data class gives it value equality, so a freshly built key finds its table entry.
     */
    data class EventClass(
        val eventType: EventType,
        val eventName: EventName
    )

    data class EventClassInfo(val uuid: String, val version: Int)

    // 이벤트 클래스 ID 정보 관리
    private val eventClassInfos: Map<EventClass, EventClassInfo?> = mapOf<EventClass, EventClassInfo?>(
        EventClass(EventType.BOTTOMSHEET_SHOW, EventName.PRIVACY_POLICY_CONSENT) to
            EventClassInfo("dbd52368-a98b-4fb2-962a-a2c060626091", 1),
        EventClass(EventType.BOTTOMSHEET_CLICK, EventName.PRIVACY_POLICY_CONSENT_AGREE) to
            EventClassInfo("181f4ee3-253c-43b4-a9c5-14776fd97771", 1),
        EventClass(EventType.BOTTOMSHEET_CLICK, EventName.PRIVACY_POLICY_CONSENT_DISAGREE) to
            EventClassInfo("b08ea382-cf9f-4e56-a195-a7d3ba2414f2", 1),
        EventClass(EventType.BOTTOMSHEET_CLICK, EventName.PRIVACY_POLICY_ENTER_WEBPAGE) to
            EventClassInfo("f1f99db4-627a-4ca3-bc76-f5584cc31970", 1),
    ).withDefault { null }

    private fun buildEventAttributes(
        eventType: EventType,
        eventName: EventName,
        extraAttributes: Map<String, Any>?
    ): Map<String, Any>? {
        val attributes = mutableMapOf<String, Any>()

        // Extras are copied first, so a table entry overwrites an extra that uses the same key.
        extraAttributes?.let { attributes.putAll(it) }

        // An unlisted pair yields null here, because [] returns null for absent keys and
        // withDefault applies only to getValue. In that case no id attributes are added.
        val eventClassInfo = eventClassInfos[EventClass(eventType, eventName)]
        eventClassInfo?.let {
            attributes["event_class_id"] = it.uuid
            attributes["event_class_version"] = it.version
        }

        // Returns null instead of an empty map. For a listed pair with no extras, the result holds
        // exactly event_class_id and event_class_version.
        return if (attributes.isEmpty()) null else attributes
    }

    /**
     * Always passes null extras, so the attributes come only from the table.
     */
    fun trackEvent(eventType: EventType, eventName: EventName) {
        BenefitBI.trackEvent(
            "",
            eventType.toString(),
            eventName.toString(),
            buildEventAttributes(eventType, eventName, null)
        )
    }
}
