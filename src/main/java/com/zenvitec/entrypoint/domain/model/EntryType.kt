package com.zenvitec.entrypoint.domain.model

/**
 * Defines the display and behavior types for entry points.
 * Each type represents a different way the entry point can be displayed to users.
 */
enum class EntryType {
    /** Native overlay display mode */
    NATIVE_OVERLAY,
    /** Floating Action Button display mode */
    FAB,
    /** Banner display mode */
    BANNER,
    /** Popup display mode */
    POPUP,
    /** Bottom sheet display mode */
    BOTTOM_SHEET,
    /** Custom display mode */
    CUSTOM,
    /** Icon display mode */
    ICON,
    /** Unknown or unsupported type */
    UNKNOWN,
}
