/*
 * Maps a url XML element whose id is an attribute and whose text content fills value.
 */
package model2

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
@XmlSerialName("url", "", "")
data class CompUrl(
    val id: String = "",
    @XmlValue(true)
    val value: String = ""
)
