package com.zenvitec.lib.session.data.mapper

import com.zenvitec.lib.session.data.dto.SessionDto
import com.zenvitec.lib.session.domain.model.Session

class SessionMapper {
    /**
     * A reply without a session key or device id is no session.
     */
    fun transform(dto: SessionDto, userId: String): Session {
        val sessionKey = dto.sessionKey?.takeIf { it.isNotEmpty() }
            ?: throw IllegalStateException("session_key is missing")
        val deviceId = dto.deviceId ?: throw IllegalStateException("device_id is missing")
        return Session(sessionKey, deviceId, userId)
    }
}
