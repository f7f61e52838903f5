/*
 * Groups the ticket inventory requests behind one holder: a Ticket instance, which only this
 * module can create, passes its BehaviorContext to a RetrieveBalance and a RetrieveHistory that it
 * builds lazily.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket.RetrieveBalance
import com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket.RetrieveHistory

/**
 * DataBehavior InventoryService
 */
object InventoryDataBehavior {

    /**
     * InventoryService for [Ticket]
     */
    class Ticket internal constructor(private val behaviorContext: BehaviorContext) {

        /**
         * Built on first read and then reused, so every later call through this holder goes
         * through the same instance.
         */
        val retrieveBalance: RetrieveBalance by lazy { RetrieveBalance(behaviorContext) }

        val retrieveHistory: RetrieveHistory by lazy { RetrieveHistory(behaviorContext) }

    }


}
