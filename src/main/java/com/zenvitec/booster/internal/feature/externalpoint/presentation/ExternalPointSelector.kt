/*
 * Turns a config into its external point plugin only when that plugin is Enabled, returning null
 * for any other state; the activity uses it as the map step before reading landingUrl.
 */
package com.zenvitec.booster.internal.feature.externalpoint.presentation

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin

internal object ExternalPointSelector : (BuzzBoosterConfig) -> ExternalPointPlugin.Enabled? {
    override fun invoke(buzzBoosterConfig: BuzzBoosterConfig): ExternalPointPlugin.Enabled? {
        val externalPointPlugin = buzzBoosterConfig.plugins.externalPoint
        return when (externalPointPlugin) {
            is ExternalPointPlugin.Enabled -> externalPointPlugin
            else -> null
        }
    }
}
