/*
 * Horizontal list layout that scales and fades each attached child by how much of it is visible on
 * screen. It does this after every layout pass and every horizontal scroll, so partly hidden items
 * look smaller and dimmer.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.min

class ScaleLinearLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    /**
     * Divides the visible on-screen area by the child's full area at its current scale, and
     * returns 0 when no part is visible.
     */
    private fun computeVisibleRatio(view: View): Float {
        val rect = Rect()
        if (view.getGlobalVisibleRect(rect)) {
            val visibleHeight = rect.height()
            val visibleWidth = rect.width()
            return (visibleHeight * visibleWidth) / (view.height * view.scaleY * view.width * view.scaleX)
        }
        return 0F
    }

    private fun applyScaleToChildren() {
        for (i in 0 until childCount) {
            with(getChildAt(i) as View) {
                // Ratio is taken before the scale changes, since it depends on the current scale
                val visibleRatio = computeVisibleRatio(this)
                // A fully visible child gets scale 1 and alpha 1, a half visible one gets 0.95 and
                // 0.75, and a hidden one gets 0.9 and 0.5.
                var scale = (0.9F + visibleRatio / 10)
                if (scale > 1f) {
                    scale = 1f
                }
                scaleX = scale
                scaleY = scale
                alpha = min(0.5f + visibleRatio / 2, 1f)
            }
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        applyScaleToChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Returns 0 without scrolling when the orientation has been switched to vertical.
        return if (orientation == VERTICAL) {
            0
        } else {
            super.scrollHorizontallyBy(dx, recycler, state).also { applyScaleToChildren() }
        }
    }
}
