/*
 * Serves reward content requests: a paged content list and a completion report for one content
 * item. RewardContent keeps a reward content behavior that is built on first use, forwards each
 * call's arguments to it in the same order, and relays the behavior's result to the caller's
 * callback through sendResponse.
 */
package com.zenrovel.cashblock.business.data.interact.service.rewardcontent

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.RewardContentDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardCompletedData
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardContentListData

internal object RewardContentInteractor {
    class RewardContent(private val context: Context, private val blockConfig: IBlockConfig) : InteractDataContract(context, blockConfig) {
        private val behavior: RewardContentDataBehavior.RewardContent by lazy {
            RewardContentDataBehavior.RewardContent(behaviorContext)
        }

        /**
         * Unlike the news list, every paging argument here is required. lastId is a non-null
         * String and limit has no default, so callers must supply both even for the first page.
         */
        fun requestContentList(
            userId: String,
            deviceAdId: String,
            lastId: String,
            limit: Int,
            rewardContentType: String,
            response: (InteractDataResult<List<RewardContentListData>>) -> Unit
        ) {
            behavior.requestContentList.invoke(
                userId, deviceAdId, lastId, limit, rewardContentType
            ) {
                this.sendResponse(it, response)
            }
        }

        fun requestRewardCompleted(
            userId: String,
            rewardContentId: String,
            response: (InteractDataResult<RewardCompletedData>) -> Unit
        ) {
            behavior.requestRewardCompleted.invoke(userId, rewardContentId) {
                this.sendResponse(it, response)
            }
        }
    }
}
