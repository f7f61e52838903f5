/*
 * Computes where the hover tab docks on screen and persists that dock through DockPersistence.
 * computeDockPosition picks a side and a vertical percent from either an active gesture or a raw
 * point, then clamps the vertical value with the min and max helpers. calculateTabPoint places a
 * message view beside the current dock. restoreDockPosition and saveDockPosition do nothing until
 * content is attached, and initializeDock creates a dock only while none exists.
 */
package io.eldavik.hover

import android.content.SharedPreferences
import android.graphics.Point

@Suppress("KDocMissingDocumentation")
class HoverController(
    val gestureBlackBox: GestureBlackBox,
    private val sharedPreferences: SharedPreferences,
    private val hoverConfig: HoverConfig,
    private val initialDockPosition: DockedTab.DockPosition?
) {
    var dock: DockedTab? = null
    var content: HoverContent? = null
        private set

    val minVerticalPercent: Float
        get() = 0.0f

    val minY: Double
        get() = 0.0 * hoverConfig.tabSize

    /**
     * Clamps to the range 0 through 1 - tabSize/height. With tabSize 100 and height 2000 the
     * maximum is 0.95, so 0.97 becomes 0.95.
     */
    fun clampVerticalPosition(screenSizeHeight: Int, tabVerticalPositionPercent: Float): Float {
        val minPercent = minVerticalPercent
        val maxPercent = getMaxVerticalPercent(screenSizeHeight)

        return when {
            tabVerticalPositionPercent < minPercent -> minPercent
            tabVerticalPositionPercent > maxPercent -> maxPercent
            else -> tabVerticalPositionPercent
        }
    }

    /**
     * Clamps to the range 0 through height - tabSize/2. With height 2000 and tabSize 100, y 1980
     * returns 1950.0.
     */
    fun clampYPosition(screenSizeHeight: Int, y: Int): Double {
        val minY = minY
        val maxY = getMaxYPosition(screenSizeHeight)

        return when {
            y > maxY -> maxY
            y < minY -> minY
            else -> y.toDouble()
        }
    }

    fun computeDockPosition(screenSize: Point, x: Int, y: Int): Triple<Point, Float, Float> {
        val yPositionPercent: Float
        val xPositionPercent: Float
        // During a gesture the raw point is ignored: y comes from the gesture, and a positive
        // direction gives side 0 while any other direction gives side 1. Without a gesture, the
        // side is 0 only when x lies left of the screen's midpoint.
        if (gestureBlackBox.isGestureActive) {
            yPositionPercent = gestureBlackBox.gestureY / screenSize.y.toFloat()
            xPositionPercent = (if (gestureBlackBox.gestureDirection > 0) 0 else 1).toFloat()
        } else {
            yPositionPercent = clampYPosition(screenSize.y, y).toFloat() / screenSize.y.toFloat()
            xPositionPercent = (if (screenSize.x / 2 > x) 0 else 1).toFloat()
        }
        // The percent is clamped here because the gesture path never goes through clampYPosition.
        val clampedYPositionPercent = clampVerticalPosition(screenSize.y, yPositionPercent)
        // x is either 0 or the full width. For y, half the tab size (integer division) is added to
        // the scaled percent: 0.5 of 2000 with tabSize 100 gives 1050.
        val dockPosition = Point(
            (xPositionPercent * screenSize.x.toFloat()).toInt(),
            (clampedYPositionPercent * screenSize.y.toFloat() + hoverConfig.tabSize / 2).toInt()
        )
        return Triple(dockPosition, xPositionPercent, clampedYPositionPercent)
    }

    /**
     * Returns null when there is no dock or the side is neither 0 nor 1. Side 1 places the message
     * left of the dock x, offset by its width; side 0 places it to the right of the tab.
     */
    fun calculateTabPoint(tabMessageViewWidth: Int): Point? {
        return dock?.let {
            when (it.dockPosition.side) {
                1 -> Point(
                    it.position.x - tabMessageViewWidth + hoverConfig.tabPaddingSize + hoverConfig.tabMessageViewSidePaddingSize - hoverConfig.marginBetweenIconAndPreview,
                    it.position.y
                )
                0 -> Point(
                    it.position.x + hoverConfig.tabSize - hoverConfig.tabPaddingSize - hoverConfig.tabMessageViewSidePaddingSize + hoverConfig.marginBetweenIconAndPreview,
                    it.position.y
                )
                else -> null
            }
        }
    }

    fun getMaxVerticalPercent(screenSizeHeight: Int): Float {
        return 1.0f - hoverConfig.tabSize.toFloat() / screenSizeHeight.toFloat()
    }

    fun getMaxYPosition(screenSizeHeight: Int): Double {
        return screenSizeHeight.toDouble() - 0.5 * hoverConfig.tabSize
    }

    /**
     * Does nothing when a dock already exists or the initial position is null.
     */
    fun initializeDock(hoverView: HoverView) {

        if (dock == null) {
            initialDockPosition?.let { dock = DockedTab(hoverView, hoverConfig, it) }
        }
    }

    fun restoreDockPosition(hoverView: HoverView) {
        // Without content, the stored position is neither restored here nor saved below.
        if (content == null) {
            return
        }
        val dockPersistence = DockPersistence(sharedPreferences)
        dockPersistence.restoreDock(hoverView)
    }

    fun saveDockPosition() {
        if (content == null) {
            return
        }
        val dockPersistence = DockPersistence(sharedPreferences)
        dockPersistence.saveDockPosition(dock?.dockPosition)
    }

    fun attachContent(hoverContent: HoverContent?, hoverView: HoverView) {

        // Content is set before the restore because restoreDockPosition returns early while it is
        // null; passing null therefore skips the restore.
        this.content = hoverContent
        this.restoreDockPosition(hoverView)
    }

    companion object
}
