package model2

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The app's page URLs in the update info, `<url id="URL_ParcelReserve">…</url>` each; the
 * update-info store keeps them in the preferences under their ids.
 */
@Serializable
@XmlSerialName("urls")
data class Url(
    @XmlElement(true) val url: List<CompUrl> = emptyList()
)
