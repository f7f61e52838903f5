package model2

import on.XmlElement
import on.XmlSerialName
import vm.Serializable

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
