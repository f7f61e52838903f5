/*
 * Maps a delivery XML element; its optional error child element fills error, otherwise null.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

@Serializable
@SerialName("delivery")
data class DefaultXmlVO(
    @XmlElement(true)
    val error: String? = null
)
