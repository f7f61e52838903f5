/*
 * Feeds a list of Calendar months to a RecyclerView and creates one full-width CalendarView per
 * month. Each view is rendered with the two colors given to the adapter. submitList hands the list
 * to ListAdapter, which diffs it against the previous list using the equality-based callback
 * below.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar

internal class CalendarSequenceAdapter(
    val primaryColor: Int,
    val secondPrimaryColor: Int,
) : ListAdapter<Calendar, CalendarSequenceAdapter.CalendarSequenceViewHolder>(CalendarSequenceItemDiffCallback()) {

    override fun onBindViewHolder(holder: CalendarSequenceViewHolder, position: Int) {
        val calendar = getItem(position)
        holder.bind(calendar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarSequenceViewHolder {
        val calendarView = CalendarView(parent.context)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        calendarView.layoutParams = layoutParams
        return CalendarSequenceViewHolder(calendarView)
    }

    /**
     * Inner, so bind can read the adapter's two colors.
     */
    inner class CalendarSequenceViewHolder(private val calendarView: CalendarView) :
        RecyclerView.ViewHolder(calendarView) {
        fun bind(calendar: Calendar) {
            calendarView.renderView(calendar, primaryColor, secondPrimaryColor)
        }
    }

    /**
     * Both checks use equals, so a changed Calendar counts as a different item and is handled as a
     * removal and an insertion rather than a change in place.
     */
    class CalendarSequenceItemDiffCallback : DiffUtil.ItemCallback<Calendar>() {
        override fun areItemsTheSame(oldItem: Calendar, newItem: Calendar) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Calendar, newItem: Calendar) = oldItem == newItem
    }
}
