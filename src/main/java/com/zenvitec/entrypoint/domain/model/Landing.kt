package com.zenvitec.entrypoint.domain.model

/**
 * Represents the landing configuration for an entry point.
 * Defines what happens when a user interacts with the entry point.
 *
 * @property type The type of landing action (e.g., opening a URL or deeplink)
 * @property url The URL or deeplink to handle when the entry point is activated
 */
data class Landing(
    val type: LandingType,
    val url: String,
)
