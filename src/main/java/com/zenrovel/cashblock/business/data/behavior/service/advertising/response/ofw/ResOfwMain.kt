/*
 * Reads the responseItems array of a JSON response and appends one OfwMainData per item to result,
 * copying each field from the key of the same name; callers read result after calling mapper.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwMainData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject

class ResOfwMain : BehaviorFactory() {
    /**
     * The list is never cleared here, so calling mapper twice on one instance appends the second
     * response's items after the first.
     */
    val result: MutableList<OfwMainData> = mutableListOf()

    override fun mapper(responseValue: String) {
        // When toJSONArrayValue returns null, the ?. call skips the loop and result is left
        // unchanged.
        JSONObject(responseValue).toJSONArrayValue("responseItems")?.also {
            // Each item handed to the lambda yields one OfwMainData; state, reward and
            // journeyState are read as ints and the rest as strings.
            it.until { item ->
                result.add(
                    OfwMainData(
                        advertiseID = item.toStringValue("advertiseID"),
                        productID = item.toStringValue("productID"),
                        badgeIconUrl = item.toStringValue("badgeIconUrl"),
                        title = item.toStringValue("title"),
                        displayTitle = item.toStringValue("displayTitle"),
                        iconUrl = item.toStringValue("iconUrl"),
                        state = item.toIntValue("state"),
                        userGuide = item.toStringValue("userGuide"),
                        actionName = item.toStringValue("actionName"),
                        reward = item.toIntValue("reward"),
                        packageName = item.toStringValue("packageName"),
                        journeyState = item.toIntValue("journeyState"),
                        actionBGColor = item.toStringValue("actionBGColor"),
                        additionalDescription = item.toStringValue("additionalDescription")
                    )
                )
            }
        }
    }
}
