/*
 * Turns a list of feed items into benefit hub rows inside a RecyclerView. The list passed to
 * submitList has filter and HTML ad items removed, and ListAdapter then diffs it with
 * FeedListItemDiffUtil. Each item's viewType picks the view holder that onCreateViewHolder builds.
 * Every holder that takes the view model gets the same BenefitHubFragmentViewModel, and the error
 * holder also gets the theme. Holders are bound by list position and are unbound when the
 * RecyclerView recycles them.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.BenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.DefaultBenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.ArticleViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.BenefitHubFooterViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.BenefitHubListViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.DynamicBannerViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.ErrorViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.NativeAdViewHolder
import com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder.SkeletonViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedListItemDiffUtil
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubErrorViewBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemAdBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemArticleBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemFooterBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzresource.R


internal class BenefitHubListAdapter(
    private val buzzAdFeedTheme: BuzzAdFeedTheme,
    private val feedConfig: FeedConfig,
    private val viewModel: BenefitHubFragmentViewModel,
) :
    ListAdapter<FeedListItem, BenefitHubListViewHolder>(FeedListItemDiffUtil) {

    /**
     * Counts the filtered, diffed list held by ListAdapter, not the raw list that was submitted.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * The item's viewType is an ordinal of FeedListItem.ViewType, and onCreateViewHolder turns it
     * back into that enum.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].viewType
    }

    /**
     * Binding reads from currentList, so the position here indexes the filtered list.
     */
    override fun onBindViewHolder(holder: BenefitHubListViewHolder, position: Int) {
        holder.bind(
            item = currentList[position],
            position = position,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitHubListViewHolder {
        // Looks up the enum constant by ordinal; for example, a viewType equal to FOOTER.ordinal
        // builds a BenefitHubFooterViewHolder. A value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        return when (FeedListItem.ViewType.values()[viewType]) {
            FeedListItem.ViewType.ARTICLE -> {
                return ArticleViewHolder(
                    binding = ZenvitecFeedFragmentBenefitHubItemArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    viewModel = viewModel
                )
            }

            FeedListItem.ViewType.AD, FeedListItem.ViewType.CPS_AD -> {
                // A new ad view adapter is made for each created holder. A non-null adapter from
                // the config replaces the default one.
                val adapter: BenefitHubAdViewAdapter = feedConfig.buildBenefitHubAdViewAdapter()
                    ?: DefaultBenefitHubAdViewAdapter()
                val adView = adapter.onCreateView(parent.context, parent)
                // Side padding is added only around the default ad view; a custom adapter keeps
                // the layout its own view returns.
                if(adapter is DefaultBenefitHubAdViewAdapter) {
                    val horizontalPadding = parent.context.resources.getDimension(
                        R.dimen.zenvitec_spacing_side
                    ).toInt()
                    adView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                }
                return NativeAdViewHolder(
                    adViewAdapter = adapter,
                    view = adView,
                    viewModel = viewModel
                )
            }

            FeedListItem.ViewType.FILTER, FeedListItem.ViewType.HTML_AD, FeedListItem.ViewType.SDK_BANNER, FeedListItem.ViewType.SDK_AD -> throw NotImplementedError("no view holder for $viewType")

            FeedListItem.ViewType.ERROR_VIEW -> {
                return ErrorViewHolder(
                    buzzAdFeedTheme = buzzAdFeedTheme,
                    binding = ZenvitecFeedFragmentBenefitHubErrorViewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    viewModel = viewModel
                )
            }

            FeedListItem.ViewType.FEED_DYNAMIC_BANNER -> {
                return DynamicBannerViewHolder(
                    binding = ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    viewModel = viewModel
                )
            }

            FeedListItem.ViewType.SKELETON_VIEW -> {
                return SkeletonViewHolder(
                    binding = ZenvitecFeedFragmentBenefitHubItemAdBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
            }

            FeedListItem.ViewType.FOOTER -> {
                return BenefitHubFooterViewHolder(
                    binding = ZenvitecFeedFragmentBenefitHubItemFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    viewModel = viewModel
                )
            }
        }
    }

    // Filter and HTML ad items are not shown in the benefit hub list
    override fun submitList(list: List<FeedListItem>?) {
        // Matches by ordinal because items carry viewType as an Int. A null list stays null, which
        // ListAdapter treats as clearing the list.
        val modifiedList = list?.filter { it.viewType != FeedListItem.ViewType.FILTER.ordinal && it.viewType != FeedListItem.ViewType.HTML_AD.ordinal }
        super.submitList(modifiedList)
    }

    override fun onViewRecycled(holder: BenefitHubListViewHolder) {
        // The holder is unbound before the base call, so state left from bind is released before
        // the holder can be reused for another position.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    companion object
}
