/*
 * Turns suspending RemoteConfigs calls into RxJava Completable and Single values for callers. Each
 * emit method launches a coroutine on Dispatchers.IO and signals its emitter only after the
 * remote-config calls inside have returned. The theme methods also write what they read into the
 * global BuzzBenefitColorTheme and BuzzThemeInternal state.
 */
package com.zenvitec.buzzad.benefit.remoteconfig

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.BuzzThemeInternal
import com.zenvitec.buzzresource.BuzzBenefitColorTheme
import com.zenvitec.buzzresource.BuzzBenefitThemeMode
import com.zenvitec.config.RemoteConfigs
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BuzzAdBenefitRemoteConfigService {
    /**
     * The getter reads the BuzzAdBenefitBase singleton on every access, so the service keeps no
     * RemoteConfigs reference of its own.
     */
    internal val remoteConfigs: RemoteConfigs
        get() = BuzzAdBenefitBase.getInstance().remoteConfigs

    /**
     * Completable.create runs its body on each subscription, so every subscriber starts a new
     * fetch.
     */
    fun fetchRemoteConfigs(): Completable {
        return Completable.create(this::emitRemoteConfigs)
    }

    fun fetchBuzzBenefitWebThemeMode(): Completable {
        return Completable.create(this::emitThemeMode)
    }

    fun fetchBuzzBenefitWebThemeColor(): Completable {
        return Completable.create(this::emitThemeColor)
    }

    fun getBannerAppKeyToSecret(): Single<Pair<String, String>> {
        return Single.create(this::emitBannerAppKeyToSecret)
    }

    /**
     * Exposed as a plain suspend call with no Rx wrapper, unlike the other public methods.
     */
    suspend fun isOptInPopEnabled() = remoteConfigs.isOptInPopEnabled()

    private fun emitRemoteConfigs(emitter: CompletableEmitter) {
        CoroutineScope(Dispatchers.IO).launch {
            remoteConfigs.fetchConfigsIfOutdated(true)
            emitter.onComplete()
        }
    }

    private fun emitThemeMode(emitter: CompletableEmitter) {
        CoroutineScope(Dispatchers.IO).launch {
            val themeMode = remoteConfigs.getBuzzBenefitWebThemeMode()
            // Matching is exact and case-sensitive. For example, "Dark" or any other unlisted
            // string maps to SYSTEM, the same as "system".
            BuzzBenefitColorTheme.setThemeMode(when (themeMode) {
                "light" -> BuzzBenefitThemeMode.LIGHT
                "dark" -> BuzzBenefitThemeMode.DARK
                "system" -> BuzzBenefitThemeMode.SYSTEM
                else -> {
                    BuzzBenefitThemeMode.SYSTEM
                }
            })
            emitter.onComplete()
        }
    }

    private fun emitThemeColor(emitter: CompletableEmitter) {
        CoroutineScope(Dispatchers.IO).launch {
            // Colors must be stored first, because getPrimaryColor on the next line reads the
            // theme that was just set.
            BuzzBenefitColorTheme.setThemeColors(remoteConfigs.getBuzzBenefitWebThemeJsonString())
            val primaryColor = BuzzBenefitColorTheme.getPrimaryColor(BuzzAdBenefitBase.getInstance().core.applicationContext)
            BuzzThemeInternal.setPrimaryColor(primaryColor)
            emitter.onComplete()
        }
    }

    private fun emitBannerAppKeyToSecret(emitter: SingleEmitter<Pair<String, String>>) {
        CoroutineScope(Dispatchers.IO).launch {
            // The two values are read one after the other and emitted together as Pair(appKey,
            // secret).
            val appKey = remoteConfigs.getBuzzBannerAppKey()
            val secret = remoteConfigs.getBuzzBannerSecret()
            emitter.onSuccess(Pair(appKey, secret))
        }
    }

    companion object
}
