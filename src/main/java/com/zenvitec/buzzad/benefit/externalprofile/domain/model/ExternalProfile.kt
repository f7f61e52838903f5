package com.zenvitec.buzzad.benefit.externalprofile.domain.model

import ag.c_2
import androidx.annotation.Keep
import com.google.gson.j_2

@Keep
data class ExternalProfile(
    @field:c_2("external_id") val externalId: String,
    @field:c_2("app_key") val appKey: String,
    @field:c_2("extra") val extra: j_2,
)
