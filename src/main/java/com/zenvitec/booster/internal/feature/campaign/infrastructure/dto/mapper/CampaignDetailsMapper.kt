/*
 * Strips a string's first character; an empty string comes back unchanged.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper

internal fun String.removeFirstCharacter(): String = if (isEmpty()) this else substring(1, length)
