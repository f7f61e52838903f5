/*
 * Maps an AppBarLayout's vertical offset to a collapse state and calls onStateChanged only when
 * that state changes.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.scroll

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarCollapseListener : AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts EXPANDED, so a first offset of zero fires no callback.
     */
    private var currentState = AppBarCollapseState.EXPANDED

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val newState = when {
            verticalOffset == 0 -> {
                AppBarCollapseState.EXPANDED
            }
            // Collapsed once the scrolled distance reaches the full scroll range; offsets in
            // between give IDLE.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                AppBarCollapseState.COLLAPSED
            }
            else -> {
                AppBarCollapseState.IDLE
            }
        }

        if (currentState != newState) {
            onStateChanged(appBarLayout, newState)
            currentState = newState
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarCollapseState)
}
