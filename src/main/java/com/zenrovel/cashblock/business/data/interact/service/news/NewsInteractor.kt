/*
 * Exposes news list fetching to callers. The News class hands its arguments to a lazily built news
 * behavior and relays whatever result that behavior produces to the caller's callback through the
 * inherited sendResponse.
 */
package com.zenrovel.cashblock.business.data.interact.service.news

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.news.NewsBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.news.entity.NewsMainData

internal object NewsInteractor {
    class News(blockContext: Context, val blockConfig: IBlockConfig) : InteractDataContract(blockContext, blockConfig) {
        private val behavior: NewsBehavior.News by lazy {
            NewsBehavior.News(behaviorContext)
        }

        fun retrieveList(
            limit: Int = 50,
            adid : String,
            androidId : String,
            lastID: String? = null,
            response: (InteractDataResult<List<NewsMainData>>) -> Unit
        ) {
            // The behavior takes lastID second, before adid and androidId, so the arguments are
            // reordered here. Keep this positional order if either signature changes.
            behavior.retrieveList.invoke(
                limit, lastID, adid, androidId
            ) {
                this.sendResponse(it, response)
            }
        }
    }
}
