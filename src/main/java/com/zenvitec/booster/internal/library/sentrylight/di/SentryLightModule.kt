/*
 * Dagger module that builds the network stack behind SentryAPI from a SentryConfig. The config
 * supplies the host and project id for the Retrofit base URL, and the access key for an auth
 * header that an OkHttp interceptor adds to each request. Gson parses responses and RxJava2 adapts
 * the calls to streams. Every provider is scoped to SentryScope, so each component SentryLight
 * builds gets one instance of each.
 */
package com.zenvitec.booster.internal.library.sentrylight.di

import com.zenvitec.booster.internal.library.sentrylight.dto.SentryConfig
import com.zenvitec.booster.internal.library.sentrylight.network.SentryAPI
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.io.IOException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

@Module
abstract class SentryLightModule {

    companion object {

        @SentryScope
        @Provides
        @JvmName("providesSentryAPI\$buzz_booster_release")
        internal fun providesSentryAPI(retrofit: Retrofit): SentryAPI {
            return retrofit.create(SentryAPI::class.java)
        }

        @SentryScope
        @Provides
        fun providesRetrofit(
            gson: Gson,
            okHttpClient: OkHttpClient,
            sentryConfig: SentryConfig,
        ): Retrofit {
            // The base URL ends in a slash, as Retrofit requires, so the relative paths in
            // SentryAPI resolve under api/<projectId>/.
            return Retrofit.Builder()
                .baseUrl("https://${sentryConfig.apiHost}/api/${sentryConfig.projectId}/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

        @SentryScope
        @Provides
        fun providesGson(): Gson {
            // Lenient mode lets Gson accept loosely formed JSON in store responses.
            return GsonBuilder().setLenient().create()
        }

        @SentryScope
        @Provides
        fun providesSentryOkHttpClient(headerInterceptor: Interceptor): OkHttpClient =
            OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(HttpLoggingInterceptor()).build()

        @SentryScope
        @Provides
        fun providesSentryHeaderInterceptor(sentryConfig: SentryConfig): Interceptor =
            Interceptor { chain ->
                addAuthHeader(sentryConfig, chain)
            }

        @Throws(IOException::class)
        private fun addAuthHeader(
            sentryConfig: SentryConfig,
            chain: Interceptor.Chain,
        ): Response {
            val original = chain.request()
            // Builds a copy of the original request that adds the Sentry auth header, carrying
            // protocol version 7 and the config's access key.
            val newRequest =
                original.newBuilder()
                    .addHeader(
                        "X-Sentry-Auth",
                        "Sentry sentry_version=7,sentry_client=examplecorp/1.0,sentry_key=${sentryConfig.accessKey}",
                    )
                    .build()
            return chain.proceed(newRequest)
        }
    }
}
