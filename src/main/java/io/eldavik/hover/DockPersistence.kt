/*
 * Stores a dock's side and vertical position in SharedPreferences and restores them onto a
 * HoverView: restoreDock reads both values and assigns them to sideDock, while saveDockPosition
 * writes them back under the same two keys.
 */
package io.eldavik.hover

import android.content.SharedPreferences

@Suppress("KDocMissingDocumentation")
class DockPersistence(
    private val preferences: SharedPreferences
) {
    /**
     * Each value falls back on its own, first to the initial position's field and then to the
     * companion default. With no stored keys and a null initial position, the result is side 1 at
     * position 0.6.
     */
    private fun loadDockPosition(initialDockPosition: DockedTab.DockPosition?): DockedTab.DockPosition {
        return DockedTab.DockPosition(
            preferences.getInt(sideKey, initialDockPosition?.side ?: defaultDockSide),
            preferences.getFloat(positionKey, initialDockPosition?.position ?: defaultDockVerticalPosition)
        )
    }

    fun restoreDock(hoverView: HoverView) {
        hoverView.sideDock = loadDockPosition(hoverView.initialDockPosition)
    }

    fun saveDockPosition(sidePosition: DockedTab.DockPosition?) {

        // A null position writes nothing; apply persists both values asynchronously in a single
        // edit.
        sidePosition?.let {
            val editor = preferences.edit()
            editor.putInt(sideKey, it.side)
            editor.putFloat(positionKey, it.position)
            editor.apply()
        }
    }

    companion object {
        private const val positionKey = "dock_position"

        private const val sideKey = "dock_side"

        private const val defaultDockSide = 1

        private const val defaultDockVerticalPosition = 0.6f
    }
}
