/*
 * Autoplay settings: enabled, disabled, or only on Wi-Fi.
 */
package com.zenvitec.buzzad.benefit.core.models

enum class AutoplayType {
    ENABLED,
    DISABLED,
    ON_WIFI,
}
