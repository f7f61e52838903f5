/*
 * Exposes methods that page JavaScript can call through the WebView's JavaScript interface and
 * forwards each to the WebJsCallback. Every call except closeWebdlg is posted to the given Handler
 * with a 50 or 100 ms delay, so the callback runs on that handler's thread instead of the
 * WebView's background interface thread.
 */
package app.web

import android.os.Handler
import android.webkit.JavascriptInterface
import app.local.Logger
import webjs.WebJsCallback

class AndroidBridge(
    private val callback: WebJsCallback,
    private val handler: Handler
) {

    @JavascriptInterface
    fun closeWebdlg() {
        Logger.logDebug("AndroidBridge evalJS : webdlgClose")
        callback.closeWebDialog()
    }

    @JavascriptInterface
    fun evalJS(js: String) {
        handler.postDelayed({ callback.evalJs(js) }, 50)
    }

    @JavascriptInterface
    fun showOcrCard(check_js: String, result_js: String, wvname: String) {
        handler.postDelayed({
            Logger.logDebug("AndroidBridge showOcrCard")
            callback.showOcrCard(check_js, result_js, wvname)
        }, 100)
    }

    @JavascriptInterface
    fun showPhoneBook(check_js: String, result_js: String, wvname: String) {
        handler.postDelayed({
            Logger.logDebug("AndroidBridge showPhoneBook")
            callback.showPhoneBook(check_js, result_js, wvname)
        }, 100)
    }
}
