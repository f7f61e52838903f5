/*
 * Repository implementation that delegates every fetch to the remote data source, with no caching,
 * fallback or transformation of its own.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure

import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessageRepository

import io.reactivex.Single

internal class InAppMessageRepositoryImpl(
    private val remoteInAppMessageDataSource: RemoteInAppMessageDataSource
) : InAppMessageRepository {
    override fun fetchInAppMessages(userId: String): Single<List<InAppMessage>> {
        return remoteInAppMessageDataSource.fetchInAppMessages(userId)
    }
}
