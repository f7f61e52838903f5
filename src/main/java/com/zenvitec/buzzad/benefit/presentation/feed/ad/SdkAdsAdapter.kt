/*
 * Supplies container views for SDK-rendered native ads in a feed and fills them through its own
 * three-argument bind method rather than the standard adapter path. With an item count of zero and
 * a no-op standard bind, a caller has to create holders through onCreateViewHolder and call the
 * extra onBindViewHolder itself. With a renderer, a new NativeAdView is inflated into the
 * container, the renderer draws into it, and NativeAdViewBinder then binds the NativeAd; without
 * one, the container collapses.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.adnadloader.AdnViewBinder
import com.zenvitec.adnadloader.SdkAdClickListener
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder

class SdkAdsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Copied onto each NativeAdView created in bindSdkAd, along with the launcher below.
     */
    var biSessionProvider: BiSessionProvider? = null
    var launcher: Launcher? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.zenvitec_feed_view_feed_sdk_ad_container, parent, false)
        // The holder keeps no references; views are looked up by id inside bindSdkAd.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // do nothing
    }

    /**
     * With zero items a RecyclerView never binds rows from this adapter on its own.
     */
    override fun getItemCount(): Int { return 0 }

    /**
     * A null renderer hides the container and leaves any earlier ad view inside it in place.
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, sdkRenderer: SdkRenderer?, nativeAd: NativeAd) {
        val containerView = holder.itemView as ViewGroup

        if (sdkRenderer != null) {
            bindSdkAd(containerView, sdkRenderer, nativeAd, biSessionProvider, launcher)
            setViewVisible(containerView, true)
        } else {
            setViewVisible(containerView, false)
        }
    }

    /**
     * Besides visibility, the size is forced to 0 by 0 so a collapsed row takes no space, then
     * restored to full width and wrapped height when shown again.
     */
    private fun setViewVisible(containerView: ViewGroup, visible: Boolean) {
        val newLayoutParams = containerView.layoutParams
        if (visible) {
            containerView.visibility = View.VISIBLE
            newLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            newLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            containerView.visibility = View.GONE
            newLayoutParams.width = 0
            newLayoutParams.height = 0
        }
        containerView.layoutParams = newLayoutParams

    }

    private fun bindSdkAd(containerView: ViewGroup, sdkRenderer: SdkRenderer, nativeAd: NativeAd, biSessionProvider: BiSessionProvider?, launcher: Launcher?) {
        val inflater = LayoutInflater.from(containerView.context)
        val adView = (inflater
                .inflate(R.layout.zenvitec_feed_view_feed_sdk_ad, containerView, false) as NativeAdView)
                .also {it.apply {
                    this.biSessionProvider = biSessionProvider
                    this.launcher = launcher
                }}

        // Clearing first means a rebound holder holds only the newest ad view instead of stacking
        // them.
        containerView.removeAllViews()
        containerView.addView(adView)

        // Every view passed to the binder comes from the freshly inflated layout by id; SDK click
        // callbacks are forwarded to NativeAdView.onSdkAdClicked.
        val adnViewBinder = AdnViewBinder.Builder(
                adView.findViewById(R.id.nativeAdContainerView),
                adView.findViewById(R.id.textDescription),
                adView.findViewById(R.id.mediaView)
        )
                .setProfileIconView(adView.findViewById(R.id.imageIcon))
                .setProfileNameTextView(adView.findViewById(R.id.textTitle))
                .setCtaView(adView.findViewById(R.id.ctaView))
                .setSponsoredLayout(adView.findViewById(R.id.sponsoredLayout))
                .setSdkAdClickListener(object: SdkAdClickListener {
                    override fun onAdClicked(view: View) {
                        adView.onSdkAdClicked()
                    }
                })
                .build()

        // The SDK renders into the views before NativeAdViewBinder binds the same mediaView and
        // ctaView to nativeAd.
        sdkRenderer.render(adnViewBinder, BuzzImageLoader(adView.context))

        NativeAdViewBinder.Builder(
                adView,
                adView.findViewById<MediaView>(R.id.mediaView)
        )
                .ctaView(adView.findViewById<CtaView>(R.id.ctaView))
                .build().bind(nativeAd)
    }
}
