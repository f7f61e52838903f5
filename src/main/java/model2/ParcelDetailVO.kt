/*
 * Describes a serialized delivery record holding an optional banner, error message, count and
 * invoice, each encoded as an XML child element rather than an attribute.
 */
package model2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

/**
 * Every property has a default, so a record with any of these elements missing still decodes.
 */
@Serializable
@SerialName("delivery")
data class ParcelDetailVO @OptIn(ExperimentalSerializationApi::class) constructor(
    @XmlElement(true) val banner: BannerDetail? = null,
    @XmlElement(true) val error: String? = null,
    // -1 when no count was sent
    @XmlElement(true) val count: Int = -1,
    @XmlElement(true) val invoice: Invoice? = null,
)
