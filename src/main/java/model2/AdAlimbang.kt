/*
 * Holds one ad message for kotlinx.serialization; every field is a non-null String, so send date,
 * send time and reward stay unparsed for callers to convert.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName maps a snake_case wire key to its property, and every parameter has a default,
 * so input missing a key still decodes.
 */
@Serializable
@SerialName("ad_alimbang")
public data class AdAlimbang(
    @SerialName("title")
    public val title: String = "",
    @SerialName("icon_url")
    public val iconUrl: String = "",
    @SerialName("msg_id")
    public val msgId: String = "",
    @SerialName("send_dt")
    public val sendDt: String = "",
    @SerialName("send_tm")
    public val sendTm: String = "",
    @SerialName("content")
    public val content: String = "",
    @SerialName("link_url")
    public val linkUrl: String = "",
    @SerialName("link_target")
    public val linkTarget: String = "",
    @SerialName("reward")
    public val reward: String = "",
    @SerialName("comp_code")
    public val compCode: String = "",
    @SerialName("ad_key")
    public val adKey: String = "",
    @SerialName("package_name")
    public val packageName: String = "",
    @SerialName("check_type")
    public val checkType: String = ""
)
