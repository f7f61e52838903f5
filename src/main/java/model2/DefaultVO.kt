/*
 * Holds an optional error string; decoding without it leaves error null.
 */
package model2

import kotlinx.serialization.Serializable

@Serializable
data class DefaultVO(
    val error: String? = null
)
