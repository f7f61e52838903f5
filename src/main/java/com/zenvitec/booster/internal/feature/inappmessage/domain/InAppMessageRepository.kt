/*
 * Contract for loading a user's in-app messages as a Single that emits the whole list once.
 */
package com.zenvitec.booster.internal.feature.inappmessage.domain

import io.reactivex.Single

interface InAppMessageRepository {
    fun fetchInAppMessages(
        userId: String
    ): Single<List<InAppMessage>>
}
