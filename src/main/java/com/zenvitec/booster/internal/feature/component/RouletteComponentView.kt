/*
 * Draws a roulette wheel as equal pie slices on a Canvas, with a spin button beneath it.
 * renderView checks the component kind, hands the labels and two alternating colors to the inner
 * WheelView, and styles the button by the enable flag. A click spins the wheel three full turns
 * over one second. Only after the animation ends does it send a FetchUrl with the component's
 * action URL to the listener. Where the wheel stops is not tied to any item.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
import com.zenvitec.booster.internal.library.ui.ViewUtil
import com.zenvitec.booster.internal.library.ui.toPxInt

/** A roulette wheel with its slots and a spin button; the server decides the prize. */
internal class RouletteComponentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val wheel = WheelView(context)
    private val spinButton = Button(context)

    init {
        orientation = VERTICAL
        // The wheel is a fixed square of 280 on both sides, converted with toPxInt; the button
        // spans the full width below it.
        addView(wheel, LayoutParams(280.toPxInt(context), 280.toPxInt(context)))
        addView(spinButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        // Any other component kind throws instead of rendering.
        if (component !is RouletteComponent) {
            throw Exception("RouletteComponentView needs RouletteComponent")
        }
        // A null argument keeps the current layout params.
        if (layoutParams != null) this.layoutParams = layoutParams
        val primaryColor = brandColorTheme.getPrimaryColor(context)
        wheel.items = component.items
        // Slices take these colors by index modulo two: even slices the primary color, odd slices
        // the arc color.
        wheel.colors = intArrayOf(primaryColor, ContextCompat.getColor(context, R.color.bst_roulette_arc))
        // Requests a redraw so onDraw runs with the new items and colors.
        wheel.invalidate()
        spinButton.text = component.buttonText
        spinButton.isEnabled = component.enable
        spinButton.setTextColor(ContextCompat.getColor(context, R.color.bst_text_overlay))
        // A disabled button gets the moderate background tint instead of the brand color, while
        // isEnabled also stops clicks.
        ViewUtil.changeBackgroundTint(
            spinButton,
            if (component.enable) primaryColor else ContextCompat.getColor(context, R.color.bst_background_moderate),
        )
        // Each render replaces the click listener, so a click sends the latest component's URL.
        // rotationBy adds 1080 degrees to the current rotation, so every spin turns three more
        // full circles. withEndAction runs only when the animation ends normally, not when it is
        // cancelled.
        spinButton.setOnClickListener {
            wheel.animate().rotationBy(1080f).setDuration(1000L).withEndAction {
                actionListener?.onAction(ComponentView.Action.FetchUrl(component.actionUrl))
            }.start()
        }
    }

    /**
     * Paints one pie slice and one centred label per item, sized to whatever bounds the layout
     * gives it.
     */
    private class WheelView(context: Context) : View(context) {
        var items: List<String> = emptyList()
        var colors = intArrayOf()
        private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            textSize = 14 * resources.displayMetrics.density
            color = ContextCompat.getColor(context, R.color.bst_text_default)
        }

        override fun onDraw(canvas: Canvas) {
            // Nothing is drawn until both lists are filled, which also keeps the division for
            // sweep and the modulo for colors away from zero.
            if (items.isEmpty() || colors.isEmpty()) return
            val oval = RectF(0f, 0f, width.toFloat(), height.toFloat())
            // Example: 6 items give a sweep of 60 degrees. Slice 0 starts at -90, which is twelve
            // o'clock because drawArc measures clockwise from three o'clock, and ends at -30.
            val sweep = 360f / items.size
            items.forEachIndexed { index, label ->
                arcPaint.color = colors[index % colors.size]
                canvas.drawArc(oval, index * sweep - 90f, sweep, true, arcPaint)
                // Each label sits at the middle angle of its slice; with 6 items, slice 0's label
                // is at -60 degrees.
                val angle = Math.toRadians((index * sweep - 90f + sweep / 2).toDouble())
                // Labels lie on a circle of one third of the width around the centre.
                val radius = width / 3f
                canvas.drawText(
                    label,
                    width / 2f + (radius * Math.cos(angle)).toFloat(),
                    height / 2f + (radius * Math.sin(angle)).toFloat(),
                    textPaint,
                )
            }
        }
    }
}
