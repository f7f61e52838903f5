/*
 * Builds the benefit hub screen's view model from a feed configuration, an entry point and three
 * coroutine dispatchers given to the constructor, plus services injected into this factory. The
 * injected fields are filled only when create runs, which looks up the feed component for the
 * configuration, injects into this factory, then passes the fields to the view model. Any
 * requested class that the benefit hub view model cannot be assigned to throws.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation.LuckyBoxService
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangeTrackService
import com.zenvitec.buzzad.benefit.feed.optinpop.OptInPopUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.profile.BenefitHubProfileBannerUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedUnitComponent
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzbenefit.PrivacyPolicyManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class BenefitHubFragmentViewModelFactory(
    private val feedConfig: FeedConfig,
    private val entryPoint: EntryPoint,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
) : ViewModelProvider.Factory {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase

    @Inject
    lateinit var feedRemoteConfigService: FeedRemoteConfigService

    @Inject
    lateinit var luckyBoxService: LuckyBoxService

    @Inject
    lateinit var baseRewardUseCase: BaseRewardUseCase
    /**
     * Not injected, so it stays null unless a caller assigns it before create; the current value,
     * possibly null, goes straight to the view model.
     */
    internal var getExternalProfileUseCase: GetExternalProfileUseCase? = null

    @Inject
    lateinit var privacyPolicyManager: PrivacyPolicyManager

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var feedItemLoaderManager: FeedItemLoaderManager

    @Inject
    internal lateinit var optInPopUseCase: OptInPopUseCase
    /**
     * Like the external profile use case, this is never injected and is passed on as null unless
     * set beforehand.
     */
    var buzzRoulette: SdkFeedGame? = null

    @Inject
    lateinit var feedBannerConfigRepository: FeedBannerConfigRepository

    @Inject
    lateinit var remoteRetrieveTotalRewardUseCase: RemoteRetrieveTotalRewardUseCase

    @Inject
    lateinit var adIdChangeTrackService: AdIdChangeTrackService

    private fun injectFeedComponent() {
        // A null component means no component exists for this configuration yet, so creation stops
        // here with this message before any view model is built.
        val component = FeedUnitComponent.get(feedConfig)
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        // Fills every injected field; reading one of them before this runs throws because they are
        // lateinit.
        component.inject(this)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Runs on every create call, so each call injects again from the component currently
        // registered for the configuration.
        injectFeedComponent()
        // Also true when a supertype such as ViewModel is requested, because the benefit hub view
        // model can be assigned to it.
        return if (modelClass.isAssignableFrom(BenefitHubFragmentViewModel::class.java)) {
            // A new profile banner use case is made for each view model, and the application
            // context is cast to Application.
            BenefitHubFragmentViewModel(
                context.applicationContext as Application,
                feedConfig,
                entryPoint,
                mainDispatcher,
                ioDispatcher,
                defaultDispatcher,
                BenefitHubProfileBannerUseCase(),
                feedRemoteConfigService,
                luckyBoxService,
                baseRewardUseCase,
                privacyPolicyManager,
                authManager,
                feedItemLoaderManager,
                optInPopUseCase,
                buzzRoulette,
                getExternalProfileUseCase,
                feedBannerConfigRepository,
                remoteRetrieveTotalRewardUseCase,
                isRestrictedByFamiliesPolicyUseCase,
                adIdChangeTrackService,
            ) as T
        } else {
            // Thrown without a message for any other view model class.
            throw IllegalArgumentException()
        }
    }
}
