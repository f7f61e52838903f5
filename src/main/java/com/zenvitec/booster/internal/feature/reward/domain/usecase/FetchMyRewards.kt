/*
 * Use case that loads a user's reward counts by passing the user ID straight to MyRewardsService
 * and returning its Single unchanged.
 */
package com.zenvitec.booster.internal.feature.reward.domain.usecase

import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService

import io.reactivex.Single

class FetchMyRewards(
	private val myRewardsService: MyRewardsService
) {
	operator fun invoke(userID: String): Single<MyRewards> = myRewardsService.fetch(userID)
}
