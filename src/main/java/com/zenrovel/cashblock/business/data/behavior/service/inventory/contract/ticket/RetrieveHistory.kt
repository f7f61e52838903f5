/*
 * Asks the server for one page of ticket history for a given day and hands the parsed list to a
 * callback. It follows the same executor pattern as the balance request. It also sends query
 * parameters built from the date and paging arguments, and ResHistory turns the reply into
 * TicketHistoryData entries.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket.ResHistory
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketHistoryData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import org.joda.time.DateTime

class RetrieveHistory(private val behaviorContext: BehaviorContext) {
    /**
     * Only the calendar date of dateTime is sent, as year, month (1 to 12 in Joda-Time) and day of
     * month, so its time of day is dropped. pageNo and pageCount are passed on without checks.
     */
    operator fun invoke(
        dateTime: DateTime, pageNo: Int, pageCount: Int, response: ((BehaviorResult<List<TicketHistoryData>>) -> Unit),
    ) {
        BehaviorExecutor(context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            dataBehaviorVerifier = behaviorContext.behaviorVerifier,
            path = "inventory/item/ticket/history",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            parameters = hashMapOf(
                "year" to dateTime.year,
                "month" to dateTime.monthOfYear,
                "date" to dateTime.dayOfMonth,
                "page" to pageNo,
                "count" to pageCount,
            ),
            responseClass = ResHistory::class.java,
            response = object : BehaviorExecutor.IResponse<ResHistory> {
                // The executor's Failure is forwarded unchanged inside a BehaviorResult.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure = failure))
                }

                override fun onSuccess(success: ResHistory) {
                    response(BehaviorResult.postSuccess(data = success.result))
                }
            }).execute()
    }
}
