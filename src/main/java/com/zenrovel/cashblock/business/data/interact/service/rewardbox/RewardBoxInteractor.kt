/*
 * Routes reward box requests, which open a box, load one box or load a list of boxes, through one
 * lazily created reward box behavior. Each method passes its arguments straight to the matching
 * behavior function and hands that function's result to sendResponse together with the caller's
 * callback, so no data is transformed here.
 */
package com.zenrovel.cashblock.business.data.interact.service.rewardbox

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.RewardBoxDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxListData
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxReward
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxViewData

internal object RewardBoxInteractor {
    class RewardBox(private val context: Context, private val blockConfig: IBlockConfig) : InteractDataContract(context, blockConfig) {
        private val behavior: RewardBoxDataBehavior.RewardBox by lazy {
            RewardBoxDataBehavior.RewardBox(behaviorContext)
        }

        /**
         * Returns nothing; the opened box's reward reaches the caller only through response.
         */
        fun postOpen(
            userId: String,
            boxId: String,
            response: (InteractDataResult<RewardBoxReward>) -> Unit
        ) {
            behavior.postOpen.invoke(userId, boxId) {
                this.sendResponse(it, response)
            }
        }

        fun retrieveBox(boxId: String, response: (InteractDataResult<RewardBoxViewData>) -> Unit) {
            behavior.retrieveBox.invoke(boxId) {
                this.sendResponse(it, response)
            }
        }

        /**
         * boxList defaults to null and is forwarded as is, since this class adds no check for null
         * or empty lists.
         */
        fun retrieveBoxList(
            boxList: List<String>? = null,
            response: (InteractDataResult<List<RewardBoxListData>>) -> Unit
        ) {
            behavior.retrieveBoxList.invoke(boxList) {
                this.sendResponse(it, response)
            }
        }
    }
}
