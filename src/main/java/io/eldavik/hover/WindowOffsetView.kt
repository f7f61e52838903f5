/*
 * Base frame layout carrying mutable x and y offsets on the window, both starting at 0.
 */
package io.eldavik.hover

import android.content.Context
import android.graphics.Point
import android.widget.FrameLayout

@Suppress("KDocMissingDocumentation")
abstract class WindowOffsetView : FrameLayout {
    var xOnWindow: Int = 0
    var yOnWindow: Int = 0

    companion object {
        /**
         * Returns the same shared Point instance on every call.
         */
        val origin: Point get() = ORIGIN

        private val ORIGIN = Point(0, 0)
    }

    constructor(context: Context) : super(context)

}
