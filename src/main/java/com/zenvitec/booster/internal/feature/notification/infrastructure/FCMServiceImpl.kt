/*
 * Sends and deletes a user's push token through the booster API, always with the app key. Also
 * picks the small icon for booster notifications.
 */
package com.zenvitec.booster.internal.feature.notification.infrastructure

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.zenvitec.booster.internal.feature.notification.domain.FCMService
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Completable

/**
 * Request body, serialized as {"token": ...}.
 */
data class FCMTokenDto(@SerializedName("token") val token: String)

internal class FCMServiceImpl(private val api: BuzzBoosterApi, private val appKey: String) : FCMService {
    override fun sendToken(token: String, userId: String): Completable = api.sendToken(FCMTokenDto(token), userId, appKey)

    override fun deleteToken(userId: String): Completable = api.deleteToken(userId, appKey)
}

/** The small icon of booster notifications: the app's own icon. */
class NotificationSmallIconFactory(private val context: Context) {
    /**
     * applicationInfo.icon is 0 when the app declares no icon, so the system info icon is used in
     * that case.
     */
    fun create(): Int = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info
}
