/*
 * Builds ListEntryPointViewModel from the user-scoped fetcher and the user id marked @UserId, for
 * use with ViewModelProvider, and refuses any other requested class.
 */
package com.zenvitec.booster.internal.feature.list.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.list.domain.FetchListEntryPoints
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope

@UserScope
internal class ListEntryPointViewModelFactory(
    private val fetchListEntryPoints: FetchListEntryPoints,
    @UserId private val userId: String,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts ListEntryPointViewModel or any supertype of it; any other class throws
        // IllegalArgumentException without a message.
        if (!modelClass.isAssignableFrom(ListEntryPointViewModel::class.java)) {
            throw IllegalArgumentException()
        }
        // The unchecked cast matches the requested type because of the check above.
        return ListEntryPointViewModel(fetchListEntryPoints, userId) as T
    }
}
