/*
 * Holds optional error and msg strings, each null when not supplied.
 */
package model2

import kotlinx.serialization.Serializable

@Serializable
data class TaekbaeQnaVO(
    val error: String? = null,
    val msg: String? = null,
) {
    companion object {
    }
}
