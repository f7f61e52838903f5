/*
 * Hosts two web views and the bridge calls that both of them make. The visible page drives the
 * hidden one: it loads URLs there, runs scripts there, checks its URL and switches which view
 * shows, and the results come back to the visible page through evaluateCallback. A mall's login is
 * split between the ID and autologin flag in the plain prefs and the password in encrypted prefs,
 * and getCompConfig puts all three into a page script. For scraped orders, setInvoiceList records
 * the callback and broadcasts the JSON to the talk list. Its answer,
 * ACTION_RETURN_TO_WEBVIEW_SCRAPING, is then run as that callback, so the answer is acted on only
 * after setInvoiceList has set a callback.
 */
package com.skt.logii.ui.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.binding.ActivityBrowserScrapingBinding
import app.local.AppUtils
import app.local.Logger
import app.web.JsBridge
import app.web.ScrapingWebChromeClient
import app.web.ScrapingWebViewClient
import base.BaseActivity
import gj.JsEventListener
import org.apache.commons.lang3.StringEscapeUtils
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Mall or courier login in a web page: the visible page ("V") drives a hidden one ("S") that logs
 * in and scrapes the orders, through the "Android" JavaScript bridge of both. Found invoices are
 * handed to the talk list by broadcast; its answer comes back to the page's callback.
 */
class ScrapingWebViewActivity : BaseActivity<ActivityBrowserScrapingBinding>(), JsEventListener {

    /** Page callback run with the URL once the hidden page has loaded (see ScrapingWebViewClient). */
    var scrapingFuncName = ""

    /** "a" or "c": which JS dialog of the hidden page carries [successMessage]. */
    var alertType = ""
    /**
     * Stored together with alertType by evalJsV and evalJsS.
     */
    var successMessage = ""

    /**
     * The last URL that loadUrlS sent to the hidden view. reloadS loads it again. It is empty
     * until the first load.
     */
    private var scrapingUrl = ""
    /**
     * Set by setInvoiceList. Until then, the return broadcast runs no script.
     */
    private var callbackFuncName = ""
    /**
     * A main-looper handler shared with both JsBridge instances. Toasts and page callbacks are
     * posted through it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.skt.logii.action.SHOW_TOAST" -> {
                    val toast = intent.getStringExtra("toast")
                    handler.post { Toast.makeText(this@ScrapingWebViewActivity, toast, Toast.LENGTH_LONG).show() }
                }
                "com.skt.logii.action.GO_SFINDER_GOODS_ACTION",
                "com.skt.logii.action.GO_SFINDER_ACTION",
                "com.skt.logii.action.GO_MENU",
                "com.skt.logii.action.CLICK_APPPANG_DLG",
                "com.skt.logii.action.CLOSE_WEBVIEW_POPUP" -> finish()
                "com.skt.logii.action.GO_TRESERVE_RETURN_CLOSE_ACTION" -> {
                    val refresh = Intent()
                    refresh.setPackage("com.skt.logii.widget")
                    refresh.action = "com.skt.logii.action.REFRESH_PARCEL_READ"
                    sendBroadcast(refresh)
                    // Tells the talk list to redraw, then closes this screen.
                    finish()
                }
                "com.skt.logii.action.ACTION_RETURN_TO_WEBVIEW_SCRAPING" -> {
                    val msg = intent.getStringExtra("msg")
                    Logger.logDebug("ACTION_RETURN_TO_WEBVIEW_SCRAPING : $callbackFuncName($msg);")
                    handler.post {
                        // With no recorded callback the message is dropped.
                        if (callbackFuncName.isNotEmpty()) {
                            binding.webviewView.evaluateJavascript("$callbackFuncName($msg);", null)
                        }
                    }
                }
            }
        }
    }

    override fun inflateBinding(): ActivityBrowserScrapingBinding =
        ActivityBrowserScrapingBinding.inflate(layoutInflater)

    override fun getRootView(): View = binding.root

    @SuppressLint("SetJavaScriptEnabled", "UnspecifiedRegisterReceiverFlag")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val filter = IntentFilter().apply {
            addAction("com.skt.logii.action.SHOW_TOAST")
            addAction("com.skt.logii.action.GO_SFINDER_ACTION")
            addAction("com.skt.logii.action.GO_SFINDER_GOODS_ACTION")
            addAction("com.skt.logii.action.GO_TRESERVE_RETURN_CLOSE_ACTION")
            addAction("com.skt.logii.action.CLICK_APPPANG_DLG")
            addAction("com.skt.logii.action.GO_MENU")
            addAction("com.skt.logii.action.CLOSE_WEBVIEW_POPUP")
            addAction("com.skt.logii.action.ACTION_RETURN_TO_WEBVIEW_SCRAPING")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        val title = intent.getStringExtra("TITLE")
        // A missing or empty TITLE keeps the layout's title text.
        if (!title.isNullOrEmpty()) {
            binding.include.txtTitle.text = title
        }
        binding.include.btClose.setOnClickListener { finish() }

        val view = binding.webviewView
        // The visible page may open windows on its own and never loads mixed content.
        view.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            useWideViewPort = true
            loadWithOverviewMode = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            appendAgent(this)
        }
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
        view.webChromeClient = ScrapingWebChromeClient(this, true, binding.include.txtTitle)
        view.webViewClient = ScrapingWebViewClient(this, false)
        view.addJavascriptInterface(JsBridge(this, handler), "Android")

        val scraping = binding.webviewScraping
        // The hidden view starts with no history and no cache.
        scraping.clearHistory()
        scraping.clearCache(true)
        scraping.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
            allowContentAccess = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            appendAgent(this)
        }
        scraping.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        CookieManager.getInstance().setAcceptThirdPartyCookies(scraping, true)
        scraping.webViewClient = ScrapingWebViewClient(this, true)
        scraping.webChromeClient = ScrapingWebChromeClient(this, false, null)
        // The scraping view shows a third-party page: no stored login and no script in the visible view
        scraping.addJavascriptInterface(JsBridge(object : JsEventListener by this {
            override fun getCompConfig(comp: String, js: String, funcName: String) = Unit
            override fun evalJsV(js: String, alertType: String, succMsg: String) = Unit
        }, handler), "Android")

        intent.getStringExtra("LOAD_URL")?.let { url ->
            view.loadUrl(url.replace("[version]", AppUtils.getVersionName(this)))
        }
        // If both extras are present, this later loadUrl is the one that applies.
        intent.getStringExtra("LOAD_WEB")?.let { view.loadUrl(it) }
    }

    private fun appendAgent(settings: WebSettings) {
        // The contains check keeps the tag from being added twice. The result ends in "
        // tbfinder-a/" followed by the version name.
        if (!settings.userAgentString.contains("tbfinder-a/")) {
            settings.userAgentString = settings.userAgentString + " tbfinder-a/" + AppUtils.getVersionName(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Goes back in the visible page's history first, and closes only when there is none.
            if (binding.webviewView.canGoBack()) {
                binding.webviewView.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /** Runs the page's callback with one argument, e.g. evaluateCallback("done", "\"url\""). */
    fun evaluateCallback(funcName: String, param: String?) {
        Logger.logDebug("$funcName($param);")
        handler.post {
            // An empty name runs nothing. A null param produces a call with no arguments, as in
            // fn();.
            if (funcName.isNotEmpty()) {
                binding.webviewView.evaluateJavascript("$funcName(${param ?: ""});", null)
            }
        }
    }

    /**
     * Opened again on every call with a Keystore-backed AES256-GCM master key. It can throw
     * GeneralSecurityException or IOException, and every caller here catches both.
     */
    private fun securePrefs(): SharedPreferences =
        EncryptedSharedPreferences.create(
            "secret_shared_prefs",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            this,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    /** The site password saved for this mall; an older shared one moves to the mall's key. */
    private fun getScrapingPassword(comp: String): String {
        // Stays empty if the encrypted prefs cannot be opened, or if neither key holds a value.
        var password = ""
        try {
            val prefs = securePrefs()
            password = prefs.getString("${comp}_SCRAPING_LOGIN_PWD_ENC", "") ?: ""
            // Example: for comp A, if A's key is empty and the shared key has a value, that value
            // is copied to A's key and the shared key is blanked, so a second mall does not
            // inherit it.
            if (password.isEmpty()) {
                password = prefs.getString("SCRAPING_LOGIN_PWD_ENC", "") ?: ""
                if (password.isNotEmpty()) {
                    prefs.edit()
                        .putString("SCRAPING_LOGIN_PWD_ENC", "")
                        .putString("${comp}_SCRAPING_LOGIN_PWD_ENC", password)
                        .commit()
                }
            }
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return password
    }

    override fun getCompConfig(comp: String, js: String, funcName: String) {
        // The ID and the password are escaped for an ECMAScript string literal, so a quote in
        // either cannot end the literal. {AL} becomes true or false.
        val replaced = js.replace("{ID}", StringEscapeUtils.escapeEcmaScript(prefs.getScrapingLoginId(comp)))
            .replace("{PWD}", StringEscapeUtils.escapeEcmaScript(getScrapingPassword(comp)))
            .replace("{AL}", prefs.isScrapingAutoLogin(comp).toString())
        // The script runs in the visible page. evaluateJavascript returns its value JSON-encoded,
        // so a result of ok arrives as "ok" and the page gets fn("ok");.
        binding.webviewView.evaluateJavascript(replaced) { value ->
            Logger.logDebug("get_Config : onReceiveValue : $value")
            if (funcName.isNotEmpty()) evaluateCallback(funcName, value)
        }
    }

    override fun setCompConfig(comp: String, loginId: String, loginPwd: String, isAutoLogin: Boolean) {
        // The ID and the flag are written before the password. If the encrypted write fails, they
        // stay saved without a new password.
        prefs.setScrapingLoginId(comp, loginId)
        prefs.setScrapingLoginAutologin(comp, isAutoLogin)
        try {
            securePrefs().edit().putString("${comp}_SCRAPING_LOGIN_PWD_ENC", loginPwd).commit()
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Only logs.
     */
    override fun setCancel() {
        Logger.logDebug("set_Cancel")
    }

    override fun evalJsV(js: String, alertType: String, succMsg: String) {
        // Both are stored before the script runs, so a dialog that the script raises can be
        // compared with them.
        this.alertType = alertType
        successMessage = succMsg
        binding.webviewView.evaluateJavascript(js, null)
    }

    override fun evalJsS(js: String, alertType: String, succMsg: String) {
        this.alertType = alertType
        successMessage = succMsg
        // Same as evalJsV, but the script runs in the hidden view.
        binding.webviewScraping.evaluateJavascript(js, null)
    }

    override fun evalJsResult(js: String, funcName: String) {
        // A result read from the hidden page is handed to a callback of the visible page.
        binding.webviewScraping.evaluateJavascript(js) { value ->
            if (funcName.isNotEmpty()) evaluateCallback(funcName, value)
        }
    }

    override fun evalJsFormat(js: String, type: String) {
        // The result is only logged. Nothing goes back to the page.
        binding.webviewScraping.evaluateJavascript(js) { value ->
            Logger.logDebug("evalJS_Format : onReceiveValue : $value")
        }
    }

    override fun loadUrlView(url: String) {
        binding.webviewView.loadUrl(url)
    }

    override fun loadUrlS(url: String, funcName: String) {
        // Both are recorded before loading, so reloadS and the page-finished callback use this
        // request.
        scrapingUrl = url
        scrapingFuncName = funcName
        binding.webviewScraping.loadUrl(url)
    }

    /** Tells the page's function which URL the hidden page is on: [url] if it is there. */
    override fun checkUrlS(url: String, funcName: String) {
        val current = binding.webviewScraping.url
        // Example: asked about /order while the hidden view is on /login, the page gets
        // fn('/login'). A null current URL is sent as the text null.
        val shown = if (current == url) url else current
        binding.webviewView.evaluateJavascript("$funcName('$shown');", null)
    }

    override fun reloadS() {
        // Loads the URL from the last loadUrlS again, not the page that is currently shown.
        binding.webviewScraping.loadUrl(scrapingUrl)
    }

    override fun getMd5(funcName: String) {
        if (funcName.isNotEmpty()) {
            // Sends AppUtils.getSignedMd5 of prefs.number to the page as a quoted string.
            binding.webviewView.evaluateJavascript("$funcName('${AppUtils.getSignedMd5(prefs.number)}');", null)
        }
    }

    override fun showS() {
        // Exactly one of the two views is visible after this call or after showV.
        binding.webviewView.visibility = View.GONE
        binding.webviewScraping.visibility = View.VISIBLE
    }

    override fun showV() {
        binding.webviewView.visibility = View.VISIBLE
        binding.webviewScraping.visibility = View.GONE
    }

    override fun goAlimbang() {
        val intent = Intent()
        intent.setPackage("com.skt.logii.widget")
        intent.action = "com.skt.logii.action.ACTION_GO_ALIMBANG_JUST_REFRESH"
        // Asks the talk list to redraw, then closes this screen.
        sendBroadcast(intent)
        finish()
    }

    /** Hands the scraped orders to the talk list, which answers with ACTION_RETURN_TO_WEBVIEW_SCRAPING. */
    override fun setInvoiceList(json: String, funcName: String, strReturn: String) {
        Logger.logDebug("set_InvoiceList : $json")
        // Recorded before the broadcast so the answer can find it. A second call replaces it.
        callbackFuncName = funcName
        val intent = Intent()
        intent.setPackage("com.skt.logii.widget")
        intent.action = "com.skt.logii.action.ACTION_STORE_COUPANG_ORDER_LIST"
        intent.putExtra("from", "ScrapingWebViewActivity")
        intent.putExtra("json", json)
        intent.putExtra("str", strReturn)
        sendBroadcast(intent)
    }
}
