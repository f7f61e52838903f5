/*
 * Maps an adfit XML element carrying one optional aos value, null when absent.
 */
package model2

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(value = "adfit")
data class Adfit(
    @XmlSerialName(value = "aos")
    var aos: String? = null,
) {
    companion object {
    }
}
