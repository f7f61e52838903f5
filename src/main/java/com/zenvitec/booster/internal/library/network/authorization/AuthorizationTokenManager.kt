/*
 * Stores the API token in a private SharedPreferences file named by the app key and returns it as
 * an Authorization header value. apply() updates the in-memory preferences at once, so a
 * getAuthorization right after setAuthorization already sees the new token.
 */
package com.zenvitec.booster.internal.library.network.authorization

import android.content.Context
import com.zenvitec.booster.internal.library.network.di.AppKey

class AuthorizationTokenManager(
    val context: Context,
    @AppKey val appKey: String,
) {

    fun setAuthorization(token: String) {
        context.getSharedPreferences(appKey, Context.MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCES_KEY_AUTHORIZATION, token)
            .apply()
    }

    fun getAuthorization(): String {
        val fetchedToken = context.getSharedPreferences(appKey, Context.MODE_PRIVATE)
            .getString(SHARED_PREFERENCES_KEY_AUTHORIZATION, "") ?: ""

        // A missing or empty token returns empty rather than a bare Bearer prefix, while abc
        // becomes Bearer abc.
        if (fetchedToken.isEmpty()) {
            return ""
        }
        return "$BEARER_HEADER_TYPE $fetchedToken"
    }

    companion object {
        private const val BEARER_HEADER_TYPE = "Bearer"
        private const val SHARED_PREFERENCES_KEY_AUTHORIZATION = "com.zenvitec.booster.AUTHORIZATION_TOKEN"
    }
}
