package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView

/**
 * 피드 내 광고 [FeedPromotionView]의 레이아웃을 정의합니다.
 *
 * ## 사용방법
 * 1. layout.xml에 [NativeAdView]를 배경으로 정의합니다.
 * 2. [NativeAdView] 안에 [MediaView]를 정의해주세요.
 * 3. [NativeAdView] 안에 타이틀, 썸네일 이미지, 크리에이티브, CTA 등을 정의합니다.
 */
class FeedPromotionViewBinder private constructor(
    private val nativeAdView: NativeAdView,
    private val mediaView: MediaView,
    private val ctaView: CtaView?,
    private val titleTextView: TextView?,
    private val descriptionTextView: TextView?,
    private val iconImageView: ImageView?,
    private val sponsoredLayout: ViewGroup?,
    private val customClickableViews: List<View>,
) {
    /**
     * Holds the view from the latest bind; unbind clears it and drops the reference.
     */
    private var feedPromotionView: FeedPromotionView? = null

    /**
     * [FeedPromotion]을 [FeedPromotionView]에 바인딩합니다.
     */
    fun bind(feedPromotion: FeedPromotion) {
        nativeAdView.setFeedPromotionView(true)
        // Any previous creative is removed before the new promotion draws its own.
        mediaView.setCreative(null)

        // Construction does all the binding and throws IllegalStateException if the feed config or
        // SDK component is missing. In that case the field keeps its previous value.
        val newFeedPromotionView = FeedPromotionView(
            feedPromotion = feedPromotion,
            nativeAdView = nativeAdView,
            mediaView = mediaView,
            ctaView = ctaView,
            titleTextView = titleTextView,
            descriptionTextView = descriptionTextView,
            iconImageView = iconImageView,
            sponsoredLayout = sponsoredLayout,
            customClickableViews = customClickableViews
        )
        feedPromotionView = newFeedPromotionView
    }

    /**
     * [FeedPromotionView]에 바인딩 된 [FeedPromotion]를 해제합니다.
     */
    fun unbind() {
        // This also runs when nothing is bound; then only the flag and the root listener are
        // reset.
        nativeAdView.setFeedPromotionView(false)
        nativeAdView.setOnClickListener(null)
        feedPromotionView?.clear()
        feedPromotionView = null
    }

    /**
     * [FeedPromotionViewBinder] 객체를 생성합니다.
     *
     * @param nativeAdView 광고를 포함하며, [NativeAdView]를 부모 뷰로 가진 [View]
     * @param mediaView 광고 영상을 표현하는 레이아웃
     */
    data class Builder(private val nativeAdView: NativeAdView, private val mediaView: MediaView) {

        private var ctaView: CtaView? = null
        private var titleTextView: TextView? = null
        private var descriptionTextView: TextView? = null
        private var iconImageView: ImageView? = null
        private var sponsoredLayout: ViewGroup? = null
        /**
         * This same list instance goes to every binder built here. Views added after build()
         * therefore reach those binders on their next bind.
         */
        private val clickableViews = ArrayList<View>()

        /**
         * CTA 버튼 레이아웃. (예: 리워드 / 적립)
         *
         * BuzzAd SDK에서 지정된 값에 따라 문자열을 변경할 수 있습니다.
         *
         * 클릭 가능한 뷰 묶음(clickableViews)에 포함됩니다. 클릭 가능하도록 하려면 반드시 NativeAdView 내부에 포함되어야 합니다.
         *
         * 이외에도 자유롭게 다른 [View]를 [FeedPromotionViewBinder.Builder.addClickableView]를 통해 클릭할 수 있는 뷰 묶음에 추가할 수 있습니다.
         */
        fun ctaView(ctaView: CtaView?): Builder = apply {
            this.ctaView = ctaView
        }

        /**
         * 광고 영상에 표시되는 타이틀을 표현하는 [TextView].
         *
         * 클릭 가능한 뷰 묶음(clickableViews)에 포함됩니다. 클릭 가능하도록 하려면 반드시 NativeAdView 내부에 포함되어야 합니다.
         *
         * 이외에도 자유롭게 다른 [View]를 [FeedPromotionViewBinder.Builder.addClickableView]를 통해 클릭할 수 있는 뷰 묶음에 추가할 수 있습니다.
         */
        fun titleTextView(titleTextView: TextView?): Builder = apply {
            this.titleTextView = titleTextView
        }

        /**
         * 광고 영상에 표시되는 설명을 표현하는 [TextView].
         *
         * 클릭 가능한 뷰 묶음(clickableViews)에 포함됩니다. 클릭 가능하도록 하려면 반드시 NativeAdView 내부에 포함되어야 합니다.
         *
         * 이외에도 자유롭게 다른 [View]를 [FeedPromotionViewBinder.Builder.addClickableView]를 통해 클릭할 수 있는 뷰 묶음에 추가할 수 있습니다.
         */
        fun descriptionTextView(descriptionTextView: TextView?): Builder = apply {
            this.descriptionTextView = descriptionTextView
        }

        /**
         * 광고 영상에 표시되는 벤더사 아이콘을 표현하는 [ImageView].
         *
         * 클릭 가능한 뷰 묶음(clickableViews)에 포함됩니다. 클릭 가능하도록 하려면 반드시 NativeAdView 내부에 포함되어야 합니다.
         *
         * 이외에도 자유롭게 다른 [View]를 [FeedPromotionViewBinder.Builder.addClickableView]를 통해 클릭할 수 있는 뷰 묶음에 추가할 수 있습니다.
         */
        fun iconImageView(iconImageView: ImageView?): Builder = apply {
            this.iconImageView = iconImageView
        }

        /**
         * 광고 표시 및 정보 표현하기 위한 [ViewGroup]
         *
         * [NativeAdView] 내부 최하단에 광고 표시 부분에 고정되어야 합니다.
         *
         * 클릭 가능한 뷰 묶음(clickableViews)에 포함됩니다. 클릭 가능하도록 하려면 반드시 NativeAdView 내부에 포함되어야 합니다.
         *
         * 이외에도 자유롭게 다른 [View]를 [FeedPromotionViewBinder.Builder.addClickableView]를 통해 클릭할 수 있는 뷰 묶음에 추가할 수 있습니다.
         */
        fun sponsoredLayout(
            adChoiceLayout: ViewGroup?,
        ): Builder = apply {
            // The argument is stored as sponsoredLayout and joins the clickable views.
            this.sponsoredLayout = adChoiceLayout
        }

        /**
         * 클릭할 수 있는 뷰를 추가합니다.
         *
         * [NativeAdView] 내부의 View만 클릭 가능하도록 지원합니다.
         */
        fun addClickableView(view: View): Builder = apply {
            // Views are not de-duplicated; a repeated view just has its listener set twice.
            this.clickableViews.add(view)
        }

        fun build(): FeedPromotionViewBinder {
            return FeedPromotionViewBinder(
                nativeAdView = nativeAdView,
                mediaView = mediaView,
                ctaView = ctaView,
                titleTextView = titleTextView,
                descriptionTextView = descriptionTextView,
                iconImageView = iconImageView,
                sponsoredLayout = sponsoredLayout,
                customClickableViews = clickableViews
            )
        }
    }
}
