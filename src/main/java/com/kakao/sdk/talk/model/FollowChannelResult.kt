/*
 * Public result pairing a success flag with channelPublicId; only this module can construct it.
 */
package com.kakao.sdk.talk.model

data class FollowChannelResult internal constructor(
    val success: Boolean,
    val channelPublicId: String
) {
    companion object
}
