package io.eldavik.hover

/**
 * What a tap, drag or dock on the hover view concerns: the launcher icon, its content, or the exit.
 */
sealed class FloatingTab {
    object Launch : FloatingTab()

    object Content : FloatingTab()

    object Exit : FloatingTab()
}
