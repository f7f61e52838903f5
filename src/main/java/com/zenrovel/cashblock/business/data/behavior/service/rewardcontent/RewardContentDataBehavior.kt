/*
 * Groups the reward content requests behind one holder that shares a single BehaviorContext
 * between them.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardcontent

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.contract.ReqRewardCompleted
import com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.contract.ReqRewardContent

object RewardContentDataBehavior {

    class RewardContent(private val behaviorContext: BehaviorContext) {
        /**
         * Each request object is built only on first access and then reused for the lifetime of
         * this holder.
         */
        val requestContentList: ReqRewardContent by lazy { ReqRewardContent(behaviorContext) }
        val requestRewardCompleted: ReqRewardCompleted by lazy { ReqRewardCompleted(behaviorContext) }
    }
}
