/*
 * Fills one error layout (image, title, description and a single action button) with the content
 * for each kind of error, and reports each shown error through viewModel.biEventTracker. Every
 * show method picks an image from the theme and texts from the theme or string resources. It then
 * sets the button's visibility and click action and makes the layout visible. Both retry actions
 * pass through a shared click guard before asking the view model to refresh. The init block ties
 * the button's loading state to the view model's loading LiveData while the view is attached, and
 * the open show methods let a subclass add its own visibility changes after each one.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.error

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.AdError.AdErrorType
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.MultipleClickGuard
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubErrorViewBinding

/**
 * The constructor is internal, so helpers are created only inside this module, while the open show
 * methods can be overridden by subclasses.
 */
open class BenefitHubErrorViewHelper internal constructor(
    private val theme: BuzzAdFeedTheme,
    private val errorViewBinding: ZenvitecFeedFragmentBenefitHubErrorViewBinding,
    private val viewModel: BenefitHubFragmentViewModel
) {
    /**
     * A single guard instance serves both retry handlers, so campaign and network retry clicks are
     * filtered by the same guard.
     */
    private val clickGuard = MultipleClickGuard()

    /**
     * Looked up through the SDK singleton on every access, so drawables and strings come from the
     * application context and not from the view's context.
     */
    private val applicationContext: Context
        get() = BuzzAdBenefitBase.getInstance().core.applicationContext

    init {
        // The spinner replaces the button text only when loading is shown and the refresh came
        // from this button. Loading with refreshButtonClicked false, or any false emission, leaves
        // the button enabled with its text.
        val showLoadingObserver = Observer<Boolean> { isShow ->
            if (isShow && viewModel.refreshButtonClicked) {
                errorViewBinding.button.isEnabled = false
                errorViewBinding.buttonTextView.visibility = View.INVISIBLE
                errorViewBinding.buttonLoadingView.visibility = View.VISIBLE
            } else {
                errorViewBinding.button.isEnabled = true
                errorViewBinding.buttonTextView.visibility = View.VISIBLE
                errorViewBinding.buttonLoadingView.visibility = View.GONE
            }
        }
        // The observer is held only while the error view is attached to a window.
        if (errorViewBinding.root.isAttachedToWindow) {
            viewModel.getShowLoadingView().observeForever(showLoadingObserver)
        }
        // Pairing observeForever with removeObserver on attach and detach keeps the LiveData from
        // holding the observer, and the bindings it captures, while the view is off-window.
        errorViewBinding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                viewModel.getShowLoadingView().observeForever(showLoadingObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                viewModel.getShowLoadingView().removeObserver(showLoadingObserver)
            }
        })
    }

    /**
     * The refresh runs only if the shared guard lets this click through.
     */
    private fun onCampaignRetryClicked(view: View?) {
        clickGuard.tryClick {
            viewModel.onRefreshButtonClicked()
        }
    }

    private fun onNetworkRetryClicked(view: View?) {
        clickGuard.tryClick {
            viewModel.onRefreshButtonClicked()
        }
    }

    /**
     * The privacy policy and inquiry actions are not routed through the click guard.
     */
    private fun onPrivacyPolicyClicked(view: View?) {
        viewModel.onPrivacyPolicyButtonClicked()
    }

    private fun onInquiryClicked(view: View?) {
        viewModel.onInquiryButtonClicked()
    }


    /**
     * The button is hidden, so this state offers no action. Its text and listener are left as the
     * previous show call set them.
     */
    open fun showAgePolicyErrorView() {
        viewModel.biEventTracker.sendEvent_Error_ErrorView(AdErrorType.GOOGLE_AGE_POLICY.name)

        errorViewBinding.image.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                theme.agePolicyErrorImage
            )
        )

        errorViewBinding.title.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_age_policy_error_title)
        errorViewBinding.description.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_age_policy_error_description)
        errorViewBinding.button.visibility = View.GONE
        errorViewBinding.layout.visibility = View.VISIBLE
    }

    /**
     * retryCount selects the copy. Values 0, 1 and 2 get their own description and button text,
     * and 3 or more, or any negative value, reaches the final branch. For example, retryCount 5
     * with filter index 0 uses the FinalAllFilter texts. The title is the same in every case.
     */
    open fun showCampaignErrorView(adError: AdError, retryCount: Int) {
        // The event carries the error type name, the retry count and the current filter name.
        viewModel.biEventTracker.sendEvent_Error_NoFillView(adError.adErrorType.name, retryCount, viewModel.getCurrentFilterName())

        errorViewBinding.image.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                theme.noFillErrorImage
            )
        )

        when (retryCount) {
            0 -> {
                errorViewBinding.title.text = applicationContext.getString(theme.noFillErrorTitle)
                errorViewBinding.description.text = applicationContext.getString(theme.noFillErrorDescription1st)
                errorViewBinding.buttonTextView.text = applicationContext.getString(theme.noFillErrorButton1st)
            }
            1 -> {
                errorViewBinding.title.text = applicationContext.getString(theme.noFillErrorTitle)
                errorViewBinding.description.text = applicationContext.getString(theme.noFillErrorDescription2nd)
                errorViewBinding.buttonTextView.text = applicationContext.getString(theme.noFillErrorButton2nd)
            }
            2 -> {
                errorViewBinding.title.text = applicationContext.getString(theme.noFillErrorTitle)
                errorViewBinding.description.text = applicationContext.getString(theme.noFillErrorDescription3rd)
                errorViewBinding.buttonTextView.text = applicationContext.getString(theme.noFillErrorButton3rd)
            }
            else -> {
                // Filter index 0 gets its own final texts, and every other index shares the
                // other-filters texts.
                if (viewModel.getSelectedFilterIndex() == 0) {
                    errorViewBinding.title.text = applicationContext.getString(theme.noFillErrorTitle)
                    errorViewBinding.description.text = applicationContext.getString(theme.noFillErrorDescriptionFinalAllFilter)
                    errorViewBinding.buttonTextView.text = applicationContext.getString(theme.noFillErrorButtonFinalAllFilter)
                } else {
                    errorViewBinding.title.text = applicationContext.getString(theme.noFillErrorTitle)
                    errorViewBinding.description.text = applicationContext.getString(theme.noFillErrorDescriptionFinalOtherFilters)
                    errorViewBinding.buttonTextView.text = applicationContext.getString(theme.noFillErrorButtonFinalOtherFilters)
                }

            }
        }

        // The listener is replaced on each show call, so the button always acts for the error
        // shown last.
        errorViewBinding.button.setOnClickListener { view -> onCampaignRetryClicked(view) }
        errorViewBinding.button.visibility = View.VISIBLE
        errorViewBinding.layout.visibility = View.VISIBLE
    }

    /**
     * The event reports the CONNECTION_TIMEOUT name whatever error type was passed in.
     */
    open fun showNetworkErrorView(adError: AdError, retryCount: Int) {
        viewModel.biEventTracker.sendEvent_Error_ErrorView(AdErrorType.CONNECTION_TIMEOUT.name)

        errorViewBinding.image.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                theme.networkErrorImage
            )
        )

        // Counts 0 and 1 share a title and differ only in description. Count 2 also changes the
        // title. The button text stays the same for 0 to 2, and counts of 3 or more change all
        // three texts.
        when (retryCount) {
            0 -> {
                errorViewBinding.title.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_title)
                errorViewBinding.description.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_description_1st)
                errorViewBinding.buttonTextView.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_button)
            }
            1 -> {
                errorViewBinding.title.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_title)
                errorViewBinding.description.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_description_2nd)
                errorViewBinding.buttonTextView.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_button)
            }
            2 -> {
                errorViewBinding.title.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_title_3rd)
                errorViewBinding.description.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_description_3rd)
                errorViewBinding.buttonTextView.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_button)
            }
            else -> {
                errorViewBinding.title.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_title_final)
                errorViewBinding.description.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_description_final)
                errorViewBinding.buttonTextView.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_network_error_button_final)
            }
        }

        errorViewBinding.button.setOnClickListener { view -> onNetworkRetryClicked(view) }
        errorViewBinding.button.visibility = View.VISIBLE
        errorViewBinding.layout.visibility = View.VISIBLE
    }

    /**
     * The button here opens the privacy policy through onPrivacyPolicyButtonClicked rather than
     * retrying.
     */
    open fun showPrivacyPolicyNotGrantedErrorView() {
        viewModel.biEventTracker.sendEvent_Error_ErrorView(AdErrorType.PRIVACY_POLICY_NOT_ALLOWED.name)

        errorViewBinding.image.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                theme.privacyPolicyErrorImage
            )
        )

        errorViewBinding.title.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_privacy_policy_error_title)
        errorViewBinding.description.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_privacy_policy_error_description)
        errorViewBinding.buttonTextView.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_privacy_policy_error_button)
        errorViewBinding.button.setOnClickListener { view -> onPrivacyPolicyClicked(view) }
        errorViewBinding.button.visibility = View.VISIBLE
        errorViewBinding.layout.visibility = View.VISIBLE
    }

    open fun showProfileNotSetErrorView() {
        // This state has no AdErrorType entry, so the event name is passed as a literal string.
        viewModel.biEventTracker.sendEvent_Error_ErrorView("USER_PROFILE_NOT_SET")

        errorViewBinding.image.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                theme.userProfileErrorImage
            )
        )

        errorViewBinding.title.text = applicationContext.getString(theme.userProfileErrorTitle)
        errorViewBinding.description.text = applicationContext.getString(theme.userProfileErrorDescription)
        errorViewBinding.button.visibility = View.GONE
        errorViewBinding.layout.visibility = View.VISIBLE
    }

    /**
     * Like the profile and age policy states, no button is offered here.
     */
    open fun showServerErrorView() {
        viewModel.biEventTracker.sendEvent_Error_ErrorView(AdErrorType.SERVER_ERROR.name)

        errorViewBinding.image.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                theme.serverErrorImage
            )
        )

        errorViewBinding.title.text = applicationContext.getString(theme.serverErrorTitle)
        errorViewBinding.description.text = applicationContext.getString(theme.serverErrorDescription)
        errorViewBinding.button.visibility = View.GONE
        errorViewBinding.layout.visibility = View.VISIBLE
    }

    open fun showUnknownErrorView() {
        viewModel.biEventTracker.sendEvent_Error_ErrorView(AdErrorType.UNKNOWN.name)

        errorViewBinding.image.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                theme.unknownErrorImage
            )
        )

        errorViewBinding.title.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_unknown_error_title)
        errorViewBinding.description.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_unknown_error_description)
        errorViewBinding.buttonTextView.text = applicationContext.getString(R.string.zenvitec_feed_benefit_hub_unknown_error_button)
        errorViewBinding.button.visibility = View.VISIBLE
        errorViewBinding.layout.visibility = View.VISIBLE

        // The listener is set after the layout becomes visible, and the button leads to the
        // inquiry action.
        errorViewBinding.button.setOnClickListener { view -> onInquiryClicked(view) }
    }
}
