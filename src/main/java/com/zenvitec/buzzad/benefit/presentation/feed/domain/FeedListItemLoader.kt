/*
 * Fetches feed rows from a data source, keeps each newly seen row in an in-memory cache, and
 * filters rows for the caller. fetch maps each loaded page: rows whose campaign ID is already
 * cached are dropped, the rest are appended, and only those new rows go through the filter
 * service. loadCache filters the whole cache without a request, and reset empties the cache,
 * clears isListEnd and resets the data source.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedItemDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.service.FeedItemFilterService
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import io.reactivex.Single

/**
 * The rows of one feed unit: fetched pages are kept in order, each campaign once, and every filter
 * reads its rows out of them. isListEnd is set when a fetch brings no new row.
 */
class FeedListItemLoader(
    private val remoteDataSource: FeedItemDataSource,
    private val filterService: FeedItemFilterService = FeedItemFilterService(),
) {
    private val cachedItems = mutableListOf<FeedListItem>()

    var isListEnd: Boolean = false
        private set

    fun fetch(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticles: Boolean,
        requestTarget: RequestTarget,
        adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        forceRevenueTypes: Array<String>?,
    ): Single<List<FeedListItem>> =
        remoteDataSource
            .load(refresh, revenueTypes, categories, cpsCategories, loadArticles, requestTarget, adnetworkCampaignTypes, forceRevenueTypes)
            .map { items ->
                val newItems = synchronized(cachedItems) {
                    // Only AdHolder rows have an ID to compare, so articles and other rows are
                    // never deduplicated; known is taken before this page is added, so two rows
                    // with one ID in the same page both pass.
                    val known = cachedItems.mapNotNull { (it as? FeedListItem.AdHolder)?.ad?.id }.toSet()
                    items.filter { it !is FeedListItem.AdHolder || it.ad.id !in known }.also { cachedItems.addAll(it) }
                }
                // Set after deduplication, so a page of only known campaigns also ends the list:
                // 10 loaded rows that are all cached leave no new rows, and isListEnd becomes
                // true.
                isListEnd = newItems.isEmpty()
                filterService.filter(newItems, revenueTypes, cpsCategories, loadArticles, adnetworkCampaignTypes, forceRevenueTypes)
            }

    fun loadCache(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticles: Boolean,
        requestTarget: RequestTarget,
        adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        forceRevenueTypes: Array<String>?,
    ): List<FeedListItem> {
        // With refresh the cache is cleared first, so the call returns an empty list.
        if (refresh) reset()
        val items = synchronized(cachedItems) { cachedItems.toList() }
        return filterService.filter(items, revenueTypes, cpsCategories, loadArticles, adnetworkCampaignTypes, forceRevenueTypes)
    }

    fun reset() {
        synchronized(cachedItems) { cachedItems.clear() }
        isListEnd = false
        remoteDataSource.reset()
    }
}
