/*
 * Module-internal holder for a follow-channel reply's status string and channelPublicId.
 */
package com.kakao.sdk.talk.model

internal data class FollowChannelResponse(
    private val status: String,
    private val channelPublicId: String
)
