/*
 * Renders a ribbon with a title and a button from a RibbonBannerComponent, styled by the
 * component's type and tinted with a color from the caller. The binding is inflated into this
 * layout at construction. renderView sets colors, texts and a click listener on the root. On a
 * click, onRibbonBannerClick records a RIBBON_BANNER_CLICK event and then hands the same key
 * resolver to ActivityNavigator to navigate.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstRibbonBannerBinding
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.ui.toPxFloat

internal class RibbonBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The third argument attaches the inflated layout to this view at construction.
     */
    private val binding = BstRibbonBannerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The color tints either the ribbon or its button, depending on type. The index is only passed
     * on to the click event.
     */
    fun renderView(ribbonBannerComponent: RibbonBannerComponent, color: Int, index: Int) {
        when (ribbonBannerComponent.type) {
            // Fills the ribbon with the given color and gives the button a light background with
            // text in that color.
            RibbonBannerComponent.Type.BANNER_EMPHASIS -> {
                binding.title.setTextColor(
                    ContextCompat.getColor(context, R.color.bst_text_overlay)
                )
                binding.button.background = GradientDrawable().apply {
                    cornerRadius = 16.toPxFloat(context)
                    setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.bst_background_baby_light
                        )
                    )
                }
                binding.button.setTextColor(color)
                binding.root.setBackgroundColor(color)
            }

            // The reverse of banner emphasis: a subtle ribbon background with a button filled in
            // the given color.
            RibbonBannerComponent.Type.BUTTON_EMPHASIS -> {
                binding.title.setTextColor(
                    ContextCompat.getColor(context, R.color.bst_text_subtle)
                )
                binding.button.background = GradientDrawable().apply {
                    cornerRadius = 16.toPxFloat(context)
                    setColor(color)
                }
                binding.button.setTextColor(
                    ContextCompat.getColor(context, R.color.bst_text_overlay),
                )
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.bst_background_subtle,
                    ),
                )
            }

            // Hides the ribbon and returns before the texts and click listener are set, so an
            // unknown type gets no click handling.
            RibbonBannerComponent.Type.UNKNOWN -> {
                binding.root.visibility = View.GONE
                return
            }
        }

        binding.title.text = ribbonBannerComponent.title
        binding.button.text = ribbonBannerComponent.buttonText

        // Clicks on the whole root, not just the button, trigger tracking and navigation.
        binding.root.setOnClickListener {
            onRibbonBannerClick(ribbonBannerComponent, index, it)
        }
    }

    /**
     * For each key the navigator asks about, findValue returns the matching field, or null for any
     * other key.
     */
    private fun onRibbonBannerClick(
        component: RibbonBannerComponent,
        index: Int,
        view: View
    ) {
        // Resolves navigation values of the banner by key
        val findValue: (String?) -> String? = { key ->
            when (key) {
                "destination" -> component.destination
                "campaignId" -> component.campaignId
                "deeplink" -> component.deeplink
                else -> null
            }
        }

        val navigator = ActivityNavigator(context)
        // The event is sent before navigating. For example, a BOTTOM_OF_KEY_VISUAL_IMAGE ribbon
        // reports "bottom" as its location.
        UserEventTracker.track(
            UserEventType.RIBBON_BANNER_CLICK,
            mapOf(
                UserEventValueKey.TARGET to navigator.getTarget(findValue),
                UserEventValueKey.LOCATION to component.position.location,
                UserEventValueKey.INDEX to index
            )
        )
        // Uses the same resolver that produced the tracked target.
        navigator.navigate(context, findValue)
    }
}
