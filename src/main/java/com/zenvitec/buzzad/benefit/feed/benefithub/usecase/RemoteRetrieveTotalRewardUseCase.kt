/*
 * Serves a cached total reward while it is positive and otherwise asks AdsLoader for it with a
 * request built from the feed config. getReward never stores its result; the cache is set only
 * through cacheReward or the totalReward setter and cleared by reset.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.usecase

import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedAdTypeUseCase
import io.reactivex.Single

class RemoteRetrieveTotalRewardUseCase(val feedConfig: FeedConfig) {
    companion object {
        /**
         * Number of ads the request asks for.
         */
        const val TARGET_FILL = 200
    }

    private var cachedTotalReward: Int = 0

    var totalReward: Int
        get() = cachedTotalReward
        set(value) {
            cachedTotalReward = value
        }

    fun cacheReward(totalReward: Int) {
        this.cachedTotalReward = totalReward
    }

    fun getReward(refresh: Boolean, revenueTypes: Array<String>?, categories: Array<String>?, cpsCategories: Array<String>?): Single<Int> =
        if (cachedTotalReward > 0) {
            Single.just(cachedTotalReward)
        } else {
            val adRequestConfig = AdRequestConfig.Builder()
                .count(TARGET_FILL)
                .supportedTypes(FeedAdTypeUseCase().getFeedAdTypes(feedConfig))
                .refresh(refresh)
                .revenueTypes(revenueTypes)
                .categories(categories)
                .cpsCategories(cpsCategories)
                .build()

            AdsLoader(feedConfig.unitId).loadTotalReward(adRequestConfig)
        }

    fun reset() {
        cachedTotalReward = 0
    }
}
