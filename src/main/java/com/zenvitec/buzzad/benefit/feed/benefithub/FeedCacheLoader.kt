package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Loads cached feed items.
 */
internal class FeedCacheLoader(
    private val index: Int,
    private val model: BenefitHubFragmentViewModel
) : Function1<FeedRemoteConfig, SingleSource<out List<FeedListItem>>> {
    override fun invoke(feedRemoteConfig: FeedRemoteConfig): SingleSource<out List<FeedListItem>> {
        val filterName = feedRemoteConfig.getFilterNames(0)[index]
        val feedRequestData = feedRemoteConfig.getRequestData(0, filterName)
        // Same filter lookup and index rule as FilterRewardLoader; missing request data becomes an
        // error Single.
        return if (feedRequestData != null) {
            val itemList = model.feedItemLoaderProvider.getFeedListItemLoader(model.feedConfig).loadCache(
                false,
                feedRequestData.revenueTypes,
                feedRequestData.categories,
                feedRequestData.cpsCategories,
                feedRequestData.shouldLoadArticle,
                feedRequestData.requestTarget,
                feedRequestData.adnetworkCampaignTypes,
                feedRequestData.forceRevenueTypes
            )
            // An empty cache is reported as EMPTY_RESPONSE, the same type EmptyResponseRecovery
            // turns into an empty list, so callers can tell "no cache" from other failures.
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
}
