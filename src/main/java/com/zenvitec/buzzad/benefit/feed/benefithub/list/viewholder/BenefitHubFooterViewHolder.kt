/*
 * Footer row of the benefit hub list; its privacy policy link passes clicks to the view model's
 * onOpenPrivacyPolicyButtonClicked.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemFooterBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

internal class BenefitHubFooterViewHolder(private val binding: ZenvitecFeedFragmentBenefitHubItemFooterBinding,
                                          private val viewModel: BenefitHubFragmentViewModel
) : BenefitHubListViewHolder(binding.root) {
    override fun bind(item: FeedListItem, position: Int) {
        // setOnClickListener replaces any earlier listener, so rebinding a recycled holder does
        // not stack click handlers.
        binding.privacyPolicyLink.setOnClickListener { onPrivacyPolicyLinkClicked() }
    }

    private fun onPrivacyPolicyLinkClicked() {
        viewModel.onOpenPrivacyPolicyButtonClicked()
    }

    override fun unbind() {
    }
}
