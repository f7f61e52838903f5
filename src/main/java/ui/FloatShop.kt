/*
 * Carries one float shop record as nine plain strings for kotlinx.serialization.
 */
package ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so absent keys decode without error.
 */
@Serializable
@SerialName("float_shop")
data class FloatShop(
    val idx: String = "",
    val title: String = "",
    val name: String = "",
    val icon: String = "",
    val box: String = "",
    val url: String = "",
    val modify: String = "",
    val del: String = "",
    val status: String = ""
) {
    companion object
}
