/*
 * Turns an account reply into the domain ExternalAuthAccount, passing the id and birth year
 * through and converting the gender code to an enum.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model.mapper

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount

class GetAccountResponseDataMapper {
    /**
     * Matching is exact and case-sensitive: "M" gives MALE and "F" gives FEMALE, while lowercase
     * letters, any other value or null all give null.
     */
    private fun parseGender(gender: String?): UserProfile.Gender? = when {
        gender == "M" -> UserProfile.Gender.MALE
        gender == "F" -> UserProfile.Gender.FEMALE
        else -> null
    }

    fun transform(accountResponse: GetAccountResponse) =
        ExternalAuthAccount(accountResponse.accountId, parseGender(accountResponse.gender), accountResponse.yearOfBirth)
}
