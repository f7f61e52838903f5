/*
 * Carries a point gift send result as nullable error and succ strings.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null rather than failing.
 */
@Serializable
@SerialName("com.skt.logii.data.network.retrofit.model.PointGiftSendVO")
public data class PointGiftSendVO(
    @SerialName("error")
    public val error: String? = null,
    @SerialName("succ")
    public val succ: String? = null
)
