/*
 * Holds the settings of one BI instance and builds them. The Builder collects the host's params
 * builder and network blocker. build() then makes an OkHttp client that stamps each request with
 * headers from a DefaultHeaderBuilder for the uuid, and a Retrofit on the base server URL with
 * Gson conversion. build() throws IllegalArgumentException unless paramsBuilder() was called
 * first.
 */
package com.zenvitec.bi

import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One BI instance: its app, its [type] (which names its event store), and the Retrofit that sends
 * its events with the [DefaultHeaderBuilder] headers.
 */
class BIConfig private constructor(
    val appId: String,
    val type: String,
    val paramsBuilder: ParamsBuilder,
    val networkBlocker: NetworkBlocker,
    val retrofit: Retrofit,
) {
    class Builder(private val appId: String, private val type: String, private val uuid: String) {
        private var paramsBuilder: ParamsBuilder? = null
        /**
         * By default the blocker never reports blocked.
         */
        private var networkBlocker: NetworkBlocker = object : NetworkBlocker {
            override fun isBlocked() = false
        }

        fun paramsBuilder(paramsBuilder: ParamsBuilder) = apply { this.paramsBuilder = paramsBuilder }

        fun networkBlocker(networkBlocker: NetworkBlocker) = apply { this.networkBlocker = networkBlocker }

        fun build(): BIConfig {
            val headersBuilder: HeadersBuilder = DefaultHeaderBuilder(uuid)
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                    // getHeaders() runs once per request, and header() replaces any value the
                    // request already had under that name, so these headers override per-call
                    // ones.
                    headersBuilder.getHeaders().forEach { (name, value) -> request.header(name, value) }
                    chain.proceed(request.build())
                }
                .build()
            val retrofit = Retrofit.Builder()
                .baseUrl(ServerUrlSettings.get(ServerDomain.BASE, "/").url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            // A missing paramsBuilder fails here with the message "paramsBuilder is required".
            return BIConfig(
                appId,
                type,
                requireNotNull(paramsBuilder) { "paramsBuilder is required" },
                networkBlocker,
                retrofit,
            )
        }
    }
}
