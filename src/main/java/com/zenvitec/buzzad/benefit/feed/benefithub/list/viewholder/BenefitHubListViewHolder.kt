/*
 * Base for every benefit hub list row, giving each row a bind step for a FeedListItem and its
 * position, and a matching unbind step.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

internal abstract class BenefitHubListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: FeedListItem, position: Int)
    abstract fun unbind()
}
