/*
 * Groups the five roulette request objects behind one holder built from a single BehaviorContext,
 * so callers reach each server call as a property and invoke it like a function, with every object
 * sharing that context.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.PostParticipate
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.PostRankingMessage
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.Retrieve
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.RetrieveList
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.RetrieveRankingList

object RouletteDataBehavior {
    class Roulette(behaviorContext: BehaviorContext) {
        /**
         * Kotlin's lazy builds each object on first read and reuses it afterwards, and its default
         * synchronized mode keeps concurrent first reads to one instance.
         */
        val postParticipate by lazy { PostParticipate(behaviorContext) }
        val retrieveList by lazy { RetrieveList(behaviorContext) }
        val retrieve by lazy { Retrieve(behaviorContext) }
        val postRankingMessage by lazy { PostRankingMessage(behaviorContext) }
        val retrieveRankingList by lazy { RetrieveRankingList(behaviorContext) }
    }
}
