/*
 * A text view styled as a rounded, centered, clickable button that fades briefly when a touch is
 * released. The init block sets the default text color, the rounded background shape and
 * clickability. dispatchTouchEvent plays the fade before normal touch handling. The
 * setBackgroundColor override tints the drawable set in init instead of replacing it.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.animation.AlphaAnimation
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R

class Button @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Fades from full to 0.8 alpha over 200 ms; fillAfter is left at its default of false, so the
     * view snaps back to full alpha when the animation ends.
     */
    private val fadeAnimation: AlphaAnimation = AlphaAnimation(1f, 0.8f).apply {
        duration = 200
    }

    init {
        setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
        background = ContextCompat.getDrawable(context, R.drawable.bst_shape_rounded_rectangle_8dp)
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Only the release of a touch triggers the fade, and only while clickable, so setting
        // isClickable to false also turns off the visual feedback.
        if (event?.action == MotionEvent.ACTION_UP && isClickable) {
            startAnimation(fadeAnimation)
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Tints the existing rounded drawable with SRC mode, so the corners keep their shape while the
     * pixels take the given color; Q and later use BlendModeColorFilter, older versions the
     * PorterDuff equivalent. This requires background to be non-null.
     */
    override fun setBackgroundColor(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            background.colorFilter = BlendModeColorFilter(color, BlendMode.SRC)
        } else {
            background.colorFilter = PorterDuffColorFilter(
                color,
                PorterDuff.Mode.SRC
            )
        }
    }
}
