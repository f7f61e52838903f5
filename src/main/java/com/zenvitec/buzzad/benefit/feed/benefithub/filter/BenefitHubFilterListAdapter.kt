/*
 * Binds filter items to selectable text views and styles each new view's text color and background
 * tint with two-state selector lists. The theme's usePrimaryColorInFilter flag picks the colors
 * for the selected state. Unselected text and background use the subtle resources in both cases.
 * Each bound holder receives the view model, so clicks go back to it.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.BuzzThemeInternal
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubFilterItemBinding
import com.zenvitec.buzzresource.R

class BenefitHubFilterListAdapter(
    private val viewModel: BenefitHubFragmentViewModel,
) : ListAdapter<BenefitHubFilterItem, BenefitHubFilterViewHolder>(FilterItemDiffUtil) {
    override fun getItemCount(): Int = currentList.size

    fun refresh() {
        // The row count comes from the view model's filter list, not from currentList, and is zero
        // when that list's value is null.
        notifyItemRangeChanged(0, viewModel.getFilterItemList().value?.size ?: 0)
    }

    override fun submitList(list: List<BenefitHubFilterItem>?) {
        super.submitList(list)
    }

    override fun onBindViewHolder(holder: BenefitHubFilterViewHolder, position: Int) {
        val item: BenefitHubFilterItem = currentList[position]
        holder.bind(item, viewModel)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BenefitHubFilterViewHolder {
        val binding = ZenvitecFeedFragmentBenefitHubFilterItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        // This is read only when a view is created, so views already inflated keep the colors
        // chosen here after the theme flag changes.
        val usePrimaryColorInFilter = BuzzThemeInternal.getGlobalTheme().usePrimaryColorInFilter
        binding.root.setTextColor(
            if (usePrimaryColorInFilter) {
                buildColorStateList(
                    parent.context,
                    R.color.zenvitec_benefit_hub_text_overlay,
                    R.color.zenvitec_benefit_hub_text_subtle
                )
            } else {
                buildColorStateList(
                    parent.context,
                    R.color.zenvitec_benefit_hub_filter_overlay,
                    R.color.zenvitec_benefit_hub_text_subtle
                )
            }
        )

        val unwrappedDrawable = binding.root.background
        // Mutating the wrapped drawable gives this view its own drawable state, so tinting it
        // leaves other views that share the background resource unchanged.
        val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable).mutate()
        binding.root.background = wrappedDrawable
        // Fix drawable's color
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC)

        // Selected views get the brand primary or default text color as background. Unselected
        // ones get the subtle background.
        DrawableCompat.setTintList(
            wrappedDrawable,
            if (usePrimaryColorInFilter) {
                buildColorStateList(
                    parent.context,
                    R.color.zenvitec_benefit_hub_brand_primary,
                    R.color.zenvitec_benefit_hub_background_subtle
                )
            } else {
                buildColorStateList(
                    parent.context,
                    R.color.zenvitec_benefit_hub_text_default,
                    R.color.zenvitec_benefit_hub_background_subtle
                )
            }
        )
        return BenefitHubFilterViewHolder(binding.root)
    }

    object FilterItemDiffUtil : DiffUtil.ItemCallback<BenefitHubFilterItem>() {
        /**
         * Whole items are compared, so a changed flag counts as a new item: flipping isSelected on
         * ("A", 0, false) gives a remove and an insert, not a content change.
         */
        override fun areItemsTheSame(
            oldItem: BenefitHubFilterItem,
            newItem: BenefitHubFilterItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: BenefitHubFilterItem,
            newItem: BenefitHubFilterItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The first matching state wins. Views with state_selected get selectedColor, and all others
     * match the negated state and get defaultColor. Both colors are resource ids resolved against
     * context.
     */
    private fun buildColorStateList(
        context: Context,
        selectedColor: Int,
        defaultColor: Int,
    ): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(context, selectedColor),
            ContextCompat.getColor(context, defaultColor)
        )
        return ColorStateList(states, colors)
    }
}
