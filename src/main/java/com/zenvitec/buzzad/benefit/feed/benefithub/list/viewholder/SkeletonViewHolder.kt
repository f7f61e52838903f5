/*
 * Draws a placeholder row for the benefit hub list. bind ignores the item and the position: it
 * paints the media view gray and fixes its height at 180dp. unbind has nothing to release.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import android.content.Context
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemAdBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzresource.R

internal class SkeletonViewHolder(
    private val binding: ZenvitecFeedFragmentBenefitHubItemAdBinding,
) : BenefitHubListViewHolder(binding.root) {
    override fun bind(
        item: FeedListItem,
        position: Int,
    ) {
        binding.adMediaView.setBackgroundColor(
            ContextCompat.getColor(
                appContext,
                R.color.zenvitec_color_gray_100,
            ),
        )

        binding.adMediaView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                180.dpToPx(),
            )
    }

    override fun unbind() = Unit

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 180dp at density 2.625 gives
     * 472.5 + 0.5 = 473px.
     */
    private fun Int.dpToPx(): Int = (this * appContext.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Read from the SDK singleton on each access, so the singleton must be initialized before bind
     * runs.
     */
    private val appContext: Context
        get() = BuzzAdBenefitBase.getInstance().core.applicationContext
}
