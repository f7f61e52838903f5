/*
 * Wires the BI event feature for Dagger. One BIEventDatabase per BoosterBIScope backs a @BIEvent
 * LocalEventDataSource. That source and the RemoteEventDataSource build the @BIEvent
 * EventRepository that SendBIEvent receives, and the qualifier keeps these bindings apart from
 * other bindings of the same types.
 */
package com.zenvitec.booster.internal.feature.bievent.di

import android.content.Context
import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventDatabase
import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventRepositoryImpl
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource
import dagger.Module
import dagger.Provides

@Module
internal abstract class BoosterBIModule {

    @Module
    companion object {
        @Provides
        @BoosterBIScope
        fun providesBIEventDatabase(context: Context): BIEventDatabase {
            // getDatabase returns a nullable type, so !! turns a null result into a
            // NullPointerException during injection.
            return BIEventDatabase.getDatabase(context)!!
        }

        @Provides
        @BoosterBIScope
        @BIEvent
        fun providesLocalBIEventDataSource(
            bIEventDatabase: BIEventDatabase,
        ): LocalEventDataSource {
            return LocalEventDataSource(bIEventDatabase)
        }

        /**
         * Being scoped, the repository and the upload pipeline it starts on construction exist
         * once per component.
         */
        @Provides
        @BoosterBIScope
        @BIEvent
        fun providesBIEventRepositoryImpl(
            remoteEventDataSource: RemoteEventDataSource,
            @BIEvent localEventDataSource: LocalEventDataSource,
        ): EventRepository {
            return BIEventRepositoryImpl(remoteEventDataSource, localEventDataSource)
        }
    }

}
