/*
 * Adds views as separate overlay windows anchored at the top-left, moves them by rewriting their
 * window layout params, and removes them at once. screenSize is read from the default display on
 * every access.
 */
package io.eldavik.hover

import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Places views in their own overlay windows, positioned from the top-left of the screen.
 */
class WindowController(private val windowManager: WindowManager) {
    val screenSize: Point
        get() = Point().also {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getSize(it)
        }

    fun addView(view: View, x: Int, y: Int) {
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT,
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            this.x = x
            this.y = y
        }
        windowManager.addView(view, params)
    }

    fun moveViewTo(view: View, x: Int, y: Int) {
        // A view that was never added here has no window params, and the move is then silently
        // skipped.
        val params = view.layoutParams as? WindowManager.LayoutParams ?: return
        params.x = x
        params.y = y
        windowManager.updateViewLayout(view, params)
    }

    fun removeView(view: View) {
        windowManager.removeViewImmediate(view)
    }
}
