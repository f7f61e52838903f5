/*
 * Builds and holds the SDK's app-wide objects by hand. Each property is a lazy initializer that
 * pulls in the properties it needs. For example, the first read of fcmNotificationHandler creates
 * buzzBoosterApi, which creates authorizationTokenManager, gson and the HTTP client. The inject
 * methods fill fields on views, dialogs and activities from these same instances. userComponent
 * and biComponent pass this component to child graphs, which read its properties. appKey and
 * unitId from config flow into the API client and the data sources.
 */
package com.zenvitec.booster.internal.di

import android.content.Context
import com.zenvitec.booster.external.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceCampaignView
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceV2CampaignView
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarCell
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignResultView
import com.zenvitec.booster.internal.feature.campaign.presentation.details.OptInMarketingCampaignView
import com.zenvitec.booster.internal.feature.campaign.presentation.details.StampCampaignView
import com.zenvitec.booster.internal.feature.component.BottomSheetDialog
import com.zenvitec.booster.internal.feature.component.BoxedInformationView
import com.zenvitec.booster.internal.feature.component.ImageBanners
import com.zenvitec.booster.internal.feature.component.ImageComponentView
import com.zenvitec.booster.internal.feature.component.PageEntryView
import com.zenvitec.booster.internal.feature.component.PopUpDialog
import com.zenvitec.booster.internal.feature.component.SecretRewardItem
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.LocalBuzzBoosterConfigDataSource
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.RemoteBuzzBoosterConfigDataSource
import com.zenvitec.booster.internal.feature.config.infrastructure.repository.BuzzBoosterConfigRepositoryImpl
import com.zenvitec.booster.internal.feature.event.infrastructure.EventSender
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSourceImpl
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonActivity
import com.zenvitec.booster.internal.feature.inappmessage.domain.FetchInAppMessages
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService
import com.zenvitec.booster.internal.feature.inappmessage.infrastructure.InAppMessageRepositoryImpl
import com.zenvitec.booster.internal.feature.inappmessage.infrastructure.RemoteInAppMessageDataSource
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageNavigator
import com.zenvitec.booster.internal.feature.notification.domain.DeleteFCMToken
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken
import com.zenvitec.booster.internal.feature.notification.infrastructure.FCMServiceImpl
import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationRenderer
import com.zenvitec.booster.internal.feature.page.presentation.PageNavigator
import com.zenvitec.booster.internal.feature.point.infrastructure.PointRepositoryImpl
import com.zenvitec.booster.internal.feature.point.infrastructure.RemotePointDataSource
import com.zenvitec.booster.internal.feature.reward.infrastructure.service.MyRewardsServiceImpl
import com.zenvitec.booster.internal.feature.reward.presentation.FCMNotificationHandler
import com.zenvitec.booster.internal.feature.user.di.UserComponent
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.imageloader.ImageLoaderModule
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager
import com.zenvitec.booster.internal.library.network.di.NetworkModule
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import javax.inject.Scope

@Scope
annotation class BuzzBoosterScope

/** The SDK's graph for one app, made by BuzzBooster.init; each object is made once, when first needed. */
internal class BuzzBoosterComponent internal constructor(internal val context: Context, internal val config: BuzzBoosterConfig) {
    /**
     * One sharedPreferences instance backs localUserDataSource, the local config source and
     * skipInAppMessageService, so all three read and write the same store.
     */
    internal val sharedPreferences by lazy { BuzzBoosterModule.providesSharedPreferences(context) }
    internal val localUserDataSource by lazy { LocalUserDataSource(sharedPreferences) }
    /**
     * The header builder inside buzzBoosterApi is given this same instance, which
     * BuzzBooster.setAuthorizationToken writes to.
     */
    internal val authorizationTokenManager by lazy { AuthorizationTokenManager(context, config.appKey) }
    internal val gson by lazy { NetworkModule.providesGson() }
    /**
     * Built in this order: a header builder from unitId and the token manager, the booster API
     * base URL with path "/", an OkHttp client whose header interceptor uses both, then Retrofit
     * with the shared gson. Every remote source and service below goes through this one API
     * object.
     */
    internal val buzzBoosterApi by lazy {
        val headerBuilder = NetworkModule.provideHeaderBuilder(config.unitId, authorizationTokenManager)
        val baseUrl = ServerUrlSettings.get(ServerDomain.BOOSTER_API, "/").url
        val client = NetworkModule.providesOkHttpClient(NetworkModule.providesHeaderInterceptor(context, headerBuilder, baseUrl))
        NetworkModule.providesBuzzBoosterApi(
            NetworkModule.providesRetrofit(gson, client, baseUrl),
        )
    }
    internal val imageLoader by lazy { ImageLoaderModule.providesImageLoader() }
    internal val activityNavigator by lazy { ActivityNavigator(context) }
    /**
     * Config fetching pairs a local source, stored in sharedPreferences through gson, with a
     * remote one keyed by appKey. fetchBrandColorTheme, inAppMessageNavigator, pageNavigator and
     * ReferralComponent all reuse this one instance.
     */
    internal val fetchBuzzBoosterConfig by lazy {
        FetchBuzzBoosterConfig(
            BuzzBoosterConfigRepositoryImpl(
                LocalBuzzBoosterConfigDataSource(gson, sharedPreferences),
                RemoteBuzzBoosterConfigDataSource(config.appKey, buzzBoosterApi),
            ),
        )
    }
    internal val fetchBrandColorTheme by lazy { FetchBrandColorTheme(fetchBuzzBoosterConfig) }
    internal val pointRepository by lazy { PointRepositoryImpl(RemotePointDataSource(buzzBoosterApi, config.appKey)) }
    internal val myRewardsService by lazy { MyRewardsServiceImpl(buzzBoosterApi, config.appKey) }
    /**
     * This remote event source is shared by sendEventService below and by the BI pipeline in
     * BoosterBIComponent. Both send through it with appKey and a UUID from BuzzBoosterModule.
     */
    internal val remoteEventDataSource by lazy {
        RemoteEventDataSourceImpl(buzzBoosterApi, config.appKey, BuzzBoosterModule.providesBuzzUuid(context))
    }
    /**
     * The event database is opened only when sendEventService is first read. BuzzBooster.sendEvent
     * is such a read.
     */
    internal val sendEventService by lazy {
        val database = BuzzBoosterModule.providesEventDatabaseImpl(context)
        EventSender(BuzzBoosterModule.bindsEventRepository(remoteEventDataSource, BuzzBoosterModule.providesLocalEventDataSource(database)))
    }
    internal val skipInAppMessageService by lazy { SkipInAppMessageService(sharedPreferences) }
    internal val inAppMessageNavigator by lazy {
        InAppMessageNavigator(
            skipInAppMessageService,
            FetchInAppMessages(InAppMessageRepositoryImpl(RemoteInAppMessageDataSource(buzzBoosterApi, config.appKey))),
            fetchBuzzBoosterConfig,
        )
    }
    internal val pageNavigator by lazy { PageNavigator(fetchBuzzBoosterConfig) }
    /**
     * One FCMServiceImpl backs both the send-token and delete-token use cases. The renderer and
     * the small icon factory are built on the component's context.
     */
    internal val fcmNotificationHandler by lazy {
        val fcmService = FCMServiceImpl(buzzBoosterApi, config.appKey)
        FCMNotificationHandler(
            NotificationRenderer(context, NotificationSmallIconFactory(context)),
            SendFCMToken(fcmService),
            DeleteFCMToken(fcmService),
            activityNavigator,
        )
    }
    /**
     * BuzzBooster.init reads this property right after building the component, which creates the
     * tracker at init rather than on its first use.
     */
    internal val errorTracker by lazy { ErrorTrackerModule.provideErrorTracker(context) }

    /**
     * This is a plain function, not a lazy property, so each call makes a new UserComponent;
     * BuzzBooster.setUser calls it on each login with the new user's id.
     */
    internal fun userComponent(userId: String) = UserComponent(this, userId)

    /**
     * Returns a builder, not a component, and each build() call makes a separate
     * BoosterBIComponent.
     */
    fun biComponent() = BoosterBIComponent.Builder(this)

    /**
     * Each inject method sets fields on an object this graph does not construct. The values come
     * from the shared lazy properties, so all of these views get the same imageLoader.
     */
    fun inject(view: AttendanceCampaignView) { view.imageLoader = imageLoader }

    fun inject(view: AttendanceV2CampaignView) { view.imageLoader = imageLoader }

    fun inject(view: CalendarCell) { view.imageLoader = imageLoader }

    fun inject(view: CampaignResultView) { view.imageLoader = imageLoader }

    fun inject(view: OptInMarketingCampaignView) { view.imageLoader = imageLoader }

    fun inject(view: StampCampaignView) { view.imageLoader = imageLoader }

    fun inject(view: BoxedInformationView) { view.imageLoader = imageLoader }

    fun inject(view: ImageComponentView) { view.imageLoader = imageLoader }

    fun inject(dialog: PopUpDialog) { dialog.imageLoader = imageLoader }

    fun inject(view: SecretRewardItem) { view.imageLoader = imageLoader }

    /**
     * Dialogs, image banners and page entry views also get activityNavigator, which is built on
     * the component's context.
     */
    fun inject(dialog: BottomSheetDialog) {
        dialog.imageLoader = imageLoader
        dialog.activityNavigator = activityNavigator
    }

    fun inject(view: ImageBanners) {
        view.imageLoader = imageLoader
        view.activityNavigator = activityNavigator
    }

    fun inject(view: PageEntryView) {
        view.imageLoader = imageLoader
        view.activityNavigator = activityNavigator
    }

    /**
     * Activities get localUserDataSource, the same store that BuzzBooster.setUser writes the
     * logged-in user to.
     */
    fun inject(activity: GifticonActivity) {
        activity.localUserDataSource = localUserDataSource
        activity.imageLoader = imageLoader
    }

    fun inject(activity: NotificationEntryActivity) { activity.localUserDataSource = localUserDataSource }
}
