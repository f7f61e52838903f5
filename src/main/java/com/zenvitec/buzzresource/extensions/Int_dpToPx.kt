/*
 * Converts a dp count to whole pixels using the display density.
 */
package com.zenvitec.buzzresource.extensions

import android.content.Context

/**
 * Converts dp to px
 */
fun Int.dpToPx(context: Context): Int {
    val density = context.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 gives 28.
    return (this * density + 0.5f).toInt()
}
