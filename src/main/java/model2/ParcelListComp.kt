/*
 * Defines a record that kotlinx.serialization decodes, mapping snake_case keys to camelCase
 * properties.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to the defaults, which are empty strings or "0" for count; "comp" is the
 * serial name matched as the type discriminator in polymorphic decoding.
 */
@Serializable
@SerialName("comp")
data class ParcelListComp(
        val code: String = "",
        @SerialName("msg_id")
        val msgId: String = "", // 메세지ID
        val count: String = "0",

        @SerialName("icon_url")
        val iconUrl: String = "",
        val cate: String = "", // 카테고리
        @SerialName("cate_name")
        val cateName: String = "",
        val title: String = "",
        val emoji: String = "", // 이모지
        @SerialName("send_dt")
        val sendDt: String = "", // 발송일
        @SerialName("send_tm")
        val sendTm: String = ""

)
