/*
 * Wraps a VisibilityTracker and uses the impressed flag to turn its visibility changes into a
 * single onImpression call. reset clears both the flag and the tracker's last state, so the next
 * visible check can fire again.
 */
package com.zenvitec.buzzad.benefit.presentation.common

import android.view.View

/**
 * Calls back once when the view first becomes visible enough; reset() arms it again.
 */
class ImpressionTracker(
    private val view: View,
    minVisibleRatio: Float,
    scaleX: Float,
    scaleY: Float,
    private val onImpression: (View) -> Unit,
) {
    private var impressed = false
    private val visibilityTracker = VisibilityTracker(view, minVisibleRatio, scaleX, scaleY)

    init {
        visibilityTracker.addOnVisibilityChangeListener { visible ->
            if (visible && !impressed) {
                impressed = true
                onImpression(view)
            }
        }
    }

    fun reset() {
        impressed = false
        visibilityTracker.reset()
    }

    fun release() {
        visibilityTracker.release()
    }
}
