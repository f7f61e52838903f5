/*
 * Serializable "bottom" record of code, target and url strings, each empty when absent.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bottom")
data class BottomList(
    val code: String = "",
    val target: String = "",
    val url: String = ""
) {
    companion object
}
