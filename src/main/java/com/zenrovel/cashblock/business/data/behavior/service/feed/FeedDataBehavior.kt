/*
 * Groups the feed calls under one BehaviorContext, building the list and participate request
 * objects only when first used.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.feed.contract.PostParticipate
import com.zenrovel.cashblock.business.data.behavior.service.feed.contract.RetrieveList

internal object FeedDataBehavior {
    internal class Feed(private val behaviorContext: BehaviorContext) {
        /**
         * Kotlin's lazy builds each call object once, on first access, and returns that same
         * instance every time afterwards.
         */
        val retrieveList: RetrieveList by lazy { RetrieveList(behaviorContext) }
        val postParticipate: PostParticipate by lazy { PostParticipate(behaviorContext) }
    }
}
