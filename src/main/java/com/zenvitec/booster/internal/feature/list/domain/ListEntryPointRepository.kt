/*
 * Contract that loads one user's list entry points as a Single.
 */
package com.zenvitec.booster.internal.feature.list.domain

import io.reactivex.Single

internal interface ListEntryPointRepository {
    fun fetchListEntryPoints(userId: String): Single<List<ListEntryPoint>>
}
