/*
 * Asks the server for the ticket count and hands the outcome to a callback. Invoking an instance
 * builds a BehaviorExecutor from the shared context, with a bearer token, GET, and a fixed path
 * and version, and then runs it. ResBalance parses the reply. Its result, or the executor's
 * failure, is wrapped in a BehaviorResult for the caller.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket.ResBalance
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

class RetrieveBalance(private val behaviorContext: BehaviorContext) {

    /**
     * Returns nothing; the caller learns the outcome only through response, which gets either the
     * success or the failure from the executor.
     */
    operator fun invoke(response: ((BehaviorResult<TicketBalanceData>) -> Unit)) {
        BehaviorExecutor(context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            dataBehaviorVerifier = behaviorContext.behaviorVerifier,
            path = "inventory/item/ticket/count",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            responseClass = ResBalance::class.java,
            response = object : BehaviorExecutor.IResponse<ResBalance> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure = failure))
                }

                override fun onSuccess(success: ResBalance) {
                    // success.result is the TicketBalanceData that ResBalance built, so it holds 0
                    // when the reply lacks the matching item.
                    response(BehaviorResult.postSuccess(data = success.result))
                }
            }).execute()
    }
}
