/*
 * Parses a settings response string into SettingData, keeping the parsed JSON whole next to its
 * updateDateTime value.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app.response.settings

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.app.entity.SettingData
import com.zenrovel.cashblock.domain.support.extension.toLongValue
import org.json.JSONObject

internal class ResSettings : BehaviorFactory() {
    var result: SettingData = SettingData()
        private set

    override fun mapper(responseValue: String) {
        val jsonObject = JSONObject(responseValue)
        // The whole JSONObject is stored so keys other than updateDateTime stay readable through
        // responseJSON, while the time falls back to the 0L default.
        this.result = SettingData(
            toUnixMillis = jsonObject.toLongValue(key = "updateDateTime", default = 0L),
            responseJSON = jsonObject
        )
    }
}
