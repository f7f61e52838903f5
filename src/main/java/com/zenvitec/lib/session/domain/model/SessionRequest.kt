package com.zenvitec.lib.session.domain.model

import android.text.TextUtils

/**
 * What the session server needs to open a session for one user of one app on this device.
 */
data class SessionRequest(
    val appId: String,
    val userId: String?,
    val adId: String?,
    val deviceName: String?,
    val locale: String?,
    val resolution: String?,
    val gender: String? = null,
    val birthYear: Int? = null,
)

/**
 * TextUtils.isEmpty counts null as empty, so all six fields must be non-empty.
 */
fun SessionRequest.isValid(): Boolean {
    return !TextUtils.isEmpty(adId) && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(deviceName) &&
        !TextUtils.isEmpty(locale) && !TextUtils.isEmpty(resolution) && !TextUtils.isEmpty(userId)
}
