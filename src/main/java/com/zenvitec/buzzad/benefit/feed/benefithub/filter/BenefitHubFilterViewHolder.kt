/*
 * Shows one filter item as a text view whose selected state mirrors the item. Clicks forward the
 * item's index to the view model's onFilterClicked.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.filter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState

class BenefitHubFilterViewHolder(
    private val filterView: TextView
): RecyclerView.ViewHolder(filterView) {

    private fun onFilterItemClicked(
        viewModel: BenefitHubFragmentViewModel,
        filterItem: BenefitHubFilterItem,
        view: View
    ) {
        viewModel.onFilterClicked(filterItem.index)
    }

    fun bind(filterItem: BenefitHubFilterItem, viewModel: BenefitHubFragmentViewModel) {
        // The label is empty while the state is ConfigsLoaded or PrivacyPolicyNotGrantedError. Any
        // other state, null included, shows the name.
        filterView.text = if (viewModel.state.value is BenefitHubState.ConfigsLoaded
            || viewModel.state.value is BenefitHubState.PrivacyPolicyNotGrantedError) {
            ""
        } else {
            filterItem.name
        }
        filterView.isSelected = filterItem.isSelected
        filterView.setOnClickListener { view ->
            onFilterItemClicked(viewModel, filterItem, view)
        }
    }

    /**
     * Scrolls by the view's left minus a centered view's left: with a parent width of 1000, a view
     * width of 200 and a left of 600, it scrolls 600 - 400 = 200. Does nothing outside a
     * RecyclerView.
     */
    fun scrollToCenter() {
        (filterView.parent as? RecyclerView)?.let { recyclerView ->
            recyclerView.smoothScrollBy(
                filterView.left - (recyclerView.width / 2 - filterView.width / 2),
                0
            )
        }
    }
}
