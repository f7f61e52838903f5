/*
 * Serializable "bottom" record holding one integer code, zero when absent from input.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bottom")
data class BottomDetail(
    val code: Int = 0
) {
    companion object
}
