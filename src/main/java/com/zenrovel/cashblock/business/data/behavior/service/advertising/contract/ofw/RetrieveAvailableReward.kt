/*
 * Asks for the offerwall reward data available to one device under one block service. It builds a
 * single BehaviorExecutor for a GET on advertising/offerwalls/available at API version 1.0.0,
 * signed with a BLOCK_BEARER token, and runs it at once. The typed callback turns the raw
 * ResOfwAvailableReward into a BehaviorResult for the caller.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwAvailableReward
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwAvailableRewardData

/**
 * Keeps only the shared BehaviorContext, which supplies the context, app ID and verifier handed to
 * each executor built here.
 */
internal class RetrieveAvailableReward(
    private val behaviorContext: BehaviorContext
) {
    fun invoke(
        blockServiceId: String,
        deviceAdid: String,
        response: (BehaviorResult<OfwAvailableRewardData>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            type = BlockNetworkTokenType.BLOCK_BEARER,
            verifier = behaviorContext.behaviorVerifier,
            apiPath = "advertising/offerwalls/available",
            apiVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            params = hashMapOf(
                "deviceADID" to deviceAdid,
                "blockServiceID" to blockServiceId
            ),
            responseClass = ResOfwAvailableReward::class.java,
            callback = object : BehaviorExecutor.IResponse<ResOfwAvailableReward> {
                // A failure reaches the caller unchanged inside postFailure; a success passes on
                // only success.result, so the response wrapper never leaves this class.
                override fun onFailure(failure: BehaviorExecutor.Failure) = response(BehaviorResult.postFailure(failure = failure))
                override fun onSuccess(success: ResOfwAvailableReward) = response(BehaviorResult.postSuccess(data = success.result))
            }
        ).execute()
    }
}
