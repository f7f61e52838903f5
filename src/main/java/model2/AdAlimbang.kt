package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model2.ModelAnnotations.Optional

/**
 * Every field defaults to an empty string, so a payload missing any key still decodes, and callers
 * cannot tell an absent field from an empty one. Date, time and reward stay raw strings and are
 * not parsed or checked here.
 */
@Serializable
@SerialName("ad_alimbang")
public data class AdAlimbang(
    @SerialName("title")
    @Optional(true)
    public val title: String = "",
    @SerialName("icon_url")
    @Optional(true)
    public val iconUrl: String = "",
    @SerialName("msg_id")
    @Optional(true)
    public val msgId: String = "",
    @SerialName("send_dt")
    @Optional(true)
    public val sendDt: String = "",
    @SerialName("send_tm")
    @Optional(true)
    public val sendTm: String = "",
    @SerialName("content")
    @Optional(true)
    public val content: String = "",
    @SerialName("link_url")
    @Optional(true)
    public val linkUrl: String = "",
    @SerialName("link_target")
    @Optional(true)
    public val linkTarget: String = "",
    @SerialName("reward")
    @Optional(true)
    public val reward: String = "",
    @SerialName("comp_code")
    @Optional(true)
    public val compCode: String = "",
    @SerialName("ad_key")
    @Optional(true)
    public val adKey: String = "",
    @SerialName("package_name")
    @Optional(true)
    public val packageName: String = "",
    @SerialName("check_type")
    @Optional(true)
    public val checkType: String = ""
)
