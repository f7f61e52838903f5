/*
 * Exposes lottery operations from the repository. getLottery delivers its result on the Android
 * main thread, while draw keeps whatever threading the repository stream uses.
 */
package com.zenvitec.lottery

import com.zenvitec.lottery.domain.LotteryRepository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class LotteryUseCase(private val repository: LotteryRepository) {
    fun getLottery(): Single<LotteryTicket> = repository.getLotteryTicket().observeOn(AndroidSchedulers.mainThread())

    fun draw(lotteryId: Long): Single<LotteryTicket> = repository.draw(lotteryId)
}
