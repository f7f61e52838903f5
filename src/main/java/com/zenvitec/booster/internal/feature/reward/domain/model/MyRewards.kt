package com.zenvitec.booster.internal.feature.reward.domain.model

/**
 * Reward counts for one user, copied field by field from MyRewardsRemoteDto.
 */
data class MyRewards(
	val points: Int,
	val tickets: Int,
	val gifticons: Int,
	val coupons: Int,
)

/** A count for a small badge: 99 and more show as "99+". */
fun Int.toShortString(): String = if (this > 99) "99+" else toString()
