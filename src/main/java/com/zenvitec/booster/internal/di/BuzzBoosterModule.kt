/*
 * Wires the SDK's dependency graph for Dagger. The abstract @Binds methods map event,
 * notification, reward and config interfaces to their implementations. The companion's @Provides
 * methods build the objects that need factory code: the event database, the local event source,
 * shared preferences, the device UUID and the event repository. Every binding carries
 * @BuzzBoosterScope, so each component of that scope creates one instance and reuses it. For
 * example, the repository receives the RemoteEventDataSource bound above together with the
 * LocalEventDataSource provided below.
 */
package com.zenvitec.booster.internal.di

import android.content.Context
import android.content.SharedPreferences
import com.zenvitec.booster.internal.feature.config.domain.repository.BuzzBoosterConfigRepository
import com.zenvitec.booster.internal.feature.config.infrastructure.repository.BuzzBoosterConfigRepositoryImpl
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.feature.event.domain.SendEventService
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabaseImpl
import com.zenvitec.booster.internal.feature.event.infrastructure.EventRepositoryImpl
import com.zenvitec.booster.internal.feature.event.infrastructure.EventSender
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSourceImpl
import com.zenvitec.booster.internal.feature.notification.domain.FCMService
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer
import com.zenvitec.booster.internal.feature.notification.infrastructure.FCMServiceImpl
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationRenderer
import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService
import com.zenvitec.booster.internal.feature.reward.infrastructure.service.MyRewardsServiceImpl
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import com.zenvitec.booster.internal.library.network.di.BuzzUUID
import com.zenvitec.lib.header.UuidUtil
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal abstract class BuzzBoosterModule {
    /**
     * Each bound implementation must itself be obtainable from the graph, or Dagger fails at
     * compile time.
     */
    @Binds
    @BuzzBoosterScope
    abstract fun bindsRemoteEventDataSource(
        remoteDataSourceImpl: RemoteEventDataSourceImpl,
    ): RemoteEventDataSource

    @Binds
    @BuzzBoosterScope
    abstract fun bindsFCMService(
        fcmServiceImpl: FCMServiceImpl,
    ): FCMService

    @Binds
    @BuzzBoosterScope
    abstract fun bindsMyRewardsService(
        myRewardsServiceImpl: MyRewardsServiceImpl,
    ): MyRewardsService

    @Binds
    @BuzzBoosterScope
    abstract fun bindsSendEventService(eventSender: EventSender): SendEventService

    @Binds
    @BuzzBoosterScope
    abstract fun bindsMessageRenderer(messageRenderer: NotificationRenderer): MessageRenderer

    @Binds
    @BuzzBoosterScope
    abstract fun bindsBuzzBoosterConfigRepository(
        buzzBoosterConfigRepositoryImpl: BuzzBoosterConfigRepositoryImpl
    ): BuzzBoosterConfigRepository

    companion object {
        /**
         * This preferences file name decides which stored data the SDK sees, so changing it leaves
         * values saved under the old name unread.
         */
        private val prefsName = "BuzzBoosterPrefs"

        @Provides
        @BuzzBoosterScope
        fun providesEventDatabaseImpl(context: Context): EventDatabaseImpl {
            // The !! turns a null database into a NullPointerException during injection instead of
            // handing null to dependents.
            return EventDatabaseImpl.getDatabase(context)!!
        }

        @Provides
        @BuzzBoosterScope
        fun providesLocalEventDataSource(eventDatabaseImpl: EventDatabaseImpl): LocalEventDataSource {
            return LocalEventDataSource(eventDatabaseImpl)
        }

        @Provides
        @BuzzBoosterScope
        fun providesSharedPreferences(context: Context): SharedPreferences {
            return SharedPreferenceHelper.getPrefs(context, prefsName)
        }

        @Provides
        @BuzzBoosterScope
        @BuzzUUID
        fun providesBuzzUuid(context: Context): String {
            return UuidUtil.getUuid(context)
        }

        /**
         * Although named like a binding, this method constructs EventRepositoryImpl by hand from
         * the two data sources.
         */
        @Provides
        @BuzzBoosterScope
        fun bindsEventRepository(
            remoteDataSource: RemoteEventDataSource,
            localDataSource: LocalEventDataSource,
        ): EventRepository {
            return EventRepositoryImpl(remoteDataSource, localDataSource)
        }
    }
}
