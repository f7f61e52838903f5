/*
 * Wraps its children in a clickable frame that scales to 98% while a touch is held and restores on
 * lift, move-out or cancel. Its own touch listener consumes every event and calls performClick
 * only when the finger lifts inside the bounds recorded at ACTION_DOWN.
 */
package com.zenvitec.buzzresource.components

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * A layout that gets smaller while it is pressed.
 */
class ZenvitecShrinkLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var pressedBounds: Rect? = null

    init {
        isClickable = true
        isEnabled = true

        setOnTouchListener(this::handleTouch)
    }


    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                shrink()
                // Layout positions ignore scaleX and scaleY, so the 98% scale does not shrink this
                // hit area.
                pressedBounds = Rect(view.left, view.top, view.right, view.bottom)
            }
            MotionEvent.ACTION_MOVE -> {

                // Adding view.left and view.top turns the view-relative touch point into the
                // parent coordinates of pressedBounds; moving back inside does not shrink the
                // layout again.
                if (
                    pressedBounds?.contains(
                        view.left + event.x.toInt(),
                        view.top + event.y.toInt()
                    ) == false
                ) {
                    restore()
                }
            }

            MotionEvent.ACTION_UP -> {
                restore()
                if (
                    pressedBounds?.contains(
                        view.left + event.x.toInt(),
                        view.top + event.y.toInt()
                    ) == true
                ) {
                    performClick()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                restore()
            }
        }
        return true
    }

    private fun shrink() {
        scaleX = 0.98f
        scaleY = 0.98f
        isPressed = true
    }

    private fun restore() {
        scaleX = 1f
        scaleY = 1f
        isPressed = false
    }
}
