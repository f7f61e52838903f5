/*
 * Holds one service for the unit's ads and a view model per ad key. Each ad call wraps the shared
 * service in a new use case. Binding and listener calls go to the key's view model, which is
 * created on the first bind or add. dispose tears down every view model and then the service.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeRemoteConfig
import com.zenvitec.buzzad.benefit.nativead2.internal.application.GetNativeAdUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.IsAutoRefreshEnabledOnUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.LoadAdsUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.PeekNextNativeAdUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.RefreshNativeAdUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.data.repository.NativeAdRepositoryImpl
import com.zenvitec.buzzad.benefit.nativead2.internal.data.service.NativeAdServiceImpl
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAdEventsListener
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeRefreshEventsListener
import io.reactivex.Single

/**
 * The ads of one native unit, handed out by key to the views that show them. Each key has its
 * own view model.
 */
internal class NativeAd2PoolInternal(
    unitId: String,
    val feedUnitId: String? = null,
) {
    /**
     * Shared by the service and the auto-refresh check, so both read the same config instance.
     */
    private val remoteConfig = NativeRemoteConfig()
    private val service = NativeAdServiceImpl(NativeAdRepositoryImpl(unitId), remoteConfig)
    /**
     * Entries are created lazily and kept until dispose; unbind and listener removal leave the
     * view model in place.
     */
    private val viewModels = mutableMapOf<Int, NativeAd2ViewModel>()

    /**
     * The count from the latest loadAds call. It is set before the load runs, so it is kept even
     * if that load fails.
     */
    var lastRequestAdCount: Int = 0
        private set

    /**
     * Creates the key's view model on first use. Adds and binds go through here, while removals
     * only look it up, so removing from an unknown key does nothing.
     */
    private fun viewModel(adKey: Int) = viewModels.getOrPut(adKey) { NativeAd2ViewModel() }

    fun loadAds(requestAdCount: Int): Single<Int> {
        lastRequestAdCount = requestAdCount
        return LoadAdsUseCase(service)(requestAdCount)
    }

    fun getNativeAd(adKey: Int): Single<NativeAd> = GetNativeAdUseCase(service)(adKey)

    fun refreshNativeAd(adKey: Int): Single<NativeAd> = RefreshNativeAdUseCase(service)(adKey)

    fun peekNextNativeAd(): NativeAd? = PeekNextNativeAdUseCase(service)()

    fun isAutoRefreshEnabled(): Single<Boolean> = IsAutoRefreshEnabledOnUseCase(remoteConfig)()

    fun bind(adKey: Int, components: NativeAd2ViewComponents) {
        // Passes the pool itself so the view model can fetch and refresh ads for its key.
        viewModel(adKey).bind(this, adKey, components)
    }

    fun unbind(adKey: Int, components: NativeAd2ViewComponents) {
        viewModels[adKey]?.unbindView(components)
    }

    fun addNativeAd2EventListener(adKey: Int, listener: BuzzNativeAdEventsListener) {
        viewModel(adKey).addNativeAd2EventListener(listener)
    }

    fun removeNativeAd2EventListener(adKey: Int, listener: BuzzNativeAdEventsListener) {
        viewModels[adKey]?.removeNativeAd2EventListener(listener)
    }

    fun addNativeAd2StateChangedListener(adKey: Int, listener: BuzzNativeRefreshEventsListener) {
        viewModel(adKey).addNativeAd2StateChangedListener(listener)
    }

    fun removeNativeAd2StateChangedListener(adKey: Int, listener: BuzzNativeRefreshEventsListener) {
        viewModels[adKey]?.removeNativeAd2StateChangedListener(listener)
    }

    fun dispose() {
        viewModels.values.forEach { it.dispose() }
        // Cleared after each view model is disposed, so a later bind on this pool would build new
        // ones.
        viewModels.clear()
        service.dispose()
    }
}
