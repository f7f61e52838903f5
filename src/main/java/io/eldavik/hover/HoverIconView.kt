/*
 * Turns raw touch events on a floating icon into press, click, drag and drop callbacks for a
 * single IconViewListener, and plays scale animations to show and hide it. The touch handler in
 * the companion object sends down, move and up/cancel events to onTouchDown, onTouchMove and
 * onTouchUp. These share the isClick, dragging, touchOffset and rawTouchDown state. Drag positions
 * are raw screen coordinates minus the finger's offset inside the view and minus the status bar
 * height. enabledEvents exists only while the view is attached and reports every setEnabled call.
 */
package io.eldavik.hover

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.OvershootInterpolator
import io.reactivex.subjects.PublishSubject

/**
 * View for the hover icon.
 */
internal class HoverIconView: WindowOffsetView
{
    private var dragging: Boolean = false
    // Finger position inside this view at touch-down, subtracted from raw coordinates so the
    // view's top-left corner follows the finger instead of jumping to it.
    private var touchOffset: Point = WindowOffsetView.origin
    // Screen position at touch-down, used only to measure how far the finger has moved against the
    // touch slop.
    private var rawTouchDown: Point = WindowOffsetView.origin

    //Onclick and drag selectors
    private var isClick: Boolean = false
    private var iconViewListener: IconViewListener? = null
    // Subtracted from every reported y so positions are in the coordinate space below the status
    // bar.
    private val statusBarHeight : Int

    private var showAnimatorSet: AnimatorSet? = null
    private var hideAnimatorSet: AnimatorSet? = null


    var enabledEvents : PublishSubject<Boolean>? = null
        private set

    constructor(context: Context, statusBarHeight: Int) : super(context) {
        this.statusBarHeight = statusBarHeight
        // The same margin pads all four sides; with clipping turned off, the overshoot of the show
        // animation can draw past the bounds.
        val margin = resources.getDimensionPixelSize(R.dimen.buzz_hover_tab_margin)
        clipToPadding = false
        clipChildren = false
        setPadding(margin, margin, margin, margin)
        initTouchListener()
    }

    private fun cancelShowAnimation() {
        if (showAnimatorSet != null && showAnimatorSet!!.isRunning) {
            showAnimatorSet!!.cancel()
            showAnimatorSet = null
        }
    }

    private fun cancelHideAnimation() {
        if (hideAnimatorSet != null && hideAnimatorSet!!.isRunning) {
            hideAnimatorSet!!.cancel()
            hideAnimatorSet = null
        }
    }

    private fun initTouchListener() {
        setOnTouchListener { view, event -> handleTouch(this, view, event) }
    }

    // Any listeners on a running hide animation are removed before it is cancelled, so the hide
    // callback cannot set the view to GONE after it has been shown again.
    fun show(onAppeared: Runnable?) {
        cancelShowAnimation()
        hideAnimatorSet?.removeAllListeners()
        cancelHideAnimation()
        showAnimatorSet = AnimatorSet()
        visibility = View.VISIBLE

        // No scale animation on API 23
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.M) {
            this.scaleX = 1F
            this.scaleY = 1F
            if (null != onAppeared){
                onAppeared.run ()
            }
            return
        }

        val growX = ObjectAnimator.ofFloat(this, View.SCALE_X, 0f, 1f)
        val growY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0f, 1f)
        showAnimatorSet!!.playTogether(growX, growY)
        showAnimatorSet!!.duration = 300
        showAnimatorSet!!.interpolator = OvershootInterpolator()
        showAnimatorSet!!.start()
        // The listener is added after start(), which still works because the animation ends on a
        // later frame; onAppeared runs only on a normal end, not on cancel.
        showAnimatorSet!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                onAppeared?.run()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    fun hide(onHidden: Runnable?) {
        cancelHideAnimation()
        hideAnimatorSet = AnimatorSet()
        val shrinkX = ObjectAnimator.ofFloat(this, "scaleX", 0f)
        val shrinkY = ObjectAnimator.ofFloat(this, "scaleY", 0f)
        hideAnimatorSet!!.duration = 300
        hideAnimatorSet!!.playTogether(shrinkX, shrinkY)
        hideAnimatorSet!!.start()
        hideAnimatorSet!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The view becomes GONE only after the shrink finishes, so it stays visible while
                // it animates.
                visibility = View.GONE
                onHidden?.run()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }


    // A pending click takes priority over a drop, so droppedOnExit and the coordinates are ignored
    // when isClick is true.
    fun handleRelease(droppedOnExit: Boolean, relativeX: Int, relativeY: Int) {
        if (isClick) {
            iconViewListener?.onIconClicked()
        } else {
            if (droppedOnExit) {
                iconViewListener?.onDroppedOnExit()
            } else {
                iconViewListener?.onDropped(relativeX, relativeY)
            }
        }
    }

    fun onTouchDown(event : MotionEvent) {

        /**
         * Icon was pressed
         * */
        iconViewListener?.onPress()

        // Prepare to either drag or click based on next input
        isClick = true
        dragging = false

        // Initialize touch attributes for both dragging and clicking
        touchOffset = Point(event.x.toInt(), event.y.toInt())
        rawTouchDown = Point(event.rawX.toInt(), event.rawY.toInt())
    }

    fun onTouchMove(event : MotionEvent) {
        // Distance is measured from the touch-down point, not from the previous move, so slow
        // drags still add up past the slop.
        val xDownDelta = event.rawX.toInt() - rawTouchDown.x
        val yDownDelta = event.rawY.toInt() - rawTouchDown.y
        if (isWithinTouchSlop(xDownDelta.toFloat(), yDownDelta.toFloat())) {
            // Not a significant move yet. Don't do anything.
            isClick = true
        } else {
            // Significant move recorded. Treat this as a drag.
            isClick = false
            // On the first move past the slop only onDragStart fires, and onDrag starts from the
            // next move. If the finger comes back inside the slop, isClick turns true again but
            // dragging stays true.
            if (!dragging) {
                // User wasn't dragging before, but now they are. Start dragging.
                iconViewListener?.onDragStart()
                dragging = true
            } else {
                // User is already dragging and continues to drag. Keep going.
                iconViewListener?.onDrag(
                    event.rawX.toInt() - touchOffset.x,
                    event.rawY.toInt() - touchOffset.y - statusBarHeight)
            }
        }
    }

    // This also runs for ACTION_CANCEL, so a cancelled gesture reports onRelease with the cancel
    // event's coordinates. For example, rawX 500, offset x 40 gives 460; rawY 900, offset y 30 and
    // a status bar of 60 give 810.
    fun onTouchUp(event : MotionEvent) {
        iconViewListener?.onRelease(
            event.rawX.toInt() - touchOffset.x,
            event.rawY.toInt() - touchOffset.y - statusBarHeight)
        // After this reset, isClick is true again only if setIconClick or a new touch-down sets
        // it.
        isClick = false
        dragging = false
        touchOffset = WindowOffsetView.origin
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
        // Euclidean distance: dx 3 and dy 4 give 5, which counts as within the slop if the scaled
        // slop is 8. A distance equal to the slop counts as a drag.
        val dist = Math.sqrt(Math.pow(dx.toDouble(), 2.0) + Math.pow(dy.toDouble(), 2.0))
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        return dist < touchSlop
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh subject is created on each attach because detaching completes the old one.
        enabledEvents = PublishSubject.create()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        iconViewListener?.onConfigChanged()
    }

    override fun onDetachedFromWindow() {
        // Completing the subject tells subscribers the stream has ended; clearing the field means
        // later setEnabled calls emit nothing until the next attach.
        enabledEvents?.onComplete()
        enabledEvents = null
        super.onDetachedFromWindow()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        enabledEvents?.onNext(enabled)
    }

   interface IconViewListener {
        fun onPress()
        fun onDropped(relativeX: Int, relativeY: Int)
        fun onDroppedOnExit()
        fun onDragStart()
        fun onRelease(x: Int, y: Int)
        fun onDrag(relativeToScreenPositionX: Int, relativeToScreenPositionY: Int)
        fun onIconClicked()
        fun onConfigChanged()
    }

    companion object {
        /**
         * It always returns true, so this view consumes every touch event, including ones it does
         * not handle.
         */
        private fun handleTouch(iconView: HoverIconView, view: View, event: MotionEvent) : Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> iconView.onTouchDown(event)
                MotionEvent.ACTION_MOVE -> iconView.onTouchMove(event)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> iconView.onTouchUp(event)
            }
            return true
        }
    }

    fun setDragging(dragging: Boolean) {
        this.dragging = dragging
    }

    fun setIconClick(iconClick: Boolean) {
        this.isClick = iconClick
    }

    fun setOnIconViewListener(onIconViewListener: IconViewListener) {
        this.iconViewListener = onIconViewListener
    }
}
