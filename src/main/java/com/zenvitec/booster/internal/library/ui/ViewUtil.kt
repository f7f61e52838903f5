/*
 * Small view helpers: dp-to-pixel conversions, a check that a view is fully on screen, and
 * background recoloring. Also a background drawable with only its top corners rounded, whose paint
 * is its only state.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

/**
 * Scales by the screen density, e.g. 16 dp at density 2.0 gives 32f.
 */
fun Int.toPxFloat(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)

/**
 * toInt truncates, e.g. 7 dp at density 1.5 gives 10.5f and then 10.
 */
fun Int.toPxInt(context: Context): Int = toPxFloat(context).toInt()

fun Float.toPxFloat(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)

fun Float.toPxInt(context: Context): Int = toPxFloat(context).toInt()

/** Whether the whole view is on the screen. */
fun View.isViewFullyVisible(): Boolean {
    // A view hidden by itself or by an ancestor is never fully visible.
    if (!isShown) return false
    val rect = Rect()
    // The global visible rect is only the part on screen, so any clipping shrinks it. For example,
    // 100×80 visible of a 100×200 view gives false.
    return getGlobalVisibleRect(rect) && rect.width() == width && rect.height() == height
}

object ViewUtil {
    /** Tints the view's background with the color. */
    @JvmStatic
    fun changeBackgroundTint(view: View, color: Int) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
    }

    /** Sets the color of the view's shape background, or a plain one when it has none, from a color resource. */
    @JvmStatic
    fun changeBackgroundColor(view: View, colorRes: Int) {
        // mutate keeps the new color from reaching other views that share the drawable's state. A
        // background that is not a GradientDrawable, or no background at all, is replaced by a
        // plain color.
        val color = ContextCompat.getColor(view.context, colorRes)
        (view.background?.mutate() as? GradientDrawable)?.setColor(color) ?: view.setBackgroundColor(color)
    }
}

/** A solid background whose two upper corners are rounded. */
class UpperCornerRoundDrawable(backgroundColor: Int, private val cornerRadiusPx: Float) : Drawable() {
    /**
     * Anti-aliasing smooths the curved edges.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }

    override fun draw(canvas: Canvas) {
        val r = cornerRadiusPx
        val path = Path().apply {
            // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the two top corners get r.
            addRoundRect(RectF(bounds), floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f), Path.Direction.CW)
        }
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Translucent, because the rounded corners leave transparent pixels.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
