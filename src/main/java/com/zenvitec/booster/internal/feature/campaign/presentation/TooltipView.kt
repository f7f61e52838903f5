/*
 * Tooltip bubble with a tail that points at an anchor view, shown in a PopupWindow. Only the
 * nested Builder can create one. Construction inflates the layout into the view, makes the view
 * the popup's content and picks which tail to show. build then applies the colours. show records
 * an event, starts the optional three-second dismiss timer, sets the text and places the popup
 * just above or below the anchor. Pending timers are disposed when the view is detached from its
 * window.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.ui.ViewUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The private constructor forces creation through Builder, which also applies the colours.
 */
internal class TooltipView private constructor(
    context: Context,
    private val tailPosition: TailPosition,
    private val horizontalBias: Float,
    private val autoDismiss: Boolean,
    animation: Boolean
) : ConstraintLayout(context) {
    private val popupWindow = PopupWindow(context)
    private val disposables = CompositeDisposable()

    /**
     * Because a root is passed, View.inflate attaches the layout to this view and returns the
     * root, so contentView is this TooltipView itself.
     */
    private val contentView: View =
        View.inflate(context, R.layout.bst_tooltip_layout, this)
    private val constraintLayout: ConstraintLayout = contentView.findViewById(R.id.constraintLayout)
    private val messageTextView: TextView = contentView.findViewById(R.id.tooltipTextView)
    private val topTailView: ImageView = contentView.findViewById(R.id.topTailView)
    private val bottomTailView: ImageView = contentView.findViewById(R.id.bottomTailView)

    init {
        configurePopup()
        setTailView(tailPosition)
        if (animation) {
            popupWindow.animationStyle = R.style.bst_popup_window_animation
        }
    }

    /**
     * Calling this again while the popup is showing updates the text but neither moves the popup
     * nor re-shows it. It also starts another timer, and an earlier timer still dismisses at its
     * own time.
     */
    fun show(anchorView: View, message: String) {
        UserEventTracker.track(UserEventType.TOOLTIP_SHOW)
        scheduleAutoDismiss()
        messageTextView.text = message
        calculatePosition(anchorView).let { (x, y) ->
            if (!popupWindow.isShowing) {
                popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
            }
        }
    }

    /**
     * Example: an anchor at screen (100, 500) of size 200x40 with a measured tooltip height of 60
     * gives (100, 540) for TOP and (100, 440) for BOTTOM. x always matches the anchor's left edge;
     * horizontalBias only moves the tail inside the bubble.
     */
    private fun calculatePosition(view: View): Pair<Int, Int> {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        Rect(location[0], location[1], location[0] + view.width, location[1] + view.height).let { anchorRect ->
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            return with(anchorRect) {
                left to when (tailPosition) {
                    TailPosition.TOP -> bottom
                    TailPosition.BOTTOM -> top - measuredHeight
                }
            }
        }
    }

    private fun setTailView(tailPosition: TailPosition) {
        when (tailPosition) {
            TailPosition.TOP -> {
                topTailView.visibility = View.VISIBLE
                bottomTailView.visibility = View.GONE
                setTailBias(topTailView, horizontalBias)
            }
            TailPosition.BOTTOM -> {
                topTailView.visibility = View.GONE
                bottomTailView.visibility = View.VISIBLE
                setTailBias(bottomTailView, horizontalBias)
            }
        }
    }

    private fun scheduleAutoDismiss() {
        if (autoDismiss) {
            // The wait runs on the io scheduler and the dismiss is delivered on the main thread.
            // Errors are swallowed, so a failed timer just leaves the tooltip open.
            Single.timer(AUTO_DISMISS_DELAY, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { popupWindow.dismiss() },
                    { }
                ).apply { disposables.add(this) }
        }
    }

    /**
     * The tails are tinted with the bubble's background colour so they blend with the message box.
     */
    private fun applyColors(backgroundColorRes: Int, textColorRes: Int) {
        ContextCompat.getColor(context, textColorRes).let(messageTextView::setTextColor)
        ViewUtil.changeBackgroundColor(messageTextView, backgroundColorRes)
        ContextCompat.getColor(context, backgroundColorRes).let { color ->
            bottomTailView.setColorFilter(color)
            topTailView.setColorFilter(color)
        }
    }

    /**
     * The layout's current constraints are cloned, only the bias is changed, and the result is
     * applied back. A bias of 0.5 centres the tail between its horizontal constraints; 0 and 1
     * push it to either end.
     */
    private fun setTailBias(view: View, horizontalBias: Float) {
        ConstraintSet().apply {
            clone(constraintLayout)
            setHorizontalBias(view.id, horizontalBias)
            applyTo(constraintLayout)
        }
    }

    private fun configurePopup() {
        with(popupWindow) {
            contentView = this@TooltipView.contentView
            // A null background removes the popup's default frame, so only the layout's own
            // drawing shows.
            setBackgroundDrawable(null)
            height = LayoutParams.WRAP_CONTENT
            width = LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            // Not touchable and not focusable, so the popup takes neither touches nor focus from
            // the screen behind it.
            isTouchable = false
            isFocusable = false
        }
    }

    /**
     * Clearing here disposes any pending dismiss timer once the view leaves the window, for
     * example after the popup is dismissed.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    enum class TailPosition {
        TOP, BOTTOM
    }

    class Builder(val context: Context) {
        /**
         * Defaults: bottom tail, centred, no auto-dismiss, no animation, default background and
         * text colours.
         */
        private var tailPosition: TailPosition = TailPosition.BOTTOM
        private var horizontalBias: Float = 0.5f
        private var autoDismissEnabled = false
        private var animationEnabled = false

        @ColorRes
        private var backgroundColorRes = R.color.bst_background_default

        @ColorRes
        private var textColorRes = R.color.bst_text_filter_overlay

        fun tailPosition(tailPosition: TailPosition) =
            apply { this.tailPosition = tailPosition }

        fun horizontalBias(horizontalBias: Float) =
            apply { this.horizontalBias = horizontalBias }

        fun autoDismiss(autoDismiss: Boolean) =
            apply { this.autoDismissEnabled = autoDismiss }

        fun animation(animation: Boolean) =
            apply { this.animationEnabled = animation }

        fun backgroundColorRes(@ColorRes backgroundColorRes: Int) =
            apply { this.backgroundColorRes = backgroundColorRes }

        fun textColorRes(@ColorRes textColorRes: Int) =
            apply { this.textColorRes = textColorRes }

        fun build(): TooltipView {
            // Colours are not constructor parameters, so they are applied to the finished view
            // before it is returned.
            return TooltipView(context, tailPosition, horizontalBias, autoDismissEnabled, animationEnabled).apply {
                applyColors(backgroundColorRes, textColorRes)
            }
        }
    }

    companion object {
        /**
         * Milliseconds.
         */
        private const val AUTO_DISMISS_DELAY: Long = 3_000
    }
}
