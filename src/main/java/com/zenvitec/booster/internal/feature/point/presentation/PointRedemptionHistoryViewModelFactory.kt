/*
 * Builds PointRedemptionHistoryViewModel for a ViewModelProvider, handing it the three fetch use
 * cases and the user id this factory was constructed with.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope

@UserScope
internal class PointRedemptionHistoryViewModelFactory(
    private val fetchPointUnit: FetchPointUnit,
    private val fetchPointRedemptionHistories: FetchPointRedemptionHistories,
    private val fetchBrandColorTheme: FetchBrandColorTheme,
    @UserId private val userId: String
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself gets this
        // class; arguments go in the view model's constructor order, which differs from this
        // class's field order.
        if (modelClass.isAssignableFrom(PointRedemptionHistoryViewModel::class.java)) {
            return PointRedemptionHistoryViewModel(
                fetchPointRedemptionHistories,
                fetchPointUnit,
                fetchBrandColorTheme,
                userId
            ) as T
        }
        // Any other requested class ends here with an exception that has no message.
        throw IllegalArgumentException()
    }
}
