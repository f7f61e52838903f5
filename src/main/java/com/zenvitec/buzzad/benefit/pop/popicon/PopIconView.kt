/*
 * Provides a round image button for the pop icon. The theme's primary color fills an oval
 * background, and setIcon picks the image: the app's launcher icon, a bundled default, or any
 * drawable resource. The constructor wraps the given context in an AppCompat theme before passing
 * it to AppCompatImageView. Setting a theme repaints the background immediately.
 */
package com.zenvitec.buzzad.benefit.pop.popicon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.BuzzThemeInternal
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecThemeInternal

internal class PopIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat), attrs, defStyle) {

    init {
        scaleType = ImageView.ScaleType.CENTER
        elevation = resources.getDimension(R.dimen.buzz_pop_elevation)
    }

    /**
     * The initializer does not run the custom setter, so no background is painted until a theme is
     * assigned.
     */
    var theme: ZenvitecThemeInternal<*> = BuzzThemeInternal.getGlobalTheme()
        set(value) {
            field = value
            setBackgroundDrawable(value.colorPrimary())
            invalidate()
        }

    fun setIcon(idleDrawableResId: Int) {
        // DEFAULT_IDLE clears the background to transparent and shows the app launcher icon.
        // DEFAULT_CLOSE keeps the themed background with the bundled icon. Any other value is
        // treated as a drawable resource id.
        when (idleDrawableResId) {
            DEFAULT_IDLE -> {
                setBackgroundDrawable(ContextCompat.getColor(context, android.R.color.transparent))
                setImageDrawable(createAppIconDrawable())
            }
            DEFAULT_CLOSE -> {
                setImageDrawable(loadDefaultIconDrawable())
            }
            else -> {
                setImageResource(idleDrawableResId)
            }
        }
    }

    private fun loadDefaultIconDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.buzz_pop_default_pop_icon_selected)
    }

    private fun createAppIconDrawable(): Drawable? {
        val iconImageId = context.applicationInfo.icon
        // Width and height both come from the same dimen, so the launcher icon is rendered as a
        // square.
        val drawableSize = resources.getDimensionPixelSize(R.dimen.buzz_pop_icon_app_launcher_drawable_size)
        return createScaledDrawable(iconImageId, drawableSize, resources.getDimensionPixelSize(R.dimen.buzz_pop_icon_app_launcher_drawable_size))
    }

    private fun createScaledDrawable(resId: Int, width: Int, height: Int): Drawable? {
        // Returns null when the drawable cannot be loaded, which leaves the view without an image.
        // Otherwise the drawable is rendered into an ARGB bitmap of the requested pixel size.
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, width, height, true))
    }

    private fun setBackgroundDrawable(colorInt: Int) {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(colorInt)
        }
    }

    companion object {
        /**
         * Both values are negative, so they cannot collide with real resource ids, which are
         * positive.
         */
        const val DEFAULT_IDLE = -1
        const val DEFAULT_CLOSE = -3
    }

}
