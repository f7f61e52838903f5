package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedFilterConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestData
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import io.reactivex.Single

/**
 * The config the feed falls back to when neither the cache nor the server has one: a single
 * filter with every ad, loading more at the end of the list.
 */
class FeedRemoteConfigDefaultDataSource(private val unitId: String) : FeedRemoteConfigReadOnlyDataSource {
    override fun load(): Single<FeedRemoteConfigRecord> =
        Single.just(
            FeedRemoteConfigRecord(
                unitId,
                FeedRemoteConfig(
                    autoLoadingEnabled = true,
                    data = FeedRequestData(),
                    filters = listOf(FeedFilterConfig(name = DEFAULT_FILTER_NAME)),
                ),
            ),
        )

    companion object {
        const val DEFAULT_FILTER_NAME = "전체"
    }
}
