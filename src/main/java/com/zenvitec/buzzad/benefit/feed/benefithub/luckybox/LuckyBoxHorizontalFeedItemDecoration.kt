/*
 * Gives each item in a horizontal RecyclerView half the spacing_l dimension on its left and right,
 * so neighbouring items end up a full spacing apart.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.buzzresource.R

internal class LuckyBoxHorizontalFeedItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State): Unit =
        with(view) {
            super.getItemOffsets(outRect, this, parent, state)
            // Views with no adapter position keep the offsets set by the base class.
            if (parent.getChildAdapterPosition(this) == RecyclerView.NO_POSITION) {
                return
            }
            // The dimension is truncated to whole pixels before halving. A 16.0 px dimension gives
            // 8 px per side.
            val horizontalMargin =
                parent.context.resources.getDimension(R.dimen.zenvitec_spacing_l).toInt() / 2
            outRect.set(horizontalMargin, 0, horizontalMargin, 0)
        }
}
