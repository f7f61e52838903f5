/*
 * Maps the marketing opt-in profile value to its string key.
 */
package com.zenvitec.booster.internal.feature.user.domain

@Suppress("EnumEntryName")
enum class SetUserProfileEventValuesKey(val key: String) {
    OPT_IN_MARKETING(key = "opt_in_marketing")
}
