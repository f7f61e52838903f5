package com.zenvitec.entrypoint

/**
 * Enum defining the different types of entry points in the BuzzEntryPoint SDK.
 */
enum class BuzzEntryPointType {
    /** Floating action button type entry point */
    FAB,

    /** Banner type entry point */
    BANNER,

    /** Popup type entry point */
    POPUP,

    /** Bottom sheet type entry point */
    BOTTOM_SHEET,

    /** Custom type entry point for developer-defined behaviors */
    CUSTOM,
}
