/*
 * Gson model of a conversion check; converted reads false when the key is missing.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.google.gson.annotations.SerializedName

data class ConversionCheckResponse(
    @SerializedName("converted") val converted: Boolean,
)
