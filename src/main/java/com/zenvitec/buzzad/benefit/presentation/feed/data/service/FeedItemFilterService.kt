/*
 * Runs a feed list through two filters in a fixed order, each taking the previous output.
 * FeedItemMainFilter drops items by article setting, campaign type, revenue type and CPS category.
 * FeedItemArticleLTrimFilter then strips articles left at the head.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.service

import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter.FeedItemArticleLTrimFilter
import com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter.FeedItemFilter
import com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter.FeedItemMainFilter
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

class FeedItemFilterService {
    fun filter(
        list: List<FeedListItem>,
        revenueTypes: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticles: Boolean,
        adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        forceRevenueType: Array<String>?,
    ): List<FeedListItem> {
        // Trimming runs second so that articles exposed at the front by ads the main filter
        // removed are also dropped.
        return list
            .applyFilter(FeedItemMainFilter(revenueTypes, cpsCategories, loadArticles, adnetworkCampaignTypes, forceRevenueType))
            .applyFilter(FeedItemArticleLTrimFilter())
    }

    private fun List<FeedListItem>.applyFilter(feedItemFilter: FeedItemFilter) = feedItemFilter.filter(this)
}
