package io.eldavik.hover

/**
 * Closed: not in the window. Collapsed: the icon is docked at a side. Hidden: in the window with
 * the icon shrunk away.
 */
sealed class HoverViewState {
    object Closed : HoverViewState()

    object Collapsed : HoverViewState()

    object Hidden : HoverViewState()
}
