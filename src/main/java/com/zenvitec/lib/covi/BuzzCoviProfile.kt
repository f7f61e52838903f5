/*
 * Caller targeting data, copied by loadAd into the ad load parameters.
 */
package com.zenvitec.lib.covi

data class BuzzCoviProfile(
    val adId: String,
    val gender: Gender,
    val age: Int
) {
    enum class Gender {
        MALE,
        FEMALE
    }
}
