/*
 * Groups the publisher service calls. Publisher creates its RetrieveInitializer on first access
 * and then reuses that same instance.
 */
package com.zenrovel.cashblock.business.data.behavior.service.publisher

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.publisher.contract.RetrieveInitializer

internal object PublisherDataBehavior {
    class Publisher(private val behaviorContext: BehaviorContext) {
        val retrieveInitializer: RetrieveInitializer by lazy { RetrieveInitializer(behaviorContext) }
    }
}
