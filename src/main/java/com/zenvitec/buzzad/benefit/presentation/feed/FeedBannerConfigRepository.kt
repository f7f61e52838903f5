package com.zenvitec.buzzad.benefit.presentation.feed

/**
 * The placement of the banner the feed shares with the screens it bridges to; null when none.
 */
class FeedBannerConfigRepository {
    private var placementId: String? = null

    val bannerPlacementId: String?
        get() = placementId

    fun setBannerPlacementId(placementId: String?) {
        this.placementId = placementId
    }
}
