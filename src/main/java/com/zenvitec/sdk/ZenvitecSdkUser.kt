package com.zenvitec.sdk

/**
 * An empty userId fails login with INVALID_USER_ID. Null fields are not sent.
 */
data class ZenvitecSdkUser(
    /**
     * Unique identifier for the user of your app.
     */
    val userId: String,
    val gender: Gender = Gender.UNKNOWN,
    val birthYear: Int? = null,
    val setOptInMarketing: Boolean? = null,
    val properties: List<Pair<String, String>>? = null,
) {
    enum class Gender {
        MALE,
        FEMALE,
        UNKNOWN,
    }
}
