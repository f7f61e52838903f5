/*
 * Parses the balance reply, a JSON array of items, into a TicketBalanceData that holds the count
 * of one specific item id.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray

internal class ResBalance : BehaviorFactory() {

    var result: TicketBalanceData = TicketBalanceData()
        private set

    override fun mapper(responseValue: String) {
        // Stays 0 when no element has the matching itemID; if several elements match, the count of
        // the last one wins.
        var balance = 0
        until(JSONArray(responseValue)) { jsonObject ->
            if (jsonObject.toStringValue("itemID") == "2cb21818f26346fbb86173ae6b39bd14") {
                balance = jsonObject.toIntValue("count")
            }
        }
        result = TicketBalanceData(balance)
    }
}
