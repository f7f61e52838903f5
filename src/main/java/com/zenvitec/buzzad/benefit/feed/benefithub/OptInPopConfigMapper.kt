package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig

/**
 * Pairs the feed remote config with the opt-in pop flag in a list.
 */
internal object OptInPopConfigMapper : Function2<FeedRemoteConfig, Boolean, List<Any>> {
    override fun invoke(
        feedRemoteConfig: FeedRemoteConfig,
        isOptInPopEnabled: Boolean
    ): List<Any> {
        // The pair is untyped, so readers must cast index 0 to FeedRemoteConfig and index 1 to
        // Boolean; reordering breaks them.
        return listOf(feedRemoteConfig, isOptInPopEnabled)
    }
}
