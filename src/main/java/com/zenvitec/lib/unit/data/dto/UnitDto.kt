/*
 * Gson shapes of the unit reply. Every field is nullable because any may be missing, and the unit
 * mappers supply the fallbacks.
 */
package com.zenvitec.lib.unit.data.dto

import com.google.gson.annotations.SerializedName

data class UnitDto(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("benefit_settings") val benefitSettings: BenefitSettingsDto?,
    @SerializedName("lockscreen_settings") val lockScreenSettings: LockScreenSettingsDto?,
)

/**
 * Ratios arrive as integers; when absent, adRatio later becomes 1 and baseReward and articleRatio
 * become 0.
 */
data class BenefitSettingsDto(
    @SerializedName("base_reward") val baseReward: Int?,
    @SerializedName("ad_ratio") val adRatio: Int?,
    @SerializedName("article_ratio") val articleRatio: Int?,
)

data class LockScreenSettingsDto(@SerializedName("base_reward") val baseReward: Int?)
