/*
 * Implements MyRewardsService over the network API. Each fetch sends the user ID together with the
 * injected app key, then maps the returned DTO into the domain model. Errors from the API pass
 * through the map unchanged.
 */
package com.zenvitec.booster.internal.feature.reward.infrastructure.service

import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey

import io.reactivex.Single

internal class MyRewardsServiceImpl(
	private val boosterAPI: BuzzBoosterApi,
	@AppKey private val appKey: String,
) : MyRewardsService {
	override fun fetch(userID: String): Single<MyRewards> {
		return boosterAPI.fetchMyRewards(userID, appKey)
			.map {
				it.toModel()
			}
	}
}
