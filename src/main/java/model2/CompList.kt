package model2

import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import kotlinx.serialization.Serializable

/**
 * ClassName:
 *      CompList
 */
@Serializable
@XmlSerialName("complist", "", "")
data class CompList(
    @XmlElement(true)
    val comp: List<Comp> = emptyList()
)
