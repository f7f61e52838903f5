/*
 * Supplies the bindings of the base SDK component: Gson, permission and banner helpers, the
 * BuzzCovi agent, auth, Retrofit service interfaces, storage and request headers. NetworkModule
 * maps data-source, repository and service interfaces to their implementation classes. Retrofit,
 * context and app id come from the component factory, and the app id also names the preferences
 * file behind both the SharedPreferences and DataStore providers. Scoped bindings live as long as
 * the component, Reusable ones may be cached by Dagger, and unscoped ones are built anew for each
 * injection point.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import android.content.SharedPreferences

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.VersionContext
import com.zenvitec.buzzad.benefit.core.ad.data.repository.AdRepositoryImpl
import com.zenvitec.buzzad.benefit.core.ad.data.repository.EventUrlRepositoryImpl
import com.zenvitec.buzzad.benefit.core.ad.data.repository.RewardRepositoryImpl
import com.zenvitec.buzzad.benefit.core.ad.data.service.CreativeSupplementServiceImpl
import com.zenvitec.buzzad.benefit.core.ad.data.source.AdDataSource
import com.zenvitec.buzzad.benefit.core.ad.data.source.EventUrlDataSource
import com.zenvitec.buzzad.benefit.core.ad.data.source.RewardDataSource
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.AdRemoteDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.EventUrlDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.RewardDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.AdRepository
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.EventUrlRepository
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService
import com.zenvitec.buzzad.benefit.core.auth.LoadAdIdUseCase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPlayTimeRepositoryImpl
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPostbackRepositoryImpl
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoRepositoryImpl
import com.zenvitec.buzzad.benefit.core.video.data.source.VideoDataSource
import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPlayTimeDataSource
import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPostbackDataSource
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPlayTimeDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPostbackDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPlayTimeRepository
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPostbackRepository
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoRepository
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigImpl
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerFactory
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.lib.auth.AuthModule
import com.zenvitec.lib.auth.AuthUseCase
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.header.HeaderBuilder
import com.zenvitec.permission.BuzzPermission
import com.google.gson.Gson

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

import retrofit2.Retrofit

@Module
object BuzzAdBenefitBaseModule {
    /**
     * Scoped, so one Gson is built per component and every consumer shares it.
     */
    @Provides
    @BuzzAdBenefitScope
    fun provideGson() = Gson()

    /**
     * Unscoped, so each injection point gets a new BuzzPermission.
     */
    @Provides
    fun provideBuzzPermission(): BuzzPermission = BuzzPermission()

    /**
     * The banner wrapper is built by its factory once per component and then shared.
     */
    @Provides
    @BuzzAdBenefitScope
    fun providesBuzzBanner(): BuzzBannerWrapper = BuzzBannerFactory.create()

    /**
     * Scoped so every consumer shares one agent; the class-loading check runs only when
     * isIntegrated is called, not here.
     */
    @Provides
    @BuzzAdBenefitScope
    fun providesBuzzCoviAgent(): BuzzCoviAgent = BuzzCoviAgent()

    /**
     * Refers to LoadAdIdUseCase as a value instead of calling a constructor, so the bound type is
     * whatever type that expression has.
     */
    @Provides
    fun provideLoadAdIdUseCase() = LoadAdIdUseCase

    /**
     * Reads the families-policy use case from the core's auth manager on demand; Reusable lets
     * Dagger cache it, so repeated lookups may return the same instance.
     */
    @Reusable
    @Provides
    fun provideIsRestrictedByFamiliesPolicyUseCase(core: BuzzAdBenefitCore): IsRestrictedByFamiliesPolicyUseCase =
        core.authManager
            .isRestrictedByFamiliesPolicyUseCase

    /**
     * Auth calls need a different host, so newBuilder copies the shared Retrofit, keeping its
     * client and converters, and swaps in the AUTH base URL from ServerUrlSettings with path "/".
     * The provider is unscoped, so each injection point builds a fresh auth Retrofit and
     * AuthUseCase.
     */
    @Provides
    fun provideAuthUseCase(
        retrofit: Retrofit,
        context: Context,
        @AppId appId: String,
    ): AuthUseCase {
        val authRetrofit =
            retrofit
                .newBuilder()
                .baseUrl(ServerUrlSettings.get(ServerDomain.AUTH, "/").url)
                .build()
        return AuthModule(context, authRetrofit, appId).providesAuthUseCase()
    }

    /**
     * Retrofit.create builds a proxy from the interface annotations; Reusable lets Dagger skip
     * rebuilding it on each injection.
     */
    @Provides
    @Reusable
    fun provideCampaignEventHttpClient(retrofit: Retrofit): CampaignEventServiceApi = retrofit.create(CampaignEventServiceApi::class.java)

    @Provides
    @Reusable
    fun provideVideoEventHttpClient(retrofit: Retrofit): VideoEventServiceApi = retrofit.create(VideoEventServiceApi::class.java)

    /**
     * The file name comes from generateDataStoreKey, so it matches the PreferenceStore name below;
     * for an app id of abc the file is buzzad.benefit.abc.
     */
    @Provides
    fun provideSharedPreferences(
        context: Context,
        @AppId appId: String,
    ): SharedPreferences {
        val sharedPreferenceName = generateDataStoreKey(appId)
        return context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE)
    }

    /**
     * Shares its key with the SharedPreferences provider; a new PreferenceStore is made for each
     * injection because this provider is unscoped.
     */
    @Provides
    fun provideDataStore(
        context: Context,
        @AppId appId: String,
    ): DataStore {
        val key = generateDataStoreKey(appId)
        return PreferenceStore(context, key)
    }

    /**
     * Plain helper, not a provider; both storage providers call it, so the same app id always maps
     * to the same storage name.
     */
    fun generateDataStoreKey(
        @AppId appId: String,
    ): String = "buzzad.benefit.$appId"

    /**
     * Headers carry the app id, the fixed client name BuzzAdBenefit, and the version name and code
     * from VersionContext.
     */
    @Provides
    fun provideHeaderBuilder(
        @AppId appId: String,
    ): HeaderBuilder =
        HeaderBuilder(
            appId,
            "BuzzAdBenefit",
            VersionContext.VERSION_NAME,
            VersionContext.VERSION_CODE,
        )

    /**
     * Each Binds method tells Dagger to serve the interface with the given class, which must have
     * an injectable constructor or its own binding somewhere in the graph.
     */
    @Module
    abstract class NetworkModule {
        // The scope on this Binds makes the bound AdDataSource one shared instance per component,
        // while the other bindings follow whatever scope their implementation class declares.
        @BuzzAdBenefitScope
        @Binds
        abstract fun bindAdDataSource(adRemoteDataSourceRetrofit: AdRemoteDataSourceRetrofit): AdDataSource

        @Binds
        abstract fun bindRewardDataSource(rewardDataSourceRetrofit: RewardDataSourceRetrofit): RewardDataSource

        @Binds
        abstract fun bindEventUrlDataSource(eventUrlDataSourceRetrofit: EventUrlDataSourceRetrofit): EventUrlDataSource

        @Binds
        abstract fun bindVideoPlayTimeDataSource(videoPlayTimeDataSourceRetrofit: VideoPlayTimeDataSourceRetrofit): VideoPlayTimeDataSource

        @Binds
        abstract fun bindVideoPlayTimeRepository(videoPlayTimeRepositoryImpl: VideoPlayTimeRepositoryImpl): VideoPlayTimeRepository

        @Binds
        abstract fun bindVideoDataSource(videoDataSourceRetrofit: VideoDataSourceRetrofit): VideoDataSource

        @Binds
        abstract fun bindVideoRepository(videoRepositoryImpl: VideoRepositoryImpl): VideoRepository

        @Binds
        abstract fun bindVideoPostbackDataSource(videoPostbackDataSourceRetrofit: VideoPostbackDataSourceRetrofit): VideoPostbackDataSource

        @Binds
        abstract fun bindAdRepository(adRepositoryImpl: AdRepositoryImpl): AdRepository

        @Binds
        abstract fun bindRewardRepository(rewardRepositoryImpl: RewardRepositoryImpl): RewardRepository

        @Binds
        abstract fun bindBuzzAdBenefitRemoteConfig(buzzAdBenefitRemoteConfigImpl: BuzzAdBenefitRemoteConfigImpl): BuzzAdBenefitRemoteConfig

        @Binds
        abstract fun bindVideoPostbackRepository(videoPostbackRepositoryImpl: VideoPostbackRepositoryImpl): VideoPostbackRepository

        @Binds
        abstract fun bindEventUrlRepository(eventUrlRepositoryImpl: EventUrlRepositoryImpl): EventUrlRepository

        // Declared internal, so this binding method is hidden outside the Kotlin module, while
        // Dagger still uses it in the graph.
        @Binds
        internal abstract fun bindCreativeSupplementService(creativeSupplementServiceImpl: CreativeSupplementServiceImpl): CreativeSupplementService

        @Binds
        abstract fun bindPrivacyPolicyRepository(privacyPolicyRepositoryImpl: PrivacyPolicyRepositoryImpl): PrivacyPolicyRepository
    }
}
