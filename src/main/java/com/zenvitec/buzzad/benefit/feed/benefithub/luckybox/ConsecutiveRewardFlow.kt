package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.app.Dialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun finishConsecutiveReward(dialog: Dialog, activity: LuckyBoxActivity) {
    withContext(Dispatchers.IO) {
        delayConsecutiveReward()
    }

    // The dialog is dismissed on the main thread, after the delay has run.
    withContext(Dispatchers.Main) {
        dialog.dismiss()
        activity.viewModel.onConsecutiveRewardComplete()
    }
}
