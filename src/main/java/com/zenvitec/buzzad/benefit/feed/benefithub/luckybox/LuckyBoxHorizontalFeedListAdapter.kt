/*
 * Shows one horizontal feed row's items through ListAdapter diffing and keeps only native ad view
 * types. submitList drops every other type before diffing. That is why onCreateViewHolder can
 * build a NativeAdViewHolderForHorizontal for each type it accepts and throw for the rest. Each
 * holder gets its own DefaultBenefitHubAdViewAdapter, the shared view model and the row title for
 * BI events, and it is unbound when recycled.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.DefaultBenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.BenefitHubListViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.NativeAdViewHolderForHorizontal
import com.zenvitec.buzzad.benefit.presentation.feed.FeedListItemDiffUtil
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

internal class LuckyBoxHorizontalFeedListAdapter(
    private val viewModel: LuckyBoxHorizontalFeedFragmentViewModel,
    private val horizontalFeedTitleForBiEvent: String
) : ListAdapter<FeedListItem, BenefitHubListViewHolder>(FeedListItemDiffUtil) {
    override fun getItemCount() = currentList.size

    override fun getItemViewType(position: Int) = currentList[position].viewType

    override fun submitList(list: MutableList<FeedListItem>?) {
        // Filtering creates a new list, so the diff runs against the filtered copy; a null list
        // stays null.
        super.submitList(list?.filter { item ->
            FeedListItem.isNativeAdHolderViewType(item.viewType)
        })
    }

    override fun onBindViewHolder(holder: BenefitHubListViewHolder, position: Int) =
        holder.bind(currentList[position], position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitHubListViewHolder {
        if (!FeedListItem.isNativeAdHolderViewType(viewType)) {
            throw NotImplementedError()
        }

        val adViewAdapter = DefaultBenefitHubAdViewAdapter()

        return NativeAdViewHolderForHorizontal(
            adViewAdapter,
            adViewAdapter.onCreateView(parent.context, parent),
            viewModel,
            horizontalFeedTitleForBiEvent
        )
    }

    override fun onViewRecycled(holder: BenefitHubListViewHolder) {
        // Unbinds the holder before handing it back to the base class.
        holder.unbind()
        super.onViewRecycled(holder)
    }
}
