/*
 * Receives the outcome of the roulette availability check and forwards one verdict to the caller's
 * callback: true only when the check succeeded, the game reports itself available and the view
 * model can allocate an ad. Each outcome is also written to the debug log.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.lib.BuzzLog

/**
 * Reports whether the roulette can be shown after the availability check.
 */
internal class RouletteAvailabilityCallback(
    private val game: SdkFeedGame,
    private val model: BenefitHubFragmentViewModel,
    private val callback: Function1<Boolean, Unit>
) : Function1<Boolean, Unit> {
    fun onRouletteChecked(success: Boolean) {
        BuzzLog.d(
            "BenefitHubFragmentViewModel",
            "checkRouletteAvailability success: $success isAvailable: ${game.isAvailable()} isCanAllocateAd: ${model.canAllocateAd()}"
        )
        // All three must hold; a failed check or either false condition reports false.
        if (success && game.isAvailable() && model.canAllocateAd()) {
            BuzzLog.d("BenefitHubFragmentViewModel", "checkRouletteAvailability success")
            callback.invoke(true)
        } else {
            BuzzLog.d("BenefitHubFragmentViewModel", "checkRouletteAvailability fail")
            callback.invoke(false)
        }
    }

    override fun invoke(p1: Boolean) {
        onRouletteChecked(p1)
    }
}
