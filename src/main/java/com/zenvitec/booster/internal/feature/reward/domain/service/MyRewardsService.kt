/*
 * Declares how a user's reward counts are loaded, as one asynchronous result.
 */
package com.zenvitec.booster.internal.feature.reward.domain.service

import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards

import io.reactivex.Single

interface MyRewardsService {
	fun fetch(userID: String): Single<MyRewards>
}
