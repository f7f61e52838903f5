/*
 * Three-way category, with UNKNOWN kept apart from INTERNAL and EXTERNAL.
 */
package com.zenvitec.entrypoint.domain.model

public enum class EntryCategory {
    INTERNAL, EXTERNAL, UNKNOWN
}
