/*
 * Builds GifticonViewModel for ViewModelProvider from user-scoped dependencies, including the
 * userId qualified by @UserId. create returns a new instance only when the requested class is
 * GifticonViewModel or a supertype of it. Any other class throws IllegalArgumentException with no
 * message.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope

@UserScope
internal class GifticonViewModelFactory (
    private val fetchGifticons: FetchGifticons,
    private val publishGifticon: PublishGifticon,
    private val fetchBrandColorTheme: FetchBrandColorTheme,
    @UserId private val userId: String
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true for GifticonViewModel itself and also for ViewModel, its
        // supertype.
        if (modelClass.isAssignableFrom(GifticonViewModel::class.java)) {
            return GifticonViewModel(
                fetchGifticons, publishGifticon, fetchBrandColorTheme, userId
            ) as T
        }
        throw IllegalArgumentException()
    }
}
