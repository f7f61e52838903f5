/*
 * Dagger module that assembles the SDK's HTTP stack. An interceptor built from HeaderBuilder feeds
 * an OkHttp client, and Retrofit combines that client with a lenient Gson converter and the RxJava
 * 2 call adapter to create BuzzBoosterApi. Every provider is scoped to BuzzBoosterScope, so the
 * client, Retrofit and HeaderBuilder, along with its header cache, are shared within that scope.
 */
package com.zenvitec.booster.internal.library.network.di

import android.content.Context
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.HeaderBuilder
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.logging.HttpLoggingInterceptor

@Module
abstract class NetworkModule {
    @Module
    companion object {
        /**
         * The interceptor runs for every call from this client, including the caller-supplied
         * referral and action URLs; only calls to the base URL's host get the headers.
         */
        @Provides
        @BuzzBoosterScope
        fun providesHeaderInterceptor(
            context: Context,
            headerBuilder: HeaderBuilder,
            @BaseUrl baseUrl: String,
        ): Interceptor =
            Interceptor { chain ->
                // The token and device identifiers go to the SDK's own API host alone.
                if (chain.request().url.host != baseUrl.toHttpUrl().host) return@Interceptor chain.proceed(chain.request())
                // Only the host is compared, so the same host on another scheme or port still gets
                // the headers. addHeader appends, keeping any header of the same name the call
                // already set.
                val request = chain.request().newBuilder()

                headerBuilder.getHeaders(context).forEach { entry ->
                    request.addHeader(entry.key, entry.value)
                }

                chain.proceed(request.build())
            }

        /**
         * The header interceptor is added before the logging one, so a logged request already
         * carries the added headers.
         */
        @Provides
        @BuzzBoosterScope
        fun providesOkHttpClient(headerInterceptor: Interceptor): OkHttpClient =
            OkHttpClient
                .Builder()
                .addInterceptor(headerInterceptor)
                .also { it.addInterceptor(HttpLoggingInterceptor()) }
                .build()

        /**
         * Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names
         * or single-quoted strings.
         */
        @Provides
        @BuzzBoosterScope
        fun providesGson(): Gson =
            GsonBuilder()
                .setLenient()
                .create()

        /**
         * Relative paths in BuzzBoosterApi resolve against baseUrl, and Retrofit rejects a base
         * URL whose path does not end with a slash.
         */
        @Provides
        @BuzzBoosterScope
        fun providesRetrofit(
            gson: Gson,
            okHttpClient: OkHttpClient,
            @BaseUrl baseUrl: String,
        ): Retrofit =
            Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        /**
         * Retrofit builds the implementation at runtime from the interface's annotations.
         */
        @Provides
        @BuzzBoosterScope
        @JvmName("providesBuzzBoosterApi\$buzz_booster_release")
        internal fun providesBuzzBoosterApi(retrofit: Retrofit): BuzzBoosterApi = retrofit.create(BuzzBoosterApi::class.java)

        /**
         * The version name and build number are fixed here rather than read from the host app. The
         * unit id may be null, in which case no unitId header is sent.
         */
        @Provides
        @BuzzBoosterScope
        fun provideHeaderBuilder(
            @UnitId unitId: String?,
            authorizationTokenManager: AuthorizationTokenManager,
        ): HeaderBuilder =
            HeaderBuilder(
                "6.3.0",
                60304,
                unitId,
                authorizationTokenManager,
            )
    }
}
