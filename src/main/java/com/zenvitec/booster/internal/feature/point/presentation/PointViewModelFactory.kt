/*
 * Builds PointViewModel for a ViewModelProvider from the FetchPoint use case and user id it holds.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.booster.internal.feature.point.domain.FetchPoint
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope

@UserScope
internal class PointViewModelFactory(
    private val fetchPoint: FetchPoint,
    @UserId private val userId: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches PointViewModel or any of its supertypes, such as ViewModel.
        if (modelClass.isAssignableFrom(PointViewModel::class.java)) {
            return PointViewModel(
                fetchPoint,
                userId,
            ) as T
        }
        // Every other requested class throws IllegalArgumentException with no message.
        throw IllegalArgumentException()
    }
}
