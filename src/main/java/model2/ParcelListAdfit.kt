/*
 * Holds two serialized text fields that decode as empty strings when missing.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("adfit")
data class ParcelListAdfit(
    val aos: String = "",
    val checkPage: String = "",
)
