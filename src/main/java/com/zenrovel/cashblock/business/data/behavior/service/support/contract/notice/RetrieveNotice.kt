/*
 * Retrieves a single notice by ID with a GET to "support/notice" at version 1.0.0. Unlike the
 * contact calls, it uses the BLOCK_BASIC token type. The reply is parsed as ResNotice, and its
 * result field reaches the caller as NoticeData; otherwise the caller gets the executor's Failure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.notice

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.response.notice.ResNotice
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData

internal class RetrieveNotice(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        noticeId: String,
        response: (BehaviorResult<NoticeData>) -> Unit,
    ) {
        // The notice ID is sent under the key "noticeID". The string is passed unchanged, with no
        // check here for blank values.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "support/notice",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            extraParams = hashMapOf("noticeID" to noticeId),
            resultClass = ResNotice::class.java,
            responseListener = object : BehaviorExecutor.IResponse<ResNotice> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // Only the wrapper's result field reaches the caller; any other fields of
                // ResNotice are dropped at this step.
                override fun onSuccess(success: ResNotice) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            },
        ).execute()
    }
}
