/*
 * Gson shape of the session reply. Both fields are nullable because either may be absent, and
 * SessionMapper rejects the reply in that case.
 */
package com.zenvitec.lib.session.data.dto

import com.google.gson.annotations.SerializedName

data class SessionDto(
    @SerializedName("session_key") val sessionKey: String?,
    @SerializedName("device_id") val deviceId: Long?,
)
