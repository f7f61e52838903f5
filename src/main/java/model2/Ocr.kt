/*
 * Maps an ocr XML element with xmlutil; each field is a mutable string, empty when its element is
 * absent.
 */
package model2

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * XmlElement(true) writes each field as a child element, not an attribute.
 */
@XmlSerialName("ocr")
@Serializable
data class Ocr(
  @XmlSerialName("ocr_url") @XmlElement(true) var ocrUrl: String = "",
  @XmlSerialName("ocr_res") @XmlElement(true) var ocrRes: String = "",
  @XmlSerialName("ocr_qty") @XmlElement(true) var ocrQty: String = "",
  @XmlSerialName("ocr_err") @XmlElement(true) var ocrErr: String = "",
  @XmlSerialName("ocr_disable") @XmlElement(true) var ocrDisable: String = ""
)
