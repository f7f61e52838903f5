/*
 * Holds pixel sizes for the hover tab and its surroundings as a serializable value that can only
 * be made through Builder. The builder reads each default dimension from the context's resources
 * and lets two margins be overridden. build then copies all six values into a new HoverConfig.
 */
package io.eldavik.hover

import android.content.Context
import java.io.Serializable

@Suppress("KDocMissingDocumentation")
class HoverConfig private constructor(
    val tabSize: Int,
    val tabPaddingSize: Int,
    val tabMessageViewSidePaddingSize: Int,
    val marginBetweenIconAndPreview: Int,
    val marginBetweenIconAndScreenEdge: Int,
    val exitViewHeight: Int
) : Serializable {
    @Suppress("KDocMissingDocumentation")
    class Builder(context: Context) {
        /**
         * getDimensionPixelSize turns each default into whole pixels when the builder is created,
         * so the context is used only at that point.
         */
        private var tabSize: Int = context.resources.getDimensionPixelSize(R.dimen.buzz_hover_tab_size)
        private var tabPaddingSize: Int = context.resources.getDimensionPixelSize(R.dimen.buzz_hover_tab_margin)
        private var tabMessageViewSidePaddingSize: Int = context.resources.getDimensionPixelSize(R.dimen.buzz_hover_message_side_padding)
        private var marginBetweenIconAndPreview: Int = context.resources.getDimensionPixelSize(R.dimen.buzz_hover_margin_between_icon_and_preview)
        private var marginBetweenIconAndScreenEdge: Int = context.resources.getDimensionPixelSize(R.dimen.buzz_hover_margin_between_icon_and_screen_edge)
        private var exitViewHeight: Int = context.resources.getDimensionPixelSize(R.dimen.buzz_hover_exit_height)

        fun setMarginBetweenIconAndPreview(marginBetweenIconAndPreview: Int) = apply {
            // Int.MIN_VALUE means the value is not set, and the resource default is kept. Any
            // other value, including zero or a negative number, replaces the default.
            if (marginBetweenIconAndPreview != Int.MIN_VALUE) {
                this.marginBetweenIconAndPreview = marginBetweenIconAndPreview
            }
        }

        /**
         * Uses the same Int.MIN_VALUE rule as the preview margin.
         */
        fun setMarginBetweenIconAndScreenEdge(marginBetweenIconAndScreenEdge: Int) = apply {
            if (marginBetweenIconAndScreenEdge != Int.MIN_VALUE) {
                this.marginBetweenIconAndScreenEdge = marginBetweenIconAndScreenEdge
            }
        }

        /**
         * Each call returns a new config from the builder's current values, so build can be called
         * more than once.
         */
        fun build() = HoverConfig(
            tabSize,
            tabPaddingSize,
            tabMessageViewSidePaddingSize,
            marginBetweenIconAndPreview,
            marginBetweenIconAndScreenEdge,
            exitViewHeight
        )
    }

    companion object
}
