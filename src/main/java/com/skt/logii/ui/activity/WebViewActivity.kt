/*
 * An in-app browser built on one web view. onCreate sets up the view, the banner, the clients and
 * the "Android" bridge, loads LOAD_URL or LOAD_WEB, and wires the navigation buttons.
 * ReserveWebViewClient reports each finished page to pageHandler as MSG_PAGE_FINISHED, and update
 * then redraws the back and forward icons; onResume redraws them too. Through the bridge, the page
 * starts the phone book or the card scan with its result script and view name as extras. The
 * matching launcher reads them back from the result intent, and returnToPage runs the script. The
 * same close broadcasts as the scraping screen end it.
 */
package com.skt.logii.ui.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.binding.ActivityBrowserBinding
import app.config.AppConfig
import app.local.AppUtils
import app.local.Logger
import app.web.AndroidBridge
import base.BaseActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.skt.logii.widget.R
import web.ReserveWebViewClient
import webjs.WebJsCallback

/**
 * The in-app browser: one web page with a title bar, an optional bottom navigation (pref
 * "bot_navi") and a banner ad. Extras: LOAD_URL (or LOAD_WEB), HOME_URL, TITLE, IS_POPUP. The
 * page may open the phone book or the card scan through the "Android" bridge; their result is
 * put into the page's script in place of [RESULT].
 */
class WebViewActivity : BaseActivity<ActivityBrowserBinding>() {

    /**
     * The home button's target: HOME_URL when given, otherwise the loaded URL. A LOAD_WEB extra
     * overrides both.
     */
    private var homeUrl = ""
    /**
     * Starts as the TITLE extra and is replaced by every page title. The JS dialogs use it, or the
     * app name when it is empty.
     */
    private var textTitle: String? = ""

    /**
     * On the main looper, so update can change views directly.
     */
    private val pageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Sent by the web view client after every page
            if (msg.what == MSG_PAGE_FINISHED) update()
        }
    }

    private val phoneBookLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // A cancelled pick or an empty result sends nothing to the page.
            if (result.resultCode == RESULT_OK && data != null) {
                // Example: user_name A and mobile 123 give "A|123". A missing extra becomes the
                // text null.
                val param = data.getStringExtra("user_name") + "|" + data.getStringExtra("mobile")
                returnToPage(data, param)
            }
        }

    private val cardScanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                // A missing result is sent to the page as an empty string.
                returnToPage(data, data.getStringExtra("result") ?: "")
            }
        }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.skt.logii.action.GO_SFINDER_ACTION",
                "com.skt.logii.action.CLICK_APPPANG_DLG",
                "com.skt.logii.action.GO_SFINDER_GOODS_ACTION",
                "com.skt.logii.action.GO_MENU",
                "com.skt.logii.action.CLOSE_WEBVIEW_POPUP" -> finish()
                "com.skt.logii.action.SHOW_TOAST" -> {
                    val toast = intent.getStringExtra("toast")
                    // Posts the toast to the main thread through a new main-looper handler.
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(this@WebViewActivity, toast, Toast.LENGTH_LONG).show()
                    }
                }
                "com.skt.logii.action.GO_TRESERVE_RETURN_CLOSE_ACTION" -> {
                    val refresh = Intent()
                    refresh.setPackage("com.skt.logii.widget")
                    refresh.action = "com.skt.logii.action.REFRESH_PARCEL_READ"
                    sendBroadcast(refresh)
                    finish()
                }
            }
        }
    }

    override fun inflateBinding(): ActivityBrowserBinding = ActivityBrowserBinding.inflate(layoutInflater)

    override fun getRootView(): View = binding.root

    @SuppressLint("SetJavaScriptEnabled", "UnspecifiedRegisterReceiverFlag")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        textTitle = intent.getStringExtra("TITLE")

        // The navigation bar shows only when the pref is exactly "Y".
        binding.include.llBottomNavi.visibility =
            if (prefs.getString("bot_navi") == "Y") View.VISIBLE else View.GONE

        val filter = IntentFilter().apply {
            addAction("com.skt.logii.action.SHOW_TOAST")
            addAction("com.skt.logii.action.GO_SFINDER_ACTION")
            addAction("com.skt.logii.action.GO_SFINDER_GOODS_ACTION")
            addAction("com.skt.logii.action.GO_TRESERVE_RETURN_CLOSE_ACTION")
            addAction("com.skt.logii.action.CLICK_APPPANG_DLG")
            addAction("com.skt.logii.action.GO_MENU")
            addAction("com.skt.logii.action.CLOSE_WEBVIEW_POPUP")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        binding.include.btClose.setOnClickListener { finish() }
        if (!textTitle.isNullOrEmpty()) {
            binding.include.txtTitle.text = textTitle
        }

        val webView = binding.webview
        // The page starts with no cache and no history.
        webView.clearCache(true)
        webView.clearHistory()
        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            // Text zoom is fixed at 100, so the system font size does not scale the page. Mixed
            // content is allowed here in compatibility mode, while the scraping screen forbids it.
            useWideViewPort = false
            displayZoomControls = false
            textZoom = 100
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            appendAgent(this)
        }
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        loadBanner()

        // A null checkUrl makes the client report every finished page to pageHandler
        webView.webViewClient = ReserveWebViewClient(this, pageHandler, MSG_PAGE_FINISHED, null)
        webView.webChromeClient = BrowserChromeClient()

        val bridgeCallback = object : WebJsCallback {
            override fun evalJs(js: String) {
                webView.evaluateJavascript(js, null)
            }

            override fun showPhoneBook(checkJs: String, resultJs: String, wvname: String) {
                // The check script runs in the page first, then the picker starts. The result
                // script travels in the intent and comes back in its result.
                webView.evaluateJavascript(checkJs, null)
                phoneBookLauncher.launch(bridgeIntent(PhoneBookListActivity::class.java, resultJs, wvname))
            }

            override fun showOcrCard(checkJs: String, resultJs: String, wvname: String) {
                webView.evaluateJavascript(checkJs, null)
                cardScanLauncher.launch(bridgeIntent(CardScanActivity::class.java, resultJs, wvname))
            }

            override fun closeWebDialog() {
                finish()
            }
        }
        // The bridge gets the page handler as well as the callbacks.
        webView.addJavascriptInterface(AndroidBridge(bridgeCallback, pageHandler), "Android")

        intent.getStringExtra("LOAD_URL")?.let { url ->
            val urlLoad = url.replace("[version]", AppUtils.getVersionName(this))
            webView.loadUrl(urlLoad)
            val home = intent.getStringExtra("HOME_URL")
            // With HOME_URL missing or empty, home is the URL actually loaded, with the version
            // already substituted.
            homeUrl = if (!home.isNullOrEmpty()) home else urlLoad
        }
        intent.getStringExtra("LOAD_WEB")?.let { url ->
            webView.loadUrl(url)
            homeUrl = url
        }

        // Back and forward do nothing when there is nowhere to go, which update also shows through
        // the icons.
        binding.include.naviBack.setOnClickListener { if (webView.canGoBack()) webView.goBack() }
        binding.include.naviForward.setOnClickListener { if (webView.canGoForward()) webView.goForward() }
        binding.include.naviRefresh.setOnClickListener { webView.reload() }
        binding.include.naviHome.setOnClickListener { webView.loadUrl(homeUrl) }
    }

    private fun appendAgent(settings: WebSettings) {
        if (!settings.userAgentString.contains("tbfinder-a/")) {
            settings.userAgentString = settings.userAgentString + " tbfinder-a/" + AppUtils.getVersionName(this)
        }
    }

    /**
     * returnToPage reads the same js and wv keys from the result intent.
     */
    private fun bridgeIntent(target: Class<*>, resultJs: String, wvname: String): Intent =
        Intent(this, target).apply {
            setPackage("com.skt.logii.widget")
            putExtra("js", resultJs)
            putExtra("wv", wvname)
        }

    /** Puts [param] into the page's result script, when the request came from this page ("pop"). */
    private fun returnToPage(data: Intent, param: String) {
        // A result without a script is ignored.
        val js = data.getStringExtra("js") ?: return
        if (data.getStringExtra("wv") == "pop") {
            binding.webview.evaluateJavascript(js.replace("[RESULT]", escapeJs(param)), null)
        }
    }

    /**
     * The backslash is escaped first, so the backslashes added by the later steps are not doubled.
     * Example: O'Neil becomes O\'Neil. U+2028 and U+2029 are escaped because older JavaScript
     * engines end a string literal at them.
     */
    private fun escapeJs(s: String): String =
        s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
            .replace("\n", "\\n").replace("\r", "\\r")
            .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")

    /** The banner under the page, when an ad unit is configured. */
    private fun loadBanner() {
        val slot = binding.includeGoogle.adBanner
        // With no ad unit configured, the slot is hidden and no ad is requested.
        if (AppConfig.getAdUnitId().isEmpty()) {
            slot.visibility = View.GONE
            return
        }
        val banner = AdView(this)
        // An anchored adaptive size for the current screen width in dp.
        banner.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, resources.configuration.screenWidthDp))
        banner.setAdUnitId(AppConfig.getAdUnitId())
        banner.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // The parent check keeps a second load from adding the banner twice. The slot is
                // shown only after an ad has loaded.
                if (banner.parent == null) slot.addView(banner)
                slot.visibility = View.VISIBLE
            }
        })
        banner.loadAd(AdRequest.Builder().build())
    }

    /** Back and forward show whether there is a page to go to. */
    private fun update() {
        val webView = binding.webview
        // Each button shows its dimmed _d icon when there is no page in that direction.
        binding.include.naviForward.setImageResource(if (webView.canGoForward()) R.drawable.nav_next else R.drawable.nav_next_d)
        binding.include.naviBack.setImageResource(if (webView.canGoBack()) R.drawable.nav_prev else R.drawable.nav_prev_d)
    }

    override fun onResume() {
        // Redraws the icons after returning from another screen.
        update()
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    override fun finish() {
        // Runs on every way out, including the broadcasts, the bridge and the dialogs.
        binding.webview.stopLoading()
        binding.webview.clearHistory()
        super.finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * An inner class, so it can read and change textTitle and close the activity.
     */
    private inner class BrowserChromeClient : WebChromeClient() {
        override fun onCloseWindow(window: WebView) {
            super.onCloseWindow(window)
            finish()
        }

        /** A window the page opens goes to the system's browser. */
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            val newWebView = WebView(applicationContext)
            newWebView.settings.javaScriptEnabled = true
            // A throwaway web view takes the new window through the transport. At its first page
            // start, the URL is sent to ACTION_VIEW and the view is destroyed. If no app can open
            // it, the error is printed and nothing opens.
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = newWebView
            resultMsg.sendToTarget()
            newWebView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    super.onPageStarted(view, url, favicon)
                    newWebView.destroy()
                }
            }
            return true
        }

        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // The [back] marker is removed before the message is shown and checked.
            val text = message.replace("[back]", "")
            try {
                AlertDialog.Builder(view.context)
                    .setTitle(if (!textTitle.isNullOrEmpty()) textTitle else getString(R.string.app_name))
                    .setMessage(text)
                    .setPositiveButton("확인") { _, _ ->
                        result.confirm()
                        // A page that needs a login closes the browser
                        if (text.contains("로그인") && text.contains("하셔야") && text.contains("합니다")) finish()
                    }
                    .setOnCancelListener {
                        result.cancel()
                        // Cancelling also resolves the result, so the page is not left waiting on
                        // the alert.
                        if (text.contains("로그인") && text.contains("하셔야") && text.contains("합니다")) finish()
                    }
                    .create()
                    .show()
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
                finish()
            }
            // Returning true means this class shows the dialog and resolves the result itself.
            return true
        }

        override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
            try {
                AlertDialog.Builder(view.context)
                    .setTitle(if (!textTitle.isNullOrEmpty()) textTitle else getString(R.string.app_name))
                    .setMessage(message)
                    .setPositiveButton("네") { _, _ -> result.confirm() }
                    .setNegativeButton("아니오") { _, _ -> result.cancel() }
                    .setCancelable(false)
                    .create()
                    .show()
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
                finish()
            }
            return true
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // Later dialogs use this page title.
            textTitle = title
            Logger.logDebug("WebViewActivity title : $title")
            // An empty title falls back to the web view's own title.
            binding.include.txtTitle.text = title.ifEmpty { view.title }
            binding.include.txtTitle.isSelected = true
        }
    }

    companion object {
        /**
         * The what code shared by the web view client and pageHandler.
         */
        private const val MSG_PAGE_FINISHED = 1
    }
}
