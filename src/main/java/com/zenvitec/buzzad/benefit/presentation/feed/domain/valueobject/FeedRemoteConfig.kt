package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

/**
 * The feed's tabs, each a list of named filters with the request data of each. Tab and filter
 * indexes are positions in these lists.
 */
class FeedRemoteConfig(
    val isAutoLoadingEnabled: Boolean,
    private val tabs: List<List<Pair<String, FeedRequestData>>>,
) {
    val allRequestData: List<FeedRequestData>
        get() = tabs.flatten().map { it.second }

    fun getFilterNames(tabIndex: Int): List<String> = tabs[tabIndex].map { it.first }

    fun getRequestData(tabIndex: Int, filterName: String): FeedRequestData? =
        tabs.getOrNull(tabIndex)?.firstOrNull { it.first == filterName }?.second

    override fun toString(): String = "FeedRemoteConfig(autoLoading=$isAutoLoadingEnabled, filters=${tabs.map { tab -> tab.map { it.first } }})"
}
