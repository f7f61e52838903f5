/*
 * Converts API lottery models into domain models, turning numeric fields into Int or Long.
 */
package com.zenvitec.lottery.data

import com.zenvitec.lottery.Lottery
import com.zenvitec.lottery.LotteryTicket
import com.zenvitec.lottery.model.V1Lottery
import com.zenvitec.lottery.model.V1LotteryTicket

class LotteryMapper {
    fun transform(lotteryTicket: V1LotteryTicket): LotteryTicket {
        // Builds exactly LOTTERY_DAYS slots. With 4 API numbers the result is [n0, n1, n2, n3,
        // null, null], and any numbers past the sixth are dropped.
        val numbers = List(Lottery.LOTTERY_DAYS) { i ->
            if (i < lotteryTicket.numbers.size) {
                lotteryTicket.numbers[i].toInt()
            } else {
                null
            }
        }

        return LotteryTicket(
                lottery = transform(lotteryTicket.lottery),
                numbers = numbers
        )
    }

    fun transform(lottery: V1Lottery): Lottery {
        // active is taken from isDrawable, and winningNumbers is always a non-null list here,
        // empty when the API sends none.
        return Lottery(
                id = lottery.id.toLong(),
                active = lottery.isDrawable,
                day = lottery.day.toInt(),
                winningNumbers = lottery.winningNumbers.map { it.toInt() }
        )
    }
}
