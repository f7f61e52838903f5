/*
 * A rectangle drawable filled with a vertical gradient, transparent at the top and opaque at the
 * bottom. The gradient is rebuilt for the actual height each time the drawable is resized.
 */
package com.zenvitec.booster.internal.library.ui

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape

internal class LinearGradientBackgroundDrawable : PaintDrawable() {

    init {
        shape = RectShape()
        shaderFactory = object : ShapeDrawable.ShaderFactory() {
            // x stays at 0 at both ends, so the gradient is purely vertical and spans exactly the
            // current height.
            override fun resize(width: Int, height: Int): Shader =
                LinearGradient(0f, 0f, 0f, height.toFloat(), colors, positions, Shader.TileMode.CLAMP)
        }
    }

    companion object {
        // #F1F2F3 fading from fully transparent to opaque
        private val colors: IntArray = intArrayOf(
            0xF1F2F3,
            0xF1F2F3,
            0xA6F1F2F3.toInt(),
            0xFFF1F2F3.toInt(),
            0xFFF1F2F3.toInt()
        )
        /**
         * Each position pairs with the color at the same index. At height 200, the top is
         * transparent down to y=80, reaches alpha 0xA6 at y=90 and is opaque from y=100.
         */
        private val positions: FloatArray = floatArrayOf(0.0f, 0.4f, 0.45f, 0.5f, 1.0f)
    }
}
