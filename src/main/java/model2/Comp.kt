/*
 * Models one XML comp element, with text fields as child elements and url and img lists, and
 * derives lookup maps plus named links and images from those lists; Transient keeps the derived
 * properties out of serialization.
 */
package model2

import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * ClassName:
 *      Comp
 */
@Serializable
@XmlSerialName("comp")
data class Comp(
    val code: String = "",
    @XmlElement(true)
    @XmlSerialName("name")
    val name: String = "",
    @XmlElement(true)
    @XmlSerialName("phone")
    val phone: String = "",
    @XmlElement(true)
    @XmlSerialName("order")
    val order: String = "",
    @XmlElement(true)
    @XmlSerialName("isinv")
    val isInv: String = "",
    @XmlElement(true)
    @XmlSerialName("isinvnum")
    val isInvNum: String = "",
    @XmlElement(true)
    @XmlSerialName("search_url")
    val searchUrl: String = "",
    @XmlElement(true)
    val url: List<CompUrl> = emptyList(),
    @XmlElement(true)
    val img: List<Img> = emptyList()
) {
    /**
     * Built from the list at construction, keyed by id; if two entries share an id, associate
     * keeps the later one.
     */
    @Transient val urlMap = url.associate { it.id to it.value }

    @Transient val imgMap = img.associate { it.id to it.value }

    /**
     * Null when no url entry has id home.
     */
    @Transient val homeUrl = urlMap["home"]

    @Transient val bannerUrl = urlMap["banner"]

    /**
     * Null when no img entry has id logo.
     */
    @Transient val logoImg = imgMap["logo"]

    @Transient val bannerImg = imgMap["banner"]

    @Transient val boxImg = imgMap["box"]

}
