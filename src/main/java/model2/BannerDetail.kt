package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

/**
 * The detail page's banners: the top one and the bottom one, each by its code.
 */
@Serializable
@SerialName("banner")
data class BannerDetail(
    @XmlElement(true) val top: TopDetail? = null,
    @XmlElement(true) val bottom: BottomDetail? = null,
)
