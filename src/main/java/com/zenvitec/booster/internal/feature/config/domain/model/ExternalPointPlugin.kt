/*
 * Either off, or on with the text and landing URL the enabled case carries.
 */
package com.zenvitec.booster.internal.feature.config.domain.model

sealed class ExternalPointPlugin {
    object Disabled : ExternalPointPlugin()
    data class Enabled(
        val entryViewMessage: String,
        val exchangeButtonText: String,
        val landingUrl: String,
    ) : ExternalPointPlugin()
}
