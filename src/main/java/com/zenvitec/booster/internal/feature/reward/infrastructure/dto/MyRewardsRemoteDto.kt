package com.zenvitec.booster.internal.feature.reward.infrastructure.dto

import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards

import vf.c_2

/**
 * Wire names are singular (point, ticket); toModel maps each to the plural model field.
 */
internal data class MyRewardsRemoteDto(
	@c_2("point")
	val point: Int,
	@c_2("ticket")
	val ticket: Int,
	@c_2("gifticon")
	val gifticon: Int,
	@c_2("coupon")
	val coupon: Int,
) {
	fun toModel(): MyRewards =
		MyRewards(
			points = point,
			tickets = ticket,
			gifticons = gifticon,
			coupons = coupon,
		)
}
