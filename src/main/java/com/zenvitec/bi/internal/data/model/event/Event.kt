/*
 * Carries one tracked event as the host passed it in.
 */
package com.zenvitec.bi.internal.data.model.event

internal data class Event(
    val unitId: String?,
    val type: String,
    val name: String,
    val attributes: Map<String, Any>?,
    val createdAt: Long,
)
