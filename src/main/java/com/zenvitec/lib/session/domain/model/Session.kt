package com.zenvitec.lib.session.domain.model

/**
 * A session opened by the server for [userId]; [sessionKey] authorizes the SDK's later requests.
 */
data class Session(
    val sessionKey: String,
    val userDeviceId: Long,
    val userId: String,
)
