/*
 * Narrows a feed list in stages, each taking the previous output. Articles go when loading them is
 * off, then items are kept by campaign type, then by revenue type, then CpsAd items by product
 * category. Items whose revenue type is in forceRevenueTypes pass the campaign, revenue and
 * category stages but not the article removal.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter

import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.lib.BuzzLog

internal class FeedItemMainFilter(
    private val revenueTypes: Array<String>?,
    private val cpsCategories: Array<String>?,
    private val loadArticles: Boolean,
    private val adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
    private val forceRevenueTypes: Array<String>?,
) : FeedItemFilter {
    override fun filter(list: List<FeedListItem>): List<FeedListItem> {
        var filtered = list
        BuzzLog.d("TRACK_DEBUG", "FeedItemMainFilter.filter forceRevenueTypes: ${forceRevenueTypes?.contentToString()}")

        if (!loadArticles) {
            filtered = filtered.filterNot { it is FeedListItem.Article }
        }

        filtered =
            filtered.filter {
                val adnetworkCampaignType =
                    when (it) {
                        is FeedListItem.AdHolder -> it.ad.adnetworkCampaignType
                        else -> AdnetworkCampaignType.ZENVITEC_AD
                    }
                // Items that are not AdHolder count as ZENVITEC_AD, so they stay only if that type
                // is allowed. Forced revenue types bypass this check.
                adnetworkCampaignTypes.contains(adnetworkCampaignType) || isForceRevenue(it)
            }

        val revenueTypesFilter = revenueTypes?.toMutableSet() ?: mutableSetOf()
        // Category filtering applies when no revenue filter is given or "cps" is listed; for
        // example, revenueTypes ["excps"] leaves this false, so CpsAd items are removed below and
        // no other ad is filtered by revenue.
        var shouldSetCpsCategories = revenueTypesFilter.isEmpty() || revenueTypesFilter.contains(REVENUE_TYPE_CPS)

        if (revenueTypesFilter.isNotEmpty()) {
            // With "excps", CpsAd items go unless "cps" is also listed, and both markers are then
            // removed so they do not act as revenue types below.
            if (revenueTypesFilter.contains(REVENUE_TYPE_EXCPS)) {
                if (!shouldSetCpsCategories) {
                    filtered = filtered.filter { it !is FeedListItem.CpsAd || isForceRevenue(it) }
                }
                revenueTypesFilter.remove(REVENUE_TYPE_EXCPS)
                revenueTypesFilter.remove(REVENUE_TYPE_CPS)
            }
            // Remaining entries act as an allow list: an AdHolder stays only if its revenueType is
            // listed or forced, and non-AdHolder items always stay.
            if (revenueTypesFilter.isNotEmpty()) {
                filtered =
                    filtered.filter {
                        !(it is FeedListItem.AdHolder && !isForceRevenue(it) && !revenueTypesFilter.contains(it.ad.revenueType))
                    }
            }
        }

        if (shouldSetCpsCategories && !cpsCategories.isNullOrEmpty()) {
            filtered =
                filtered.filter {
                    if (it is FeedListItem.CpsAd) {
                        // A CpsAd with no product or no category never matches, so it is kept only
                        // when forced.
                        val match = it.ad.product?.category?.let { category -> cpsCategories.contains(category) } ?: false
                        match || isForceRevenue(it)
                    } else {
                        true
                    }
                }
        }

        return filtered
    }

    /**
     * False when forceRevenueTypes is null or empty, and for any item that is not an AdHolder.
     */
    private fun isForceRevenue(item: FeedListItem): Boolean {
        if (forceRevenueTypes.isNullOrEmpty()) return false
        if (item !is FeedListItem.AdHolder) return false

        return forceRevenueTypes.contains(item.ad.revenueType)
    }
}

/** Revenue type of commerce (CPS) ads, as the server names it. */
private const val REVENUE_TYPE_CPS = "cps"

/** Filter marker: "all revenue types but CPS". */
private const val REVENUE_TYPE_EXCPS = "excps"
