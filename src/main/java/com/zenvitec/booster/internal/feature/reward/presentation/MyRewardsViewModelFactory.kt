/*
 * Builds MyRewardsViewModel instances for a ViewModelProvider, passing in the config use case, the
 * rewards use case and the user id. The factory is user scoped, so every model it creates gets the
 * same user id.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope

@UserScope
class MyRewardsViewModelFactory(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val fetchMyRewards: FetchMyRewards,
    @UserId private val userId: String,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check accepts MyRewardsViewModel or any supertype of it, and the cast to T is
        // unchecked.
        if (modelClass.isAssignableFrom(MyRewardsViewModel::class.java)) {
            return MyRewardsViewModel(
                fetchBuzzBoosterConfig = fetchBuzzBoosterConfig,
                fetchMyRewards = fetchMyRewards,
                userId = userId,
            ) as T
        }
        // Any other requested class fails with no message.
        throw IllegalArgumentException()
    }
}
