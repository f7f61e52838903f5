/*
 * Creates a BannerViewModel from the banner use case, user id and config use case it was given.
 */
package com.zenvitec.booster.internal.feature.banner.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.banner.domain.usecase.FetchBanners
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.user.di.UserId

internal class BannerViewModelFactory(
    private val fetchBanners: FetchBanners,
    @UserId private val userId: String,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts BannerViewModel or any supertype of it. Any other class throws
        // IllegalArgumentException without a message.
        if (modelClass.isAssignableFrom(BannerViewModel::class.java)) {
            return BannerViewModel(
                fetchBanners,
                userId,
                fetchBuzzBoosterConfig
            ) as T
        } else {
            throw IllegalArgumentException()
        }
    }
}
