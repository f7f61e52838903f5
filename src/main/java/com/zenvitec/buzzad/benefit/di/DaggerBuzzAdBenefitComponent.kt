/*
 * Backs each exposed binding and inject method with direct calls to BuzzAdBenefitModule's
 * providers and to feature constructors. Reading authManager or the families-policy use case goes
 * through provideCore on every access, so BuzzAdBenefitBase must be initialized. Touching
 * buzzAdBenefitBaseComponent, or calling inject(BuzzBenefitInternal), builds Retrofit first. The
 * native and interstitial sub-components ignore their unit id and resolve the feed navigator from
 * the base singleton at inject time.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzBenefitInternal
import com.zenvitec.buzzad.benefit.BuzzBenefitInternal_MembersInjector
import com.zenvitec.buzzad.benefit.core.ad.data.repository.PriorityContentRepositoryImpl
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.PriorityContentDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestPriorityContentUseCase
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService_MembersInjector
import com.zenvitec.buzzad.benefit.pop.di.PopModule
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponent
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponent
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewInternal
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewInternal_MembersInjector
import com.zenvitec.buzzad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyRemoteDataSource
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.buzzbenefit.BuzzBenefitConfig
import com.zenvitec.buzzbenefit.interstitial.BuzzInterstitial
import com.zenvitec.entrypoint.BuzzEntryPoint
import com.zenvitec.entrypoint.BuzzEntryPoint_MembersInjector
import com.zenvitec.entrypoint.data.repository.EntryPointRepositoryImpl
import com.zenvitec.entrypoint.domain.usecase.GetEntryPointsUseCase
import retrofit2.Retrofit

/**
 * BuzzAdBenefitComponent wired by hand, as Dagger would: the Retrofit and the base component are
 * made once per component, the rest on each request.
 */
class DaggerBuzzAdBenefitComponent private constructor(
    override val context: Context,
    override val appId: String,
    override val buzzAdBenefitConfig: BuzzBenefitConfig,
) : BuzzAdBenefitComponent {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build a single
     * Retrofit.
     */
    override val retrofit: Retrofit by lazy { BuzzAdBenefitModule.provideRetrofit(context, appId) }

    /**
     * First access also forces retrofit, because the base graph is built on it.
     */
    override val buzzAdBenefitBaseComponent: BuzzAdBenefitBaseComponent by lazy {
        BuzzAdBenefitModule.provideBaseComponent(context, appId, buzzAdBenefitConfig, retrofit)
    }

    /**
     * Not cached: each read asks the base singleton for its core again.
     */
    override val authManager get() = BuzzAdBenefitModule.providesAuthManager(BuzzAdBenefitModule.provideCore())

    override val isRestrictedByFamiliesPolicyUseCase
        get() = BuzzAdBenefitModule.providesIsRestrictedByFamiliesPolicyUseCase(BuzzAdBenefitModule.provideCore())

    /**
     * Each read builds a new use-case chain; only the Retrofit underneath is shared.
     */
    override val privacyPolicyGrantUseCase
        get() = PrivacyPolicyGrantUseCase(PrivacyPolicyRepositoryImpl(PrivacyPolicyRemoteDataSource(retrofit)))

    override val nativeComponentFactory =
        object : NativeComponent.Factory {
            // unitId is not used: every create returns a fresh NativeComponentImpl.
            override fun create(unitId: String): NativeComponent = NativeComponentImpl()
        }

    override val interstitialComponentFactory =
        object : InterstitialComponent.Factory {
            override fun create(unitId: String): InterstitialComponent =
                object : InterstitialComponent {
                    override fun inject(buzzInterstitial: BuzzInterstitial) {
                        // The navigator's unit id comes from the base singleton's feed config, not
                        // from the unitId passed to create.
                        buzzInterstitial.buzzAdNavigatorInternal = BuzzAdBenefitModule.provideFeedNavigator()
                    }
                }
        }

    // The command reads Pop's opt-in from the store Pop writes it to (PopModule's, named by the app id).
    override fun getOptInAndShowPopCommand() =
        BuzzAdBenefitModule.provideOptInAndShowPopCommand(
            buzzAdBenefitConfig,
            PopModule().provideDataStore(context, appId),
            context,
        )

    /**
     * Takes the privacy manager from the base graph, and gives each injected object its own new
     * remote config service.
     */
    override fun inject(buzzBenefitInternal: BuzzBenefitInternal) {
        BuzzBenefitInternal_MembersInjector.injectPrivacyPolicyManager(
            buzzBenefitInternal,
            buzzAdBenefitBaseComponent.privacyPolicyManager(),
        )
        BuzzBenefitInternal_MembersInjector.injectBuzzAdBenefitRemoteConfigService(
            buzzBenefitInternal,
            BuzzAdBenefitRemoteConfigService(),
        )
    }

    /**
     * The entry-point API is created from the shared Retrofit, so its requests carry the
     * interceptor's headers.
     */
    override fun inject(buzzEntryPoint: BuzzEntryPoint) {
        BuzzEntryPoint_MembersInjector.injectGetEntryPointsUseCase(
            buzzEntryPoint,
            GetEntryPointsUseCase(EntryPointRepositoryImpl(BuzzAdBenefitModule.provideEntryPointApi(retrofit))),
        )
    }

    /**
     * Inner so it can use the outer component's retrofit, context and app id.
     */
    private inner class NativeComponentImpl : NativeComponent() {
        override fun inject(nativeAdViewInternal: NativeAdViewInternal) {
            NativeAdViewInternal_MembersInjector.injectSetBuzzAdNavigator(
                nativeAdViewInternal,
                BuzzAdBenefitModule.provideFeedNavigator(),
            )
        }

        /**
         * Each injection builds a new priority-content chain on the shared Retrofit.
         */
        override fun inject(nativeOverlayService: NativeOverlayService) {
            NativeOverlayService_MembersInjector.injectRequestPriorityContentUseCase(
                nativeOverlayService,
                RequestPriorityContentUseCase(
                    PriorityContentRepositoryImpl(
                        PriorityContentDataSourceRetrofit(BuzzAdBenefitModule.providePriorityContentHttpClient(retrofit)),
                    ),
                ),
            )
            // This store comes from BuzzAdBenefitModule.provideDataStore, not from the PopModule
            // store that getOptInAndShowPopCommand reads.
            NativeOverlayService_MembersInjector.injectDataStore(
                nativeOverlayService,
                BuzzAdBenefitModule.provideDataStore(context, appId),
            )
            NativeOverlayService_MembersInjector.injectOverlayConfigProvider(
                nativeOverlayService,
                BuzzAdBenefitModule.provideOverlayConfigProvider(),
            )
        }
    }

    /**
     * Private: callers reach it only through factory().
     */
    private class Factory : BuzzAdBenefitComponent.Factory {
        override fun create(context: Context, appId: String, config: BuzzBenefitConfig): BuzzAdBenefitComponent =
            DaggerBuzzAdBenefitComponent(context, appId, config)
    }

    /**
     * Every create makes a separate component, each with its own lazy Retrofit and base graph.
     */
    companion object {
        @JvmStatic
        fun factory(): BuzzAdBenefitComponent.Factory = Factory()
    }
}
