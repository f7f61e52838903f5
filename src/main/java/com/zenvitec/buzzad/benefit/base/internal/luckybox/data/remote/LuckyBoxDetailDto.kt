/*
 * Gson maps the lucky box detail response into these classes. Each property binds to the
 * snake_case JSON key in its SerializedName, so a Kotlin name can differ from its key:
 * consecutiveRewardIconUrl reads consecutive_icon_url, and feedTitle reads title. Nested classes
 * describe the horizontal feed list, the optional banner ids and the interstitial placements.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote

import com.google.gson.annotations.SerializedName

/**
 * At this level only bannerConfig and interstitialAds are nullable, so callers must null-check
 * those two before reading what is inside them.
 */
data class LuckyBoxDetailDto(
    @SerializedName("title")
    val title: String,
    @SerializedName("participated_days")
    val participatedDays: List<Int>,
    @SerializedName("revivable_count")
    val revivableCount: Int,
    @SerializedName("max_participate_days")
    val maxParticipateDays: Int,
    @SerializedName("notice")
    val notice: List<String>,
    @SerializedName("participated_icon_url")
    val participatedIconUrl: String,
    @SerializedName("revival_icon_url")
    val revivalIconUrl: String,
    @SerializedName("consecutive_icon_url")
    val consecutiveRewardIconUrl: String,
    @SerializedName("pre_banner_image_url")
    val preBannerImageUrl: String,
    @SerializedName("post_banner_image_url")
    val postBannerImageUrl: String,
    @SerializedName("pre_cta_text")
    val preCtaText: String,
    @SerializedName("post_cta_text")
    val postCtaText: String,
    @SerializedName("bonus_reward_banner_icon_url")
    val bonusRewardBannerIconUrl: String,
    @SerializedName("bonus_reward_banner_text")
    val bonusRewardBannerText: String,
    @SerializedName("hub_entry_banner_icon_url")
    val hubEntryBannerIconUrl: String,
    @SerializedName("hub_entry_banner_text")
    val hubEntryBannerText: String,
    @SerializedName("consecutive_participate_icon_url")
    val consecutiveParticipateIconUrl: String,
    @SerializedName("consecutive_participate_effect")
    val consecutiveParticipateEffect: String,
    @SerializedName("horizontal_feeds")
    val horizontalFeeds: HorizontalFeedsDto,
    @SerializedName("banner_config")
    val bannerConfig: BannerConfigDto?,
    @SerializedName("interstitial_ads")
    val interstitialAds: List<InterstitialAd>?,
) {
    // Wraps the horizontal_feed array together with a single auto_loading flag that is read
    // alongside it.
    data class HorizontalFeedsDto(
        @SerializedName("horizontal_feed")
        val horizontalFeed: List<HorizontalFeedDto>,
        @SerializedName("auto_loading")
        val autoLoading: Boolean,
    )

    // Either banner id can be null on its own, even when banner_config itself is present.
    data class BannerConfigDto(
        @SerializedName("lucky_box_bottom_banner_id")
        val luckyBoxBottomBannerId: String?,
        @SerializedName("bonus_bottom_banner_id")
        val bonusBottomBannerId: String?,
    )

    // order arrives as a plain integer, and nothing here sorts or checks it, so duplicates or gaps
    // pass through unchanged.
    data class InterstitialAd(
        @SerializedName("placement_id")
        val placementId: String,
        @SerializedName("order")
        val order: Int,
    )

    // The three category lists are nullable and may be absent, while request_target is declared
    // non-null.
    data class HorizontalFeedDto(
        @SerializedName("title")
        val feedTitle: String,
        @SerializedName("revenue_types")
        val revenueTypes: List<String>?,
        @SerializedName("ad_categories")
        val adCategories: List<String>?,
        @SerializedName("shopping_categories")
        val shoppingCategories: List<String>?,
        @SerializedName("request_target")
        val requestTarget: String,
    )
}
