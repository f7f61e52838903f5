/*
 * Gson-deserialised account reply holding a required account id plus an optional gender code and
 * birth year.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetAccountResponse(
    @SerializedName("account_id") val accountId: String,
    @SerializedName("gender") val gender: String?,
    @SerializedName("year_of_birth") val yearOfBirth: Int?
)
