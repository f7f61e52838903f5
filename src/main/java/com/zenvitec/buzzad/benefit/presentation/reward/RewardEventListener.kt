package com.zenvitec.buzzad.benefit.presentation.reward

import com.zenvitec.buzzbenefit.buzznative.BuzzRewardResult

/**
 * Steps of a reward request started by a click on an ad.
 */
interface RewardEventListener {
    fun onRequested()

    fun onSuccess()

    fun onClicked()

    fun onFailure(buzzRewardResult: BuzzRewardResult)
}
