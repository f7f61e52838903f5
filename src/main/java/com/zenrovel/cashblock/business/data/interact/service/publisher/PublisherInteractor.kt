/*
 * Wraps publisher initialization. Publisher builds its publisher behavior only on first use,
 * forwards the three identifiers to it, and passes the asynchronous result back to the caller's
 * callback through sendResponse.
 */
package com.zenrovel.cashblock.business.data.interact.service.publisher

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.publisher.PublisherDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.publisher.entity.PublisherData

internal object PublisherInteractor {
    class Publisher(private val context: Context, private val blockConfig: IBlockConfig) : InteractDataContract(context, blockConfig) {
        /**
         * Kotlin's default lazy is synchronized, so the behavior is created once even if calls
         * arrive from several threads, and not at all if no request is made.
         */
        private val behavior: PublisherDataBehavior.Publisher by lazy {
            PublisherDataBehavior.Publisher(behaviorContext)
        }

        fun retrieveInitialize(
            publisherID: String,
            publisherAppKey: String,
            publisherAAID: String,
            response: (InteractDataResult<PublisherData>) -> Unit
        ) {
            behavior.retrieveInitializer.invoke(
                publisherID, publisherAppKey, publisherAAID
            ) {
                this.sendResponse(it, response)
            }
        }
    }
}
