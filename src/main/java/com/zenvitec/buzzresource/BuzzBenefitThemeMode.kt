package com.zenvitec.buzzresource

/**
 * Enum for controlling the theme mode of Benefit Hub
 */
enum class BuzzBenefitThemeMode {
    /**
     * LIGHT and DARK override the system night setting in isLightMode.
     */
    LIGHT,
    DARK,

    /**
     * Follow system dark/light mode
     */
    SYSTEM
}
