/*
 * Shows an article item's title and description in the benefit hub list; it holds nothing that
 * needs releasing, so unbind is empty.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemArticleBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

internal class ArticleViewHolder(private val binding: ZenvitecFeedFragmentBenefitHubItemArticleBinding,
                                 private val viewModel: BenefitHubFragmentViewModel
) : BenefitHubListViewHolder(binding.root) {
    override fun bind(item: FeedListItem, position: Int) {
        // The cast throws ClassCastException for any other FeedListItem; after it, item is
        // smart-cast for the next line.
        binding.adTitleText.text = (item as FeedListItem.Article).nativeArticle.article.title
        binding.adDescriptionText.text = item.nativeArticle.article.description
    }

    override fun unbind() {
    }
}
