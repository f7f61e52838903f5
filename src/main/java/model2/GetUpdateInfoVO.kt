/*
 * Describes the XML document rooted at an update element, which kotlinx.serialization reads and
 * writes through xmlutil. Each property has a default, so any element or attribute missing from
 * the input keeps that default.
 */
package model2

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Properties marked XmlElement(true) become child elements. By default, xmlutil maps the
 * unannotated String version to an attribute of update. Each list property gathers the repeated
 * elements that carry its XmlSerialName.
 */
@Serializable
@XmlSerialName(value = "update")
data class GetUpdateInfoVO(
    val version: String = "",
    val app: App = App(),
    val url: Url = Url(),
    val config: Config = Config(),
    @XmlElement(true) val error: String = "", // 옵션
    @XmlElement(true) @XmlSerialName(value = "ad_popup_cnt2") val adPopupCnt2: String = "-1",
    @XmlElement(true) @XmlSerialName(value = "ad_popup") val adPopupList: List<AdPopup> = emptyList(),
    @XmlElement(true) @XmlSerialName(value = "comp_ver") val compVer: Int = 0,
    @XmlElement(true) @XmlSerialName(value = "complist") val compList: CompList = CompList(),
    @XmlElement(true) val ocr: Ocr = Ocr(),
    @XmlElement(true) val adfit: Adfit = Adfit(),
    @XmlElement(true) @XmlSerialName(value = "scheme") val schemeList: List<Scheme> = emptyList(),
    @XmlElement(true) @XmlSerialName(value = "shop") val shopList: List<app.model.ShopItem> = emptyList()
)
