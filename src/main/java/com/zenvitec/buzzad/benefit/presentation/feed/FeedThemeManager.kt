/*
 * Holds an in-memory, process-wide map from unit id to feed theme, with no synchronization. get
 * falls back to BuzzAdFeed's default theme when a unit has none.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

internal object FeedThemeManager {
    private val themesByUnitId =  mutableMapOf<String, BuzzAdFeedTheme?>()

    @JvmStatic
    fun get(unitId: String): BuzzAdFeedTheme = themesByUnitId[unitId] ?: BuzzAdFeed.getDefaultFeedTheme()

    @JvmStatic
    fun set(unitId: String, theme: BuzzAdFeedTheme) = themesByUnitId.set(unitId, theme)

    @JvmStatic
    fun remove(unitId: String) {
        themesByUnitId.remove(unitId)
    }

    @JvmStatic
    fun clear() = themesByUnitId.clear()
}
