/*
 * Turns a login response string into a UserLogin. mapper parses the text as JSON and replaces
 * result with the fields read from it, converting ageVerified and tokenType through their from
 * functions.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.response.login

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.user.entity.AgeVerifiedType
import com.zenrovel.cashblock.domain.model.user.entity.UserLogin
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue

import org.json.JSONObject

class ResLogin : BehaviorFactory() {

    /**
     * Holds an empty UserLogin until mapper runs, and the private setter leaves mapper as the only
     * writer.
     */
    var result: UserLogin = UserLogin()
        private set

    override fun mapper(responseValue: String) {
        // If responseValue is not a JSON object, JSONObject throws before the assignment, so
        // result stays unchanged.
        val jsonObject = JSONObject(responseValue)
        result = UserLogin(
            userID = jsonObject.toStringValue("userID"),
            ageVerified = AgeVerifiedType.from(jsonObject.toBooleanValue("ageVerified")),
            accessToken = jsonObject.toStringValue("accessToken"),
            tokenType = BlockNetworkTokenType.from(jsonObject.toStringValue("tokenType")),
            unitType = jsonObject.toStringValue("unitType"),
        )
    }
}
