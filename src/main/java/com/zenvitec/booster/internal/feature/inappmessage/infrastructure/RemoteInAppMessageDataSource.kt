/*
 * Calls the booster API with the injected app key and the user id, then converts each response
 * item to a domain message.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure

import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey

import io.reactivex.Observable
import io.reactivex.Single

internal class RemoteInAppMessageDataSource(
    private val boosterApi: BuzzBoosterApi,
    @param:AppKey private val appKey: String
) {
    /**
     * Each item is mapped in turn and collected back in the same order. An empty response gives an
     * empty list, and an API error passes through as the Single's error.
     */
    fun fetchInAppMessages(userId: String): Single<List<InAppMessage>> {
        return boosterApi.fetchInAppMessages(appKey, userId)
            .flatMap { response ->
                Observable.fromIterable(response)
                    .map { it.toModel() }
                    .toList()
            }
    }
}
