package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxActivityViewModel.ViewState

class ShowConsecutiveRewardDetailAction(
    private val activity: LuckyBoxActivity,
    private val state: ViewState,
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException unless state is ViewState.ShowConsecutiveReward, so
        // only build this action with that state.
        activity.showConsecutiveRewardDialog((state as ViewState.ShowConsecutiveReward).luckyBoxDetail)
    }
}
