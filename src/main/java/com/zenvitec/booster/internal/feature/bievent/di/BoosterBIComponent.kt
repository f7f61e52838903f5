/*
 * Wires the BI event sender for UserEventTracker. A lazy SendBIEvent sits on a repository that
 * joins this component's own BI event database with the parent's shared remote event data source.
 * The database is opened only when inject first reads sendBIEvent. Builder.build() makes a new
 * component each time, so each build has its own lazy sender.
 */
package com.zenvitec.booster.internal.feature.bievent.di

import com.zenvitec.booster.internal.di.BuzzBoosterComponent
import com.zenvitec.booster.internal.feature.bievent.domain.SendBIEvent
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import javax.inject.Qualifier
import javax.inject.Scope

@Scope
annotation class BoosterBIScope

@Qualifier
annotation class BIEvent

/** The batched user-event pipeline, on the SDK graph. */
internal class BoosterBIComponent internal constructor(parent: BuzzBoosterComponent) {
    private val sendBIEvent by lazy {
        val database = BoosterBIModule.providesBIEventDatabase(parent.context)
        val local = BoosterBIModule.providesLocalBIEventDataSource(database)
        SendBIEvent(BoosterBIModule.providesBIEventRepositoryImpl(parent.remoteEventDataSource, local))
    }

    /**
     * inject is what first reads sendBIEvent, so calling it creates the database and repository.
     */
    fun inject(userEventTracker: UserEventTracker) {
        userEventTracker.sendBIEvent = sendBIEvent
    }

    class Builder internal constructor(private val parent: BuzzBoosterComponent) {
        fun build() = BoosterBIComponent(parent)
    }
}
