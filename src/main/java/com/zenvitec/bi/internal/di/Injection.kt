/*
 * Builds an EventTracker by wiring a save-event use case to an events repository, which combines a
 * local source backed by BIDatabase, a Retrofit-backed remote source, two mappers and values taken
 * from BIConfig. The filter and the database are created once per Injection and passed to both
 * sources. Every other object is built anew on each provider call. buildEventTracker is the only
 * public entry, and each call yields a fresh chain over that same database and filter.
 */
package com.zenvitec.bi.internal.di

import android.content.Context
import android.content.SharedPreferences
import com.zenvitec.bi.BIConfig
import com.zenvitec.bi.internal.data.EventsRepositoryImpl
import com.zenvitec.bi.internal.data.filter.EventFilter
import com.zenvitec.bi.internal.data.model.mapper.EventDtoMapper
import com.zenvitec.bi.internal.data.model.mapper.EventEntityMapper
import com.zenvitec.bi.internal.data.source.event.EventsLocalDataSource
import com.zenvitec.bi.internal.data.source.event.EventsRemoteDataSource
import com.zenvitec.bi.internal.data.source.event.local.BIDatabase
import com.zenvitec.bi.internal.data.source.event.local.EventsLocalDataSourceImpl
import com.zenvitec.bi.internal.data.source.event.remote.EventsRemoteDataSourceImpl
import com.zenvitec.bi.internal.domain.repository.EventsRepository
import com.zenvitec.bi.internal.domain.usecase.SaveEventUseCase
import com.zenvitec.bi.presentation.EventTracker

internal class Injection(
    private val context: Context,
    instanceName: String,
    private val biConfig: BIConfig,
) {
    /**
     * The local and remote sources receive this same filter instance, so any state it holds is
     * shared between them.
     */
    private val eventFilter = EventFilter()
    /**
     * Opened once when the Injection is constructed, keyed by instanceName, and reused by every
     * local data source this class provides.
     */
    private val database = BIDatabase.createInstance(context, instanceName)
    /**
     * The preferences file name is fixed, so every instance name shares one file.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.zenvitec.bi.SharedPreference", Context.MODE_PRIVATE)

    private fun provideEventDtoMapper(): EventDtoMapper {
        return EventDtoMapper()
    }

    private fun provideEventEntityMapper(): EventEntityMapper {
        return EventEntityMapper()
    }

    private fun provideLocalDataSource(): EventsLocalDataSource {
        return EventsLocalDataSourceImpl(
            database.eventDao(),
            eventFilter,
        )
    }

    private fun provideRemoteDataSource(): EventsRemoteDataSource {
        return EventsRemoteDataSourceImpl(
            biConfig.paramsBuilder,
            eventFilter,
            biConfig.retrofit,
        )
    }

    /**
     * The app id and the network blocker come straight from BIConfig; the sources and mappers are
     * fresh instances on every call.
     */
    private fun provideEventsRepository(): EventsRepository {
        return EventsRepositoryImpl(
            biConfig.appId,
            provideLocalDataSource(),
            provideRemoteDataSource(),
            provideEventEntityMapper(),
            provideEventDtoMapper(),
            biConfig.networkBlocker,
        )
    }

    private fun provideSaveEventUseCase(): SaveEventUseCase {
        return SaveEventUseCase(provideEventsRepository())
    }

    /**
     * Each call builds a new use case and repository chain down to the data sources.
     */
    fun buildEventTracker(): EventTracker {
        return EventTracker(
            provideSaveEventUseCase(),
        )
    }

    companion object
}
