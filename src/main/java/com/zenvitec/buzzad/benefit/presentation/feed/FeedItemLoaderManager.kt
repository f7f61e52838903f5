package com.zenvitec.buzzad.benefit.presentation.feed

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedListItemLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestData
import io.reactivex.Single

/**
 * The feed's item loaders, one per unit, and the list reads the benefit hub makes through them.
 * The filter's rows are read from the loader's cache; a page is fetched only when asked.
 */
class FeedItemLoaderManager(
    private val feedConfig: FeedConfig,
    private val rewardUseCase: TotalRewardUseCase,
    private val createLoader: (FeedConfig) -> FeedListItemLoader,
) {
    private val loaders = mutableMapOf<String, FeedListItemLoader>()

    fun getFeedListItemLoader(feedConfig: FeedConfig): FeedListItemLoader =
        synchronized(loaders) { loaders.getOrPut(feedConfig.unitId) { createLoader(feedConfig) } }

    /**
     * Once a fetch brought nothing new, the list has ended: without skipFetchedListEndCheck no
     * further page is asked for, and the reply is EMPTY_RESPONSE. referrerHost names the entry the
     * hub was opened from, for the request.
     */
    fun fetchItemList(
        feedRequestData: FeedRequestData,
        selectedFilterIndex: Int,
        skipFetchedListEndCheck: Boolean,
        referrerHost: String,
    ): Single<List<FeedListItem>> {
        val loader = getFeedListItemLoader(feedConfig)
        if (!skipFetchedListEndCheck && loader.isListEnd) {
            return Single.error(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
        }
        return loader.fetch(
            skipFetchedListEndCheck,
            feedRequestData.revenueTypes,
            feedRequestData.categories,
            feedRequestData.cpsCategories,
            feedRequestData.shouldLoadArticle,
            feedRequestData.requestTarget,
            feedRequestData.adnetworkCampaignTypes,
            feedRequestData.forceRevenueTypes,
        )
    }

    // Lifted out of the hub's view model into a small file (FeedCacheLoader); joined here.
    fun getCachedItemList(feedRemoteConfig: FeedRemoteConfig, index: Int): Single<List<FeedListItem>> {
        val filterName = feedRemoteConfig.getFilterNames(0)[index]
        val feedRequestData = feedRemoteConfig.getRequestData(0, filterName)
        // Missing request data becomes an error Single.
        return if (feedRequestData != null) {
            val itemList = getFeedListItemLoader(feedConfig).loadCache(
                false,
                feedRequestData.revenueTypes,
                feedRequestData.categories,
                feedRequestData.cpsCategories,
                feedRequestData.shouldLoadArticle,
                feedRequestData.requestTarget,
                feedRequestData.adnetworkCampaignTypes,
                feedRequestData.forceRevenueTypes
            )
            // An empty cache is reported as EMPTY_RESPONSE, so callers can tell "no cache" from
            // other failures.
            if (itemList.isNotEmpty()) {
                Single.just(itemList)
            } else {
                Single.error(
                    AdError(AdError.AdErrorType.EMPTY_RESPONSE)
                )
            }
        } else {
            Single.error(Exception("FeedRequestData is null"))
        }
    }

    fun fetchTotalReward(feedRequestData: FeedRequestData, referrerHost: String): Single<Int> =
        rewardUseCase.getReward(
            false,
            feedRequestData.revenueTypes,
            feedRequestData.categories,
            feedRequestData.cpsCategories,
        )
}
