/*
 * Stateless predicate that reads the point flag from the config's plugins; FetchPoint uses it to
 * filter the fetched config.
 */
package com.zenvitec.booster.internal.feature.point.domain

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig

internal object PointEnabledCheck : (BuzzBoosterConfig) -> Boolean {
    override fun invoke(config: BuzzBoosterConfig): Boolean {
        return isPointEnabled(config)
    }

    private fun isPointEnabled(config: BuzzBoosterConfig) = config.plugins.point
}
