/*
 * Creates the Retrofit API on first fetch and reuses it afterwards, then returns only the configs
 * list for the stored app id.
 */
package com.zenvitec.config.internal

import retrofit2.Retrofit

internal class ConfigsApiClient(
    private val appId: String,
    private val retrofit: Retrofit,
) {
    private var api: ConfigsApi? = null

    private fun getOrCreateApi(): ConfigsApi {
        if (api == null) {
            api = retrofit.create(ConfigsApi::class.java)
        }
        return api!!
    }

    suspend fun fetchRemoteConfigs(): List<ConfigDto> {
        return getOrCreateApi().getConfigs(appId = appId).configs
    }
}
