package io.eldavik.hover

/**
 * Closed: not in the window. Collapsed: the icon is docked at a side. Previewed: the icon shows
 * its content's message. Expanded: the content is open. Hidden: in the window with the icon shrunk
 * away. A tap, drag or dock on the icon reports the state it happened in.
 */
sealed class HoverViewState {
    object Closed : HoverViewState()

    object Collapsed : HoverViewState()

    object Previewed : HoverViewState()

    object Expanded : HoverViewState()

    object Hidden : HoverViewState()
}
