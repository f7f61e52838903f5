/*
 * Spaces the filter list horizontally by putting paddingPx to the left of every item except the
 * one at adapter position 0. All other sides stay at zero.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.filter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BenefitHubFilterItemDecoration(
    private val paddingPx: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // A view whose position is unknown gets NO_POSITION (-1), so it receives the padding.
        val itemPosition = parent.getChildAdapterPosition(view)
        outRect.apply {
            top = 0
            bottom = 0
            // No gap before the first item
            left = if (itemPosition == 0) 0 else paddingPx
            right = 0
        }
    }
}
