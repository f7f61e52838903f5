/*
 * Maps a case-insensitive string to a feed unit type, falling back to NONE for unknown values.
 */
package com.zenrovel.cashblock.domain.model.feed.entity

enum class FeedUnitType(val value: String) {
    NONE(""),
    FEED("feed"),
    NATIVE("native"),
    ;

    /**
     * Overload, not an override of Any.equals; only compares the string value ignoring case.
     */
    fun equals(other: String): Boolean = this.value.equals(other, ignoreCase = true)

    companion object {
        fun from(value: String): FeedUnitType {
            return values().firstOrNull { it.equals(value) } ?: NONE
        }
    }
}
