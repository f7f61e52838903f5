/*
 * Groups three support interactors for contact rewards, notices and popups, which all follow one
 * pattern. Each extends InteractDataContract and lazily builds its own SupportDataBehavior
 * counterpart from the inherited behaviorContext. Each public method forwards its arguments to
 * that behavior and passes the behavior's result, with the caller's callback, to sendResponse.
 * Results reach callers typed as InteractDataResult, and the contact-reward post uses Unit because
 * it returns no data. The three classes share no state, so each can be created and used
 * independently.
 */
package com.zenrovel.cashblock.business.data.interact.service.support

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.support.SupportDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData
import com.zenrovel.cashblock.domain.model.support.entity.PopupNoticeData
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRequireMessageData
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRewardData

object SupportInteractor {

    /**
     * Handles reward contacts tied to an advertisement: it submits one, fetches the required
     * message for an advertisement, and lists reward contacts.
     */
    class Contact(blockContext: Context, blockConfig: IBlockConfig) : InteractDataContract(blockContext, blockConfig) {

        private val behavior by lazy {
            SupportDataBehavior.Contact(behaviorContext)
        }

        /**
         * Only advertiseId and deviceAdid must be given, and every other field defaults to null. A
         * call that sets just these two sends the other eight as null, in the same positional
         * order that postContactReward on the behavior receives them.
         */
        fun postContactReward(
            contactId: String? = null,
            advertiseId: String,
            title: String? = null,
            contents: String? = null,
            state: Int? = null,
            resultMsgType: Int? = null,
            deviceId: String? = null,
            deviceAdid: String,
            phone: String? = null,
            userName: String? = null,
            response: (InteractDataResult<Unit>) -> Unit
        ) {
            behavior.postContactReward.invoke(
                contactId,
                advertiseId,
                title,
                contents,
                state,
                resultMsgType,
                deviceId,
                deviceAdid,
                phone,
                userName
            ) {
                sendResponse(it, response)
            }
        }

        /**
         * Fetches the required message for advertiseId through the behavior's
         * retrieveContactRequireMessage member, so a caller can show it before calling
         * postContactReward.
         */
        fun retrieveContactRewardInfo(
            advertiseId: String,
            response: (InteractDataResult<RewardContactRequireMessageData>) -> Unit
        ) {
            behavior.retrieveContactRequireMessage.invoke(advertiseId) {
                sendResponse(it, response)
            }
        }

        fun retrieveContactRewardList(response: (InteractDataResult<List<RewardContactRewardData>>) -> Unit) {
            behavior.retrieveContactRewardList.invoke {
                sendResponse(it, response)
            }
        }

    }

    class Notice(blockContext: Context, blockConfig: IBlockConfig) : InteractDataContract(blockContext, blockConfig) {

        private val behavior by lazy {
            SupportDataBehavior.Notice(behaviorContext)
        }

        /**
         * Fetches one notice by noticeId. Its result is the same NoticeData type that
         * retrieveNoticeList returns in a list.
         */
        fun retrieveNotice(noticeId: String, response: (result: InteractDataResult<NoticeData>) -> Unit) {
            behavior.retrieveNotice.invoke(noticeId) {
                sendResponse(it, response)
            }
        }

        /**
         * Paging defaults to offset 0 and limit 50. Both values pass unchanged to the behavior,
         * and nothing here checks their range.
         */
        fun retrieveNoticeList(
            offset: Int = 0,
            limit: Int = 50,
            response: (InteractDataResult<List<NoticeData>>) -> Unit
        ) {
            behavior.retrieveNoticeList(offset, limit) {
                sendResponse(it, response)
            }
        }

    }

    /**
     * Fetches the popup notices as a list. This is the only Support interactor whose single method
     * takes no arguments.
     */
    class Popups(blockContext: Context, blockConfig: IBlockConfig) : InteractDataContract(blockContext, blockConfig) {

        private val behavior by lazy {
            SupportDataBehavior.Popups(behaviorContext)
        }

        fun retrievePopups(response: (result: InteractDataResult<List<PopupNoticeData>>) -> Unit) {
            behavior.retrievePopups.invoke {
                sendResponse(it, response)
            }
        }

    }

}
