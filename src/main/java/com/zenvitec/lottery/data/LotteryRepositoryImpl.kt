/*
 * Implements the lottery repository by passing each call straight to its one data source. It adds
 * no caching or threading of its own.
 */
package com.zenvitec.lottery.data

import com.zenvitec.lottery.LotteryTicket
import com.zenvitec.lottery.domain.LotteryRepository

import io.reactivex.Single

class LotteryRepositoryImpl(private val dataSource: LotteryDataSource) : LotteryRepository {

    override fun draw(lotteryId: Long): Single<LotteryTicket> {
        return dataSource.requestDraw(lotteryId)
    }

    override fun getLotteryTicket(): Single<LotteryTicket> {
        return dataSource.requestLotteryTicket()
    }
}
