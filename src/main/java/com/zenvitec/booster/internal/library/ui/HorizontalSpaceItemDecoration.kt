/*
 * Adds a horizontal gap to the left of each item. The item at adapter position 0 gets initialSpace
 * and every other item gets space; no right, top or bottom offset is added.
 */
package com.zenvitec.booster.internal.library.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class HorizontalSpaceItemDecoration(
    private val space: Int,
    private val initialSpace: Int = 0
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = 0
        outRect.bottom = 0
        outRect.right = 0

        // Example: with space 8 and initialSpace 16, the first item is pushed 16px and later ones
        // 8px. A view without an adapter position (-1) gets space.
        val position = parent.getChildAdapterPosition(view)

        if (position == 0) {
            outRect.left = initialSpace
        } else {
            outRect.left = space
        }
    }
}
