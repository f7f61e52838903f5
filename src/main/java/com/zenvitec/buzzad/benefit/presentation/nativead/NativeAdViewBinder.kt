/*
 * A binder is built once for an ad view and its child views. bind fills those views from a
 * NativeAd and wires the clicks, and unbind removes the listener and the click wiring. The CTA is
 * drawn once on bind. After that, a listener registered on the ad redraws it when the ad is
 * clicked, when its reward is requested or answered, and when it is taken part in. Only one ad is
 * bound at a time, because bind unbinds the previous ad first, so that ad's events no longer
 * redraw this CTA.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zenvitec.buzzad.benefit.presentation.media.BuzzMediaViewInternal
import com.zenvitec.buzzbenefit.BuzzCtaView
import com.zenvitec.buzzbenefit.buzznative.BuzzRewardResult

/**
 * Puts a native ad into an ad view: texts, icon, media, CTA, and the views a click goes through.
 * The CTA follows the ad's participation state.
 */
class NativeAdViewBinder private constructor(
    private val nativeAdView: NativeAdViewInternal,
    private val mediaView: BuzzMediaViewInternal?,
    private val titleTextView: TextView?,
    private val descriptionTextView: TextView?,
    private val iconImageView: ImageView?,
    private val ctaView: BuzzCtaView?,
    private val clickableViews: List<View>,
) {
    /**
     * The ad whose listener list holds ctaListener; unbind needs it to remove exactly that
     * listener.
     */
    private var boundAd: NativeAd? = null

    /**
     * One instance serves the binder's whole life, so the remove in unbind matches the add in
     * bind.
     */
    private val ctaListener =
        object : NativeAdEventListener {
            // An impression changes nothing that renderCta reads.
            override fun onImpressed(nativeAd: NativeAd) = Unit

            override fun onClicked(nativeAd: NativeAd) = renderCta(ctaView, nativeAd)

            override fun onRewardRequested(nativeAd: NativeAd) = renderCta(ctaView, nativeAd)

            override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: BuzzRewardResult?) = renderCta(ctaView, nativeAd)

            override fun onParticipated(nativeAd: NativeAd) = renderCta(ctaView, nativeAd)
        }

    fun bind(nativeAd: NativeAd) {
        // Drops the previous ad's listener and click wiring before anything is rewired for the new
        // ad.
        unbind()
        boundAd = nativeAd
        titleTextView?.text = nativeAd.title
        descriptionTextView?.text = nativeAd.description
        iconImageView?.let { icon ->
            val iconUrl = nativeAd.ad.creative?.iconUrl
            // A missing or empty URL clears the image, so an icon from a previously bound ad is
            // not left showing; Glide otherwise loads the image into the view.
            if (iconUrl.isNullOrEmpty()) icon.setImageDrawable(null) else Glide.with(icon).load(iconUrl).into(icon)
        }
        mediaView?.let { nativeAdView.setMediaView(it) }
        // The clickable views are the builder's extra views plus every child view that was given.
        // With one extra view and only a CTA, for example, two views are clickable.
        nativeAdView.setClickableViews(
            clickableViews + listOfNotNull(mediaView, titleTextView, descriptionTextView, iconImageView, ctaView),
        )
        nativeAdView.setNativeAd(nativeAd)
        // The CTA is drawn from the ad's current state before the listener is added; later changes
        // then redraw it through ctaListener.
        renderCta(ctaView, nativeAd)
        nativeAd.addNativeAdEventListener(ctaListener)
    }

    fun unbind() {
        boundAd?.removeNativeAdEventListener(ctaListener)
        boundAd = null
        // The click wiring is cleared even when no ad was bound.
        nativeAdView.clearClickableViews()
    }

    class Builder(
        private val nativeAdView: NativeAdViewInternal,
        private val mediaView: BuzzMediaViewInternal?,
    ) {
        private var titleTextView: TextView? = null
        private var descriptionTextView: TextView? = null
        private var iconImageView: ImageView? = null
        private var ctaView: BuzzCtaView? = null
        /**
         * Collects extra views in the order they are added; build copies the list, so later
         * additions do not reach a binder already built.
         */
        private val clickableViews = mutableListOf<View>()

        fun titleTextView(titleTextView: TextView?) = apply { this.titleTextView = titleTextView }

        fun descriptionTextView(descriptionTextView: TextView?) = apply { this.descriptionTextView = descriptionTextView }

        fun iconImageView(iconImageView: ImageView?) = apply { this.iconImageView = iconImageView }

        fun ctaView(ctaView: BuzzCtaView?) = apply { this.ctaView = ctaView }

        fun addClickableView(view: View) = apply { clickableViews.add(view) }

        fun build() =
            NativeAdViewBinder(
                nativeAdView,
                mediaView,
                titleTextView,
                descriptionTextView,
                iconImageView,
                ctaView,
                clickableViews.toList(),
            )
    }

    companion object {
        /**
         * Checking while the reward is asked for; done once rewarded or taken part; else the
         * reward still to earn, if any.
         */
        @JvmStatic
        fun renderCta(ctaView: BuzzCtaView?, nativeAd: NativeAd) {
            // With no CTA view there is nothing to draw.
            val view = ctaView ?: return
            // An ad with no call to action passes an empty string to every state.
            val callToAction = nativeAd.ad.callToAction ?: ""
            when {
                nativeAd.isParticipating -> view.renderViewParticipatingState(callToAction)
                nativeAd.isParticipated || nativeAd.isRewarded -> view.renderViewParticipatedState(callToAction)
                nativeAd.availableReward > 0 -> view.renderViewRewardAvailableState(callToAction, nativeAd.availableReward)
                else -> view.renderViewRewardNotAvailableState(callToAction)
            }
        }
    }
}
