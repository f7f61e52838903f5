package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxEntry

/**
 * Logs the click with today's participation flag, then asks for the detail page.
 */
internal suspend fun BenefitHubFragment.LuckyBoxEntryClickCoroutine(luckyBoxEntry: LuckyBoxEntry) {
    viewModel.biEventTracker.sendEvent_FeedLuckyBoxEntryClick_EntryClick(luckyBoxEntry.isParticipatedToday)
    viewModel.showLuckyBoxDetailPage()
}
