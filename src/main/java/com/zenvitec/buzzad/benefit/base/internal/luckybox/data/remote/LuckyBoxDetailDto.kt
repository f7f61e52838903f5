package com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote

import ag.c_2

/**
 * Each property is filled from the JSON key in its annotation, not from its own name. For example,
 * "consecutive_icon_url" fills consecutiveRewardIconUrl, which is separate from
 * "consecutive_participate_icon_url". Only bannerConfig and interstitialAds are nullable.
 */
data class LuckyBoxDetailDto(
    @c_2("title")
    val title: String,
    @c_2("participated_days")
    val participatedDays: List<Int>,
    @c_2("revivable_count")
    val revivableCount: Int,
    @c_2("max_participate_days")
    val maxParticipateDays: Int,
    @c_2("notice")
    val notice: List<String>,
    @c_2("participated_icon_url")
    val participatedIconUrl: String,
    @c_2("revival_icon_url")
    val revivalIconUrl: String,
    @c_2("consecutive_icon_url")
    val consecutiveRewardIconUrl: String,
    @c_2("pre_banner_image_url")
    val preBannerImageUrl: String,
    @c_2("post_banner_image_url")
    val postBannerImageUrl: String,
    @c_2("pre_cta_text")
    val preCtaText: String,
    @c_2("post_cta_text")
    val postCtaText: String,
    @c_2("bonus_reward_banner_icon_url")
    val bonusRewardBannerIconUrl: String,
    @c_2("bonus_reward_banner_text")
    val bonusRewardBannerText: String,
    @c_2("hub_entry_banner_icon_url")
    val hubEntryBannerIconUrl: String,
    @c_2("hub_entry_banner_text")
    val hubEntryBannerText: String,
    @c_2("consecutive_participate_icon_url")
    val consecutiveParticipateIconUrl: String,
    @c_2("consecutive_participate_effect")
    val consecutiveParticipateEffect: String,
    @c_2("horizontal_feeds")
    val horizontalFeeds: HorizontalFeedsDto,
    @c_2("banner_config")
    val bannerConfig: BannerConfigDto?,
    @c_2("interstitial_ads")
    val interstitialAds: List<InterstitialAd>?,
) {
    /**
     * A single autoLoading flag covers the whole horizontalFeed list, not each feed.
     */
    data class HorizontalFeedsDto(
        @c_2("horizontal_feed")
        val horizontalFeed: List<HorizontalFeedDto>,
        @c_2("auto_loading")
        val autoLoading: Boolean,
    )

    /**
     * Each banner id is nullable on its own, so either bottom banner can be absent while the other
     * is present.
     */
    data class BannerConfigDto(
        @c_2("lucky_box_bottom_banner_id")
        val luckyBoxBottomBannerId: String?,
        @c_2("bonus_bottom_banner_id")
        val bonusBottomBannerId: String?,
    )

    /**
     * order is kept as received; nothing here sorts entries by it.
     */
    data class InterstitialAd(
        @c_2("placement_id")
        val placementId: String,
        @c_2("order")
        val order: Int,
    )

    /**
     * The "title" key fills feedTitle. The three category lists are nullable, while requestTarget
     * is typed as always present.
     */
    data class HorizontalFeedDto(
        @c_2("title")
        val feedTitle: String,
        @c_2("revenue_types")
        val revenueTypes: List<String>?,
        @c_2("ad_categories")
        val adCategories: List<String>?,
        @c_2("shopping_categories")
        val shoppingCategories: List<String>?,
        @c_2("request_target")
        val requestTarget: String,
    )
}
