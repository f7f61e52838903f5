/*
 * Fetches the app's settings with a GET to app/settings/cashblock and reports them through a
 * callback. invoke builds parameters from the app id plus an optional comma-joined key list, runs
 * a BehaviorExecutor with the BLOCK_BASIC token type, and wraps the outcome in a BehaviorResult,
 * passing failures through unchanged and successes as ResSettings.result.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app.contract.settings

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.app.response.settings.ResSettings
import com.zenrovel.cashblock.domain.model.app.entity.SettingData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

internal class RetrieveSetting(private val behaviorContext: BehaviorContext) {
    operator fun invoke(keys: List<String>? = null, response: (BehaviorResult<SettingData>) -> Unit) {
        val requestParams: HashMap<String, Any?> = hashMapOf(
            "appID" to this.behaviorContext.appId,
        )
        // Null and empty lists are treated alike, so the keys parameter is left out; listOf("a",
        // "b") becomes the value "a,b".
        if (!keys.isNullOrEmpty()) {
            requestParams["keys"] = keys.joinToString(",")
        }
        BehaviorExecutor(
            context = this.behaviorContext.context,
            appId = this.behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BASIC,
            behaviorVerifier = this.behaviorContext.behaviorVerifier,
            httpMethod = BehaviorExecutor.Method.GET,
            requestPath = "app/settings/cashblock",
            requestVersion = "1.0.0",
            requestParams = requestParams,
            responseObject = ResSettings::class.java,
            response = object : BehaviorExecutor.IResponse<ResSettings> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResSettings) {
                    // The callback receives the result field, not the ResSettings wrapper itself.
                    val resultValue = success.result
                    response.invoke(BehaviorResult.postSuccess(resultValue))
                }
            },
        ).execute()
    }
}
