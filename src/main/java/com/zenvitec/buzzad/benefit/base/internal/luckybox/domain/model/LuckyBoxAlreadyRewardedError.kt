package com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model

/**
 * The server refused an attendance or revival because that day is already rewarded.
 */
class LuckyBoxAlreadyRewardedError : Exception("The lucky box day is already rewarded")
