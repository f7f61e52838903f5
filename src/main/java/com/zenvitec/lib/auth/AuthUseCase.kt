package com.zenvitec.lib.auth

import android.content.SharedPreferences
import io.reactivex.Single

/**
 * Trades a session key for an access token and keeps it until it expires: a cached token of the
 * same session is reused while it is valid, an expired one or one of another session is replaced.
 */
class AuthUseCase(
    private val authServiceApi: AuthServiceApi,
    private val preferences: SharedPreferences,
    private val appId: String,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    fun getAuthToken(sessionKey: String): Single<String> {
        val cached = preferences.getString(KEY_TOKEN, null)
        if (cached != null && preferences.getString(KEY_SESSION_KEY, null) == sessionKey &&
            preferences.getLong(KEY_EXPIRES_AT, 0L) > clock()
        ) {
            return Single.just(cached)
        }
        return authServiceApi.issueToken(appId, sessionKey).map { dto ->
            val token = dto.accessToken?.takeIf { it.isNotEmpty() }
                ?: throw IllegalStateException("access_token is missing")
            preferences.edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_SESSION_KEY, sessionKey)
                .putLong(KEY_EXPIRES_AT, clock() + (dto.expiresInSeconds ?: 0L) * 1000L)
                .apply()
            token
        }
    }

    fun clearAuthToken() {
        preferences.edit().remove(KEY_TOKEN).remove(KEY_SESSION_KEY).remove(KEY_EXPIRES_AT).apply()
    }

    companion object {
        private const val KEY_TOKEN = "auth_token"
        private const val KEY_SESSION_KEY = "auth_session_key"
        private const val KEY_EXPIRES_AT = "auth_expires_at"
    }
}
