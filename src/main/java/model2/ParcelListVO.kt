package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

/**
 * The parcel (talk room) list: one comp per room with news. error is set when the request failed.
 */
@Serializable
@SerialName("parcellist")
data class ParcelListVO(
    @XmlElement(true) val error: String? = null,
    @XmlElement(true) var comp: List<ParcelListComp>? = emptyList(),
    @XmlElement(true) val adfit: ParcelListAdfit? = null,
)
