package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.feed.benefithub.deeplink.BenefitHubDeeplinkParser

internal suspend fun BenefitHubFragment.DeeplinkOpenCoroutine(state: BenefitHubState.Idle) {
    hideClickGuard()
    updateScrollInducerButton()
    hidePopupForState(state.beforeState)

    BenefitHubDeeplinkParser.openWithDeeplink(
        viewModel,
        deeplink,
        requireContext(),
        feedConfig,
        entryPoint,
    )

    // allow only one-time deeplink handling
    arguments?.remove("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_DEEPLINK")
    // The field is cleared as well as the argument, so a later Idle state does not reopen it.
    deeplink = null
}
