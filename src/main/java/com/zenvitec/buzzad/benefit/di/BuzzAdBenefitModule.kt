/*
 * Supplies the main graph's bindings: one Retrofit whose interceptor stamps app, SDK and user
 * headers on each request, the separate base component built on that Retrofit, and the APIs,
 * stores and use cases. provideCore and the providers that take its core read the
 * BuzzAdBenefitBase singleton without checking it, so it must be initialized first. The
 * interceptor and provideFeedNavigator check isInitialized and fall back instead. Only
 * provideRetrofit and provideBaseComponent are scoped.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import com.google.gson.GsonBuilder
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.VersionContext
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi
import com.zenvitec.buzzad.benefit.feed.optinpop.OptInAndShowCommand
import com.zenvitec.buzzad.benefit.interactor.PopInteractor
import com.zenvitec.buzzad.benefit.nativead.domain.OverlayConfigProvider
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.pop.optin.OptInAndShowPopCommand
import com.zenvitec.buzzad.benefit.presentation.BuzzThemeInternal
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzbenefit.BuzzBenefitConfig
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.entrypoint.data.remote.api.EntryPointApi
import com.zenvitec.entrypoint.domain.DefaultOverlayConfigProvider
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.header.HeaderBuilder
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
object BuzzAdBenefitModule {
    /**
     * The ad service's Retrofit: every request names the app, the SDK and, once known, the user
     * and their session token.
     */
    @Provides
    @BuzzAdBenefitScope
    fun provideRetrofit(context: Context, @AppId appId: String): Retrofit {
        // Created once with the app id, SDK name and version; getHeaders(context) then runs per
        // request inside the interceptor.
        val headerBuilder = HeaderBuilder(appId, "BuzzAdBenefit", VersionContext.VERSION_NAME, VersionContext.VERSION_CODE)
        val client =
            OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                    headerBuilder.getHeaders(context).forEach { (name, value) -> request.header(name, value) }
                    // Checked per request. Calls made before BuzzAdBenefitBase is initialized
                    // carry only the builder's headers, and later calls pick up the user headers.
                    if (BuzzAdBenefitBase.isInitialized()) {
                        val authManager = BuzzAdBenefitBase.getInstance().core.authManager
                        val profile = authManager.userProfile
                        // Each user header is set only when its profile field is non-null; for
                        // example, a missing ad id simply leaves out Buzz-IFA.
                        profile.userId?.let { request.header(HEADER_USER_ID, it) }
                        profile.userDeviceId?.let { request.header(HEADER_DEVICE_ID, it) }
                        profile.adId?.let { request.header(HEADER_IFA, it) }
                        // A token of abc is sent as "Authorization: Bearer abc"; with no token, no
                        // header is added.
                        authManager.getAuthToken()?.let { request.header("Authorization", "Bearer $it") }
                    }
                    chain.proceed(request.build())
                }
                .build()
        // Any Creative in a response body is parsed by Creative.Deserializer; other types use
        // Gson's defaults.
        val gson = GsonBuilder().registerTypeAdapter(Creative::class.java, Creative.Deserializer()).create()
        // The base URL comes from ServerUrlSettings for the BASE domain and path "/". The RxJava2
        // adapter lets api methods return Single or Completable.
        return Retrofit.Builder()
            .baseUrl(ServerUrlSettings.get(ServerDomain.BASE, "/").url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * Builds the base graph once per component on this module's Retrofit, so both graphs send the
     * same headers. The navigator takes the feed unit id from the passed config, or null when
     * there is no feed config.
     */
    @Provides
    @BuzzAdBenefitScope
    fun provideBaseComponent(
        context: Context,
        @AppId appId: String,
        config: BuzzBenefitConfig,
        retrofit: Retrofit,
    ): BuzzAdBenefitBaseComponent =
        DaggerBuzzAdBenefitBaseComponent.factory().create(
            context,
            appId,
            config,
            retrofit,
            BuzzAdNavigator(config.feedConfig?.unitId),
        )

    /**
     * The base's core: BuzzAdBenefitBase must be initialized first.
     */
    @Provides
    fun provideCore(): BuzzAdBenefitCore = BuzzAdBenefitBase.getInstance().core

    /**
     * Each call opens a new PreferenceStore under the key the base module derives from the app id.
     */
    @Provides
    fun provideDataStore(context: Context, @AppId appId: String): DataStore =
        PreferenceStore(context, BuzzAdBenefitBaseModule.generateDataStoreKey(appId))

    /**
     * An internal function otherwise gets a mangled JVM name; JvmName pins it to
     * provideEntryPointApi.
     */
    @Provides
    @JvmName("provideEntryPointApi")
    internal fun provideEntryPointApi(retrofit: Retrofit): EntryPointApi = retrofit.create(EntryPointApi::class.java)

    /**
     * Unlike provideBaseComponent, this reads the unit id from the base singleton's config, and
     * uses null before the base is initialized.
     */
    @Provides
    fun provideFeedNavigator(): BuzzAdNavigator =
        BuzzAdNavigator(
            if (BuzzAdBenefitBase.isInitialized()) BuzzAdBenefitBase.getInstance().config.feedConfig?.unitId else null,
        )

    /**
     * Null unless the app configured Pop.
     */
    @Provides
    fun provideOptInAndShowPopCommand(config: BuzzBenefitConfig, dataStore: DataStore, context: Context): OptInAndShowCommand? =
        if (PopInteractor.hasPopConfig(config)) OptInAndShowPopCommand(dataStore, context) else null

    @Provides
    fun provideOverlayConfigProvider(): OverlayConfigProvider = DefaultOverlayConfigProvider()

    @Provides
    fun providePriorityContentHttpClient(retrofit: Retrofit): PriorityContentApi = retrofit.create(PriorityContentApi::class.java)

    @Provides
    fun providesAuthManager(core: BuzzAdBenefitCore): AuthManager = core.authManager

    @Provides
    fun providesBuzzAdTheme(): BuzzThemeInternal = BuzzThemeInternal

    @Provides
    fun providesIsRestrictedByFamiliesPolicyUseCase(core: BuzzAdBenefitCore): IsRestrictedByFamiliesPolicyUseCase =
        core.authManager.isRestrictedByFamiliesPolicyUseCase

    /**
     * Header names the interceptor uses for the profile's user id, device id and ad id.
     */
    const val HEADER_USER_ID = "Buzz-Publisher-User-ID"
    const val HEADER_DEVICE_ID = "Buzz-Device-ID"
    const val HEADER_IFA = "Buzz-IFA"
}
