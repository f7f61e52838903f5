/*
 * Error callback for a base reward attempt: it logs the failure with the reward and the throwable,
 * then moves the view model to Idle.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.lib.BuzzLog

/**
 * Handles errors when receiving base reward.
 */
internal class BaseRewardErrorHandler(
    private val reward: BaseReward,
    private val model: BenefitHubFragmentViewModel
) : Function1<Throwable, Unit> {
    fun handleRewardError(error: Throwable) {
        BuzzLog.d("BenefitHubFragmentViewModel", "Failed to handle base reward: $reward", error)
        // Leaves the current state, passing that state's current value into Idle.
        model.updateState(BenefitHubState.Idle(model.state.value))
    }

    override fun invoke(p1: Throwable) {
        handleRewardError(p1)
    }
}
