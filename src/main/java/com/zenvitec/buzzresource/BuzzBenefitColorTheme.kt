/*
 * Holds process-wide Benefit Hub theme state, a theme mode plus a light and a dark primary color,
 * and turns it into colors, drawables and contexts on request. setThemeColors parses a JSON string
 * into the two colors with a fallback to the default, and setThemeMode chooses LIGHT, DARK or
 * SYSTEM. Each getter resolves the mode through isLightMode at call time, so drawables and
 * contexts built before a later setter call keep the old values. The button backgrounds are
 * StateListDrawables whose pressed and selected shades are blended from the primary color and
 * overlay color resources.
 */
package com.zenvitec.buzzresource

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.zenvitec.lib.BuzzLog

import org.json.JSONObject

internal object BuzzBenefitColorTheme {
    /**
     * Read by isLightMode on every call; SYSTEM defers to the night bits of the Context passed in.
     */
    private var themeMode = BuzzBenefitThemeMode.SYSTEM

    @ColorInt
    private var lightPrimaryColor: Int = Color.parseColor("#2563EB")
    @ColorInt
    private var darkPrimaryColor: Int = lightPrimaryColor

    fun setThemeMode(themeMode: BuzzBenefitThemeMode) {
        BuzzLog.d(TAG, "updateThemeMode. old: ${this.themeMode}, new: $themeMode")
        this.themeMode = themeMode
    }

    /**
     * Expects a JSON object with a required lightPrimary and an optional darkPrimary color string.
     * Example: {"lightPrimary":"#112233"} sets both colors to that value because a missing
     * darkPrimary copies lightPrimary; invalid JSON or a missing lightPrimary leaves both strings
     * at the default.
     */
    fun setThemeColors(benefitWebThemeColorJsonString: String) {
        BuzzLog.d(TAG, "updateThemeColor 1\n\t$benefitWebThemeColorJsonString")

        var primaryColorLightString = DEFAULT_LIGHT_PRIMARY_COLOR
        var primaryColorDarkString = DEFAULT_LIGHT_PRIMARY_COLOR

        try {
            val json = JSONObject(benefitWebThemeColorJsonString)

            primaryColorLightString = if (json.has("lightPrimary")) {
                json.getString("lightPrimary")
            } else {
                // Thrown only to reach the outer catch, so both strings keep the default.
                throw IllegalArgumentException("lightPrimary is required.")
            }

            // Nested so a failure while reading darkPrimary keeps the lightPrimary already read,
            // with the dark string left at the default.
            try {
                primaryColorDarkString = if (json.has("darkPrimary")) {
                    json.getString("darkPrimary")
                } else {
                    primaryColorLightString
                }
            } catch (e: Exception) {
                BuzzLog.e(TAG, "Failed to parse BuzzBenefitWebThemeColor. Use default color.")
            }
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Failed to parse BuzzBenefitWebThemeColor. Use default color.")
        }

        // If either value is not a parseable color, both colors fall back to the default.
        try {
            val parsedLightColor = Color.parseColor(primaryColorLightString)
            val parsedDarkColor = Color.parseColor(primaryColorDarkString)
            // Assigned only after both strings parse, so a bad dark value never pairs a new light
            // color with an old dark one.
            lightPrimaryColor = parsedLightColor
            darkPrimaryColor = parsedDarkColor
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Failed to parse BuzzBenefitWebThemeColor. Use default color.")
            lightPrimaryColor = Color.parseColor(DEFAULT_LIGHT_PRIMARY_COLOR)
            darkPrimaryColor = lightPrimaryColor
        }

        BuzzLog.d(
            TAG, "updateThemeColor 2\n" +
                    "\tprimaryColorLight: ${toHexColor(lightPrimaryColor)} ($lightPrimaryColor)\n" +
                    "\tprimaryColorDark: ${toHexColor(darkPrimaryColor)} ($darkPrimaryColor)\n"
        )
    }

    @ColorInt
    fun getPrimaryColor(context: Context): Int {
        return if (isLightMode(context)) {
            lightPrimaryColor
        } else {
            darkPrimaryColor
        }
    }

    /**
     * Builds fresh pill-shaped drawables on each call. Selected lays the primary at 60% opacity,
     * alpha 153, over the default background, so each channel comes out near 0.6 × primary + 0.4 ×
     * background.
     */
    fun getCtaViewBackground(context: Context): StateListDrawable {
        val selectedOpacity = 0.6f
        val primaryColor = getPrimaryColor(context)

        val pressedColor = blendColor(primaryColor, ContextCompat.getColor(context, R.color.zenvitec_benefit_hub_button_pressed_overlay))
        val selectedEnabledColor = blendColor(ContextCompat.getColor(context, R.color.zenvitec_benefit_hub_background_default), applyAlpha(primaryColor, selectedOpacity))

        val disabledDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 1000f
            setColor(primaryColor)
        }

        val pressedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 1000f
            setColor(pressedColor)
        }

        val selectedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 1000f
            setColor(selectedEnabledColor)
        }

        // The first entry whose states all match is used, so pressed wins over selected, a
        // disabled view shows the selected shade, and the empty set at the end catches every other
        // state with the plain primary color.
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
            addState(intArrayOf(-android.R.attr.state_enabled), selectedDrawable)
            addState(intArrayOf(), disabledDrawable)
        }
    }

    /**
     * Same approach as the CTA background but with only pressed and default states, the button
     * overlay resource and the large button corner radius.
     */
    fun getButtonBackground(context: Context): StateListDrawable {
        val primaryColor = getPrimaryColor(context)
        val pressedColor = blendColor(
            primaryColor,
            ContextCompat.getColor(context, R.color.zenvitec_components_button_pressed_overlay)
        )
        val radius = context.resources.getDimension(R.dimen.zenvitec_components_button_size_large_radii)

        val normalDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(primaryColor)
        }

        val pressedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(pressedColor)
        }

        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            addState(intArrayOf(), normalDrawable) // default
        }
    }

    /**
     * Replaces the night bits of a copied configuration to match isLightMode, so resources loaded
     * through the returned context follow themeMode even when it differs from the system setting.
     */
    fun getThemedContext(context: Context): Context {
        val configuration = if (isLightMode(context)) {
            Configuration(context.resources.configuration).apply {
                uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_NO
            }
        } else {
            Configuration(context.resources.configuration).apply {
                uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
            }
        }

        return context.createConfigurationContext(configuration)
    }

    /**
     * In SYSTEM mode only NIGHT_YES counts as dark; NIGHT_NO and an undefined value both count as
     * light.
     */
    fun isLightMode(context: Context): Boolean {
        return when (themeMode) {
            BuzzBenefitThemeMode.LIGHT -> true
            BuzzBenefitThemeMode.DARK -> false
            BuzzBenefitThemeMode.SYSTEM -> {
                when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> false
                    Configuration.UI_MODE_NIGHT_NO -> true
                    else -> true
                }
            }
        }
    }

    /**
     * Applies an alpha value to a color.
     * @param color Original color
     * @param opacity Opacity value (0.0 to 1.0)
     * @return Color with applied alpha
     */
    @ColorInt
    private fun applyAlpha(@ColorInt color: Int, opacity: Float): Int {
        // Example: opacity 0.6 gives (0.6 × 255).toInt() = 153; values outside 0 to 1 are clamped
        // first.
        val alpha = (opacity.coerceIn(0f, 1f) * 255).toInt()
        // Keeps the RGB bits and replaces the top byte, discarding any alpha the input had.
        return (color and 0x00FFFFFF) or (alpha shl 24)
    }

    /**
     * Mixes two colors, treating any transparency in [overlayColor].
     * @param originalColor Background color
     * @param overlayColor Color to apply on top (can have alpha)
     * @return Mixed color
     */
    @ColorInt
    private fun blendColor(@ColorInt originalColor: Int, @ColorInt overlayColor: Int): Int {
        // Mixes each channel source-over; the result is always opaque because Color.rgb sets alpha
        // to 255 and the original's alpha is ignored. Example: red 200 under an overlay with red 0
        // and alpha 51 (0.2) gives 0 × 0.2 + 200 × 0.8 = 160.
        val overlayAlpha = Color.alpha(overlayColor) / 255f

        val overlayRed = Color.red(overlayColor)
        val overlayGreen = Color.green(overlayColor)
        val overlayBlue = Color.blue(overlayColor)

        val originalRed = Color.red(originalColor)
        val originalGreen = Color.green(originalColor)
        val originalBlue = Color.blue(originalColor)

        val newRed = (overlayRed * overlayAlpha + originalRed * (1 - overlayAlpha)).toInt()
        val newGreen = (overlayGreen * overlayAlpha + originalGreen * (1 - overlayAlpha)).toInt()
        val newBlue = (overlayBlue * overlayAlpha + originalBlue * (1 - overlayAlpha)).toInt()

        return Color.rgb(newRed, newGreen, newBlue)
    }

    private fun toHexColor(@ColorInt color: Int): String {
        // Masks off alpha so the log shows six hex digits of RGB.
        return String.format("#%06X", 0xFFFFFF and color)
    }

    private const val TAG = "BuzzBenefitColorTheme"
    private const val DEFAULT_LIGHT_PRIMARY_COLOR = "#2563EB"
}
