/*
 * Exposes the news list request through an internal holder that builds RetrieveList lazily from
 * the shared BehaviorContext on first use.
 */
package com.zenrovel.cashblock.business.data.behavior.service.news

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.news.contract.news.RetrieveList

object NewsBehavior {
    internal class News(private val behaviorContext: BehaviorContext) {
        val retrieveList: RetrieveList by lazy { RetrieveList(behaviorContext) }
    }
}
