/*
 * Holds the whole booster configuration as one immutable value and offers a fallback instance
 * built from private default plugin and theme values.
 */
package com.zenvitec.booster.internal.feature.config.domain.model

import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.page.domain.Page

data class BuzzBoosterConfig(
    val sdkEnable: Boolean,
    val autoSwipeIntervalMillis: Long,
    val plugins: Plugins,
    val pages: List<Page>,
    val brandColorTheme: BrandColorTheme,
) {
    companion object {
        private val DEFAULT_BRAND_COLOR_THEME = BrandColorTheme(
            "#875DF8",
            "#633BCC",
            "#F1ECFF",
            "#875DF8",
            "#633BCC",
            "#F1ECFF",
        )
        /**
         * Every plugin flag is off and the external point plugin is the Disabled object, so the
         * default config offers none of them.
         */
        private val DEFAULT_PLUGINS =
            Plugins(
                point = false,
                externalPoint = ExternalPointPlugin.Disabled,
                isGifticonEnabled = false,
                isCouponEnabled = false,
                isTicketEnabled = false,
            )

        /**
         * Fallback with the SDK on, a 3000 ms auto-swipe interval and an empty page list.
         */
        val Default: BuzzBoosterConfig = BuzzBoosterConfig(
            sdkEnable = true,
            autoSwipeIntervalMillis = 3000,
            plugins = DEFAULT_PLUGINS,
            pages = emptyList(),
            brandColorTheme = DEFAULT_BRAND_COLOR_THEME,
        )
    }
}
