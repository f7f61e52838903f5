/*
 * Serves the config from an in-memory copy for ten minutes, and otherwise from the remote source.
 * A remote success is saved to the local store and refreshes the memory copy and its timestamp. A
 * remote failure returns whatever the local source gives instead.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.repository

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.repository.BuzzBoosterConfigRepository
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.LocalBuzzBoosterConfigDataSource
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.RemoteBuzzBoosterConfigDataSource
import io.reactivex.Single

internal class BuzzBoosterConfigRepositoryImpl(
    private val localDataSource: LocalBuzzBoosterConfigDataSource,
    private val remoteDataSource: RemoteBuzzBoosterConfigDataSource,
) : BuzzBoosterConfigRepository {
    /**
     * Starts at zero, so isCacheValid is false until the first remote success sets it.
     */
    private var lastFetchTime: Long = 0L
    private var cachedConfig: BuzzBoosterConfig? = null

    /**
     * Valid only while less than CACHE_INTERVAL has passed. After a fetch at time t, a call at
     * t+599999 ms hits the cache, but one at t+600000 ms fetches again.
     */
    private fun isCacheValid(): Boolean = System.currentTimeMillis() - lastFetchTime < CACHE_INTERVAL

    override fun fetchBuzzBoosterConfig(): Single<BuzzBoosterConfig> =
        if (cachedConfig != null && isCacheValid()) {
            Single.just(cachedConfig!!)
        } else {
            // A config from the local fallback is not put in cachedConfig, so the next call tries
            // the remote source again.
            remoteDataSource.fetchBuzzBoosterConfig()
                .doOnSuccess {
                    // Saves the fresh copy locally so a later remote failure can fall back to it.
                    localDataSource.saveBuzzBoosterConfig(it)
                    cachedConfig = it
                    lastFetchTime = System.currentTimeMillis()
                }
                // On remote failure, fall back to the locally stored config
                .onErrorResumeNext { _: Throwable -> localDataSource.fetchBuzzBoosterConfig() }
        }

    companion object {
        private const val CACHE_INTERVAL = 10 * 60 * 1000L // 10 min
    }
}
