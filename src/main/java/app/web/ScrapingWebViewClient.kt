/*
 * Routes navigation in the scraping WebView: http and https pages stay in the WebView, while
 * intent:, market: and other custom schemes are handed to Android activities. handleUrlScheme
 * parses intent URLs, falls back to a store search by package when nothing resolves the intent,
 * and turns launch failures into a boolean. On page finish cookies are flushed, and when
 * checkPageFinished is set the activity's one-shot scrapingFuncName callback receives the finished
 * URL.
 */
package app.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.local.AppUtils
import app.local.Logger
import com.skt.logii.ui.activity.ScrapingWebViewActivity
import org.apache.commons.lang3.StringUtils
import java.net.URISyntaxException

class ScrapingWebViewClient(
    private val activity: ScrapingWebViewActivity,
    private var checkPageFinished: Boolean
) : WebViewClient() {
    private val handler: Handler? = null
    private val messageWhat = 0
    private val urlFilter = ""

    /**
     * Clearing component and selector means the intent can resolve only through its action, data
     * and category, not an explicit target.
     */
    @Throws(URISyntaxException::class)
    private fun launchIntentUrl(url: String) {
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        activity.startActivity(intent)
    }

    private fun handleUrlScheme(url: String): Boolean {
        Logger.logDebug("######### url_scheme_intent : $url")

        try {
            if (StringUtils.startsWith(url, "intent")) {

                // These packages are launched straight from the intent URL
                if (StringUtils.contains(url, "com.lotte.lottesmartpay") ||
                    StringUtils.contains(url, "com.ahnlab.v3mobileplus")
                ) {
                    launchIntentUrl(url)
                    return true
                }

                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                if (activity.packageManager.resolveActivity(intent, 0) == null) {
                    val packageName = intent.getPackage()
                    if (packageName != null) {
                        Logger.logDebug("########### market://search : $packageName")
                        launchIntentUrl("market://search?q=pname:$packageName")
                        return true
                    }
                }
                // With no data string there is nothing to open, yet true is returned so the
                // navigation still counts as handled.
                val uri = intent.dataString ?: return true
                launchIntentUrl(uri)
            } else {
                launchIntentUrl(url)

                Logger.logDebug("######## url_scheme_intent : " + Uri.parse(url))
            }
        } catch (e: URISyntaxException) {
            Logger.logDebug("[MainActivity] URISyntaxException=[" + e.message + "]")
            return false
        } catch (e: ActivityNotFoundException) {
            Logger.logDebug("[MainActivity] ActivityNotFoundException=[" + e.message + "]")
            return true
        }

        return true
    }

    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        CookieManager.getInstance().flush()
        if (handler != null) {
            val msg = Message.obtain()
            msg.obj = StringUtils.contains(url, urlFilter)
            msg.what = messageWhat
            handler.sendMessage(msg)
        }

        // The name is cleared after one call so later loads do not repeat the callback until the
        // activity sets a new name.
        if (checkPageFinished && activity.scrapingFuncName != "") {
            activity.evaluateCallback(activity.scrapingFuncName, "\"$url\"")
            activity.scrapingFuncName = ""
        }

        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        // market: links open in the store app; a missing store only prints the stack trace.
        if (StringUtils.startsWith(url, "market://")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(url))
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        if (request != null) {
            val url = request.url.toString()
            // Only user-gesture requests to non-http(s) schemes are diverted; handleUrlScheme
            // starts activities, so it is posted to the UI thread because this callback runs off
            // it, and the request still gets default handling.
            if (url != "about:blank" && request.hasGesture() && !StringUtils.startsWith(url, "http://") && !StringUtils.startsWith(
                    url,
                    "https://"
                )
            )
                activity.runOnUiThread { handleUrlScheme(url) }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Logger.logDebug("+++++++ MyWebViewClient shouldOverrideUrlLoading : $url")

        var ret = false
        if (url != "about:blank") {
            // Store pages and .apk downloads go to handleUrlScheme, other web URLs are reloaded by
            // this view and reported handled, intent URLs go to handleUrlScheme, and the rest go
            // to AppUtils.
            val convertedUrl = AppUtils.fixUrlScheme(url)

            if (StringUtils.startsWith(convertedUrl, "http://") || StringUtils.startsWith(convertedUrl, "https://")) {
                if (StringUtils.contains(convertedUrl, "http://market.android.com") ||
                    StringUtils.contains(convertedUrl, "http://m.ahnlab.com/kr/site/download") ||
                    StringUtils.endsWith(convertedUrl, ".apk")
                ) {
                    ret = handleUrlScheme(convertedUrl)
                } else {
                    view.loadUrl(convertedUrl)
                    Logger.logDebug("DEVTRACE ===== ScrapingWebViewClient.loadUrl : $convertedUrl")
                    ret = true
                }
            } else if (StringUtils.startsWith(convertedUrl, "intent")) {
                ret = handleUrlScheme(convertedUrl)
            } else {
                AppUtils.handleUrlScheme(activity, convertedUrl)
                ret = true
            }
        } else {
            // Returning true keeps about:blank from loading through this path.
            ret = true
        }

        return ret
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val targetUrl = request.url.toString()
        val convertedUrl = AppUtils.fixUrlScheme(targetUrl)
        Logger.logDebug("+++++++ MyWebViewClient shouldOverrideUrlLoading(N) : $convertedUrl")

        var ret = false
        if (convertedUrl != "about:blank") {
            if (StringUtils.startsWith(convertedUrl, "http://") || StringUtils.startsWith(convertedUrl, "https://")) {
                if (StringUtils.contains(convertedUrl, "http://market.android.com") ||
                    StringUtils.contains(convertedUrl, "http://m.ahnlab.com/kr/site/download") ||
                    StringUtils.endsWith(convertedUrl, ".apk")
                ) {
                    ret = handleUrlScheme(convertedUrl)
                } else {
                    Logger.logDebug("DEVTRACE ===== ScrapingWebViewClient.loadUrl : $convertedUrl")
                    // Unlike the string overload, ordinary web URLs return false, so the WebView
                    // loads the original request URL itself, not convertedUrl.
                    ret = false
                }
            } else if (StringUtils.startsWith(convertedUrl, "intent")) {
                ret = handleUrlScheme(convertedUrl)
            } else {
                AppUtils.handleUrlScheme(activity, convertedUrl)
                ret = true
            }
        } else {
            ret = true
        }
        return ret
    }
}
