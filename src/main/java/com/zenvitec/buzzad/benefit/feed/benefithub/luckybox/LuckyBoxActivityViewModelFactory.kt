/*
 * Builds the lucky box activity's view model from the three services the factory holds and from a
 * unit id that is set on the factory. Callers must assign luckyBoxUnitId before the provider calls
 * create, because create reads its current value each time.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation.LuckyBoxService
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService

internal class LuckyBoxActivityViewModelFactory(private val luckyBoxService: LuckyBoxService,
                                                private val feedRemoteConfigService: FeedRemoteConfigService,
                                                private val remoteRetrieveTotalRewardUseCase: RemoteRetrieveTotalRewardUseCase
): ViewModelProvider.Factory {
    /**
     * Mutable so it can be set after the factory is built; each create call passes whatever value
     * it holds at that moment.
     */
    var luckyBoxUnitId: String = ""
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for any ViewModel supertype of
        // LuckyBoxActivityViewModel gets this model too.
        if (modelClass.isAssignableFrom(LuckyBoxActivityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LuckyBoxActivityViewModel(luckyBoxService, luckyBoxUnitId, feedRemoteConfigService, remoteRetrieveTotalRewardUseCase) as T
        }
        // Any other requested class fails here, with no message.
        throw IllegalArgumentException()
    }
}
