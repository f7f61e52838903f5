package io.eldavik.hover

import kotlin.math.abs

/**
 * Turns the last moves of a drag into a fling: a release faster than [FLING_VELOCITY] sideways
 * docks the icon on the side it was thrown to, whatever its position.
 */
class GestureBlackBox {
    var isGestureActive: Boolean = false
        private set
    var gestureY: Float = 0f
        private set

    // Positive for a throw to the left, negative for one to the right.
    var gestureDirection: Int = 0
        private set

    private var lastX = 0
    private var lastTime = 0L
    private var velocityX = 0f

    fun onMove(x: Int, y: Int, timeInMillis: Long) {
        if (lastTime != 0L && timeInMillis > lastTime) {
            velocityX = (x - lastX) * 1000f / (timeInMillis - lastTime)
        }
        lastX = x
        lastTime = timeInMillis
        gestureY = y.toFloat()
    }

    fun onRelease() {
        isGestureActive = abs(velocityX) > FLING_VELOCITY
        gestureDirection = if (velocityX < 0) 1 else -1
        lastTime = 0L
        velocityX = 0f
    }

    companion object {
        // Pixels per second.
        private const val FLING_VELOCITY = 2000f
    }
}
