package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

/**
 * The reward a feed unit gives once for visiting it (0: none left to give).
 */
data class BaseReward(
    @SerializedName("amount") val amount: Int = 0,
)
