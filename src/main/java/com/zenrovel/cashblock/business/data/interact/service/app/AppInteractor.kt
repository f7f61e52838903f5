/*
 * Settings and App wrap the app data behaviors behind the InteractDataContract base, and each
 * builds its behavior lazily from the inherited behaviorContext on first use. Settings passes the
 * behavior's result through sendResponse before the caller's callback gets it, while App forwards
 * event logs and hands nothing back.
 */
package com.zenrovel.cashblock.business.data.interact.service.app

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.app.AppDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.app.entity.SettingData

object AppInteractor {
    class Settings(private val context: Context, private val blockConfig: IBlockConfig) : InteractDataContract(context, blockConfig) {

        private val behavior by lazy { AppDataBehavior.Settings(behaviorContext) }

        /**
         * With an expression body, this returns whatever the behavior's invoke returns, and a null
         * keys list is passed on unchanged.
         */
        fun retrieveSettings(keys: List<String>? = null, response: (InteractDataResult<SettingData>) -> Unit) = behavior.retrieveSetting.invoke(keys) { result ->
            this@Settings.sendResponse(result = result, response = response)
        }
    }

    class App(private val context: Context, private val blockConfig: IBlockConfig) : InteractDataContract(context, blockConfig) {

        private val behavior by lazy { AppDataBehavior.App(behaviorContext) }

        fun postEventLog(eventKey: String, eventParam: HashMap<String, Any>? = null) {
            behavior.postEventLog.invoke(eventKey, eventParam)
        }
    }

}
