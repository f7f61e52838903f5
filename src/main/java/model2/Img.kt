/*
 * Maps an img element with no namespace: id is read from an attribute, and the element's text
 * becomes value.
 */
package model2

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
@XmlSerialName(namespace = "", prefix = "", value = "img")
data class Img(
    val id: String = "",
    @XmlValue(true) val value: String = ""
)
