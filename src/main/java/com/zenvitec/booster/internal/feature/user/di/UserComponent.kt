/*
 * Builds the dependency graph for one user by hand. Shared services come from the SDK graph in
 * parent, and each inject method fills a screen's fields, mostly with a view-model factory bound
 * to userId. The campaign repository, the campaign fetch and the gifticon service are built
 * lazily, once per component, so screens injected from the same component share them. Other
 * repositories and use cases are built again on every inject call.
 */
package com.zenvitec.booster.internal.feature.user.di

import com.zenvitec.booster.external.BannerFragment
import com.zenvitec.booster.internal.di.BuzzBoosterComponent
import com.zenvitec.booster.internal.feature.banner.domain.usecase.FetchBanners
import com.zenvitec.booster.internal.feature.banner.infrastructure.repository.BannerRepositoryImpl
import com.zenvitec.booster.internal.feature.banner.presentation.BannerViewModelFactory
import com.zenvitec.booster.internal.feature.campaign.di.ReferralComponent
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource
import com.zenvitec.booster.internal.feature.campaign.infrastructure.repository.CampaignRepositoryImpl
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.CampaignActionServiceImpl
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignViewModelFactory
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralCampaignView
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.gifticon.GifticonModule
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.GifticonServiceImpl
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListFragment
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonViewModelFactory
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageActivity
import com.zenvitec.booster.internal.feature.list.domain.FetchListEntryPoints
import com.zenvitec.booster.internal.feature.list.infrastructure.ListEntryPointRepositoryImpl
import com.zenvitec.booster.internal.feature.list.presentation.ListEntryPointFragment
import com.zenvitec.booster.internal.feature.list.presentation.ListEntryPointViewModelFactory
import com.zenvitec.booster.internal.feature.point.domain.FetchPoint
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryFragment
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryViewModelFactory
import com.zenvitec.booster.internal.feature.point.presentation.PointViewModelFactory
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsViewModelFactory
import javax.inject.Qualifier
import javax.inject.Scope

@Scope
annotation class UserScope

/**
 * Tells the user id String apart from other injected Strings; it marks the userId constructor
 * parameter.
 */
@Qualifier
annotation class UserId

/** The graph of the signed-in user, on the SDK graph; BuzzBooster.setUser makes a new one per user. */
internal class UserComponent internal constructor(internal val parent: BuzzBoosterComponent, @UserId internal val userId: String) {
    /**
     * Built only when a campaign screen is first injected. Remote calls use the SDK API and app
     * key, and local data uses the SDK's Gson and shared preferences.
     */
    private val campaignRepository by lazy {
        CampaignRepositoryImpl(
            RemoteCampaignDataSource(parent.buzzBoosterApi, parent.config.appKey),
            LocalCampaignDataSource(parent.gson, parent.sharedPreferences),
        )
    }
    /**
     * CampaignActivity's factory gets this same instance.
     */
    internal val fetchCampaign by lazy { FetchCampaign(campaignRepository) }
    /**
     * GifticonListFragment's fetch and publish use cases share this one service.
     */
    private val gifticonService by lazy {
        GifticonServiceImpl(parent.buzzBoosterApi, GifticonModule.providesGifticonMapper(), parent.config.appKey)
    }

    /**
     * Each call builds a new ReferralComponent from this graph; nothing is cached.
     */
    internal fun referralComponent() = ReferralComponent(this)

    /**
     * A new banner repository on each injection. The factory gets userId and the SDK config
     * fetcher, so banners are loaded for this component's user.
     */
    fun inject(fragment: BannerFragment) {
        fragment.imageLoader = parent.imageLoader
        fragment.viewModelFactory = BannerViewModelFactory(
            FetchBanners(BannerRepositoryImpl(parent.buzzBoosterApi, parent.config.appKey)),
            userId,
            parent.fetchBuzzBoosterConfig,
        )
    }

    /**
     * Both page-state use cases go through the same lazy campaignRepository that fetchCampaign
     * uses.
     */
    fun inject(activity: CampaignActivity) {
        activity.localUserDataSource = parent.localUserDataSource
        activity.viewModelFactory = CampaignViewModelFactory(
            fetchCampaign,
            parent.fetchBuzzBoosterConfig,
            CampaignActionServiceImpl(parent.buzzBoosterApi),
            userId,
            UpdateCampaignPageState(campaignRepository),
            FetchCampaignPageState(campaignRepository),
        )
    }

    fun inject(view: ReferralCampaignView) {}

    fun inject(campaign: BuzzBoosterCampaign) {}

    /**
     * Gets plain fields instead of a view-model factory: the user id, the config fetcher and the
     * stored-user source.
     */
    fun inject(activity: ExternalPointExchangeActivity) {
        activity.localUserDataSource = parent.localUserDataSource
        activity.userId = userId
        activity.fetchBuzzBoosterConfig = parent.fetchBuzzBoosterConfig
    }

    /**
     * The brand color theme comes from the SDK graph, the gifticon service from this user graph.
     */
    fun inject(fragment: GifticonListFragment) {
        fragment.viewModelFactory = GifticonViewModelFactory(
            FetchGifticons(gifticonService),
            PublishGifticon(gifticonService),
            parent.fetchBrandColorTheme,
            userId,
        )
    }

    /**
     * Only SDK-wide services are set here; none of them depends on userId.
     */
    fun inject(activity: InAppMessageActivity) {
        activity.localUserDataSource = parent.localUserDataSource
        activity.activityNavigator = parent.activityNavigator
        activity.skipInAppMessageService = parent.skipInAppMessageService
    }

    /**
     * The repository also takes the config fetcher, besides the API and app key.
     */
    fun inject(fragment: ListEntryPointFragment) {
        fragment.imageLoader = parent.imageLoader
        fragment.viewModelFactory = ListEntryPointViewModelFactory(
            FetchListEntryPoints(ListEntryPointRepositoryImpl(parent.buzzBoosterApi, parent.config.appKey, parent.fetchBuzzBoosterConfig)),
            userId,
        )
    }

    /**
     * The point repository comes from parent, so it outlives this user's graph.
     */
    fun inject(fragment: PointFragment) {
        fragment.imageLoader = parent.imageLoader
        fragment.viewModelFactory = PointViewModelFactory(FetchPoint(parent.fetchBuzzBoosterConfig, parent.pointRepository), userId)
    }

    /**
     * Unit and history use cases share the SDK-wide point repository.
     */
    fun inject(fragment: PointRedemptionHistoryFragment) {
        fragment.viewModelFactory = PointRedemptionHistoryViewModelFactory(
            FetchPointUnit(parent.pointRepository),
            FetchPointRedemptionHistories(parent.pointRepository),
            parent.fetchBrandColorTheme,
            userId,
        )
    }

    /**
     * Rewards come through the SDK-wide myRewardsService.
     */
    fun inject(fragment: MyRewardsFragment) {
        fragment.viewModelFactory = MyRewardsViewModelFactory(
            parent.fetchBuzzBoosterConfig,
            FetchMyRewards(parent.myRewardsService),
            userId,
        )
    }
}
