/*
 * Groups the three reward-box request objects under one holder, which passes the same
 * BehaviorContext to each of them.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract.PostOpen
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract.RetrieveBox
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract.RetrieveBoxList

object RewardBoxDataBehavior {
    internal class RewardBox(private val behaviorContext: BehaviorContext) {
        /**
         * Each request object is built on first access and then reused, so unused endpoints are
         * never constructed.
         */
        val postOpen by lazy { PostOpen(behaviorContext) }
        val retrieveBox by lazy { RetrieveBox(behaviorContext) }
        val retrieveBoxList by lazy { RetrieveBoxList(behaviorContext) }
    }
}
