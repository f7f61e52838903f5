/*
 * Loads the feed configuration for one unit, preferring a locally cached record, refreshing it
 * from the remote source when that record is outdated or unreadable, and otherwise using a default
 * source. load() turns a cache failure into a CacheResponse value and routes both cases to
 * requestRemoteConfig, which caches whatever record it produces. Any later failure switches to
 * defaultConfig(), and the mapper converts the result last.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigReadOnlyDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigWritableDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.mapper.FeedRemoteConfigMapper
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedRemoteConfigRepository
import com.zenvitec.dagger.base.qualifier.Local
import com.zenvitec.dagger.base.qualifier.Remote
import com.zenvitec.dagger.base.qualifier.UnitId
import com.zenvitec.lib.BuzzLog

import io.reactivex.Single

class FeedRemoteConfigRepositoryImpl(
    @UnitId private val unitId: String,
    private val localDataSource: FeedRemoteConfigWritableDataSource,
    @Remote private val remoteDataSource: FeedRemoteConfigReadOnlyDataSource,
    @Local private val defaultDataSource: FeedRemoteConfigReadOnlyDataSource,
    private val convertService: FeedRemoteConfigMapper,
) : FeedRemoteConfigRepository {
    /**
     * The !! on the record's config turns a failed remote fetch with no cached config into an
     * error, so onErrorResumeNext serves the default instead; mapper errors are not caught.
     */
    override fun load(): Single<com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig> {
        BuzzLog.v(TAG, "load()")
        return localDataSource.load(unitId)
            .doOnError { BuzzLog.d(TAG, "Failed to load from cache. Try to fetch from remote.") }
            .map { CacheResponse.Success(it) as CacheResponse }
            .onErrorReturn(::cacheError)
            .flatMap {
                when (it) {
                    is CacheResponse.Success -> {
                        if (it.record.isOutdated()) {
                            // Passing the stale config lets a failed fetch keep serving it under
                            // an error expiry rather than falling to the default.
                            requestRemoteConfig(it.record.config)
                        } else {
                            Single.just(it.record)
                        }
                    }
                    is CacheResponse.Error -> requestRemoteConfig()
                    else -> throw IllegalStateException("CacheResponse is invalid")
                }
            }
            .map { it.config!! }
            .onErrorResumeNext { defaultConfig() }
            .map(convertService::transform)
    }

    private fun defaultConfig(): Single<FeedRemoteConfig> {
        BuzzLog.d(TAG, "Use the default config.")
        return defaultDataSource.load().map { it.config }
    }

    /**
     * config is written into the record when the remote load fails; it is null when no cache was
     * readable.
     */
    private fun requestRemoteConfig(config: FeedRemoteConfig? = null): Single<FeedRemoteConfigRecord> {
        return remoteDataSource.load()
            .doOnError { BuzzLog.d(TAG, "Failed to load Remote Config from remote.") }
            .doOnSuccess { BuzzLog.d(TAG, "Try to save the result of fetching Remote Config.") }
            .map {
                // Before saving, an expired remote record or one with too long a lifespan gets its
                // expiry reset; others are kept as fetched.
                if (it.isOutdated()) {
                    it.resetExpiresAtOnOutdated()
                } else if (it.hasTooLongLifespan()) {
                    it.resetExpiresAtOnLongLifespan()
                } else {
                    it
                }
            }
            .onErrorResumeNext {
                // On failure, fall back to a record with the given config and an error expiry.
                Single.just(
                    FeedRemoteConfigRecord(unitId = unitId, config = config).resetExpiresAtOnError(),
                )
            }
            .flatMap {
                // Save failures are swallowed, so the record is still emitted even when it could
                // not be cached.
                localDataSource.save(unitId, it)
                    .doOnError { BuzzLog.d(TAG, "Failed to save the fetched Remote Config.") }
                    .doOnComplete { BuzzLog.d(TAG, "The result of fetched Remote Config is saved.") }
                    .onErrorComplete()
                    .toSingleDefault(it)
            }
    }

    /**
     * Used with onErrorReturn so any cache load error becomes CacheResponse.Error.
     */
    private fun cacheError(error: Throwable): CacheResponse {
        return CacheResponse.Error(error)
    }

    companion object {
        private const val TAG = "FeedRemoteConfigRepositoryImpl"
    }
}
