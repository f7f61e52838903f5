/*
 * Builds the priority-content request body from the app id and user profile of the
 * BuzzAdBenefitBase singleton, plus the caller's arguments. It then passes that body to
 * PriorityContentApi and returns its Single unchanged. The identity values are read again on every
 * call, so each request carries the profile as it stands at that moment.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.data.source.PriorityContentDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi
import io.reactivex.Single

class PriorityContentDataSourceRetrofit(
    private val priorityContentApi: PriorityContentApi,
) : PriorityContentDataSource {

    override fun requestPriorityContent(
        entryId: Int,
        feedUnitId: String?,
        cursor: String?,
        clickEvent: String?,
    ): Single<PriorityContentResponse> {
        val appId = BuzzAdBenefitBase.getInstance().core.appId
        val userDeviceId = BuzzAdBenefitBase.getInstance().core.userProfile.userDeviceId
        val adId = BuzzAdBenefitBase.getInstance().core.userProfile.adId
        // A missing user id is sent as an empty string, so the publisher_user_id key is always
        // present in the body.
        val userId = BuzzAdBenefitBase.getInstance().core.userProfile.userId ?: ""

        val request = mutableMapOf<String, Any>(
            "app_id" to appId.toLong(),
            "device_id" to userDeviceId.toLong(),
            "ifa" to adId.toString(),
            "publisher_user_id" to userId,
            "entry_id" to entryId,
        )

        // Optional arguments are added only when they are non-null, so absent ones are left out of
        // the body rather than sent as null. feedUnitId.toLong() throws NumberFormatException for
        // non-numeric text such as "12a", before any request is made.
        if (feedUnitId != null) {
            request["feed_unit_id"] = feedUnitId.toLong()
        }
        if (cursor != null) {
            request["cursor"] = cursor
        }
        if (clickEvent != null) {
            request["click_event"] = clickEvent
        }

        return priorityContentApi.requestPriorityContent(request)
    }
}
