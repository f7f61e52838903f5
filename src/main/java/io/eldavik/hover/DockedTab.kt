package io.eldavik.hover

import android.graphics.Point

/**
 * The icon docked at a side of the screen: side 0 is the left edge, 1 the right edge, and position
 * the fraction of the screen height where the icon's top sits.
 */
class DockedTab(hoverView: HoverView, hoverConfig: HoverConfig, val dockPosition: DockPosition) {
    val position: Point

    init {
        val screenSize = hoverView.screenSize
        val x = if (dockPosition.side == 1) {
            screenSize.x - hoverConfig.tabSize - hoverConfig.marginBetweenIconAndScreenEdge
        } else {
            hoverConfig.marginBetweenIconAndScreenEdge
        }
        position = Point(x, (dockPosition.position * screenSize.y).toInt())
    }

    data class DockPosition(val side: Int, val position: Float)
}
