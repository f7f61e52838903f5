/*
 * Decodes optional error and msg_id fields; msg_id lands in msgId, null when absent.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetInvoiceVO(
    val error: String? = null,
    @SerialName("msg_id")
    val msgId: String? = null
){
    companion object {
    }
}
