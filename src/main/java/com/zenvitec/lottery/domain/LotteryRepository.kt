/*
 * Lottery contract offering two Single calls: draw by lottery id, and fetch the ticket.
 */
package com.zenvitec.lottery.domain

import com.zenvitec.lottery.LotteryTicket
import io.reactivex.Single

interface LotteryRepository {
    fun draw(lotteryId: Long): Single<LotteryTicket>

    fun getLotteryTicket(): Single<LotteryTicket>
}
