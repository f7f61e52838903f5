/*
 * Draws a filled circle with a light grey ring and a check mark over it, all scaled to the view's
 * size. The grey stroke paint draws both the ring and the check, while the fill color comes only
 * from setColor. Until setColor is called, fillPaint keeps Paint's default black. Drawing assumes
 * a square view: the radius uses width only, and the check mark's x and y are scaled by width and
 * height separately.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

class CheckCircle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = STROKE_WIDTH
        // This grey is shared by the outline and both check-mark strokes.
        color = Color.parseColor("#F3F4F6")  // 회색 테두리 설정
    }

    /**
     * The stroke is centered on the path, so insetting the radius by STROKE_WIDTH keeps the ring
     * inside the view; for example, width 60 gives radius 27.
     */
    override fun onDraw(canvas: Canvas) {
        // 원 그리기
        canvas.drawCircle(
            width / 2f,
            height / 2f,
            width / 2f - STROKE_WIDTH,
            fillPaint
        )

        canvas.drawCircle(
            width / 2f,
            height / 2f,
            width / 2f - STROKE_WIDTH,
            strokePaint
        )

        // 체크 마크 그리기
        val checkSize = width / 20f
        // The check sits on a 20x20 grid through the points (5,11), (8,14) and (15,7). For a 40x40
        // view it runs from (10,22) to (16,28) to (30,14).
        val checkHeight = height / 20f
        canvas.drawLine(
            5 * checkSize, 11 * checkHeight,
            8 * checkSize, 14 * checkHeight,
            strokePaint
        )
        canvas.drawLine(
            8 * checkSize, 14 * checkHeight,
            15 * checkSize, 7 * checkHeight,
            strokePaint
        )
    }

    /**
     * invalidate is needed because onDraw reads fillPaint only when the view redraws.
     */
    fun setColor(@ColorInt color: Int) {
        fillPaint.color = color
        invalidate()
    }

    companion object {
        /**
         * The width of strokePaint's border, by which the circles are inset.
         */
        private const val STROKE_WIDTH = 3f
    }
}
