package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxActivity

internal suspend fun BenefitHubFragment.LuckyBoxDetailPageCoroutine(state: BenefitHubState.ShowLuckyBoxDetailPage) {
    val context = requireContext()
    val luckyBoxUnit = state.luckyBoxUnit

    LuckyBoxActivity.startActivity(
        context,
        luckyBoxUnit,
        feedConfig,
        entryPoint,
    )
    // Acknowledged only after startActivity returns, so a throw there skips this call.
    viewModel.onLuckyBoxDetailPageShowed()
}
