package model2

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Each field is a child element with the given tag; a missing element decodes as an empty string
 * (the numbers as 0).
 */
@Serializable
@XmlSerialName("config")
data class Config(
    @XmlElement(true)
    @XmlSerialName("MemberDbMobileChangeUseYN")
    val memberDbMobileChangeUseYN: String = "",

    @XmlElement(true)
    @XmlSerialName("MemberDbMobilePhone")
    val memberDbMobilePhone: String = "",

    @XmlElement(true)
    @XmlSerialName("DB_user_id")
    val dbUserId: String = "",

    @XmlElement(true)
    @XmlSerialName("DB_gender")
    val dbGender: String = "",

    @XmlElement(true)
    @XmlSerialName("DB_birth")
    val dbBirth: String = "",

    @XmlElement(true)
    @XmlSerialName("notice_ver")
    val noticeVersion: Int = 0,

    @XmlElement(true)
    @XmlSerialName("adfit")
    val adfit: Int = 0
)
