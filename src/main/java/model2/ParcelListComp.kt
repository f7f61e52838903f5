package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload missing any key still decodes. count stays a String and
 * falls back to "0". "comp" is the name used to identify this type in polymorphic payloads.
 */
@Serializable
@SerialName("comp")
data class ParcelListComp(
        val code: String = "",
        @SerialName("msg_id")
        @ParcelListAnnotations.Optional(true)
        val msgId: String = "", // 메세지ID

        @ParcelListAnnotations.Optional(true)
        val count: String = "0",

        @SerialName("icon_url")
        @ParcelListAnnotations.Optional(true)
        val iconUrl: String = "",
        @ParcelListAnnotations.Optional(true)
        val cate: String = "", // 카테고리
        @SerialName("cate_name")
        @ParcelListAnnotations.Optional(true)
        val cateName: String = "",
        @ParcelListAnnotations.Optional(true)
        val title: String = "",
        @ParcelListAnnotations.Optional(true)
        val emoji: String = "", // 이모지
        @SerialName("send_dt")
        @ParcelListAnnotations.Optional(true)
        val sendDt: String = "", // 발송일
        @SerialName("send_tm")
        @ParcelListAnnotations.Optional(true)
        val sendTm: String = ""

)
