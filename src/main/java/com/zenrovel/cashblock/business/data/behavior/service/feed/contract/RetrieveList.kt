/*
 * Fetches one page of feed ads with a GET to the same endpoint that participation posts to, then
 * delivers a BehaviorResult of FeedData to the caller. Caller values become request params, blank
 * ones are dropped, and ResFeedList turns the reply into FeedData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.feed.response.ResFeedList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.feed.entity.FeedData
import com.zenrovel.cashblock.domain.model.user.entity.UserGender

internal class RetrieveList(private val behaviorContext: BehaviorContext) {
    /**
     * Only deviceAdid, placementID and response have no default. targetFill defaults to 10 and
     * gender to the MALE value, so both are sent unless the caller overrides them, and gender is
     * dropped only if "" is passed.
     */
    operator fun invoke(
        deviceAdid: String,
        targetFill: Int = 10,
        cursor: String = "",
        placementID: String,
        birthday: String = "",
        gender: String = UserGender.MALE.value,
        ifv: String = "",
        carrier: String = "",
        deviceName: String = "",
        latitude: String = "",
        longitude: String = "",
        userAgent: String = "",
        response: (response: BehaviorResult<FeedData>) -> Unit,
    ) {
        // empty values are left out of the request
        val behaviorParams = hashMapOf<String, Any>(
            "deviceADID" to deviceAdid,
            "targetFill" to targetFill,
            "cursor" to cursor,
            "placementID" to placementID,
            "birthday" to birthday,
            "gender" to gender,
            "ifv" to ifv,
            "carrier" to carrier,
            "device_name" to deviceName,
            "latitude" to latitude,
            "longitude" to longitude,
            "user_agent" to userAgent
        ).filter { it.value != "" }
        // targetFill is an Int, so the filter never drops it. With only deviceAdid "A" and
        // placementID "P" given, the map keeps four keys: deviceADID, targetFill 10, placementID
        // and gender. The empty cursor and the other blank defaults are left out of the request.
        BehaviorExecutor(
            context = behaviorContext.context,
            appID = behaviorContext.appId,
            networkToken = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            baseUrl = "advertising/feed/zenvitec",
            version = "1.1.0",
            method = BehaviorExecutor.Method.GET,
            param = behaviorParams,
            resClass = ResFeedList::class.java,
            responseHandler = object : BehaviorExecutor.IResponse<ResFeedList> {
                override fun onSuccess(success: ResFeedList) {
                    // success.result is the FeedData that ResFeedList.mapper assembled from the
                    // items array.
                    response(BehaviorResult.postSuccess(success.result))
                }

                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
