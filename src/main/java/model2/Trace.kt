package model2

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * One step of a parcel's delivery trace; absent elements decode as "".
 */
@Serializable
@XmlSerialName("trace")
data class Trace(
    @XmlElement(true) val date: String = "",
    @XmlElement(true) val time: String = "",
    @XmlElement(true) val location: String = "",
    @XmlElement(true) @XmlSerialName("status_text") val statusText: String = "",
    @XmlElement(true) val status: String = "",
)
