/*
 * Maps a scheme XML element to an immutable value via kotlinx.serialization and xmlutil, with idx
 * as an attribute and the rest as child elements named by XmlSerialName or, for image and title,
 * by the property name.
 */
package model2

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlElement

/**
 * idx has no default, so decoding needs it; missing children fall back to empty strings or 0, and
 * image_width and image_height must parse as integers.
 */
@Serializable
@XmlSerialName("scheme")
data class Scheme(
	val idx : String,

	@XmlElement(true)
	@XmlSerialName("button_id")
	val buttonId: String = "",

	@XmlElement(true)
	val image: String = "",

	@XmlElement(true)
	@XmlSerialName("image_width")
	val imageWidth: Int = 0,

	@XmlElement(true)
	@XmlSerialName("image_height")
	val imageHeight: Int = 0,

	@XmlElement(true)
	val title: String = "",

	@XmlElement(true)
	@XmlSerialName("title_color")
	val titleColor: String = "",

	@XmlElement(true)
	@XmlSerialName("dest_link")
	val destLink: String = "",

	@XmlElement(true)
	@XmlSerialName("link_target")
	val linkTarget: String = "",

	@XmlElement(true)
	@XmlSerialName("rsc_text")
	val rscText : String = ""
)
