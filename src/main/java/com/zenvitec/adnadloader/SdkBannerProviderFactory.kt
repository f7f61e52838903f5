/*
 * Turns one ad-load request into a ready banner provider, asynchronously. create returns a Single
 * that, on each subscription, asks SdkIntegrationChecker whether the requested network's SDK is
 * present and builds the matching provider. It then subscribes to that provider's load and
 * succeeds with the provider itself once the load succeeds. Any failure along the way ends the
 * Single with that error instead: a missing SDK, an unrecognised type or a load error.
 */
package com.zenvitec.adnadloader

import android.content.Context
import com.zenvitec.adnadloader.five.FiveBannerProvider
import com.zenvitec.adnadloader.igaworks.IgaworksBannerProvider
import com.zenvitec.adnadloader.igaworks.IgaworksNativeBannerProvider
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import rl.a_2

class SdkBannerProviderFactory {
    private val disposables = a_2()

    fun create(context: Context, adnAdLoadData: AdnAdLoadData): Single<SdkBannerProvider> {

        // Nothing runs until a subscriber arrives. Each subscription repeats the checks and builds
        // a fresh provider, so a retry starts a new load.
        return Single.create<SdkBannerProvider> { emitter ->
            val sdkIntegrationChecker = SdkIntegrationChecker()

            var adnProvider: SdkBannerProvider? = null

            try {
                // Each branch checks integration before constructing, so no provider is built for
                // an SDK that failed its check. For example, IGAWORKS_BANNER with
                // hasIgaworksBannerIntegrated false throws IllegalStateException("IGAWORKS_BANNER
                // is not integrated"), which the catch below logs and emits.
                adnProvider = when (adnAdLoadData.type) {
                    AdnAdLoadData.AdnNetwork.FIVE_BANNER -> {
                        if (!sdkIntegrationChecker.hasFiveBannerIntegrated()) {
                            throw IllegalStateException("FIVE_BANNER is not integrated")
                        }
                        FiveBannerProvider(adnAdLoadData)
                    }
                    AdnAdLoadData.AdnNetwork.IGAWORKS_BANNER -> {
                        if (!sdkIntegrationChecker.hasIgaworksBannerIntegrated()) {
                            throw IllegalStateException("IGAWORKS_BANNER is not integrated")
                        }
                        IgaworksBannerProvider(adnAdLoadData)
                    }
                    AdnAdLoadData.AdnNetwork.IGAWORKS_NATIVE -> {
                        if (!sdkIntegrationChecker.hasIgaworksNativeIntegrated()) {
                            throw IllegalStateException("IGAWORKS_NATIVE is not integrated")
                        }
                        IgaworksNativeBannerProvider(adnAdLoadData)
                    }
                    else -> {
                        throw IllegalStateException("Unknown Banner type requested")
                    }
                }

            } catch (e: Exception) {
                BuzzLog.e(TAG, "Failed to create SdkBannerProvider", e)
                emitter.onError(e)
                // Returning here keeps the emitter from being signalled a second time after the
                // error.
                return@create
            }

            if (adnProvider == null) {
                emitter.onError(IllegalStateException("Unknown Banner type requested"))
            } else {
                // The View that load emits is ignored. Subscribers receive the provider, and the
                // provider is expected to keep whatever it loaded for its later bind call.
                val disposable = adnProvider.load(context).subscribe(
                    { emitter.onSuccess(adnProvider) },
                    { error -> emitter.onError(error) }
                )

                // Linking the inner subscription means that disposing the outer Single also
                // disposes the provider's pending load.
                emitter.setDisposable(disposable)
            }
        }
    }

    companion object {
        private const val TAG: String = "SdkBannerProviderFactory"
    }
}
