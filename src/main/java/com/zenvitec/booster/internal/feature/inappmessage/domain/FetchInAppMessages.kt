/*
 * Use case that passes a user id to the repository and returns its Single of in-app messages
 * unchanged.
 */
package com.zenvitec.booster.internal.feature.inappmessage.domain

import io.reactivex.Single

class FetchInAppMessages(
    private val inAppMessageRepository: InAppMessageRepository
) {
    operator fun invoke(
        userId: String
    ): Single<List<InAppMessage>> {
        return inAppMessageRepository.fetchInAppMessages(userId)
    }
}
