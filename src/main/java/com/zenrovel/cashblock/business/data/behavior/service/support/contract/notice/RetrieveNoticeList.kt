/*
 * Requests a window of notices with a GET to "support/notices" at version 1.0.0, using the
 * BLOCK_BASIC token type. The offset and limit arguments are sent as request parameters. The
 * reply's result field reaches the caller as a List of NoticeData, and a failure reaches the
 * caller as the executor's Failure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.notice

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.response.notice.ResNoticeList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData

internal class RetrieveNoticeList(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        offset: Int = 0,
        limit: Int = 50,
        response: (BehaviorResult<List<NoticeData>>) -> Unit,
    ) {
        // offset and limit are placed in the map as Int values exactly as given. A call with no
        // arguments sends offset 0 and limit 50. Negative or zero values are not rejected here and
        // are sent as they are.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "support/notices",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            extraParams = hashMapOf("offset" to offset, "limit" to limit),
            resultClass = ResNoticeList::class.java,
            responseListener = object : BehaviorExecutor.IResponse<ResNoticeList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // The list comes from the result field of ResNoticeList and is forwarded without
                // paging logic, so a caller wanting later entries must call again with a larger
                // offset.
                override fun onSuccess(success: ResNoticeList) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            },
        ).execute()
    }
}
