package com.zenvitec.booster.internal.feature.reward.domain.service

import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards

import io.reactivex.a0_2

interface MyRewardsService {
	/**
	 * Fetches reward counts for one user. Callers pass only the user ID.
	 */
	fun fetch(userID: String): a0_2<MyRewards>
}
