package com.zenvitec.booster.internal.feature.notification.domain

import android.content.Intent
import io.reactivex.Completable

/** A push message to show: id is the notification id. */
data class Message(val id: Int, val title: String, val body: String)

interface MessageRenderer {
    /** Shows the message; a tap starts the intent, when there is one. */
    fun render(message: Message, intent: Intent?)
}

interface FCMService {
    fun sendToken(token: String, userId: String): Completable

    fun deleteToken(userId: String): Completable
}

class SendFCMToken(private val service: FCMService) {
    operator fun invoke(token: String, userId: String): Completable = service.sendToken(token, userId)
}

class DeleteFCMToken(private val service: FCMService) {
    operator fun invoke(userId: String): Completable = service.deleteToken(userId)
}
