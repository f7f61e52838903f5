/*
 * Gson model carrying the total reward and a nullable modified-ifa flag for an ad-meta reply.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model

import com.google.gson.annotations.SerializedName

data class AdMetaResult(
    @SerializedName("total_reward")
    val totalReward: Int,

    @SerializedName("is_modified_ifa")
    val isModifiedIfa: Boolean?,
)
