package com.zenvitec.entrypoint.domain.model

/**
 * Defines the type of landing action when an entry point is clicked.
 * Determines how the URL in the Landing configuration should be handled.
 */
enum class LandingType {
    /** Opens a web page URL */
    PAGE,
    /** Handles a deeplink URL */
    DEEPLINK,
    /** Unknown or unsupported landing type */
    UNKNOWN,
}
