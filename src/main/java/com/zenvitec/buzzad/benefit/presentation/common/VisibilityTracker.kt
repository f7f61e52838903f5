package com.zenvitec.buzzad.benefit.presentation.common

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches whether at least a given share of a view is on screen, and tells when that changes.
 * The scale values shrink the view's own size for views drawn scaled.
 */
class VisibilityTracker(
    private val view: View,
    private val minVisibleRatio: Float,
    private val scaleX: Float,
    private val scaleY: Float,
) {
    private val listeners = mutableListOf<(Boolean) -> Unit>()
    private var visible: Boolean? = null
    private val rect = Rect()

    private val preDrawListener =
        ViewTreeObserver.OnPreDrawListener {
            update()
            true
        }

    private val attachListener =
        object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                setVisible(false)
            }
        }

    init {
        view.addOnAttachStateChangeListener(attachListener)
        if (view.isAttachedToWindow) {
            view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
    }

    fun addOnVisibilityChangeListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }

    fun isVisible(): Boolean {
        if (!view.isShown || view.width == 0 || view.height == 0) return false
        if (!view.getGlobalVisibleRect(rect)) return false
        val viewArea = view.width * scaleX * view.height * scaleY
        return rect.width().toLong() * rect.height() >= viewArea * minVisibleRatio
    }

    fun update() {
        setVisible(isVisible())
    }

    /**
     * Forgets the last state, so the next check reports again.
     */
    fun reset() {
        visible = null
    }

    /**
     * Stops watching the view, so no listener is told anything after this.
     */
    fun release() {
        view.removeOnAttachStateChangeListener(attachListener)
        view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    private fun setVisible(value: Boolean) {
        if (visible == value) return
        visible = value
        listeners.forEach { it(value) }
    }
}
