/*
 * Immutable value holding today's participation flag, entry icon, title and badge flag.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model

data class LuckyBoxEntry(
    val isParticipatedToday: Boolean,
    val enterIconUrl: String,
    val enterTitle: String,
    val isAlertBadge: Boolean,
)
