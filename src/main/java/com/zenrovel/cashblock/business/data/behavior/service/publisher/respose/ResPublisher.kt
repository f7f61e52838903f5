/*
 * Parses a JSON object into PublisherData and maps appID to id and appSecret to key. It passes -1,
 * empty text and 0 as the second argument of each lookup.
 */
package com.zenrovel.cashblock.business.data.behavior.service.publisher.respose

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.publisher.entity.PublisherData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue

import org.json.JSONObject

internal class ResPublisher : BehaviorFactory() {
    /**
     * Starts as a default PublisherData and is replaced as a whole each time mapper runs.
     */
    var result = PublisherData()
    override fun mapper(responseValue: String) {
        val jsonObject = JSONObject(responseValue)
        result = PublisherData(
            code = jsonObject.toIntValue("code", -1),
            id = jsonObject.toStringValue("appID", ""),
            key = jsonObject.toStringValue("appSecret", ""),
            retryHours = jsonObject.toIntValue("retryHours", 0)
        )
    }
}
