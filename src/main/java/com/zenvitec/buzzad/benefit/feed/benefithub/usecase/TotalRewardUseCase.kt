/*
 * Returns the total reward as a Single. It answers from the cached value when that value is
 * positive, and otherwise asks AdsLoader with a request built from the feed config. getReward
 * never writes the cache itself, so later calls skip loading only after a caller passes the loaded
 * value to cacheReward. reset sets the cache back to zero.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.usecase

import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedAdTypeUseCase

import io.reactivex.Single

class TotalRewardUseCase(val feedConfig: FeedConfig) {
    var totalReward = 0
    fun cacheReward(totalReward: Int) {
        this.totalReward = totalReward
    }

    fun getReward(refresh: Boolean,
                  revenueTypes: Array<String>?,
                  categories: Array<String>?,
                  cpsCategories: Array<String>?): Single<Int> {
        // Zero and negative values count as "not cached", so a real total of 0 is loaded again on
        // every call.
        if (totalReward > 0) {
            return Single.just(totalReward)
        } else {
            val adRequestConfig = AdRequestConfig.Builder()
                    .count(TARGET_FILL)
                    .supportedTypes(FeedAdTypeUseCase().getFeedAdTypes(feedConfig))
                    .refresh(refresh)
                    .revenueTypes(revenueTypes)
                    .categories(categories)
                    .cpsCategories(cpsCategories)
                    .build()

            return AdsLoader(feedConfig.unitId).loadTotalReward(adRequestConfig)
        }
    }

    fun reset() {
        totalReward = 0
    }

    companion object {
        const val TARGET_FILL = 200
    }

}
