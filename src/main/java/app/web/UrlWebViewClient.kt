package app.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.local.AppUtils
import app.local.Logger
import java.net.URISyntaxException

class UrlWebViewClient(
    private val activity: Activity,
    private var handler: Handler?
) : WebViewClient() {
    /**
     * intent 실행
     * (앱이 설치되어 있지 않으면 마켓 검색으로 연결)
     */
    private fun launchIntentOrMarket(url: String): Boolean? {
        // A malformed intent URL returns false, which the override passes back so the WebView
        // attempts the load itself.
        val uri: Intent = try {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            Logger.logDebug("[MainActivity] URISyntaxException=[" + e.message + "]")
            return false
        }
        val packagename = uri.getPackage()
        // resolveActivity returning null means no installed activity accepts the intent; the store
        // fallback is tried only then, and only when the intent names a package.
        if (activity.packageManager.resolveActivity(uri, 0) == null) { // 앱이 설치되어있지 않다면
            var intent: Intent
            if (packagename != null) {
                try {
                    Logger.logDebug("########### market://search : $packagename")
                    val data = "market://search?q=pname:$packagename"
                    intent = Intent.parseUri(data, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Adding BROWSABLE and clearing component and selector limits the launch to
                    // activities that accept browsable links, so the URL cannot pick a component
                    // directly.
                    intent.setComponent(null)
                    intent.setSelector(null)
                    activity.startActivity(intent)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                } catch (e: ActivityNotFoundException) {
                    Logger.logDebug("[MainActivity] ActivityNotFoundException=[" + e.message + "]")
                }
                // True even when the store could not be opened, so the WebView never loads the
                // intent URL.
                return true
            }
        }
        // Reached when the target is installed, or when nothing is installed but no package was
        // named.
        try {
            val data = uri.dataString ?: return false
            val intent = Intent.parseUri(data, Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.setComponent(null)
            intent.setSelector(null)
            activity.startActivity(intent)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        } catch (e: ActivityNotFoundException) {
            Logger.logDebug("[MainActivity] ActivityNotFoundException=[" + e.message + "]")
            // No activity for the data URI gives false, so the WebView tries the URL.
            return false
        }
        // Null tells handleUrlScheme to fall through to its final true; a parse failure above also
        // ends here.
        return null
    }

    /**
     * 롯데카드의 LottePay 실행
     */
    private fun launchLottePayIntent(url: String): Boolean? {
        // Null on a started launch, false when the URL cannot be parsed, true when no activity
        // accepts it.
        try {
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.setComponent(null)
            intent.setSelector(null)
            activity.startActivity(intent)
            return null
        } catch (e: URISyntaxException) {
            Logger.logDebug("[MainActivity] URISyntaxException=[" + e.message + "]")
            return false
        } catch (e: ActivityNotFoundException) {
            Logger.logDebug("[MainActivity] ActivityNotFoundException=[" + e.message + "]")
            return true
        }
    }

    /**
     * 안랩v3모바일
     */
    private fun launchAhnlabIntent(url: String): Boolean? {
        // Same result contract as launchLottePayIntent, for the other package matched in
        // handleUrlScheme.
        try {
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.setComponent(null)
            intent.setSelector(null)
            activity.startActivity(intent)
            return null
        } catch (e: URISyntaxException) {
            Logger.logDebug("[MainActivity] URISyntaxException=[" + e.message + "]")
            return false
        } catch (e: ActivityNotFoundException) {
            Logger.logDebug("[MainActivity] ActivityNotFoundException=[" + e.message + "]")
            return true
        }
    }

    /**
     * intent 처리 이때는 market 처리랑 스킴 처리가 같이 들어옴...
     */
    private fun handleUrlScheme(url: String): Boolean {
        Logger.logDebug("######### url_scheme_intent : $url")
        // Intent URLs are routed by package substring, checked in order, so the first match wins.
        if (url.startsWith("intent")) { // 롯데카드의 LottePay 처리 예외처리
            if (url.contains("com.lotte.lottesmartpay")) {
                val result = launchLottePayIntent(url)
                if (result != null) return result
            } else if (url.contains("com.ahnlab.v3mobileplus")) {
                val result = launchAhnlabIntent(url)
                if (result != null) return result
            } else {
                val result = launchIntentOrMarket(url)
                if (result != null) return result
            }
        } else if (url.startsWith("app://")) {
            AppUtils.handleUrlScheme(activity, url)
        } else { // 기타..
            // Here an http store or .apk link from the overrides is opened as a view intent
            // outside the WebView; every failure is swallowed.
            try {
                val data = url
                val intent = Intent.parseUri(data, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.setComponent(null)
                intent.setSelector(null)
                activity.startActivity(intent)
                Logger.logDebug("######## url_scheme_intent : " + Uri.parse(url))
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            } catch (e: Exception) {
            }
        }
        // True tells the override to cancel the WebView load; only a non-null helper result
        // changes it.
        return true
    }

    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        // Writes cookies set by the page to storage, so they outlast the process.
        CookieManager.getInstance()
            .flush()
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // A missing store app only prints a trace; the page load itself still goes on after super.
        if (url.startsWith("market://")) {
            try { // Intent.ACTION_VIEW 처리
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        if (request != null) {
            val url = request.url.toString()
            // http(s)가 아닌 스킴은 외부 처리
            if (url != "about:blank" && !url.startsWith("http://") && !url.startsWith("https://") && request.hasGesture()) {
                activity.runOnUiThread { handleUrlScheme(url) }
            }
        }
        // The handleUrlScheme result is ignored and the default response returned, so the WebView
        // still performs the request.
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Null or empty URLs get the default behaviour.
        if (url == null || url.length == 0) return super.shouldOverrideUrlLoading(view, url)
        // about:blank skips every branch and reaches the final true, cancelling that navigation.
        if (url != "about:blank") {
            val fixedUrl = AppUtils.fixUrlScheme(url)
            if (fixedUrl.startsWith("http://") || fixedUrl.startsWith(
                    "https://"
                )
            ) { // 마켓 설치 URL이거나 apk
                if (fixedUrl.contains("http://market.android.com")
                    || fixedUrl.contains("http://m.ahnlab.com/kr/site/download")
                    || fixedUrl.endsWith(".apk")
                ) {
                    return handleUrlScheme(fixedUrl)
                } else {
                    Logger.logDebug("JDOE ===== ScrapingWebViewClient.loadUrl : $url")
                    // False lets the WebView load ordinary http(s) pages itself.
                    return false
                }
            } else if (fixedUrl.startsWith("intent")) {
                return handleUrlScheme(fixedUrl)
            } else {
                // Other schemes are handed to AppUtils and the navigation is cancelled.
                AppUtils.handleUrlScheme(activity, fixedUrl)
            }
        }
        return true
    }

    /**
     * Mirrors the String overload, but without a null check, and compares about:blank after
     * fixUrlScheme rather than before.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        var url = request.url.toString()
        val fixedUrl = AppUtils.fixUrlScheme(url)
        Logger.logDebug("+++++++ MyWebViewClient shouldOverrideUrlLoading(N) : $fixedUrl")
        if (fixedUrl != "about:blank") {
            if (fixedUrl.startsWith("http://") || fixedUrl.startsWith(
                    "https://"
                )
            ) { // 마켓 설치 URL이거나 apk
                if (fixedUrl.contains("http://market.android.com") || fixedUrl.contains(
                        "http://m.ahnlab.com/kr/site/download"
                    ) || fixedUrl.endsWith(".apk")
                ) {
                    return handleUrlScheme(fixedUrl)
                } else {
                    Logger.logDebug("JDOE ===== ScrapingWebViewClient.loadUrl : $fixedUrl")
                    return false
                }
            } else if (fixedUrl.startsWith("intent")) {
                return handleUrlScheme(fixedUrl)
            } else {
                // Falls through to true after AppUtils handles the scheme, so the WebView never
                // loads it.
                AppUtils.handleUrlScheme(activity, fixedUrl)
            }
        }
        return true
    }
}
