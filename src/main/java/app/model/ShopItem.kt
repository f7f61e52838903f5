package app.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * One shopping mall the user can connect (update info, AppConfig.getShopItems()). status is "Y"
 * when connected; the three URLs are app:// links for AppUtils.handleUrlScheme.
 */
@Serializable
@XmlSerialName("shop")
data class ShopItem(
    val comp: String = "",
    @XmlElement(true) val name: String = "",
    @XmlElement(true) val image: String = "",
    @XmlElement(true) val status: String = "N",
    @XmlElement(true) @XmlSerialName("connect_url") val connectUrl: String = "",
    @XmlElement(true) @XmlSerialName("disconnect_url") val disconnectUrl: String = "",
    @XmlElement(true) @XmlSerialName("modify_url") val modifyUrl: String = "",
)
