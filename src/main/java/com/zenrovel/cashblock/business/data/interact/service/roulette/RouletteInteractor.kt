/*
 * Exposes the roulette operations to callers that hold a Context and an IBlockConfig: joining a
 * roulette, posting a ranking message, and fetching one roulette, the roulette list or the ranking
 * list. Each method passes its arguments to the matching member of a
 * RouletteDataBehavior.Roulette. It then hands what that member reports, together with the
 * caller's callback, to the inherited sendResponse, so callers get results as InteractDataResult.
 * The methods need no call order, because the behavior is built on whichever call comes first.
 */
package com.zenrovel.cashblock.business.data.interact.service.roulette

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.roulette.RouletteDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.roulette.entity.RankingMessageData
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteParticipateData

object RouletteInteractor {

    class Roulette(private val context: Context, private val blockConfig: IBlockConfig) : InteractDataContract(context, blockConfig) {

        /**
         * The behavior is built from the inherited behaviorContext only on first access, so
         * constructing a Roulette interactor creates no behavior.
         */
        private val behavior by lazy {
            RouletteDataBehavior.Roulette(behaviorContext)
        }

        /**
         * The result carries RouletteParticipateData, whose participation id is what
         * postRankingMessage takes as participateId.
         */
        fun postParticipate(rouletteId: String, response: (result: InteractDataResult<RouletteParticipateData>) -> Unit) {
            behavior.postParticipate.invoke(rouletteId) {
                sendResponse(it, response)
            }
        }

        /**
         * The result type is Unit, so the callback reports only the outcome and carries no data.
         */
        fun postRankingMessage(participateId: String, message: String, response: (result: InteractDataResult<Unit>) -> Unit) {
            behavior.postRankingMessage.invoke(participateId, message) {
                sendResponse(it, response)
            }
        }

        fun retrieve(rouletteId: String, response: (result: InteractDataResult<RouletteData>) -> Unit) {
            behavior.retrieve.invoke(rouletteId) {
                sendResponse(it, response)
            }
        }

        fun retrieveList(response: (result: InteractDataResult<List<RouletteData>>) -> Unit) {
            behavior.retrieveList.invoke {
                sendResponse(it, response)
            }
        }

        fun retrieveRankingList(response: (result: InteractDataResult<List<RankingMessageData>>) -> Unit) {
            behavior.retrieveRankingList.invoke {
                sendResponse(it, response)
            }
        }


    }

}
