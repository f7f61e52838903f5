package com.zenvitec.buzzad.benefit.presentation.feed.domain.model

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.core.models.Ad as CoreAd

/**
 * One row of the feed list. viewType is the ordinal of its [ViewType], which the list adapter
 * maps back to a view holder.
 */
sealed class FeedListItem(val viewType: Int) {
    enum class ViewType {
        ARTICLE,
        AD,
        CPS_AD,
        FILTER,
        HTML_AD,
        SDK_BANNER,
        SDK_AD,
        ERROR_VIEW,
        FEED_DYNAMIC_BANNER,
        SKELETON_VIEW,
        FOOTER,
    }

    /**
     * A row showing a campaign.
     */
    interface AdHolder {
        val ad: CoreAd
    }

    data class Ad(val nativeAd: NativeAd) : FeedListItem(ViewType.AD.ordinal), AdHolder {
        override val ad: CoreAd
            get() = nativeAd.ad
    }

    data class CpsAd(val nativeAd: NativeAd) : FeedListItem(ViewType.CPS_AD.ordinal), AdHolder {
        override val ad: CoreAd
            get() = nativeAd.ad
    }

    data class Article(val nativeArticle: NativeArticle) : FeedListItem(ViewType.ARTICLE.ordinal)

    data class ErrorView(val adError: AdError, val debugMessage: String) : FeedListItem(ViewType.ERROR_VIEW.ordinal)

    object SkeletonView : FeedListItem(ViewType.SKELETON_VIEW.ordinal)

    object Footer : FeedListItem(ViewType.FOOTER.ordinal)

    companion object {
        /**
         * Shopping campaigns get the shopping row, every other campaign the ad row.
         */
        fun getFeedListItemFromAd(unitId: String, ad: CoreAd): FeedListItem =
            NativeAd(unitId, ad).let { if (ad.isCps) CpsAd(it) else Ad(it) }

        /**
         * Rows of these view types hold a native ad view (ad and shopping rows).
         */
        fun isNativeAdHolderViewType(viewType: Int): Boolean =
            viewType == ViewType.AD.ordinal || viewType == ViewType.CPS_AD.ordinal
    }
}
