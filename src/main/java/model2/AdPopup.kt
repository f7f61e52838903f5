/*
 * Maps an adpopup XML element to an immutable value through kotlinx.serialization with the xmlutil
 * format; idx is read as an attribute, and the other properties as child elements.
 */
package model2

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlElement

/**
 * Every property has a default, so a missing attribute or child element decodes as an empty
 * string, or "0" for idx, instead of failing.
 */
@Serializable
@XmlSerialName("adpopup")
data class AdPopup(
	val idx : String = "0",

	@XmlElement(true)
	@XmlSerialName("num_id")
	val numId : String = "",

	@XmlElement(true)
	@XmlSerialName("title")
	val title : String = "",

	@XmlElement(true)
	@XmlSerialName("img_url")
	val imgUrl : String = "",

	@XmlElement(true)
	@XmlSerialName("fail_url")
	val failUrl : String = "",

	@XmlElement(true)
	@XmlSerialName("link_target")
	val linkTarget : String = "",

	@XmlElement(true)
	@XmlSerialName("popup_type")
	val popupType : String = "",

	@XmlElement(true)
	@XmlSerialName("link_url")
	val linkUrl : String = "",
)
