/*
 * Builds a scratch-card cover: an opaque rounded mask with a hand image and centered guide text is
 * painted into an offscreen bitmap, and finger strokes erase that bitmap with a clearing paint so
 * whatever sits behind the view shows through. When scratchable is true, touch events drive the
 * flow: down starts a path and a 100 ms polling subscription, moves extend the path and flush each
 * segment into the bitmap, and up flushes the last segment and disposes the poller. Each poll
 * copies the bitmap, measures its share of zero bytes, and pushes that value to a BehaviorSubject
 * that callers read through revealedPercent. onSizeChanged must run before any drawing or touch
 * handling, because it creates the bitmap and canvas the rest depend on, and reveal clears the
 * entire bitmap at once.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.scratch

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.library.ui.toPxFloat
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

class ScratchOverlayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attributeSet, defStyleAttr) {

    /**
     * When false, onTouchEvent returns false at once, so no scratching or tracking starts and the
     * touch is not consumed.
     */
    var scratchable = false
        set(value) {
            field = value
        }

    private lateinit var mScratchBitmap: Bitmap
    private lateinit var mCanvas: Canvas

    private val cursorPath = Path()
    private val scratchPath = Path()
    private val strokePaint: Paint
    private val borderPaint = Paint()
    private val textPaint: TextPaint = TextPaint()
    private val bitmapPaint = Paint(Paint.DITHER_FLAG)

    /**
     * Starts at 0 and, being a BehaviorSubject, replays the latest fraction (0 to 1) to each new
     * subscriber.
     */
    private val revealedPercentSubject: BehaviorSubject<Float> = BehaviorSubject.createDefault(0f)
    private lateinit var disposableOfTrackingRevealedPercent: Disposable

    /**
     * Last point committed to the path: set on down, and on move only after the finger has
     * travelled at least 4 px on either axis.
     */
    private var lastX = 0f
    private var lastY = 0f

    init {
        strokePaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            color = Color.RED
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.BEVEL
            strokeCap = Paint.Cap.ROUND
            // CLEAR makes every pixel the stroke covers fully transparent in the target bitmap,
            // which is what exposes the content underneath.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            strokeWidth = STROKE_WIDTH
        }

        borderPaint.color = ContextCompat.getColor(context, R.color.bst_background_moderate)

        textPaint.apply {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textSize = 16 * resources.displayMetrics.density
            color = ContextCompat.getColor(context, R.color.bst_text_supportive)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    fun revealedPercent(): Observable<Float> = revealedPercentSubject

    private fun startTrackingRevealedPercent() {
        // Polls every 100ms and counts on the main thread while a touch is active. Each
        // ACTION_DOWN replaces the previous disposable.
        disposableOfTrackingRevealedPercent = Observable.interval(100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(ContextCompat.getMainExecutor(context)))
            .subscribe(
                {
                    // Copy this view's bitmap to count transparent pixels
                    val bitmap = mScratchBitmap.run {
                        Bitmap.createBitmap(
                            this,
                            0,
                            0,
                            this@ScratchOverlayView.width,
                            this@ScratchOverlayView.height,
                        )
                    }

                    // Sized from rowBytes so the whole copy fits; for a 100x50 ARGB_8888 copy with
                    // rowBytes 400 this comes to 20000 bytes.
                    val buffer: ByteBuffer = ByteBuffer.allocate(bitmap.height * bitmap.rowBytes)
                    bitmap.copyPixelsToBuffer(buffer)

                    val pixels: ByteArray = buffer.array()
                    // Count transparent pixels
                    val revealedPixels = pixels.count { it.toInt() == 0 }

                    // Divides by the byte count rather than the pixel count, so 5000 zero bytes
                    // out of 20000 emits 0.25; a cleared pixel adds four zero bytes.
                    val percentRevealed = revealedPixels.toFloat() / pixels.size.toFloat()
                    revealedPercentSubject.onNext(percentRevealed)
                },
                { },
            )
    }

    private fun startScratch(x: Float, y: Float) {
        scratchPath.reset()
        scratchPath.moveTo(x, y)
        lastX = x
        lastY = y

        startTrackingRevealedPercent()
    }

    /**
     * Commits the pending path to the backing bitmap, then restarts the path at the last point so
     * the next segment joins the previous one without a gap.
     */
    private fun flushStroke() {
        scratchPath.lineTo(lastX, lastY)
        mCanvas.drawPath(scratchPath, strokePaint)
        cursorPath.reset()

        // Reset stroke
        scratchPath.reset()
        scratchPath.moveTo(lastX, lastY)
    }

    private fun continueScratch(x: Float, y: Float) {
        val dx = Math.abs(x - lastX)
        val dy = Math.abs(y - lastY)

        // Small jitter is ignored: from (10,10), a move to (12,13) only moves the cursor, while a
        // move to (16,10) curves to the midpoint (13,10), sets the last point to (16,10) and
        // flushes.
        if (dx >= 4 || dy >= 4) {
            scratchPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
            lastX = x
            lastY = y

            flushStroke()
        }

        // Draw the cursor
        cursorPath.reset()
        cursorPath.addCircle(lastX, lastY, 30f, Path.Direction.CW)
    }

    private fun finishScratch() {
        flushStroke()

        // Stop tracking the revealed percent
        disposableOfTrackingRevealedPercent.dispose()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawBitmap(mScratchBitmap, 0f, 0f, bitmapPaint)
        canvas.drawPath(scratchPath, strokePaint)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Recreating the bitmap on every size change discards any earlier scratching and repaints
        // the full mask.
        mScratchBitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888,
        )
        mCanvas = Canvas(mScratchBitmap)

        // Draw mask
        mCanvas.drawRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            12.toPxFloat(context),
            12.toPxFloat(context),
            borderPaint,
        )

        // Draw scratch guide: Hand
        val handBitmap = BitmapFactory.decodeResource(resources, R.drawable.bst_scratch_hand)
        // Places the hand image flush against the bottom-right corner.
        mCanvas.drawBitmap(
            handBitmap,
            (mCanvas.width - handBitmap.width).toFloat(),
            (mCanvas.height - handBitmap.height).toFloat(),
            null,
        )

        // Draw scratch guide: Text
        val x = mCanvas.width / 2.0f
        // Centers the text vertically; ascent is negative, so with height 200, ascent -30 and
        // descent 8 the baseline is 100 + 11 = 111.
        val y = mCanvas.height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        mCanvas.drawText("여기를 긁고 리워드를 받아가세요", x, y, textPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch reach the views behind this one.
        if (!scratchable) {
            return false
        }

        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startScratch(x, y)
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                continueScratch(x, y)
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                finishScratch()
                invalidate()
            }

            MotionEvent.ACTION_CANCEL -> {
                // Cancel only stops polling; the unfinished segment is not flushed into the
                // bitmap.
                disposableOfTrackingRevealedPercent.dispose()
            }

            else -> {
                return false
            }
        }

        // Note that you must return true from the callback to get the events you want.
        return true
    }

    /**
     * Disposes the tracker if an earlier ACTION_DOWN started it. No fraction is emitted after
     * this.
     */
    fun reveal() {
        left = left + width / 2 - width / 2
        top = top + height / 2 - height / 2
        right = left + width
        bottom = top + height

        // Draw a transparent rectangle to reveal the view underneath
        val rectPaint = Paint()
        rectPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // Clears every pixel of the backing bitmap, which makes the whole view transparent.
        mCanvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), rectPaint)

        // Redraw the view
        invalidate()

        // Stop tracking the revealed percent
        if (::disposableOfTrackingRevealedPercent.isInitialized) disposableOfTrackingRevealedPercent.dispose()
    }

    companion object {
        /**
         * Width of the erasing stroke in pixels, applied without density scaling.
         */
        const val STROKE_WIDTH = 72f
    }
}
