/*
 * Gson model for the body of the consent lookup response.
 */
package com.zenvitec.buzzad.benefit.privacy.data

import com.google.gson.annotations.SerializedName

data class GetPrivacyPolicyConsentResponseDto(
    @SerializedName("consented") val consented: Boolean,
)
