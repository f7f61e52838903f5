/*
 * Holds reward counts in the shape the remote API sends them, under the JSON keys point, ticket,
 * gifticon and coupon, and maps them one-to-one onto the domain MyRewards model.
 */
package com.zenvitec.booster.internal.feature.reward.infrastructure.dto

import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards

import com.google.gson.annotations.SerializedName

internal data class MyRewardsRemoteDto(
	@SerializedName("point")
	val point: Int,
	@SerializedName("ticket")
	val ticket: Int,
	@SerializedName("gifticon")
	val gifticon: Int,
	@SerializedName("coupon")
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
