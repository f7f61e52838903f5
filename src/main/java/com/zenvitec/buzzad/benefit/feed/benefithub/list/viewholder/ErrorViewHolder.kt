/*
 * Shows an error row chosen by the ad error's type. The drawing is delegated to
 * BenefitHubErrorViewHelper, which is built once per holder from the theme, the binding and the
 * view model.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.error.BenefitHubErrorViewHelper
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubErrorViewBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.lib.errortracker.BuzzRemoteLog

internal class ErrorViewHolder(
    buzzAdFeedTheme: BuzzAdFeedTheme,
    private val binding: ZenvitecFeedFragmentBenefitHubErrorViewBinding,
    private val viewModel: BenefitHubFragmentViewModel,
) : BenefitHubListViewHolder(binding.root) {
    private val errorViewHelper = BenefitHubErrorViewHelper(buzzAdFeedTheme, binding, viewModel)

    override fun bind(item: FeedListItem, position: Int) {
        // The cast throws ClassCastException unless the item is a FeedListItem.ErrorView.
        val itemError = (item as FeedListItem.ErrorView).adError
        // Types that match no branch leave the view unchanged.
        when (itemError.adErrorType) {
            AdError.AdErrorType.GOOGLE_AGE_POLICY -> {
                errorViewHelper.showAgePolicyErrorView()
            }
            // Timeout, policy, initialization and unknown failures are reported remotely under
            // this file's TAG before the generic error view is shown.
            AdError.AdErrorType.CONNECTION_TIMEOUT,    // 광고 요청 시간 초과
            AdError.AdErrorType.WAITING_FOR_RESPONSE,
            AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED,
            AdError.AdErrorType.NOT_INITIALIZED,
            AdError.AdErrorType.UNKNOWN,
            -> {
                BuzzRemoteLog.sendUnknownError(BuzzRemoteLog.UnknownError(TAG, "bind error: ${itemError}"))
                errorViewHelper.showUnknownErrorView()
            }
            AdError.AdErrorType.SERVER_ERROR,
            AdError.AdErrorType.INVALID_PARAMETERS,
            AdError.AdErrorType.EMPTY_RESPONSE,
            -> {
                // Server, parameter and empty-response errors get the campaign view, which also
                // receives the view model's retry count.
                errorViewHelper.showCampaignErrorView(itemError, viewModel.retryCount)
            }
            else -> { }
        }
    }

    override fun unbind() {
    }
}

private const val TAG = "ErrorViewHolder"
