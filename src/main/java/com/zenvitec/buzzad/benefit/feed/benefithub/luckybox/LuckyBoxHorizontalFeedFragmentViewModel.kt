/*
 * Loads ad lists for a fixed set of horizontal feeds and publishes them as one StateFlow of titled
 * rows, one row per feed, in the same order as the feeds. onViewCreated must run first: it fetches
 * every feed with refresh on and emits the complete list once. tryAutoLoading then appends another
 * batch to a single row, but only for feeds whose autoLoading flag is set, and replaces that row
 * with a copy so the flow sees a new list. Both paths go through fetchHorizontalFeedItemList,
 * which turns a feed's settings into an ad request and maps the ads to feed items.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.HorizontalFeed
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.feed.benefithub.bi_event.LuckyBoxBiEventTracker
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedAdTypeUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.lib.BuzzLog

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

internal class LuckyBoxHorizontalFeedFragmentViewModel(
    application: Application,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    val luckyBoxFeedConfig: FeedConfig,
    val horizontalFeeds: List<HorizontalFeed>,
) : AndroidViewModel(application) {
    /**
     * Only the view model writes to this flow; the public property exposes the same flow
     * read-only.
     */
    private val mutableItemList = MutableStateFlow(emptyList<Item>())
    val luckyBoxHorizontalFeedItemList: StateFlow<List<Item>>
        get() = mutableItemList
    val luckyBoxBiEventTracker = LuckyBoxBiEventTracker(luckyBoxFeedConfig.unitId)

    private suspend fun fetchHorizontalFeedItemList(
        filterIndex: Int,
        refresh: Boolean
    ): List<FeedListItem> {
        // Throws if filterIndex is outside horizontalFeeds; onViewCreated passes only valid
        // indexes, and tryAutoLoading checks the index first.
        val horizontalFeed = horizontalFeeds[filterIndex]
        val supportedTypes = FeedAdTypeUseCase().getFeedAdTypes(luckyBoxFeedConfig)
        val parsedUrl = RequestTarget.map(horizontalFeed.requestTargetUrl)
        val adRequestConfig = AdRequestConfig.Builder()
            .count(null)
            .supportedTypes(supportedTypes)
            .refresh(refresh)
            .revenueTypes(horizontalFeed.revenueTypes?.toTypedArray())
            .categories(horizontalFeed.adCategories?.toTypedArray())
            .cpsCategories(horizontalFeed.shoppingCategories?.toTypedArray())
            .build()
        // Any load failure is logged and yields an empty list, so a failing feed still gets a row,
        // with no items.
        val items = try {
            AdsLoader(luckyBoxFeedConfig.unitId).load(adRequestConfig, parsedUrl).await()
        } catch (e: Exception) {
            BuzzLog.e("LuckyBoxHorizontalFeedFragmentViewModel", "Failed to load ads", e)
            emptyList()
        }
        return items.map {
            FeedListItem.getFeedListItemFromAd(luckyBoxFeedConfig.unitId, it)
        }
    }

    fun onViewCreated() {
        // Feeds are fetched one after another on the IO dispatcher, and nothing is emitted until
        // every fetch has returned.
        viewModelScope.launch(ioDispatcher) {
            val items = arrayListOf<Item>().apply {
                horizontalFeeds.forEachIndexed { filterIndex, horizontalFeed ->
                    add(
                        Item(horizontalFeed.feedTitle, fetchHorizontalFeedItemList(filterIndex, true), false)
                    )
                }
            }
            mutableItemList.emit(items)
        }
    }

    suspend fun tryAutoLoading(filterIndex: Int) {
        val horizontalFeed = horizontalFeeds.getOrNull(filterIndex) ?: return
        if (!horizontalFeed.autoLoading) {
            return
        }
        // Sets the flag on the current row object in place, which does not emit a new flow value.
        luckyBoxHorizontalFeedItemList.value.getOrNull(filterIndex)?.isLoading = true
        val mutableItems = luckyBoxHorizontalFeedItemList.value.getOrNull(filterIndex)?.itemList?.toMutableList()
            ?: mutableListOf()
        mutableItems.addAll(fetchHorizontalFeedItemList(filterIndex, false))
        // A new list holding a copied row is needed because StateFlow only emits when the value is
        // not equal to the old one. The return inside apply leaves the method without publishing
        // if the row is missing.
        val updatedList = luckyBoxHorizontalFeedItemList.value.toMutableList().apply {
            this[filterIndex] =
                getOrNull(filterIndex)?.copy(itemList = mutableItems) ?: return
        }
        mutableItemList.value = updatedList
        luckyBoxHorizontalFeedItemList.value.getOrNull(filterIndex)?.isLoading = false
    }

    data class Item(
        val title: String, var itemList: List<FeedListItem>, var isLoading: Boolean
    )

    companion object
}
