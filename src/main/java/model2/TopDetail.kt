/*
 * Has serial name top and one integer code defaulting to zero.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("top")
data class TopDetail(
    val code: Int = 0,
) {
    companion object {}
}
