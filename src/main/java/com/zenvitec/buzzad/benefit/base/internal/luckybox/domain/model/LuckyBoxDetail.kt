/*
 * Groups the lucky box data into one immutable value: a list of states, notice lines, a revivable
 * count, icon and banner URLs with their texts, interstitial placement ids in priority order,
 * horizontal feeds and two banner placement ids.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model

/**
 * Only the five reward amount and text fields may be null, so readers must handle their absence.
 * As a data class, it compares by every field and changes only through copy.
 */
data class LuckyBoxDetail(
    val states: List<LuckyBoxState>,
    val notice: List<String>,
    val revivableCount: Int,
    val title: String,
    val progressParticipatedIconUrl: String,
    val progressRevivalIconUrl: String,
    val progressConsecutiveRewardIconUrl: String,
    val today: Int,
    val hasShownTutorial: Boolean,
    val dailyRewardAmount: Int?,
    val dailyRewardText: String?,
    val revivalText: String?,
    val consecutiveRewardText: String?,
    val consecutiveRewardAmount: Int?,
    val preBannerImageUrl: String,
    val preCtaText: String,
    val postBannerImageUrl: String,
    val postCtaText: String,
    val bonusRewardBannerIconUrl: String,
    val bonusRewardBannerText: String,
    val hubEntryBannerIconUrl: String,
    val hubEntryBannerText: String,
    val consecutiveParticipateIconUrl: String,
    val consecutiveParticipateEffect: String,
    val prioritizedInterstitialAdPlacementIds: List<String>,
    val horizontalFeeds: List<HorizontalFeed>,
    val bannerW320XH50PlacementId: String,
    val bannerW320XH100PlacementId: String,
)
