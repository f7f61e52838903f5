/*
 * Defines the contract for sources that supply a BuzzBoosterConfig as an RxJava Single emitting
 * one value.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.datasource

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import io.reactivex.Single

internal interface BuzzBoosterConfigDataSource {
    fun fetchBuzzBoosterConfig(): Single<BuzzBoosterConfig>
}
