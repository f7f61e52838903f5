/*
 * Builds the JSON reply to a web request: the requestId plus either data or error. Error wins when
 * both are set, and a fixed message is used when both are null.
 */
package com.zenvitec.buzzad.benefit.feed.web

import org.json.JSONObject

internal data class NativeResponse(
    val requestId: String,
    val data: Any?,
    val error: Any?,
) {

    fun toJsonObject(): JSONObject =
        JSONObject().apply {
            put("requestId", requestId)

            if (data == null && error == null) {
                put("error", "Both data and error are null.")
                return@apply
            }

            when {
                error == null -> put("data", data)
                else -> put("error", error)
            }
        }
}
