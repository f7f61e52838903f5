/*
 * Carries a nullable response payload for kotlinx.serialization, reading keys invno, Categ_Id and
 * Categ_Name into camel-case properties.
 */
package ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any missing key decodes as null rather than failing.
 */
@Serializable
@SerialName("com.skt.logii.data.network.retrofit.model.GetJsonDataVO")
data class GetJsonDataVO(
    val title: String? = null,
    val content: String? = null,
    @SerialName("invno")
    val invNo: String? = null,
    val code: String? = null,
    @SerialName("Categ_Id")
    val cateGId: String? = null,
    @SerialName("Categ_Name")
    val cateGName: String? = null,
    val error: String? = null
) {
    companion object {
    }
}
