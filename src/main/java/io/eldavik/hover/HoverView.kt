/*
 * Shows a floating icon, and optionally its content's message view, in overlay windows placed
 * through WindowController, and moves it between the Closed, Collapsed and Hidden states. Touch
 * callbacks from HoverIconView arrive through iconViewListener. Drags feed
 * controller.gestureBlackBox and move the icon window, a release is tested against the exit point,
 * and a drop picks, saves and moves to a new dock. addToWindow must run before collapse or
 * moveToDock have any effect, and close undoes it. A main-thread Handler runs the idle action once
 * the icon has stayed docked without a press for idleTimeInMillis.
 */
package io.eldavik.hover

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import kotlin.math.hypot

/**
 * A floating icon drawn over other apps. It docks at a side of the screen, can be dragged, thrown
 * to a side, tapped, hidden, and closed by dropping it on the exit point. The icon, and the
 * content's message when there is one, are window views placed through [WindowController].
 */
class HoverView private constructor(
    context: Context,
    private val windowController: WindowController,
    private val hoverConfig: HoverConfig,
    private val controller: HoverController,
    val initialDockPosition: DockedTab.DockPosition?,
) {
    private val appContext = context
    /**
     * Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0 when it
     * is not found, and the height then falls back to 0.
     */
    private val statusBarHeight: Int =
        context.resources.getIdentifier("status_bar_height", "dimen", "android")
            .let { if (it > 0) context.resources.getDimensionPixelSize(it) else 0 }
    private val iconView = HoverIconView(context, statusBarHeight)
    private var tabMessageView: HoverMessageView? = null
    private var messageViewDragListener: MessageViewDragListener? = null
    private val tabListeners = mutableSetOf<OnTabListener>()
    private val stateListeners = mutableSetOf<OnStateChangeListener>()
    private var idleAction: IdleAction? = null
    private var idleTimeInMillis = 0L
    /**
     * Set by setPositionToHide; while it is null, isOnExit returns false and a release never
     * closes the view.
     */
    private var positionToHide: Point? = null
    /**
     * True from addToWindow until close; it stops a second add and keeps moves and removals away
     * from views that are not attached.
     */
    private var addedToWindow = false
    /**
     * Bound to the main looper, so idleRunnable and its changeState call run on the UI thread
     * whichever thread schedules them.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val idleRunnable = Runnable { idleAction?.changeState(iconView) }

    var state: HoverViewState = HoverViewState.Closed
        private set

    val screenSize: Point
        get() = windowController.screenSize

    var sideDock: DockedTab.DockPosition?
        get() = controller.dock?.dockPosition
        set(value) {
            // Setting replaces controller.dock with a new DockedTab for the given position, or
            // clears it on null; reading gives the current dock's position.
            controller.dock = value?.let { DockedTab(this, hoverConfig, it) }
        }

    private val iconViewListener = object : HoverIconView.IconViewListener {
        override fun onPress() {
            // A press cancels a pending idle action and restores the icon, so the idle state never
            // lasts through a touch.
            handler.removeCallbacks(idleRunnable)
            idleAction?.restoreState(iconView)
        }

        override fun onDragStart() {
            // Iterates a copy, so a listener may add or remove listeners during its callback
            // without a ConcurrentModificationException on the set.
            tabListeners.toList().forEach { it.onDragStart(state) }
        }

        override fun onDrag(relativeToScreenPositionX: Int, relativeToScreenPositionY: Int) {
            // Each position is recorded in the gesture box with its uptime timestamp before the
            // icon window follows the finger.
            controller.gestureBlackBox.onMove(relativeToScreenPositionX, relativeToScreenPositionY, SystemClock.uptimeMillis())
            windowController.moveViewTo(iconView, relativeToScreenPositionX, relativeToScreenPositionY)
        }

        override fun onRelease(x: Int, y: Int) {
            controller.gestureBlackBox.onRelease()
            // The gesture box is told that the gesture ended before the icon view handles the
            // release together with the exit test's result.
            iconView.handleRelease(isOnExit(x, y), x, y)
        }

        override fun onDropped(relativeX: Int, relativeY: Int) {
            val dock = controller.computeDockPosition(screenSize, relativeX, relativeY)
            // Only the second and third parts of the computed triple are used; the second,
            // truncated to Int, and the third become the new dock, which is saved and then moved
            // to.
            sideDock = DockedTab.DockPosition(dock.second.toInt(), dock.third)
            controller.saveDockPosition()
            moveToDock()
            tabListeners.toList().forEach { it.onDocked(state) }
            // Docking restarts the idle countdown.
            scheduleIdleAction()
        }

        override fun onDroppedOnExit() {
            close()
        }

        override fun onIconClicked() {
            tabListeners.toList().forEach { it.onTap(state) }
        }

        override fun onConfigChanged() {
            // Assigning the property to itself replaces controller.dock with a fresh DockedTab for
            // the same position before the icon moves to it.
            sideDock = sideDock
            moveToDock()
        }
    }

    init {
        iconView.setOnIconViewListener(iconViewListener)
        // controller.initializeDock receives this view only after the icon listener is in place.
        controller.initializeDock(this)
    }

    fun setHoverContent(hoverContent: HoverContent) {
        controller.attachContent(hoverContent, this)
        iconView.removeAllViews()
        hoverContent.iconView.view?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            iconView.addView(it, hoverConfig.tabSize, hoverConfig.tabSize)
        }
        // The old message view leaves the window only if it was placed there, and the new one is
        // added once the view is in the window, so content can be swapped before or after
        // addToWindow.
        tabMessageView?.let { if (addedToWindow) windowController.removeView(it) }
        tabMessageView = hoverContent.messageView?.view?.let { message ->
            (message.parent as? ViewGroup)?.removeView(message)
            HoverMessageView(appContext, statusBarHeight).apply {
                addView(message)
                // Inside apply this sets the new message view's listener to the one last given to
                // setTabMessageViewInteractionListener.
                messageViewDragListener = this@HoverView.messageViewDragListener
                setOnPositionChangedListener(object : HoverMessageView.OnPositionChangedListener {
                    override fun onPositionChanged(finalX: Int, finalY: Int) {
                        // Position changes of the message view move its own overlay window.
                        windowController.moveViewTo(this@apply, finalX, finalY)
                    }
                })
            }
        }
        if (addedToWindow) tabMessageView?.let { addMessageViewToWindow(it) }
    }

    fun getTabMessageView(): HoverMessageView? = tabMessageView

    fun setTabMessageViewInteractionListener(listener: MessageViewDragListener?) {
        messageViewDragListener = listener
        // Also applied to the current message view; message views created later take it in
        // setHoverContent.
        tabMessageView?.messageViewDragListener = listener
    }

    fun setIdleAction(idleAction: IdleAction) {
        this.idleAction = idleAction
    }

    fun setIdleTimeInMillis(idleTimeInMillis: Long) {
        this.idleTimeInMillis = idleTimeInMillis
    }

    /**
     * The exit point: an icon dropped within exitViewHeight of it closes the view.
     */
    fun setPositionToHide(positionToHide: Point) {
        this.positionToHide = positionToHide
    }

    fun addOnTabListener(listener: OnTabListener) {
        tabListeners.add(listener)
    }

    fun removeOnTabListener(listener: OnTabListener) {
        tabListeners.remove(listener)
    }

    fun addOnStateChangeListener(listener: OnStateChangeListener) {
        stateListeners.add(listener)
    }

    fun addToWindow() {
        if (addedToWindow) return
        // Without a dock the icon is placed at the screen's top-left corner.
        val dockPoint = controller.dock?.position ?: Point(0, 0)
        windowController.addView(iconView, dockPoint.x, dockPoint.y)
        tabMessageView?.let { addMessageViewToWindow(it) }
        addedToWindow = true
    }

    /**
     * Docks the icon and shows it; the idle action runs after the idle time unless the icon is
     * touched first.
     */
    fun collapse() {
        // Before addToWindow this does nothing, so the state and the listeners stay unchanged.
        if (!addedToWindow) return
        tabMessageView?.hide(false)
        moveToDock()
        iconView.show(null)
        state = HoverViewState.Collapsed
        stateListeners.toList().forEach { it.onCollapsed() }
        scheduleIdleAction()
    }

    fun hide() {
        // Hiding cancels any pending idle action; only collapse or a drop schedules it again.
        handler.removeCallbacks(idleRunnable)
        tabMessageView?.hide(true)
        iconView.hide(null)
        state = HoverViewState.Hidden
        stateListeners.toList().forEach { it.onHidden() }
    }

    fun close() {
        handler.removeCallbacks(idleRunnable)
        if (addedToWindow) {
            // Views leave the window synchronously and the flag is cleared, so a later addToWindow
            // adds them again; the state becomes Closed and listeners hear onClosed even when
            // nothing was attached.
            windowController.removeView(iconView)
            tabMessageView?.let { windowController.removeView(it) }
            addedToWindow = false
        }
        state = HoverViewState.Closed
        stateListeners.toList().forEach { it.onClosed() }
    }

    private fun addMessageViewToWindow(messageView: HoverMessageView) {
        // The position comes from controller.calculateTabPoint for the view's safeWidth, or the
        // top-left corner when that returns null.
        val point = controller.calculateTabPoint(messageView.safeWidth) ?: Point(0, 0)
        windowController.addView(messageView, point.x, point.y)
    }

    private fun moveToDock() {
        // With no dock, or before the view is in the window, nothing moves.
        val dock = controller.dock ?: return
        if (addedToWindow) {
            windowController.moveViewTo(iconView, dock.position.x, dock.position.y)
        }
    }

    private fun scheduleIdleAction() {
        // Removing first keeps at most one idle action pending; with no idle action or an idle
        // time of 0 or less, nothing is scheduled.
        handler.removeCallbacks(idleRunnable)
        if (idleAction != null && idleTimeInMillis > 0) {
            handler.postDelayed(idleRunnable, idleTimeInMillis)
        }
    }

    private fun isOnExit(x: Int, y: Int): Boolean {
        val exit = positionToHide ?: return false
        val half = hoverConfig.tabSize / 2
        // Measures from the icon's centre: with tabSize 100, a release at (300, 900) and the exit
        // at (350, 1000), the offsets are 0 and -50, so the distance is 50, which counts as on the
        // exit when exitViewHeight is 80.
        return hypot((x + half - exit.x).toDouble(), (y + half - exit.y).toDouble()) < hoverConfig.exitViewHeight
    }

    interface OnTabListener {
        fun onTap(state: HoverViewState)

        fun onDragStart(state: HoverViewState)

        fun onDocked(state: HoverViewState)
    }

    interface OnStateChangeListener {
        fun onCollapsed()

        fun onHidden()

        fun onPreviewed()

        fun onClosed()
    }

    /**
     * Run on the icon once it has stayed docked and untouched for the idle time.
     */
    interface IdleAction {
        fun changeState(iconView: View)

        fun restoreState(iconView: View)
    }

    abstract class MessageViewDragListener {
        abstract fun onTouchDown(view: HoverMessageView)

        abstract fun onTouchUp(view: HoverMessageView)

        abstract fun onDragCancel(view: HoverMessageView)

        abstract fun onDragStart(view: HoverMessageView, x: Float, y: Float)

        abstract fun onDragTo(view: HoverMessageView, x: Float, y: Float)

        abstract fun onReleasedAt(view: HoverMessageView, x: Float, y: Float)

        abstract fun onTap(view: HoverMessageView)
    }

    companion object {
        /**
         * Name of the private SharedPreferences file handed to HoverController.
         */
        private const val PREFERENCES_NAME = "io.eldavik.hover"

        @JvmStatic
        fun create(
            context: Context,
            windowController: WindowController,
            dockPosition: DockedTab.DockPosition,
            marginBetweenIconAndPreview: Int,
            marginBetweenIconAndScreenEdge: Int,
        ): HoverView {
            val hoverConfig = HoverConfig.Builder(context)
                .setMarginBetweenIconAndPreview(marginBetweenIconAndPreview)
                .setMarginBetweenIconAndScreenEdge(marginBetweenIconAndScreenEdge)
                .build()
            val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            // Each call builds its own controller and GestureBlackBox; dockPosition goes to the
            // controller and is also kept as initialDockPosition.
            val controller = HoverController(GestureBlackBox(), preferences, hoverConfig, dockPosition)
            return HoverView(context, windowController, hoverConfig, controller, dockPosition)
        }
    }
}
