/*
 * Ticket wraps the inventory behavior for reading a ticket balance and a paged ticket history, and
 * builds that behavior lazily from the inherited behaviorContext. Each call forwards to the
 * behavior and passes its result through the inherited sendResponse to the caller's callback.
 */
package com.zenrovel.cashblock.business.data.interact.service.inventory

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.inventory.InventoryDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketHistoryData
import org.joda.time.DateTime

object InventoryInteractor {
    class Ticket(private val context: Context, private val blockConfig: IBlockConfig) : InteractDataContract(context, blockConfig) {

        private val behavior by lazy { InventoryDataBehavior.Ticket(behaviorContext) }

        fun retrieveBalance(response: (InteractDataResult<TicketBalanceData>) -> Unit) = behavior.retrieveBalance.invoke {

            sendResponse(it, response = response)
        }

        /**
         * dateTime, pageNo and pageCount are passed on unchanged, so no range check on the page
         * values happens here.
         */
        fun retrieveHistory(dateTime: DateTime, pageNo: Int, pageCount: Int, response: (InteractDataResult<List<TicketHistoryData>>) -> Unit) = behavior.retrieveHistory.invoke(dateTime, pageNo, pageCount) { result ->

            sendResponse(result = result, response = response)
        }
    }

}
