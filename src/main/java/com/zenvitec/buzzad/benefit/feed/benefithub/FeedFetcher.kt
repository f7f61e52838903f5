/*
 * Builds the feed fetch for one filter once the remote config arrives. It looks up the filter name
 * at the given index, reads that filter's request data and hands every field of it, with the
 * refresh flag, to the item loader the view model provides for its feed config. Missing request
 * data becomes a failed Single, so the error flows down the reactive chain.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Fetches feed items for a specific filter.
 */
internal class FeedFetcher(
    private val index: Int,
    private val model: BenefitHubFragmentViewModel,
    private val refresh: Boolean
) : Function1<FeedRemoteConfig, SingleSource<out List<FeedListItem>>> {
    override fun invoke(feedRemoteConfig: FeedRemoteConfig): SingleSource<out List<FeedListItem>> {
        // An index outside the filter names for slot 0 throws here rather than producing an error
        // Single.
        val filterName = feedRemoteConfig.getFilterNames(0)[index]
        val feedRequestData = feedRemoteConfig.getRequestData(0, filterName)
        return if (feedRequestData != null) {
            model.feedItemLoaderProvider.getFeedListItemLoader(model.feedConfig).fetch(
                refresh,
                feedRequestData.revenueTypes,
                feedRequestData.categories,
                feedRequestData.cpsCategories,
                feedRequestData.shouldLoadArticle,
                feedRequestData.requestTarget,
                feedRequestData.adnetworkCampaignTypes,
                feedRequestData.forceRevenueTypes
            )
        } else {
            Single.error(Exception("FeedRequestData is null"))
        }
    }
}
