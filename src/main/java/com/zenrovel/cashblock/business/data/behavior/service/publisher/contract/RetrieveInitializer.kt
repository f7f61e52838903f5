/*
 * Asks the "app/initialize" endpoint to set up a publisher app and turns the reply into
 * PublisherData. The publisher ID, app key and advertising ID are sent as a GET payload with token
 * type UNDEFINE. Unlike the news list call, no host type or headers are passed. ResPublisher
 * parses the body, and its result or the executor's Failure reaches the caller wrapped in a
 * BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.publisher.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.publisher.respose.ResPublisher
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.publisher.entity.PublisherData

internal class RetrieveInitializer(
    private val behaviorContext: BehaviorContext
) {
    operator fun invoke(
        publisherID: String,
        publisherAppKey: String,
        publisherAAID: String,
        response: (BehaviorResult<PublisherData>) -> Unit
    ) = BehaviorExecutor<ResPublisher>(
        context = this.behaviorContext.context,
        appID = this.behaviorContext.appId,
        tokenType = BlockNetworkTokenType.UNDEFINE,
        behaviorVerifier = this.behaviorContext.behaviorVerifier,
        apiUrl = "app/initialize",
        apiVersion = "1.0.0",
        method = BehaviorExecutor.Method.GET,
        payloadValue = hashMapOf(
            "publisherID" to publisherID,
            "publisherAppKey" to publisherAppKey,
            "deviceADID" to publisherAAID,
        ),
        responseClass = ResPublisher::class.java,
        callback = object : BehaviorExecutor.IResponse<ResPublisher> {
            override fun onSuccess(success: ResPublisher) {
                // success.result is the PublisherData that ResPublisher.mapper built.
                response(BehaviorResult.postSuccess(success.result))
            }

            override fun onFailure(failure: BehaviorExecutor.Failure) {
                response(BehaviorResult.postFailure(failure))
            }
        }
    ).execute()
}
