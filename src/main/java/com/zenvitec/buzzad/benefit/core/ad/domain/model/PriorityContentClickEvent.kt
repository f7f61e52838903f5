/*
 * Maps each click-event payload string to its enum constant through payload.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model

enum class PriorityContentClickEvent(val payload: String) {
    NATIVE_OVERLAY_CLICK("click"),
    NATIVE_OVERLAY_CLOSE("close");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "Click" or any unlisted payload returns
         * null.
         */
        fun fromPayload(payload: String?): PriorityContentClickEvent? {
            return entries.find { it.payload == payload }
        }
    }
}
