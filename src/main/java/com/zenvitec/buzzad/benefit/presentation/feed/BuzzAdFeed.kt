package com.zenvitec.buzzad.benefit.presentation.feed

/**
 * The feed's app-wide settings: the theme used by feed units that have none of their own.
 */
object BuzzAdFeed {
    private var defaultFeedTheme: BuzzAdFeedTheme = BuzzAdFeedTheme.getDefault()

    @JvmStatic
    fun getDefaultFeedTheme(): BuzzAdFeedTheme = defaultFeedTheme

    @JvmStatic
    fun setDefaultFeedTheme(theme: BuzzAdFeedTheme) {
        defaultFeedTheme = theme
    }
}
