package io.eldavik.hover

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet

/**
 * View for the messages.
 */
class HoverMessageView: WindowOffsetView
{
    private var touchOffset: Point = WindowOffsetView.origin
    private var rawTouchDown: Point = WindowOffsetView.origin
    private var previewDragging: Boolean = false
    // Gets every touch stage; onTouchUp is sent before onTap or onReleasedAt.
    var messageViewDragListener: HoverView.MessageViewDragListener? = null
    private var positionListener: OnPositionChangedListener? = null

    private val defaultMessageSize: Int
    private val statusBarHeight : Int

    constructor(context: Context, statusBarHeight: Int) : super(context) {
        this.statusBarHeight = statusBarHeight
        defaultMessageSize = resources.getDimensionPixelSize(R.dimen.buzz_hover_message_default_size)
        val tabMargin = resources.getDimensionPixelSize(R.dimen.buzz_hover_tab_margin)
        val sidePadding = resources.getDimensionPixelSize(R.dimen.buzz_hover_message_side_padding)
        visibility = View.GONE
        clipToPadding = false
        clipChildren = false
        setPadding(sidePadding, tabMargin, sidePadding, tabMargin)
        initTouchListener()
    }

    private fun initTouchListener() {
        setOnTouchListener { view, event -> handleTouch(this, view, event) }
    }

    fun hide(withAnimation: Boolean) {
        hideWithAlpha(withAnimation)
    }

    // startAlpha lets a fade continue from partial opacity. The view is set GONE right away in
    // every case; the fade only starts if it was visible.
    fun hideWithAlpha(withAnimation: Boolean, startAlpha: Float = 1f) {
        if (withAnimation && visibility == View.VISIBLE) {
            val animSet = AnimationSet(true /* mShareInterpolator */)
            val hideBubbleAnimation: Animation = AlphaAnimation(startAlpha, 0f)
            hideBubbleAnimation.duration = 300
            animSet.addAnimation(hideBubbleAnimation)
            this.startAnimation(animSet)
        }
        visibility = View.GONE
    }

    // onDragCancel is sent only if a drag had started. No onTouchUp is sent for a cancelled
    // gesture.
    fun onTouchCancel() {
        touchOffset = WindowOffsetView.origin
        if (previewDragging) {
            messageViewDragListener?.onDragCancel(this)
        }
        previewDragging = false
    }

    fun onTouchDown(event : MotionEvent) {
        previewDragging = false
        rawTouchDown = Point(event.rawX.toInt(), event.rawY.toInt())
        touchOffset = Point(event.x.toInt(), event.y.toInt())
        messageViewDragListener?.onTouchDown(this)
    }

    val messageView: View?
        get() = getChildAt(0)

    // Width is 0 before the first layout, so the default message size stands in until then.
    val safeWidth: Int
        get() = if (width == 0) defaultMessageSize else width

    fun onTouchMove(event : MotionEvent) {
        val xDownDelta = (event.rawX.toInt() - rawTouchDown.x).toFloat()
        val yDownDelta = (event.rawY.toInt() - rawTouchDown.y).toFloat()
        // After the drag has started, the slop is no longer checked and every move is passed on.
        if (!previewDragging && isWithinTouchSlop(xDownDelta, yDownDelta)) {
            // Not a significant move yet. Don't do anything.
        } else {
            // Significant move recorded.
            if (!previewDragging) {
                // Previous actions haven't started drag mode. Start drag mode.
                // This position should be relative to the screen. So essentially we have to get the point from screen.
                val x = rawTouchDown.x - touchOffset.x
                // Start position is the view's top-left at touch-down, in window coordinates below
                // the status bar.
                val y = rawTouchDown.y - touchOffset.y - statusBarHeight
                messageViewDragListener?.onDragStart(this, x.toFloat(), y.toFloat())
                previewDragging = true
            }

            // We are in drag mode. Drag the message preview.
            // This position should be relative to the screen. So essentially we have to get the point from screen.
            val x = (event.rawX.toInt() - touchOffset.x).toFloat()
            val y = (event.rawY.toInt() - touchOffset.y - statusBarHeight).toFloat()
            messageViewDragListener?.onDragTo(this, x, y)
        }
    }

    fun onTouchUp(event : MotionEvent) {
        messageViewDragListener?.onTouchUp(this)
        // A touch that never left the slop counts as a tap and fades the message out.
        if (!previewDragging) {
            messageViewDragListener?.onTap(this)
            hideWithAlpha(true)
        } else {
            // This position should be relative to the screen. So essentially we have to get the point from screen.
            val x = (event.rawX.toInt() - touchOffset.x).toFloat()
            val y = (event.rawY.toInt() - touchOffset.y - statusBarHeight).toFloat()
            messageViewDragListener?.onReleasedAt(this, x, y)
        }
        touchOffset = WindowOffsetView.origin
        previewDragging = false
    }


    /**
     * Determines if the given delta in pixels is small enough to stay within the touch slop,
     * i.e. not yet large enough to indicate a drag.
     *
     * @param dx change in x
     * @param dy change in y
     *
     * @return true if the change is smaller than the touch slop
     */
    fun isWithinTouchSlop(dx: Float, dy: Float): Boolean {
        val dist = Math.sqrt(Math.pow(dx.toDouble(), 2.0) + Math.pow(dy.toDouble(), 2.0))
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        return dist < touchSlop
    }

    fun notifyPositionChanged(floatPosition: Point) {
        positionListener?.onPositionChanged(floatPosition.x, floatPosition.y)
    }

    interface OnPositionChangedListener {
        fun onPositionChanged(finalX: Int, finalY: Int)
    }

    companion object {

        private fun handleTouch(messageView: HoverMessageView, view: View, event: MotionEvent) : Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> messageView.onTouchDown(event)
                MotionEvent.ACTION_UP -> messageView.onTouchUp(event)
                MotionEvent.ACTION_MOVE -> messageView.onTouchMove(event)
                MotionEvent.ACTION_CANCEL -> messageView.onTouchCancel()
            }
            return true
        }
    }

    fun setOnPositionChangedListener(onPositionChangedListener: OnPositionChangedListener) {
        this.positionListener = onPositionChangedListener
    }

    // Setting true makes the next move skip both the slop check and onDragStart.
    fun setPreviewDragging(previewDragging: Boolean) {
        this.previewDragging = previewDragging
    }

}
