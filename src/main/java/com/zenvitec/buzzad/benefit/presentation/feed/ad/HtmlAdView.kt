/*
 * Displays an HTML web creative in a WebView and reports load, impression and click events to an
 * HtmlAdEventListener. show() rejects non-web creatives and views whose render process has died,
 * swaps in a fresh impression tracker, then either reports loaded at once when the HTML equals the
 * last finished page or configures and loads the WebView. When the page finishes, injected
 * JavaScript counts the body's child nodes and calls back through the bzvJsInterface bridge, which
 * posts onHtmlLoaded or onHtmlLoadFailed to the UI thread. Link navigations go to a Launcher,
 * short taps send click beacons, and the tracker's callback sends impression URLs.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher
import com.zenvitec.buzzad.benefit.core.ad.ImpressionUrlBuilder
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.CreativeWeb
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.browser.BuzzAdWebChromeClient
import com.zenvitec.lib.BuzzLog

class HtmlAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read from the shared BuzzAdBenefitBase instance when the view is constructed.
     */
    private val campaignEventDispatcher: CampaignEventDispatcher = BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher

    // Reports the impression only once per ad
    private val impressListener: ImpressionTracker.OnImpressListener = ImpressionTracker.OnImpressListener {
        // The check is written as != true, so a null ad also passes; dispatchImpressions then
        // sends nothing, but onImpressed is still reported.
        if (ad?.isImpressed != true) {
            dispatchImpressions()
            htmlAdEventListener?.onImpressed()
        }
    }

    private val rootView: View
    private val webView: WebView

    /**
     * Watches this view and is replaced on every show(), so each ad starts with untriggered
     * tracking.
     */
    private var impressionTracker: ImpressionTracker = ImpressionTracker(this, impressListener)

    private var htmlAdEventListener: HtmlAdEventListener? = null

    private var ad: Ad? = null

    /**
     * Set only in onPageFinished; show() compares against it to skip reloading identical HTML.
     */
    private var lastHtml: String? = null

    /**
     * Never reset once set, so every later show() on this view fails at once.
     */
    private var renderProcessGone = false

    /**
     * Passed to ImpressionUrlBuilder for every impression URL this view sends.
     */
    var biSessionProvider: BiSessionProvider? = null

    /**
     * When null, link taps go through the global BuzzAdBenefitBase launcher instead.
     */
    var launcher: Launcher? = null

    init {
        // Inflated with this view as the root, so the layout's children attach directly to this
        // ConstraintLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.zenvitec_feed_view_html_ad, this)
        webView = rootView.findViewById(R.id.webView)
    }

    private fun buildImpressionUrl(url: String): String {
        return ImpressionUrlBuilder.Builder(url)
                .biSessionProvider(biSessionProvider)
                .build()
    }

    private fun configureWebView(creativeWeb: CreativeWeb, targetView: WebView) {
        targetView.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                // ConstraintLayout ratio derives height from width: a 320 by 100 creative gives
                // "H, 320:100", so a view 960 wide lays out 300 tall.
                dimensionRatio = "H, " + creativeWeb.width + ":" + creativeWeb.height
                // Assigning the params back requests a relayout with the new ratio.
                layoutParams = this
            }
            invalidate()
            // Passing true clears disk-cached files as well as the memory cache.
            clearCache(true)

            settings.apply {
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportMultipleWindows(true)
                javaScriptCanOpenWindowsAutomatically = true
                javaScriptEnabled = true

                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }

            webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // Reports when the request is null or targets the main frame; failures of
                    // subresources such as images are ignored.
                    if (request?.isForMainFrame != false) {
                        htmlAdEventListener?.onHtmlLoadFailed(RuntimeException(error?.toString() ?: ""))
                    }
                }

                // Returning true keeps the app alive after the renderer dies; this WebView can't
                // render again, which the flag records for show().
                override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                    BuzzLog.e("HtmlAdView", "WebView render process gone")
                    renderProcessGone = true
                    htmlAdEventListener?.onHtmlLoadFailed(RuntimeException("WebView render process gone"))
                    return true
                }

                // Each link is handed to a launcher with the current ad attached, and returning
                // true stops the WebView navigating itself. If parsing or launching throws, the
                // WebView's default handling decides instead.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    url?.let {
                        try {
                            if (launcher == null) {
                                BuzzAdBenefitBase.getInstance().launcher.launch(this@HtmlAdView.context,
                                        LaunchInfo.Builder(Uri.parse(it)).ad(ad).build())


                            } else {
                                launcher?.launch(this@HtmlAdView.context,
                                        LaunchInfo.Builder(Uri.parse(it)).ad(ad).build())
                            }
                            return true
                        } catch(e: java.lang.Exception) {
                            // fall through to the default handling
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // The request-based overload forwards to the string overload so both callback
                    // paths share one behavior.
                    return shouldOverrideUrlLoading(targetView, request?.url?.toString())
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Recorded only after a finished load, so show() reuses only pages that
                    // actually loaded.
                    lastHtml = creativeWeb.html

                    // A body with zero child nodes is treated as an empty response; the script
                    // calls the bridge registered below under bzvJsInterface.
                    targetView.loadUrl("javascript: var count = document.body.childNodes; bzvJsInterface.childCount(count.length);")
                }
            }
            // The name passed here must match the object the injected script calls.
            addJavascriptInterface(object : HtmlJavascriptInterface() {


                @JavascriptInterface
                override fun childCount(count: Int) {
                    // Bridge methods run on a WebView background thread, so both outcomes are
                    // posted to the UI thread before reaching the listener.
                    if (count > 0) {
                        this@HtmlAdView.post { notifyLoaded() }
                    } else {
                        this@HtmlAdView.post { notifyLoadFailed() }
                    }

                }

                private fun notifyLoaded() {
                    htmlAdEventListener?.onHtmlLoaded()
                }

                private fun notifyLoadFailed() {
                    htmlAdEventListener?.onHtmlLoadFailed(RuntimeException("empty response"))
                }


            }, "bzvJsInterface")
            webChromeClient = BuzzAdWebChromeClient()
            // The HTML string is loaded directly with no base URL.
            loadDataWithBaseURL(null, creativeWeb.html, "text/html", "UTF-8", null)

            // Every branch returns false, so the WebView still receives each touch for scrolling
            // and links.
            setOnTouchListener { view, event ->

                val touchDuration = event.eventTime - event.downTime

                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        // Times are in milliseconds: down at 1000 and up at 1300 gives 300, a
                        // click; presses or drags of 500 or more send nothing.
                        if (touchDuration < 500) {
                            dispatchClickBeacons()
                            htmlAdEventListener?.onClicked()
                        }
                        false
                    }
                    else -> false
                }
            }
        }
    }

    private fun dispatchClickBeacons() {
        ad?.let {
            it.clickBeacons.forEach { clickBeacon ->
                campaignEventDispatcher.requestClickBeacon(clickBeacon)
            }
        }
    }

    private fun dispatchImpressions() {
        ad?.let {
            // Marked before the URLs are sent, so the listener's isImpressed check blocks repeat
            // reports for this ad.
            it.markAsImpressed()
            it.impressionUrls.forEach { impressionUrl ->
                campaignEventDispatcher.requestImpression(buildImpressionUrl(impressionUrl))
            }
        }
    }

    private fun resetImpressionTracker() {
        // The old tracker is destroyed first so it stops invoking the shared listener.
        impressionTracker.destroy()
        impressionTracker = ImpressionTracker(this, impressListener)
    }

    /**
     * Stops impression tracking; call it when the host screen or list item is torn down.
     */
    fun onDestroy() {
        impressionTracker.destroy()
    }

    fun setOnHtmlAdEventListener(htmlAdEventListener: HtmlAdEventListener) {
        this.htmlAdEventListener = htmlAdEventListener
    }

    fun show(ad: Ad) {
        // Checked before any state changes, so a rejected ad leaves the previous ad and tracker
        // untouched.
        if (ad.creative !is CreativeWeb) {
            htmlAdEventListener?.onHtmlLoadFailed(IllegalArgumentException("Invalid Ad type"))
            return
        }

        if (renderProcessGone) {
            htmlAdEventListener?.onHtmlLoadFailed(IllegalStateException("WebView render process gone"))
            return
        }

        resetImpressionTracker()
        this.ad = ad

        val creativeWeb = ad.creative as CreativeWeb
        // Matching HTML skips reconfiguring the WebView and reports loaded immediately, though the
        // new ad still gets a fresh tracker.
        if (creativeWeb.html == lastHtml) {
            htmlAdEventListener?.onHtmlLoaded()
        } else {
            configureWebView(creativeWeb, webView)
        }
    }

    interface HtmlAdEventListener {
        fun onHtmlLoaded()
        fun onHtmlLoadFailed(reason: Throwable)
        fun onImpressed()
        fun onClicked()
    }

    /**
     * The annotation on the abstract method marks childCount as callable from page JavaScript.
     */
    abstract class HtmlJavascriptInterface {
        @JavascriptInterface
        abstract fun childCount(count: Int)
    }

    companion object {
    }
}
