/*
 * Turns a SessionRequest into the form fields of the session call, renaming each property to its
 * wire key.
 */
package com.zenvitec.lib.session.data.mapper

import com.zenvitec.lib.session.domain.model.SessionRequest

/**
 * For example, birthYear 1990 is sent as "birthday" to "1990", and a request with only appId and
 * userId set yields a map with two entries.
 */
class SessionRequestMapper {
    /**
     * Fields that are not set are not sent.
     */
    fun transform(request: SessionRequest): Map<String, String> = listOf(
        "app_id" to request.appId,
        "publisher_user_id" to request.userId,
        "ifa" to request.adId,
        "device_name" to request.deviceName,
        "locale" to request.locale,
        "resolution" to request.resolution,
        "sex" to request.gender,
        "birthday" to request.birthYear?.toString(),
    ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
