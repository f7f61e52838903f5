/*
 * Source the use cases read config from, as one RxJava Single per fetch.
 */
package com.zenvitec.booster.internal.feature.config.domain.repository

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import io.reactivex.Single

interface BuzzBoosterConfigRepository {
    fun fetchBuzzBoosterConfig(): Single<BuzzBoosterConfig>
}
