/*
 * Groups behavior contracts by area, with each holder sharing one BehaviorContext and building its
 * contract lazily on first access.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.app.contract.PostEventLog
import com.zenrovel.cashblock.business.data.behavior.service.app.contract.settings.RetrieveSetting

object AppDataBehavior {

    internal class App(private val behaviorContext: BehaviorContext) {
        /**
         * Kotlin's default lazy delegate is synchronized, so concurrent first reads still yield a
         * single PostEventLog per App instance.
         */
        val postEventLog: PostEventLog by lazy { PostEventLog(behaviorContext) }
    }

    internal class Settings(private val behaviorContext: BehaviorContext) {
        val retrieveSetting: RetrieveSetting by lazy { RetrieveSetting(behaviorContext) }
    }
}
