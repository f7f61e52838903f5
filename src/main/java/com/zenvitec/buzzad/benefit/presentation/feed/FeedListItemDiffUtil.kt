package com.zenvitec.buzzad.benefit.presentation.feed

import androidx.recyclerview.widget.DiffUtil
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/**
 * Campaign rows are the same item when they show the same campaign; other rows when they are of
 * the same kind.
 */
object FeedListItemDiffUtil : DiffUtil.ItemCallback<FeedListItem>() {
    override fun areItemsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean =
        if (oldItem is FeedListItem.AdHolder && newItem is FeedListItem.AdHolder) {
            oldItem.ad.id == newItem.ad.id
        } else {
            oldItem.viewType == newItem.viewType
        }

    override fun areContentsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean = oldItem == newItem
}
