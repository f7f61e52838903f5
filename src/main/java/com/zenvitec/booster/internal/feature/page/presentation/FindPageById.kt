/*
 * Looks up, in a fetched config, the first page whose id equals the id given at construction,
 * returning null when none matches.
 */
package com.zenvitec.booster.internal.feature.page.presentation

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.page.domain.Page

internal class FindPageById(
    private val pageId: String,
) : (BuzzBoosterConfig) -> Page? {
    override fun invoke(config: BuzzBoosterConfig): Page? {
        return findPageById(config)
    }

    private fun findPageById(config: BuzzBoosterConfig): Page? {
        return config.pages.firstOrNull { it.id == pageId }
    }
}
