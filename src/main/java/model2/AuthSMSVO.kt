/*
 * Carries result and message strings, each empty when missing from input.
 */
package model2

import kotlinx.serialization.Serializable

@Serializable
data class AuthSMSVO(
    val result: String = "",
    val message: String = ""
) {
    companion object {
    }
}
