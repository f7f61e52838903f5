/*
 * Immutable value holding an optional identifier; equality compares only that field.
 */
package com.zenvitec.entrypoint.domain.model

public data class CustomData(
    val identifier: String?,
)
