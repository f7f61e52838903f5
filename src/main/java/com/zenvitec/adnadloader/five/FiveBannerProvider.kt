/*
 * Serves one Five custom-layout banner: load fetches it and bind places it into a host's views.
 * load initialises the Five SDK once if needed. Its Single then creates a new layout for the
 * placement, starts loadAdAsync, and succeeds only when the SDK reports LOADED, storing that
 * layout in the layout field. bind reads that field, which is cleared on any SDK error and in
 * onDestroy; once cleared, bind reports "No fill". bind also swaps the layout's listener, so after
 * binding, SDK events go to the binder's event listener instead of the load Single.
 */
package com.zenvitec.adnadloader.five

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.lib.BuzzLog
import com.five_corp.ad.FiveAd
import com.five_corp.ad.FiveAdConfig
import com.five_corp.ad.FiveAdCustomLayout
import com.five_corp.ad.FiveAdFormat
import com.five_corp.ad.FiveAdInterface
import com.five_corp.ad.FiveAdListener
import com.five_corp.ad.FiveAdState
import io.reactivex.Single
import java.util.EnumSet

class FiveBannerProvider(private val adnAdLoadData: AdnAdLoadData) : SdkBannerProvider {
    /**
     * Set only by a successful load. It is null before that, after an SDK error, and after
     * onDestroy.
     */
    private var layout: FiveAdCustomLayout? = null

    private fun initializeSdk(context: Context) {
        // The publisher id comes from the load data. Only the custom-layout format is enabled, and
        // test mode is off.
        val config = FiveAdConfig(adnAdLoadData.publisherId)
        config.formats = EnumSet.of(FiveAdFormat.CUSTOM_LAYOUT)
        config.isTest = false

        FiveAd.initialize(context, config)
    }

    /**
     * A View can have only one parent, and addView throws if it still has one. The layout is
     * therefore removed from any previous container first; nothing happens when it has no parent.
     */
    private fun detachFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Clears whatever the media container held, so only the ad layout remains there. It signals
     * onAdLoaded every time it runs, which includes every bind and every later SDK load event.
     */
    private fun attachView(view: View, viewBinder: AdnBannerViewBinder) {
        detachFromParent(view)

        viewBinder.mediaViewContainer.removeAllViews()
        viewBinder.mediaViewContainer.addView(view)
        viewBinder.bannerAdEventListener?.onAdLoaded()
    }

    /**
     * Recurses through the whole subtree, setting every descendant GONE while leaving the root
     * itself unchanged. The recursion depth equals the depth of the view tree.
     */
    private fun hideChildren(viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            val childView = viewGroup.getChildAt(i)
            childView.visibility = View.GONE
            if (childView is ViewGroup) {
                hideChildren(childView)
            }
        }
    }

    private fun resetVisibility(viewBinder: AdnBannerViewBinder) {
        // Hide everything inside the container
        hideChildren(viewBinder.containerView)
        // Show the media view container and all of its ancestors
        var view: View? = viewBinder.mediaViewContainer
        // The walk does not stop at containerView; it continues to the top of the hierarchy. For
        // example, take container > frame > media with a sibling label in frame. hideChildren
        // makes frame, media and label GONE, then this loop makes media, frame, container and its
        // ancestors VISIBLE, leaving the label hidden.
        while (view != null) {
            view.visibility = View.VISIBLE
            view = view.parent as? View
        }
    }

    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        val layout = this.layout
        // No layout means load never succeeded or the state was cleared. The failure goes to the
        // binder's listener instead of being thrown.
        if (layout == null) {
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException("No fill"))
        } else {
            detachFromParent(layout)
            resetVisibility(viewBinder)
            attachView(layout, viewBinder)
            // Set after attaching, replacing the listener installed by load. Later events no
            // longer reach the load Single's emitter.
            layout.listener = object : FiveAdListener {
                override fun onFiveAdLoad(fiveAdInterface: FiveAdInterface) {
                    // A new load event from the SDK re-attaches the layout and signals onAdLoaded
                    // again.
                    attachView(layout, viewBinder)
                }

                override fun onFiveAdImpressionImage(fiveAdInterface: FiveAdInterface) {
                    //Do nothing
                }

                override fun onFiveAdStart(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

                override fun onFiveAdClose(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

                override fun onFiveAdClick(fiveAdInterface: FiveAdInterface) {
                    viewBinder.bannerAdEventListener?.onAdClicked()
                }

                // Clearing the field makes the next bind report "No fill" until a new load
                // succeeds.
                override fun onFiveAdError(fiveAdInterface: FiveAdInterface, errorCode: FiveAdListener.ErrorCode) {
                    // Reset the banner
                    this@FiveBannerProvider.layout = null
                    viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException("FiveBannerProvider ${errorCode.name}"))
                }

                override fun onFiveAdPause(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

                override fun onFiveAdResume(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

                override fun onFiveAdReplay(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

                override fun onFiveAdStall(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

                override fun onFiveAdRecover(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

                override fun onFiveAdViewThrough(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

            }
        }
    }

    /**
     * SDK initialisation happens when load is called, not on subscription. The ad request itself
     * waits for a subscriber.
     */
    override fun load(context: Context): Single<View> {
        if (!FiveAd.isInitialized()) {
            initializeSdk(context)
        }

        return Single.create { emitter ->
            val layout = FiveAdCustomLayout(context, adnAdLoadData.placementId)

            layout.listener = object : FiveAdListener {
                override fun onFiveAdLoad(fiveAdInterface: FiveAdInterface) {
                    // A load callback alone is not enough: any state other than LOADED ends the
                    // Single with an error naming that state.
                    if (fiveAdInterface.state == FiveAdState.LOADED) {
                        this@FiveBannerProvider.layout = layout
                        emitter.onSuccess(layout)
                    } else {
                        BuzzLog.e(TAG, "AD not loaded: ${fiveAdInterface.state}")
                        emitter.onError(IllegalStateException("FiveBannerProvider AD not loaded: ${fiveAdInterface.state}"))
                    }
                }

                override fun onFiveAdImpressionImage(fiveAdInterface: FiveAdInterface) {
                    //Do nothing
                }

                override fun onFiveAdStart(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

                override fun onFiveAdClose(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

                override fun onFiveAdClick(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

                override fun onFiveAdError(fiveAdInterface: FiveAdInterface, errorCode: FiveAdListener.ErrorCode) {
                    BuzzLog.d(TAG, errorCode.name)
                    // Reset the banner
                    this@FiveBannerProvider.layout = null
                    emitter.onError(IllegalStateException("FiveBannerProvider ${errorCode.name}"))
                }

                override fun onFiveAdPause(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

                override fun onFiveAdResume(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

                override fun onFiveAdReplay(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

                override fun onFiveAdStall(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

                override fun onFiveAdRecover(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

                override fun onFiveAdViewThrough(fiveAdInterface: FiveAdInterface) {
                    // Do nothing
                }

            }

            // Called only after the listener is set, so the load result has a listener to reach.
            layout.loadAdAsync()
        }
    }

    override fun onResume() {
        // Do nothing
    }

    override fun onPause() {
        // Do nothing
    }

    /**
     * Dropping the stored layout makes any later bind report "No fill"; resume and pause need no
     * work for this network.
     */
    override fun onDestroy() {
        layout = null
    }

    companion object {
        private const val TAG = "FiveBannerProvider"
    }
}
