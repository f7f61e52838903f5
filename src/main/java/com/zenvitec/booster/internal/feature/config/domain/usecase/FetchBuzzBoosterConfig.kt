/*
 * Exposes the repository fetch as an invokable use case that the brand color theme lookup builds
 * on.
 */
package com.zenvitec.booster.internal.feature.config.domain.usecase

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.repository.BuzzBoosterConfigRepository
import io.reactivex.Single

class FetchBuzzBoosterConfig(
    private val buzzBoosterConfigRepository: BuzzBoosterConfigRepository,
) {
    operator fun invoke(): Single<BuzzBoosterConfig> {
        // The repository's Single is returned as is, so threading and errors come from the
        // repository.
        return buzzBoosterConfigRepository.fetchBuzzBoosterConfig()
    }
}
