package com.zenvitec.booster.internal.library.sentrylight.dto.mapper

import android.net.Uri
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryConfig
import java.security.InvalidParameterException

// Splits a DSN of the form scheme://key@host/.../projectId into its parts.
internal class SentryConfigMapper {

    @Throws(InvalidParameterException::class)
    fun of(dsn: String): SentryConfig {
        val uri = Uri.parse(dsn)

        // Drops "@host" and any port from the authority, leaving only the part before the '@'.
        val accessKey = uri.authority?.substringBefore("@${uri.host}")
            ?: throw InvalidParameterException("DSN is not invalid")

        // Takes everything after the last '/'. A path ending in '/' gives an empty projectId.
        val projectId = uri.path?.substring(uri.path?.lastIndexOf("/")?.plus(1) ?: 0)
            ?: throw InvalidParameterException("DSN is not invalid")

        val host = uri.host
            ?: throw InvalidParameterException("DSN is not invalid")

        return SentryConfig(
            accessKey = accessKey,
            apiHost = host,
            projectId = projectId
        )
    }
}
