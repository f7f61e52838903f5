/*
 * Pushes the benefit hub footer down to the bottom of the RecyclerView when the items above it do
 * not fill the screen. For the footer row only, getItemOffsets sets a top offset equal to the
 * vertical space the attached children leave empty. If the footer has not been laid out yet, it is
 * measured first so its real height counts.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

internal class BenefitHubListFooterDecoration : RecyclerView.ItemDecoration() {
    // Height left in the list after all attached children, used to push the footer to the bottom
    private fun computeRemainingHeight(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager ?: return 0
        val childCount = layoutManager.childCount
        var remainingHeight = parent.height - parent.paddingTop - parent.paddingBottom
        for (i in 0 until childCount) {
            // getChildAt may return null; such a slot is skipped and adds no height.
            val child = layoutManager.getChildAt(i) ?: continue
            remainingHeight -= child.height
        }
        return if (remainingHeight > 0) remainingHeight else 0
    }

    private fun measureAndLayout(view: View, parent: ViewGroup) {
        if (view.layoutParams == null) {
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.layoutParams = layoutParams
        }
        // The width is fixed to the parent and the height is left unconstrained, so a wrap-content
        // footer measures to its natural height. With a 1080px parent and 16px side padding, its
        // width is capped at 1048px.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )
        view.measure(childWidthSpec, childHeightSpec)
        // Laying out at the origin gives the view a nonzero height, so the offset computed next
        // subtracts the footer's real size.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A negative position means the view has no adapter position, for example while it is
        // being removed, so it gets no offset.
        if (position < 0) {
            return
        }
        val adapter = parent.adapter!!
        val isFooter = adapter.getItemViewType(position) == FeedListItem.ViewType.FOOTER.ordinal
        if (isFooter) {
            // A height of 0 means the footer has not been laid out yet.
            if (view.height == 0) {
                measureAndLayout(view, parent)
            }
            // Only the top offset is set, so the footer is moved down by the empty space and its
            // other sides are unchanged.
            outRect.set(0, computeRemainingHeight(parent), 0, 0)
        }
    }
}
