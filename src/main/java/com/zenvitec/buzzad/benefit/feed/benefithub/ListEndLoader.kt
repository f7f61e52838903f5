/*
 * Decides from the loaded items whether scrolling has passed the end of the list and, if so, sets
 * ListLoading and starts a non-refresh fetch for the selected filter.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Handles list end detection for pagination.
 */
internal class ListEndLoader(
    private val index: Int,
    private val model: BenefitHubFragmentViewModel
) : Function1<List<FeedListItem>, SingleSource<out List<FeedListItem>>> {
    override fun invoke(itemList: List<FeedListItem>): SingleSource<out List<FeedListItem>> {
        // Both non-loading cases fail the Single, so the caller's chain stops instead of fetching.
        return if (itemList.isEmpty()) {
            Single.error(Exception("The list can not be scrolled because it is empty."))
        } else if (itemList.size - 1 < index) {
            model.updateState(BenefitHubState.ListLoading)
            model.fetchItemList(model.selectedFilterIndex, false)
        } else {
            Single.error(Exception("Not reached to the end of the list"))
        }
    }
}
