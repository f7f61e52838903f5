/*
 * Requests tickets from the lottery service API, converts each response with the mapper and
 * subscribes on the io scheduler. Callers therefore get the network work off the calling thread
 * but must choose their own observe thread.
 */
package com.zenvitec.lottery.data

import com.zenvitec.lottery.LotteryTicket
import com.zenvitec.lottery.api.LotteryServiceApi
import com.zenvitec.lottery.model.V1DrawLotteryTicketRequest

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class LotteryRemoteDataSource(
        private val lotteryServiceApi: LotteryServiceApi,
        private val mapper: LotteryMapper
) : LotteryDataSource {

    override fun requestDraw(lotteryId: Long): Single<LotteryTicket> {
        val body = V1DrawLotteryTicketRequest()
        // The resulting Single fails if the API observable completes without an item or emits more
        // than one.
        return Single.fromObservable(lotteryServiceApi.drawLotteryTicket(body))
                .map { lotteryTicket -> mapper.transform(lotteryTicket) }
                .subscribeOn(Schedulers.io())
    }

    override fun requestLotteryTicket(): Single<LotteryTicket> {
        return Single.fromObservable(lotteryServiceApi.activeLotteryTicket)
                .map { lotteryTicket -> mapper.transform(lotteryTicket) }
                .subscribeOn(Schedulers.io())
    }
}
