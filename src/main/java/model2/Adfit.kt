package model2

import kotlinx.serialization.Serializable
import on.k0_2

/**
 * Every field has a default, so JSON missing the aos key still decodes.
 */
@Serializable
@k0_2(value = "adfit")
data class Adfit(
    @k0_2(value = "aos")
    var aos: String? = null,
) {
    companion object {
    }
}
