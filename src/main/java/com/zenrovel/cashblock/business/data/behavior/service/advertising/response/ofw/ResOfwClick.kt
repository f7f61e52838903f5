/*
 * Parses a click response into OfwClickData carrying clickID and landingUrl, kept in result for
 * callers to read after mapper runs; only mapper can replace it.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwClickData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

class ResOfwClick : BehaviorFactory() {
    var result: OfwClickData = OfwClickData()
        private set

    override fun mapper(responseValue: String) {
        // Until mapper succeeds, result is a default OfwClickData.
        result = JSONObject(responseValue).let {
            OfwClickData(
                clickID = it.toStringValue("clickID"),
                landingUrl = it.toStringValue("landingUrl")
            )
        }
    }
}
