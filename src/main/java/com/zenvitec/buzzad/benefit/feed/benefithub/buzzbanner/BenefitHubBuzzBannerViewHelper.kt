/*
 * Connects a banner view wrapper to the view model's state. The banner is configured with a
 * placement id and receives the host's resume, pause and destroy callbacks. Its visibility follows
 * the Show and Hide states. Configuration runs in the constructor if the view model already holds
 * a placement id, and runs again whenever an Initialize state is observed.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper

class BenefitHubBuzzBannerViewHelper(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: BenefitHubBuzzBannerViewModel,
    private val buzzBannerViewWrapper: BuzzBannerViewWrapper
) {

    init {
        // This covers a view model that got its placement id before this helper existed; each
        // configureBanner call registers another lifecycle observer.
        if (viewModel.placementId != null) {
            configureBanner(viewModel.placementId!!)
        }

        viewModel.state.observe(lifecycleOwner) {
            when (it) {
                is BenefitHubBuzzBannerViewState.Initialize -> {
                    configureBanner(it.placementId)
                }
                BenefitHubBuzzBannerViewState.Show -> {
                    show()
                }
                BenefitHubBuzzBannerViewState.Hide -> {
                    hide()
                }
                // Idle means the view model still lacks an enabled flag or a placement id, so the
                // view is left as it is.
                BenefitHubBuzzBannerViewState.Idle -> Unit
            }
        }
    }

    private fun hide() {
        buzzBannerViewWrapper.setVisibility(View.GONE)
    }

    private fun configureBanner(placementId: String) {
        buzzBannerViewWrapper.setBuzzBannerConfig(placementId, BuzzBannerWrapper.BannerSize.DYNAMIC)

        // Forward lifecycle events to the banner view
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                buzzBannerViewWrapper.onResume()
            }

            override fun onPause(owner: LifecycleOwner) {
                buzzBannerViewWrapper.onPause()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                buzzBannerViewWrapper.onDestroy()
            }
        })
    }

    private fun show() {
        buzzBannerViewWrapper.setVisibility(View.VISIBLE)
    }
}
