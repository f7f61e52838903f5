/*
 * Parses the history reply, a JSON object with a history array, into TicketHistoryData items that
 * are appended to result in array order.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketHistoryData
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject
import kotlin.math.absoluteValue

class ResHistory : BehaviorFactory() {

    /**
     * Never cleared, so calling mapper twice on one instance appends the second reply after the
     * first.
     */
    val result: MutableList<TicketHistoryData> = ArrayList()

    override fun mapper(responseValue: String) {
        // getJSONArray throws a JSONException when the reply has no history array. Each numeric
        // field is read with 0 as the fallback, and amount is stored as its absolute value, so -5
        // becomes 5.
        until(JSONObject(responseValue).getJSONArray("history")) { jsonObject ->
            result.add(
                TicketHistoryData(
                    type = jsonObject.toIntValue("type", 0),
                    subType = jsonObject.toIntValue("subType", 0),
                    amount = jsonObject.toIntValue("amount", 0).absoluteValue,
                    balance = jsonObject.toIntValue("balance", 0),
                    title = jsonObject.toStringValue("title"),
                    subject = jsonObject.toStringValue("subject"),
                    description = jsonObject.toStringValue("description"),
                    createDateTime = jsonObject.toDateTimeValue("createDateTime"),
                )
            )
        }
    }
}
