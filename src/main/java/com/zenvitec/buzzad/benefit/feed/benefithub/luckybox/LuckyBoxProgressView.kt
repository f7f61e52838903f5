/*
 * Draws the lucky box cycle as a row of equal-width cells, one per state in the list, numbered
 * from 1. setStates rebuilds every cell. The icon URLs must be set first, because render reads
 * them while it builds. A day being revived blinks until stopLoadingAnimation, and each rebuild
 * restarts the blink. The wrapper class only forwards URLs and states to the inner row.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxState
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzbenefit.ImageOrLottieView

/**
 * One cell a day of the lucky box cycle, each with its state's icon. A skipped day can be tapped
 * to revive it; the last day shows the consecutive reward while it is not rewarded.
 */
class LuckyBoxProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * onShownRevivalIcon fires once after each render that drew at least one skipped cell, not
     * once per skipped cell.
     */
    interface SkippedDayClickListener {
        fun onClickSkippedDay(day: Int)

        fun onShownRevivalIcon()
    }

    private var states: List<LuckyBoxState> = emptyList()
    private var skippedDayClickListener: SkippedDayClickListener? = null
    /**
     * The 1-based day whose cell blinks, or null. It is kept so that render can restart the blink
     * on the new cell.
     */
    private var loadingDay: Int? = null
    internal var participateUrl = ""
    internal var revivalUrl = ""
    internal var consecutiveUrl = ""

    init {
        orientation = HORIZONTAL
    }

    fun setStates(states: List<LuckyBoxState>) {
        this.states = states
        render()
    }

    fun setSkippedDayClickListener(listener: SkippedDayClickListener) {
        skippedDayClickListener = listener
    }

    /**
     * The x offset of the first skipped day's cell, 0 when no day is skipped.
     */
    fun getFirstSkippedDayXOffset(): Int {
        val index = states.indexOf(LuckyBoxState.SKIPPED)
        // Gives 0 when no day is skipped, when there is no child at that index, or before layout
        // has placed the cells.
        return if (index < 0) 0 else getChildAt(index)?.left ?: 0
    }

    fun startLoadingAnimation(day: Int) {
        loadingDay = day
        animateLoadingDay()
    }

    private fun animateLoadingDay() {
        val day = loadingDay ?: return
        // Days are 1-based and children 0-based, so day 3 animates child 2; a day outside the row
        // does nothing.
        getChildAt(day - 1)?.startAnimation(
            AlphaAnimation(1f, 0.3f).apply {
                // Fades to 30% alpha over 500 ms and back, repeating until clearAnimation.
                duration = 500
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            },
        )
    }

    fun stopLoadingAnimation() {
        loadingDay?.let { getChildAt(it - 1)?.clearAnimation() }
        loadingDay = null
    }

    internal fun render() {
        // Drops the old cells and their animations; every call rebuilds the whole row from states.
        removeAllViews()
        var revivalShown = false
        states.forEachIndexed { index, state ->
            val day = index + 1
            val cell = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
            }
            val icon = ImageOrLottieView(context)
            // Order matters. A rewarded or skipped last day shows its state icon. The coin appears
            // only when the last day is neither: with seven states and day 7 neither REWARDED nor
            // SKIPPED, cell 7 gets the consecutive icon.
            when {
                state == LuckyBoxState.REWARDED -> icon.setUrl(participateUrl, R.drawable.zenvitec_feed_lucky_box_day_rewarded)
                state == LuckyBoxState.SKIPPED -> {
                    icon.setUrl(revivalUrl, R.drawable.zenvitec_feed_lucky_box_day_revivable)
                    // Only skipped cells are clickable. day is captured per cell, so tapping the
                    // second cell reports day 2.
                    cell.setOnClickListener { skippedDayClickListener?.onClickSkippedDay(day) }
                    revivalShown = true
                }
                day == states.size -> icon.setUrl(consecutiveUrl, R.drawable.zenvitec_icon_base_reward_coin)
                else -> icon.setUrl("", R.drawable.zenvitec_feed_lucky_box_day_empty)
            }
            val size = resources.getDimensionPixelSize(R.dimen.zenvitec_feed_lucky_box_day_size)
            cell.addView(icon, LayoutParams(size, size))
            cell.addView(TextView(context).apply { text = day.toString() })
            addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // Restarts the blink on the fresh cell, since removeAllViews threw away the animated one.
        animateLoadingDay()
        if (revivalShown) skippedDayClickListener?.onShownRevivalIcon()
    }
}

/**
 * The lucky box's progress row with the icons the server gives for its day states.
 */
class LuckyBoxProgressLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * Public, so callers can reach the inner row's listener and animation methods directly.
     */
    val luckyBoxProgressView = LuckyBoxProgressView(context)

    init {
        addView(luckyBoxProgressView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * This and the other URL setters take effect on the next render, not at once.
     */
    fun setParticipateUrl(url: String) {
        luckyBoxProgressView.participateUrl = url
    }

    fun setRevivalUrl(url: String) {
        luckyBoxProgressView.revivalUrl = url
    }

    fun setConsecutiveUrl(url: String) {
        luckyBoxProgressView.consecutiveUrl = url
    }

    fun setStates(states: List<LuckyBoxState>) {
        luckyBoxProgressView.setStates(states)
    }

    /**
     * Draws the cells again, keeping the loading animation of a day being revived.
     */
    fun updateState() {
        luckyBoxProgressView.render()
    }
}
