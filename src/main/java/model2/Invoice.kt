/*
 * Decodes and encodes an XML invoice element whose values all arrive as child elements, with
 * TraceList nested as one of them.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

/**
 * Every property has a default, so a missing child element leaves an empty string, or null for
 * prodAmt, receiveLoc, emoji and traceList. XmlElement(true) makes each value a child element
 * rather than an attribute. Each SerialName gives the tag used on the wire, so <prodname> fills
 * prodName and <cate_name> fills cateName. Since this is a data class, two invoices with the same
 * values compare equal.
 */
@Serializable
@SerialName("invoice")
data class Invoice(
        @XmlElement(true) @SerialName("cashback_yn") val cashbackYn: String="",
        @XmlElement(true) @SerialName("eventname") val eventName: String="",
        @XmlElement(true) @SerialName("eventurl") val eventUrl: String="",
        @XmlElement(true) @SerialName("eventimgurl") val eventImgUrl: String="",
        @XmlElement(true) @SerialName("invid") val invId: String="",
        @XmlElement(true) @SerialName("sender") val sender: String="",
        @XmlElement(true) @SerialName("senderMasking") val senderMasking: String="",
        @XmlElement(true) @SerialName("receiver") val receiver: String="",
        @XmlElement(true) @SerialName("receiverMasking") val receiverMasking: String="",
        @XmlElement(true) @SerialName("prodname") val prodName: String="",
        @XmlElement(true) @SerialName("prodamt") val prodAmt: String?=null,
        @XmlElement(true) @SerialName("receiveloc") val receiveLoc: String?=null,
        @XmlElement(true) @SerialName("currentStatus") val currentStatus: String="",
        @XmlElement(true) @SerialName("scate") val sCate: String="",
        @XmlElement(true) @SerialName("cate_name") val cateName: String="",
        @XmlElement(true) @SerialName("emoji") val emoji: String?=null,
        @XmlElement(true) @SerialName("tracelist") val traceList: TraceList?=null,
        @XmlElement(true) @SerialName("s_phone") val sPhone: String="",
        @XmlElement(true) @SerialName("send_dt") val sendDt: String=""
)
