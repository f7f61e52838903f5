/*
 * Parses a color string into a color int; if parsing throws, it logs the string and returns the
 * supplied default.
 */
package com.zenvitec.buzzresource.extensions

import android.graphics.Color
import androidx.annotation.ColorInt
import com.zenvitec.lib.BuzzLog

internal fun String.toColorInt(
    @ColorInt defaultColor: Int
): Int {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        BuzzLog.e("BuzzResource", "Failed to parse String to ColorInt: $this")
        defaultColor
    }
}
