/*
 * Sends entry point click and view events to BenefitBI under one event group, each with the same
 * attribute map built from the item.
 */
package com.zenvitec.entrypoint.presentation

import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.entrypoint.domain.model.EntryPointItem

/**
 * 엔트리 포인트 트래킹을 담당하는 클래스
 */
internal class EntryPointTracker {

    companion object {
        private const val GROUP_EXTERNAL_ENTRY = "external_entry"
        private const val ACTION_EXTERNAL_ENTRY_CLICK = "external_entry_click"
        private const val ACTION_EXTERNAL_ENTRY_VIEW = "external_entry_view"

        fun createEntryPointAttributes(entryPoint: EntryPointItem): Map<String, Any> {
            // Enum names are lowercased, so a landing of type PAGE is reported as page; title and
            // URL are sent unchanged.
            return mapOf(
                "entry_type" to entryPoint.type.name.lowercase(),
                "entry_title" to entryPoint.title,
                "entry_path_type" to entryPoint.landing.type.name.lowercase(),
                "entry_path" to entryPoint.landing.url
            )
        }

        /**
         * 배너 클릭 이벤트 추적
         * @param entryPoint 클릭한 엔트리 포인트 아이템
         */
        fun trackExternalEntryClick(entryPoint: EntryPointItem) {
            // Each call sends one event; the once-per-session limit for views is applied by
            // EntryPointSession.
            BenefitBI.trackEvent(
                null,
                GROUP_EXTERNAL_ENTRY,
                ACTION_EXTERNAL_ENTRY_CLICK,
                createEntryPointAttributes(entryPoint)
            )
        }

        /**
         * 배너 표시 이벤트 추적
         * @param entryPoint 표시한 엔트리 포인트 아이템
         */
        fun trackExternalEntryView(entryPoint: EntryPointItem) {
            // EntryPointSession calls this only for the first view of a key in a session.
            BenefitBI.trackEvent(
                null,
                GROUP_EXTERNAL_ENTRY,
                ACTION_EXTERNAL_ENTRY_VIEW,
                createEntryPointAttributes(entryPoint)
            )
        }
    }
}
