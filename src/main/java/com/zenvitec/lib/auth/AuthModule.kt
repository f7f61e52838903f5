package com.zenvitec.lib.auth

import android.content.Context
import retrofit2.Retrofit

/**
 * Builds the auth use case on the auth server's Retrofit; tokens are kept per app.
 */
class AuthModule(
    private val context: Context,
    private val retrofit: Retrofit,
    private val appId: String,
) {
    fun providesAuthUseCase(): AuthUseCase = AuthUseCase(
        retrofit.create(AuthServiceApi::class.java),
        context.getSharedPreferences("com.zenvitec.lib.auth.$appId", Context.MODE_PRIVATE),
        appId,
    )
}
