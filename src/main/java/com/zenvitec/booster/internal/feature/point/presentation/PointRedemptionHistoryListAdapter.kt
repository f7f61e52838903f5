/*
 * Renders each point redemption history item as a row with title, description, a month.day date in
 * UTC, point amount and point unit, with the amount and unit tinted in the brand's primary color.
 * ListAdapter diffs each submitted list in the background. Items are matched by history id and
 * redrawn when their view states are unequal. brandColorTheme is a mutable property that holders
 * read at bind time, starting from the default config theme.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.databinding.BstItemPointRedemptionHistoryBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryViewModel.PointRedemptionHistoryItemViewState
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

internal class PointRedemptionHistoryListAdapter :
    ListAdapter<PointRedemptionHistoryItemViewState, PointRedemptionHistoryListAdapter.PointRedemptionHistoryViewHolder>(
        diffUtil,
    ) {
    /**
     * Changing this does not rebind existing rows; the new color appears only on rows bound
     * afterwards.
     */
    var brandColorTheme: BrandColorTheme = BuzzBoosterConfig.Default.brandColorTheme

    inner class PointRedemptionHistoryViewHolder(private val binding: BstItemPointRedemptionHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(viewState: PointRedemptionHistoryItemViewState) {
            binding.titleTextView.text = viewState.pointRedemptionHistory.title
            binding.descriptionTextView.text = viewState.pointRedemptionHistory.description
            binding.dateTextView.text = formatDate(viewState.pointRedemptionHistory.date)
            binding.pointAmountTextView.text =
                viewState.pointRedemptionHistory.pointAmount.toString()
            binding.pointUnitTextView.text = viewState.pointUnit

            // Resolved from the row's own context on every bind, so recycled rows always take the
            // current theme.
            val primaryColor = brandColorTheme.getPrimaryColor(binding.root.context)
            binding.pointAmountTextView.setTextColor(primaryColor)
            binding.pointUnitTextView.setTextColor(primaryColor)
        }

        private fun formatDate(date: Date): String {
            val calendar = Calendar.getInstance()
            // Fixing the time zone to UTC keeps the shown day independent of the device's zone.
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            calendar.time = date
            // Calendar.MONTH is zero-based, so index 0 shows as 1; neither month nor day is
            // zero-padded.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            return "$month.$day"
        }
    }

    override fun onBindViewHolder(holder: PointRedemptionHistoryViewHolder, position: Int) {
        val viewState = getItem(position)
        holder.bind(viewState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PointRedemptionHistoryViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding =
            BstItemPointRedemptionHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return PointRedemptionHistoryViewHolder(binding)
    }

    companion object {
        private val diffUtil: DiffUtil.ItemCallback<PointRedemptionHistoryItemViewState> =
            object : DiffUtil.ItemCallback<PointRedemptionHistoryItemViewState>() {
                override fun areItemsTheSame(
                    oldItem: PointRedemptionHistoryItemViewState,
                    newItem: PointRedemptionHistoryItemViewState,
                ) = oldItem.pointRedemptionHistory.id == newItem.pointRedemptionHistory.id

                override fun areContentsTheSame(
                    oldItem: PointRedemptionHistoryItemViewState,
                    newItem: PointRedemptionHistoryItemViewState,
                ) = oldItem == newItem
            }
    }
}
