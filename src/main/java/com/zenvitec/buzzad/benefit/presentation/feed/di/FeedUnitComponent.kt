/*
 * Assembles the objects one feed unit needs and hands them to the hub's view model factory and to
 * the lucky box activity through the two inject methods. The remote config, lucky box, item
 * loader, banner config and total reward objects are lazy properties, so every inject on one
 * component gets the same instances, while the other dependencies are built anew on each inject.
 * The companion keeps one component per unit ID, built from the registered benefit provider, and
 * clear empties that cache.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di

import android.content.Context
import com.zenvitec.buzzad.benefit.base.internal.luckybox.data.LuckyBoxRepositoryImpl
import com.zenvitec.buzzad.benefit.base.internal.luckybox.data.RemoteDataSource
import com.zenvitec.buzzad.benefit.base.internal.luckybox.data.local.LocalDataSource
import com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote.LuckyBoxApi
import com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation.LuckyBoxService
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitComponent
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProvider
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProviderKey
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangeTrackService
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxActivity
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxActivityViewModelFactory
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.feed.optinpop.OptInPopUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigDefaultDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigLocalDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigRemoteDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.RemoteFeedItemDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.mapper.FeedRemoteConfigMapper
import com.zenvitec.buzzad.benefit.presentation.feed.data.repository.FeedRemoteConfigRepositoryImpl
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedListItemLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedRemoteConfigUseCase
import com.zenvitec.dagger.base.Injection

/**
 * The native hub's objects for one feed unit (what the generated FeedModule component provided):
 * the hub's view model factory and the lucky box screen are injected from it. Built from the
 * benefit component, so the SDK must be initialized first; one instance per unit, shared by the
 * hub and the lucky box (same remote config, item cache and lucky box state).
 */
class FeedUnitComponent internal constructor(
    private val feedConfig: FeedConfig,
    private val benefitComponent: BuzzAdBenefitComponent,
) {
    /**
     * A getter, not a stored value: it reads the benefit component's context on each access and
     * returns its application context, so no Activity context is kept.
     */
    private val context: Context get() = benefitComponent.context.applicationContext

    /**
     * Kotlin's default lazy is synchronized, so concurrent first uses still build one repository;
     * the unit ID from feedConfig goes to the repository, the remote data source and the default
     * data source alike.
     */
    private val feedRemoteConfigService by lazy {
        val unitId = feedConfig.unitId
        val repository = FeedRemoteConfigRepositoryImpl(
            unitId,
            FeedRemoteConfigLocalDataSource(context),
            FeedRemoteConfigRemoteDataSource(
                benefitComponent.retrofit.create(FeedRemoteConfigRemoteDataSource.FeedRemoteConfigApi::class.java),
                unitId,
            ),
            FeedRemoteConfigDefaultDataSource(unitId),
            FeedRemoteConfigMapper(),
        )
        FeedRemoteConfigService(context, unitId, FeedRemoteConfigUseCase(repository))
    }

    /**
     * One lucky box service per component, over local storage and the lucky box API created from
     * the shared Retrofit; both inject methods pass this same instance on.
     */
    private val luckyBoxService by lazy {
        LuckyBoxService(
            LuckyBoxRepositoryImpl(
                LocalDataSource(context),
                RemoteDataSource(benefitComponent.retrofit.create(LuckyBoxApi::class.java)),
            ),
        )
    }

    /**
     * The loader factory lambda builds a FeedListItemLoader for each config it is given, over a
     * remote data source bound to that config; the unit manager is fetched once here and shared by
     * every loader the lambda builds.
     */
    private val feedItemLoaderManager by lazy {
        val unitManager = benefitComponent.buzzAdBenefitBaseComponent.unitManager()
        FeedItemLoaderManager(feedConfig, TotalRewardUseCase(feedConfig)) { config ->
            FeedListItemLoader(RemoteFeedItemDataSource(config, unitManager))
        }
    }

    private val feedBannerConfigRepository by lazy { FeedBannerConfigRepository() }

    /**
     * Passed to both the hub factory and LuckyBoxActivityViewModelFactory, so the two screens of a
     * unit share one instance.
     */
    private val remoteRetrieveTotalRewardUseCase by lazy { RemoteRetrieveTotalRewardUseCase(feedConfig) }

    fun inject(factory: BenefitHubFragmentViewModelFactory) {
        factory.context = context
        factory.isRestrictedByFamiliesPolicyUseCase = benefitComponent.isRestrictedByFamiliesPolicyUseCase
        factory.feedRemoteConfigService = feedRemoteConfigService
        factory.luckyBoxService = luckyBoxService
        // BaseRewardUseCase, OptInPopUseCase and AdIdChangeTrackService are new objects on each
        // call, so two injected factories get separate copies of those three but share the lazy
        // services.
        factory.baseRewardUseCase = BaseRewardUseCase(benefitComponent.retrofit)
        factory.privacyPolicyManager = benefitComponent.buzzAdBenefitBaseComponent.privacyPolicyManager()
        factory.authManager = benefitComponent.authManager
        factory.feedItemLoaderManager = feedItemLoaderManager
        factory.optInPopUseCase = OptInPopUseCase(benefitComponent.getOptInAndShowPopCommand())
        factory.feedBannerConfigRepository = feedBannerConfigRepository
        factory.remoteRetrieveTotalRewardUseCase = remoteRetrieveTotalRewardUseCase
        factory.adIdChangeTrackService = AdIdChangeTrackService(context)
    }

    fun inject(activity: LuckyBoxActivity) {
        // The activity gets a new factory on each call, yet it wraps the same luckyBoxService,
        // feedRemoteConfigService and remoteRetrieveTotalRewardUseCase the hub factory received.
        activity.viewModelFactory =
            LuckyBoxActivityViewModelFactory(luckyBoxService, feedRemoteConfigService, remoteRetrieveTotalRewardUseCase)
    }

    companion object {
        /**
         * Keyed by unit ID only: a second FeedConfig with the same unitId gets the component built
         * with the first config.
         */
        private val components = mutableMapOf<String, FeedUnitComponent>()

        /**
         * The unit's component, or null when the SDK has not been initialized (no benefit provider).
         */
        @JvmStatic
        @Synchronized
        fun get(feedConfig: FeedConfig): FeedUnitComponent? {
            // Returns null when no benefit provider is registered in Injection.providerMap; an
            // entry of another type would throw ClassCastException at this cast.
            val provider = Injection.providerMap[BuzzAdBenefitProviderKey.providerKey] as BuzzAdBenefitProvider? ?: return null
            // getOrPut builds a component only on the first request for a unit ID; @Synchronized
            // on get and clear serializes access to the map.
            return components.getOrPut(feedConfig.unitId) { FeedUnitComponent(feedConfig, provider.buzzAdBenefitComponent) }
        }

        /** Drops the cached components (the SDK was re-initialized, or a test starts over). */
        @JvmStatic
        @Synchronized
        fun clear() = components.clear()
    }
}
