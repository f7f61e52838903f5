/*
 * Mirrors the feed fetch lookup but asks the view model's reward use case for the filter's reward
 * value instead of its items, so both follow the same filter at the same index. Missing request
 * data yields an error Single.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Loads reward information for a specific filter.
 */
internal class FilterRewardLoader(
    private val index: Int,
    private val model: BenefitHubFragmentViewModel
) : Function1<FeedRemoteConfig, SingleSource<out Int>> {
    override fun invoke(feedRemoteConfig: FeedRemoteConfig): SingleSource<out Int> {
        val filterName = feedRemoteConfig.getFilterNames(0)[index]
        val feedRequestData = feedRemoteConfig.getRequestData(0, filterName)
        return if (feedRequestData != null) {
            // Only revenue types and the two category sets are sent; the other request data fields
            // are not passed, and the first argument is fixed to false.
            model.rewardUseCase.getReward(
                false,
                feedRequestData.revenueTypes,
                feedRequestData.categories,
                feedRequestData.cpsCategories,
            )
        } else {
            Single.error(Exception("FeedRequestData is null"))
        }
    }
}
