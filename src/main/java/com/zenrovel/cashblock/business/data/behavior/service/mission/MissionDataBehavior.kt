/*
 * Groups the mission requests under one holder that shares a single BehaviorContext; each request
 * object is built lazily on first access and then reused.
 */
package com.zenrovel.cashblock.business.data.behavior.service.mission

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.mission.contract.PostAction
import com.zenrovel.cashblock.business.data.behavior.service.mission.contract.RetrieveUser

object MissionDataBehavior {
    class Mission(private val behaviorContext: BehaviorContext) {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads still get one instance.
         */
        val postAction: PostAction by lazy { PostAction(behaviorContext) }
        val retrieveUser: RetrieveUser by lazy { RetrieveUser(behaviorContext) }
    }
}
