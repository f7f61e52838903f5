/*
 * Fetches the ad unit configuration for one placement and delivers it through a callback. Invoking
 * the instance builds a fresh BehaviorExecutor and executes it. The request is a GET to
 * advertising/appADUnit, version 1.0.0, using the basic block token. The executor's success or
 * failure is wrapped in a BehaviorResult and passed to the caller's lambda.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.adunit

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.adunit.ResAdsUnit
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

internal class RetrieveAdsUnit(private val behaviorContext: BehaviorContext) {
    operator fun invoke(placementId: String, response: (BehaviorResult<AdsUnitData>) -> Unit) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            requestUrl = "advertising/appADUnit",
            requestVersion = "1.0.0",
            methodType = BehaviorExecutor.Method.GET,
            query = hashMapOf(
                "appID" to behaviorContext.appId,
                "placementID" to placementId
            ),
            responseClass = ResAdsUnit::class.java,
            callback = object : BehaviorExecutor.IResponse<ResAdsUnit> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResAdsUnit) {
                    // Only success.result is passed on, not the ResAdsUnit wrapper.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
