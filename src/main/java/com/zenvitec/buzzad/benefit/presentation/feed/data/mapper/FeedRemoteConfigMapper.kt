package com.zenvitec.buzzad.benefit.presentation.feed.data.mapper

import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedFilterConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestData
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig as DomainFeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestData as DomainFeedRequestData

/**
 * Turns the server's feed config into the domain one. A config without tabs has one tab made of
 * its filters, and a tab without filters one unnamed filter. A filter without data takes the
 * config's; absent fields take their defaults (ads of the v3 endpoint, our own campaigns, no
 * articles).
 */
class FeedRemoteConfigMapper {
    fun transform(config: FeedRemoteConfig): DomainFeedRemoteConfig {
        val tabFilters = config.tabs?.takeIf { it.isNotEmpty() }?.map { it.filters.orEmpty() }
            ?: listOf(config.filters.orEmpty())
        return DomainFeedRemoteConfig(
            isAutoLoadingEnabled = config.autoLoadingEnabled ?: false,
            tabs = tabFilters.map { filters ->
                filters.ifEmpty { listOf(FeedFilterConfig(name = "")) }
                    .map { filter -> (filter.name ?: "") to transform(filter.data ?: config.data) }
            },
        )
    }

    private fun transform(data: FeedRequestData?): DomainFeedRequestData =
        DomainFeedRequestData(
            revenueTypes = data?.adQueryParams?.revenueTypes?.toTypedArray(),
            categories = data?.adQueryParams?.categories?.toTypedArray(),
            cpsCategories = data?.adQueryParams?.cpsCategories?.toTypedArray(),
            shouldLoadArticle = data?.loadArticle ?: false,
            requestTarget = data?.requestTarget?.let { RequestTarget.map(it) } ?: RequestTarget.V3_ADS,
            adnetworkCampaignTypes = data?.adnetworkCampaignTypes
                ?.mapNotNull { type -> AdnetworkCampaignType.values().firstOrNull { it.name == type } }
                ?.toTypedArray()
                ?: arrayOf(AdnetworkCampaignType.ZENVITEC_AD),
            forceRevenueTypes = data?.forceRevenueTypes?.toTypedArray(),
        )
}
