package com.zenvitec.lottery

class LotteryTicket(
        val lottery: Lottery,
        val numbers: List<Int?>
) {

    /**
     * For a drawable ticket, this is [day - 1, day], so day 3 gives [2, 3]; otherwise it is empty.
     */
    val drawableIndices: ArrayList<Int>
        get() {
            val indices = ArrayList<Int>()

            if (drawable()) {
                indices.add(lottery.day - 1)
                indices.add(lottery.day)
            }

            return indices
        }

    private fun countFilledNumbers(): Int {
        return numbers.count { it != null }
    }

    fun drawable(): Boolean {
        // Drawable while active when the filled numbers equal the lottery day or are one short of it.
        return lottery.active && (lottery.day == countFilledNumbers() || lottery.day == countFilledNumbers() + 1)
    }

    fun failed(): Boolean {
        // Inactive with a filled count other than the day, or active with more than one day missed.
        return (!lottery.active && lottery.day != countFilledNumbers()) ||
                (lottery.active && countFilledNumbers() < lottery.day - 1)
    }

    /**
     * Complete when all six slots are filled; the mapper always builds exactly six slots.
     */
    val isComplete: Boolean
        get() = countFilledNumbers() == Lottery.LOTTERY_DAYS

    /**
     * Empty or missing winning numbers never count as a win.
     */
    val isWinner: Boolean
        get() = !lottery.winningNumbers.isNullOrEmpty() && lottery.winningNumbers.containsAll(numbers)
}
