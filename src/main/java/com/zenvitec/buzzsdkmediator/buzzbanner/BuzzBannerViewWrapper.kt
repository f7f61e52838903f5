/*
 * A frame layout that hosts the banner module's view when the module is present and stays an empty
 * inflated layout when it is not. The init block checks integration once and creates the inner
 * banner view. It then inflates the binding into this layout and adds that view to the binding
 * root. Every public call goes through the nullable bannerView, so config, listener and lifecycle
 * calls do nothing without the module. Config and listener arguments are converted from mediator
 * types to module types before being passed on.
 */
package com.zenvitec.buzzsdkmediator.buzzbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenvitec.buzzbanner.BuzzBannerView
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper.BannerSize
import com.zenvitec.buzzsdkmediator.databinding.BuzzBannerViewWrapperLayoutBinding
import com.zenvitec.lib.BuzzLog

/**
 * Wrapper class of [BuzzBannerView]
 */
class BuzzBannerViewWrapper
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : FrameLayout(context, attrs, defStyle) {
        // This stays null when the module is missing and is only assigned in init.
        private var bannerView: BuzzBannerView? = null
        // Set by inflateBinding during init, so it is ready before any public method runs.
        private lateinit var binding: BuzzBannerViewWrapperLayoutBinding

        // bannerView must exist before inflateBinding runs, because inflateBinding adds it only
        // when it is non-null.
        init {
            if (BuzzBannerWrapper.isIntegrated()) {
                bannerView = BuzzBannerView(context)
                BuzzLog.d(TAG, "BuzzBanner is integrated.")
            } else {
                BuzzLog.d(TAG, "BuzzBanner is NOT integrated.")
            }

            inflateBinding()
        }

        private fun inflateBinding() {
            // Passing true attaches the inflated layout to this frame, so its root becomes a child
            // here.
            binding = BuzzBannerViewWrapperLayoutBinding.inflate(LayoutInflater.from(context), this, true)
            bannerView?.let {
                binding.root.addView(it)
            }
        }

        fun onDestroy() {
            bannerView?.onDestroy()
        }

        fun onPause() {
            bannerView?.onPause()
        }

        fun onResume() {
            bannerView?.onResume()
        }

        // A null config, or a missing module, leaves the banner's current config unchanged.
        fun setBuzzBannerConfig(buzzBannerConfig: BuzzBannerConfig?) {
            bannerView?.run {
                buzzBannerConfig?.let {
                    BuzzBannerConfig.map(it)?.let(::setBuzzBannerConfig)
                }
            }
        }

        // When bannerSize is null, the builder's size is left unset.
        fun setBuzzBannerConfig(
            placementId: String,
            bannerSize: BannerSize? = null,
        ) {
            bannerView?.let { view ->
                view.setBuzzBannerConfig(
                    com.zenvitec.buzzbanner.BuzzBannerConfig
                        .Builder()
                        .placementId(placementId)
                        .also { builder ->
                            bannerSize?.let {
                                builder.bannerSize(BannerSize.convertToBuzzBannerModuleSize(it))
                            }
                        }.build(),
                )
            }
        }

        // Module callbacks are forwarded, with module errors rebuilt as mediator AdError. Without
        // the module, the listener is never registered, so nothing is ever called back.
        fun setBuzzBannerViewListener(listener: BuzzBannerViewListener) {
            bannerView?.setBuzzBannerViewListener(
                object : com.zenvitec.buzzbanner.BuzzBannerViewListener {
                    override fun onClicked() {
                        listener.onClicked()
                    }

                    override fun onFailed(adError: com.zenvitec.buzzbanner.AdError) {
                        listener.onFailed(AdError(adError.errorMessage))
                    }

                    override fun onLoaded() {
                        listener.onLoaded()
                    }
                },
            )
        }

        companion object {
            private const val TAG: String = "BuzzBannerViewWrapper"
        }
    }
