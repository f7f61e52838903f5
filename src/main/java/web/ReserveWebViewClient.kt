package web

import android.app.Activity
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
import app.local.PrefStore
import app.sdk.MapNavigator
import com.skt.logii.MyLogiiApplication
import com.skt.logii.ui.activity.ParcelMainActivity
import device.PackageChecker
import app.config.AppConfig
import java.net.URISyntaxException

/**
 * The one-argument constructor leaves handler null and checkUrl empty, so onPageFinished sends no
 * message for instances built with it.
 */
class ReserveWebViewClient : WebViewClient {

    private val activity: Activity
    private val app: MyLogiiApplication
    /**
     * Only its class is used: it is compared with activity's class, so the PageLoadListener is
     * called only when the host is a ParcelMainActivity.
     */
    private val mainActivity: Activity
    private val config: PrefStore

    private val apiKey = "YOUR_TMAP_API_KEY"

    private var pageListener: PageLoadListener? = null
    private var callback: ReserveCallback? = null

    private var handler: Handler? = null
    /**
     * Sent as Message.what so the receiving Handler can tell this client's results apart from
     * other messages.
     */
    private var returnCode = 0
    /**
     * Has three states. Null sends false after every finished page, empty sends nothing, and any
     * other value sends true only for pages whose URL contains it.
     */
    private var checkUrl: String? = ""

    constructor(parent: Activity) {
        mainActivity = ParcelMainActivity()
        activity = parent
        app = activity.application as MyLogiiApplication
        config = PrefStore.getInstance()
    }

    constructor(parent: Activity, handler: Handler?, code: Int, checkUrl: String?) {
        mainActivity = ParcelMainActivity()
        activity = parent
        app = activity.application as MyLogiiApplication
        config = PrefStore.getInstance()
        this.handler = handler
        returnCode = code
        this.checkUrl = checkUrl
    }

    /**
     * The check repeats on each matching URL until TmapApiKeyCallback.onSuccess sets the shared
     * AppConfig flag.
     */
    private fun checkTmapApiKey() {
        if (!AppConfig.isTmapApiKeyValid) {
            val navi = MapNavigator(activity)
            navi.setTmapApiKeyListener(TmapApiKeyCallback())
            navi.checkApiKey(apiKey)
        }
    }

    /**
     * Parses url as an intent URI. If nothing resolves it, this opens a market search for the
     * intent's package when one is set, or the bank-pay store page for kftc-bankpay URLs, and
     * returns true in every unresolved case. If it resolves, the intent's data string is launched
     * and the method returns null. A missing data string or a failed launch returns false, and a
     * parse error returns null.
     */
    private fun handleIntentUrl(url: String): Boolean? {
        try {
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            if (activity.packageManager.resolveActivity(intent, 0) == null) {
                val packageName = intent.`package`
                if (packageName != null) {
                    val marketData = "market://search?q=pname:$packageName"
                    startIntentUrl(marketData)
                    return true
                }

                if (url.startsWith("kftc-bankpay")) {
                    startIntentUrl("market://details?id=com.kftc.bankpay.android&hl=ko&gl=US")
                    return true
                }
                return true
            }
            val newUrl = intent.dataString ?: return false
            startIntentUrl(newUrl)
        } catch (ex: URISyntaxException) {
            ex.printStackTrace()
        } catch (e: ActivityNotFoundException) {
            Logger.logDebug("[KCP] [MainActivity] ActivityNotFoundException=[" + e.message + "]")
            return false
        }
        return null
    }

    private fun handleIntentUrlWithFallback(url: String): Boolean? {
        val intent: Intent
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            Logger.logDebug("[KCP] [MainActivity] URISyntaxException=[" + e.message + "]")
            return false
        }
        if (activity.packageManager.resolveActivity(intent, 0) == null) {
            // ==========================================================================
            // Intent Fallback 처리부분
            // ==========================================================================
            val packageName = intent.`package`
            try {
                if (packageName != null) {
                    val marketUrl = "market://search?q=pname:$packageName"
                    Logger.logDebug("JDOE ########### market://search : $packageName")
                    startIntentUrl(marketUrl)
                    return true
                }

                if (url.startsWith("kftc-bankpay")) {
                    startIntentUrl("market://details?id=com.kftc.bankpay.android&hl=ko&gl=US")
                    return true
                }
                return true
            } catch (ex: URISyntaxException) {
                ex.printStackTrace()
            }
        }
        try {
            val newUrl = intent.dataString ?: return null
            startIntentUrl(newUrl)
        } catch (ex: URISyntaxException) {
            ex.printStackTrace()
        } catch (e: ActivityNotFoundException) {
            Logger.logDebug("[KCP] [MainActivity] ActivityNotFoundException=[" + e.message + "]")
            return false
        }
        return null
    }

    /**
     * Intent URLs naming either of these packages are launched as they are. A launch with no
     * matching activity counts as handled (true), a parse error as not handled (false), and
     * success falls through to null, which handleSchemeUrl turns into true. Any other intent URL
     * takes the fallback path.
     */
    private fun handleLotteAhnlabUrl(url: String): Boolean? {
        if (url.contains("com.lotte.lottesmartpay") || url.contains("com.ahnlab.v3mobileplus")) {
            try {
                startIntentUrl(url)
            } catch (e: URISyntaxException) {
                Logger.logDebug("[KCP] [MainActivity] URISyntaxException=[" + e.message + "]")
                return false
            } catch (e: ActivityNotFoundException) {
                Logger.logDebug("[KCP] [MainActivity] ActivityNotFoundException=[" + e.message + "]")
                return true
            }
        } else {
            val handled = handleIntentUrlWithFallback(url)
            if (handled != null) return handled
        }
        return null
    }

    /**
     * When the plugin package is missing, this opens its store page and returns true even if that
     * link fails to parse. When it is installed, it returns null so that handleSchemeUrl goes on
     * to handleIntentUrl.
     */
    private fun handleIspMobile(): Boolean? {
        if (!PackageChecker(activity).isInstalled("kvp.jjy.MispAndroid")) {
            // 현재 단말기에 ISP 모바일결제 플러그인이 설치되지 않았습니다.
            try {
                startIntentUrl("market://details?id=kvp.jjy.MispAndroid320")
            } catch (ex: URISyntaxException) {
                ex.printStackTrace()
            }
            return true
        }
        return null
    }

    private fun handlePaypin(view: WebView): Boolean? {
        if (!PackageChecker(activity).isInstalled("com.skp.android.paypin")) {
            // The second store link is tried when the first one cannot be resolved or reports false.
            val tstoreUrl = "tstore://PRODUCT_VIEW/0000284061/0"
            if (activity.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse(tstoreUrl)), 0) == null ||
                !handleSchemeUrl(view, tstoreUrl)
            ) {
                handleSchemeUrl(
                    view,
                    "market://details?id=com.skp.android.paypin&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5za3AuYW5kcm9pZC5wYXlwaW4iXQ.k"
                )
            }
            // Returns true whichever store link worked, so the paypin URL itself is never loaded.
            return true
        }
        return null
    }

    private fun handleAhnlabV3(): Boolean? {
        if (!PackageChecker(activity).isInstalled("com.ahnlab.v3mobileplus")) {
            // 현재 단말기에 보안 플러그인이 설치되지 않았습니다.
            showInstallToastAndMarket("com.ahnlab.v3mobileplus")
            return true
        }
        return null
    }

    private fun redirectToSamsungCardInstall(): Boolean? {
        if (!PackageChecker(activity).isInstalled("kr.co.samsungcard.mpocket")) {
            showInstallToastAndMarket("kr.co.samsungcard.mpocket")
            return true
        }
        return null
    }

    private fun showInstallToastAndMarket(packageName: String) {
        val intent = Intent()
        intent.setPackage("com.skt.logii.widget")
        intent.action = "com.skt.logii.action.SHOW_TOAST"
        intent.putExtra("toast", "구글플레이에서 해당어플을 설치 후 다시 시도해 주세요.")
        activity.sendBroadcast(intent)
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
        )
    }

    /**
     * Adds the browsable category and clears component and selector, so the target activity is
     * chosen by the parsed action, data and categories rather than by an explicit target in the
     * URL. It throws URISyntaxException or ActivityNotFoundException, which the callers catch.
     */
    private fun startIntentUrl(url: String) {
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        activity.startActivity(intent)
    }

    /**
     * Called when the scheme url loaded in WebView.
     */
    private fun handleSchemeUrl(view: WebView, url: String?): Boolean {
        // A null URL is reported as not handled (false).
        Logger.logDebug("[KCP] ######### url_scheme_intent : " + (url ?: ""))
        if (url == null) {
            return false
        }
        // URLs starting with intent go only through the intent handlers. Every other scheme goes
        // through the checks below.
        if (url.startsWith("intent")) {
            /* Android Intent Scheme 부분,  Android App 설치(Market/사용자Site) */
            val handled = handleLotteAhnlabUrl(url)
            if (handled != null) return handled
        } else {
            // The two pairs of prefix checks run independently. A handler that returns null lets
            // the URL reach handleIntentUrl. For example, ispmobile with the plugin installed
            // returns null and is then parsed as an intent URI.
            if (url.startsWith("ispmobile")) {
                val handled = handleIspMobile()
                if (handled != null) return handled
            } else if (url.startsWith("paypin")) {
                val handled = handlePaypin(view)
                if (handled != null) return handled
            }

            if (url.startsWith("mpocket.online.ansimclick")) {
                val handled = redirectToSamsungCardInstall()
                if (handled != null) return handled
            } else if (url.startsWith("com.ahnlab.v3mobileplus") || url.contains("ahnlabv3mobileplus")) {
                val handled = handleAhnlabV3()
                if (handled != null) return handled
            }
            val handled = handleIntentUrl(url)
            if (handled != null) return handled
        }
        // Reached when every handler returned null, and true tells the WebView not to load the URL
        // itself.
        return true
    }

    fun setCallback(callback: ReserveCallback?) {
        this.callback = callback
    }

    fun setPageListener(listener: PageLoadListener?) {
        pageListener = listener
    }

    override fun onPageFinished(view: WebView, url: String) {
        if (activity.javaClass == mainActivity.javaClass) {
            if (pageListener != null) {
                pageListener!!.onPageFinish()
            }
        }
        Logger.logDebug("JDOE MyWebViewClient +++++++++++++ onPageFinished")

        // Writes the cookies in memory to persistent storage after each finished page.
        CookieManager.getInstance().flush()

        if (checkUrl == null) {
            if (handler != null) {
                val msg = Message.obtain()
                msg.obj = false
                msg.what = returnCode
                handler!!.sendMessage(msg)
            }
        } else if (checkUrl != "") {
            if (url.contains(checkUrl!!)) {
                if (handler != null) {
                    val msg = Message.obtain()
                    msg.obj = true
                    msg.what = returnCode
                    handler!!.sendMessage(msg)
                }
            }
        }
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        if (activity.javaClass == mainActivity.javaClass) {
            if (pageListener != null) {
                pageListener!!.onPageStart()
            }
        }
        super.onPageStarted(view, url, favicon)
        // Read only for logging and plays no part in routing.
        val checkPage = config.getString("URL_ParcelReserve")
        Logger.logDebug(" checkPage =$checkPage")
        Logger.logDebug(" url = $url")
        // Store links are opened outside the WebView, which is then sent to the home
        // page. If no store app exists, the page is left as is.
        if (url.startsWith("market://")) {
            val intent: Intent
            try {
                intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
                // Runs only after startActivity succeeds. If it throws, the WebView stays on the
                // current page.
                view.loadUrl("https://m.parcel.example")
            } catch (anfe: ActivityNotFoundException) {
                anfe.printStackTrace()
            }
        }
    }

    /**
     * Non-http requests are passed to handleSchemeUrl only for its side effects. Its result is
     * ignored, and the default response is returned on every path.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        if (request != null) {
            val url = request.url.toString()
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                if (view != null) {
                    handleSchemeUrl(view, url)
                } else {
                    return super.shouldInterceptRequest(view, request)
                }
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Returning false lets the WebView load the URL, and returning true stops it. The scheme is
     * first passed through AppUtils.fixUrlScheme.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        var url = request.url.toString()
        url = AppUtils.fixUrlScheme(url)
        Logger.logDebug("JDOE +++++++ MyWebViewClient shouldOverrideUrlLoading(N) : $url")
        if (url != "about:blank") {
            // This local uppercase copy shadows the checkUrl field and only serves the
            // case-insensitive match below.
            val checkUrl = url.uppercase()

            if (checkUrl.contains("T_RESERVE_CVSSTOREPOPSEARCH")) {
                checkTmapApiKey()
            }

            if (url.startsWith("http://") || url.startsWith("https://")) {
                // Store pages, download pages and .apk links are sent to handleSchemeUrl instead
                // of loading in the WebView.
                if (url.contains("http://market.android.com") ||
                    url.contains("http://m.ahnlab.com/kr/site/download") ||
                    url.endsWith(".apk")
                ) {
                    return handleSchemeUrl(view, url)
                }
                Logger.logDebug("JDOE ===== MyWebViewClient.loadUrl : $url")
                return false
            } else if (url.startsWith("app://")) {
                // 메인 - APP Deep link
                AppUtils.handleUrlScheme(activity, url)
            } else {
                return handleSchemeUrl(view, url)
            }
        }
        return true
    }

    /**
     * onSuccess sets the shared flag that stops further checks. onFailure only logs, so
     * checkTmapApiKey runs again on the next matching URL.
     */
    class TmapApiKeyCallback : MapNavigator.TmapApiKeyListener {
        override fun onSuccess() {
            AppConfig.isTmapApiKeyValid = true
            Logger.logDebug("JDOE IS_TMAP_APIKEY : true")
        }

        override fun onFailure(message: String) {
            Logger.logDebug("JDOE IS_TMAP_APIKEY : false")
        }
    }


    interface ReserveCallback {}

    /**
     * Both methods are called only when the host activity is a ParcelMainActivity and a listener
     * has been set.
     */
    interface PageLoadListener {
        fun onPageStart()
        fun onPageFinish()
    }
}
