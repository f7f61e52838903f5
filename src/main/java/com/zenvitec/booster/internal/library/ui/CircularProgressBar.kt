/*
 * A ring-shaped progress view. onSizeChanged fixes the square size, the arc bounds and the
 * gradient. The setters update the paints and request a redraw. onDraw then takes one of two
 * paths: for partial progress it draws a full background ring and a progress arc over it. When the
 * stored angle equals exactly 360, it starts the animator and draws the gradient circle rotated by
 * the angle that the animator's listener writes into rotation.
 */
package com.zenvitec.booster.internal.library.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.graphics.toColorInt

/**
 * Circular progress bar. setProgress takes 0~100; at 100 the full circle is drawn
 * with a gradient and keeps spinning.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progressColor = 0
    private var progressBackgroundColor = 0
    /**
     * Side of the square the ring is drawn in: the smaller of width and height. Drawing starts at
     * the top-left, so in a non-square view the ring sits toward the left or top.
     */
    private var size = 0f

    /**
     * Stored as a sweep angle in degrees, already converted from the 0-100 input, not as a
     * percentage.
     */
    private var progress: Float = 0f
    /**
     * Current spin angle (0-360) written by the animator's update listener and applied only in the
     * complete state.
     */
    private var rotation: Float = 0f

    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = "#E5E7EB".toColorInt()
    }

    private val gradientPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }


    private val arcRect = RectF()
    private val startAngle = -90f
    private val sweepAngle = 360f
    private val maxProgress = 100

    private val animator: ValueAnimator

    /**
     * One full turn per second at constant speed, restarting forever. It is started only from
     * onDraw and cancelled only in onDetachedFromWindow.
     */
    init {
        val animator = ValueAnimator.ofFloat(0f, sweepAngle).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                updateRotation(animator)
            }
        }
        this.animator = animator
    }

    /**
     * Converts a percentage to degrees at 3.6 per unit: 25 becomes 90. Inputs are not clamped, so
     * 150 gives 540.
     */
    private fun toSweepAngle(progress : Float): Float {
        return (sweepAngle / maxProgress) * progress
    }

    private fun updateRotation(animator: ValueAnimator) {
        rotation = animator.animatedValue as Float
        invalidate()
    }

    private fun updateArcRect() {
        // Half the stroke width is the inset, because the stroke straddles the arc path. For size
        // 100 and width 10, the rect is (5,5,95,95).
        val offset = progressPaint.strokeWidth / 2
        arcRect.set(
            offset,
            offset,
            size - offset,
            size - offset
        )
    }


    /**
     * The gradient runs diagonally from the top-left corner to the middle of the right edge, from
     * progressColor to a pale blue, and is clamped beyond both ends. It depends on size, so it is
     * rebuilt on resize and on color changes.
     */
    private fun updateGradientShader() {
        val startPointX = 0f
        val startPointY = 0f
        val endPointX = size
        val endPointY = size / 2
        val shader = LinearGradient(
            startPointX, startPointY,
            endPointX, endPointY,
            progressColor,
            "#E7F0FE".toColorInt(),
            Shader.TileMode.CLAMP
        )

        gradientPaint.shader = shader
    }


    override fun onSizeChanged(
        width: Int,
        height: Int,
        oldWidth: Int,
        oldHeight: Int
    ) {
        // Setters may run before layout, when size is still 0; recomputing the rect and shader
        // here gives them real dimensions.
        size = minOf(width, height).toFloat()

        updateArcRect()
        updateGradientShader()
    }

    fun setProgressColor(color: Int) {
        this.progressColor = color
        progressPaint.color = color
        updateGradientShader()
        invalidate()
    }

    fun setProgressBackgroundColor(color: Int) {
        this.progressBackgroundColor = color
        backgroundPaint.color = color
        updateGradientShader()
        invalidate()
    }

    /**
     * All three paints get the same width so the rings line up, and the rect is rebuilt because
     * its inset depends on the width.
     */
    fun setProgressWidth(width: Float) {
        progressPaint.strokeWidth = width
        backgroundPaint.strokeWidth = width
        gradientPaint.strokeWidth = width
        updateArcRect()
        invalidate()
    }

    /**
     * Only an input that converts to exactly 360 (for example 100f) enters the spinning branch;
     * the float comparison is exact, so 99.99 does not.
     */
    fun setProgress(progress: Float) {
        this.progress = toSweepAngle(progress)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Each animator update calls invalidate, which keeps onDraw running for as long as the
        // animator runs.
        if (progress == sweepAngle) {
            if (!animator.isRunning) {
                animator.start()
            }
            // Rotating about the square's center before drawing also rotates the gradient shader,
            // so the color change appears to spin.
            canvas.rotate(rotation, size / 2, size / 2)
            drawArc(progress, canvas, gradientPaint)
            return
        }
        // Both arcs start at 12 o'clock (-90°) and run clockwise; the progress arc is drawn second
        // so it covers the grey ring.
        drawArc(sweepAngle, canvas, backgroundPaint)
        drawArc(progress, canvas, progressPaint)
    }

    /**
     * Passing false for useCenter draws only the stroked arc, not a pie wedge.
     */
    private fun drawArc(angle: Float, canvas: Canvas, paint: Paint) {
        canvas.drawArc(
            arcRect,
            startAngle,
            angle,
            false,
            paint
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops update callbacks from invalidating a view that is no longer attached.
        animator.cancel()
    }

    companion object
}
