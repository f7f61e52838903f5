package com.zenvitec.buzzad.benefit.core.ad.data.source.remote

import com.google.gson.annotations.SerializedName
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdMetaResult
import com.zenvitec.buzzad.benefit.core.models.Ad

/**
 * Reply of the ads endpoint: the ads, plus the meta code and result of AdMetaResponse.
 */
data class AdsResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("ads") val ads: List<Ad>?,
    @SerializedName("result") val result: AdMetaResult?,
)
