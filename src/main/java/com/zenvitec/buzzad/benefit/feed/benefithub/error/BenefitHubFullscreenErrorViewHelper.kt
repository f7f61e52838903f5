/*
 * Shows the same error content full-screen by handing the nested errorView binding to the base
 * helper, which fills in the inner image, texts and button. Each override calls the base method
 * first and then makes the outer fullscreen layout visible. hideFullscreenErrorView hides only
 * that outer layout. A privacy policy footer link is wired once at construction and works
 * whichever error is shown.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.error

import android.view.View

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding

class BenefitHubFullscreenErrorViewHelper internal constructor(
    private val theme: BuzzAdFeedTheme,
    private val binding: ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding,
    private val viewModel: BenefitHubFragmentViewModel
) : BenefitHubErrorViewHelper(theme, binding.errorView, viewModel) {
    init {
        bindPrivacyPolicyLink()
    }

    private fun onPrivacyPolicyLinkClicked(view: View) {
        // This calls onOpenPrivacyPolicyButtonClicked, a different view model action from the base
        // helper's privacy policy button.
        viewModel.onOpenPrivacyPolicyButtonClicked()
    }

    private fun bindPrivacyPolicyLink() {
        binding.privacyPolicyFooter.privacyPolicyLink.setOnClickListener { view -> onPrivacyPolicyLinkClicked(view) }
    }

    fun hideFullscreenErrorView() {
        // The inner error layout keeps the visibility from the last show call, so only this outer
        // layout needs to change again on the next show.
        binding.layout.visibility = View.GONE
    }

    override fun showAgePolicyErrorView() {
        // The base call runs first so the content is filled in before the outer layout becomes
        // visible.
        super.showAgePolicyErrorView()
        binding.layout.visibility = View.VISIBLE
    }

    override fun showCampaignErrorView(adError: AdError, retryCount: Int) {
        super.showCampaignErrorView(adError, retryCount)
        binding.layout.visibility = View.VISIBLE
    }

    override fun showNetworkErrorView(adError: AdError, retryCount: Int) {
        super.showNetworkErrorView(adError, retryCount)
        binding.layout.visibility = View.VISIBLE
    }

    override fun showPrivacyPolicyNotGrantedErrorView() {
        super.showPrivacyPolicyNotGrantedErrorView()
        binding.layout.visibility = View.VISIBLE
    }

    override fun showProfileNotSetErrorView() {
        super.showProfileNotSetErrorView()
        binding.layout.visibility = View.VISIBLE
    }

    override fun showServerErrorView() {
        super.showServerErrorView()
        binding.layout.visibility = View.VISIBLE
    }

    override fun showUnknownErrorView() {
        super.showUnknownErrorView()
        binding.layout.visibility = View.VISIBLE
    }
}
