/*
 * Narrows the fetched configuration to its brand color theme; errors from the underlying fetch
 * pass through the map unchanged.
 */
package com.zenvitec.booster.internal.feature.config.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import io.reactivex.Single

data class FetchBrandColorTheme(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
) {
    operator fun invoke(): Single<BrandColorTheme> {
        return fetchBuzzBoosterConfig().map { it.brandColorTheme }
    }
}
