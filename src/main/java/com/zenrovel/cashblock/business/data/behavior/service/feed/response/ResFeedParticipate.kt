/*
 * Parses a participation reply into FeedParticipateData, reading its description and landingUrl
 * fields.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.feed.entity.FeedParticipateData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResFeedParticipate : BehaviorFactory() {
    /**
     * Starts as an empty FeedParticipateData and only mapper can replace it. JSONObject throws on
     * malformed text, which leaves that value in place.
     */
    var result: FeedParticipateData = FeedParticipateData()
        private set

    override fun mapper(responseValue: String) {
        val jsonObject = JSONObject(responseValue)
        this.result = FeedParticipateData(
            description = jsonObject.toStringValue(key = "description"),
            landingURL = jsonObject.toStringValue(key = "landingUrl")
        )
    }
}
