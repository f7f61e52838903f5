package com.zenvitec.buzzad.benefit.presentation.reward

/**
 * The reward result of a native ad, under the name the feed screens use.
 */
typealias RewardResult = com.zenvitec.buzzbenefit.buzznative.BuzzRewardResult
