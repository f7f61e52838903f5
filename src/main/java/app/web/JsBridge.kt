/*
 * Lets page JavaScript call into the app through a WebView JavaScript interface, handing each call
 * to a JsEventListener on the thread the supplied Handler is bound to. Methods marked
 * @JavascriptInterface are invoked on a WebView background thread, so every method here posts a
 * Runnable instead of calling the listener directly. Fourteen of the sixteen methods take a delay
 * in milliseconds for postDelayed, get_MD5 uses a fixed 50 ms, and loadUrlView and loadUrl_S post
 * with no delay. The bridge keeps no state beyond its two constructor references.
 */
package app.web

import android.os.Handler
import android.webkit.JavascriptInterface
import gj.JsEventListener
import app.local.Logger

/**
 * Every listener call runs on whichever Looper handler belongs to, so handler must be bound to the
 * thread the listener's work needs.
 */
class JsBridge(
    private val mInterface: JsEventListener,
    private val handler: Handler
) {

    @JavascriptInterface
    fun loadUrlView(url: String) {
        // Posted even with no delay so that the listener call leaves the JavaScript thread.
        handler.post {
            mInterface.loadUrlView(url)
        }
    }

    @JavascriptInterface
    fun loadUrl_S(url: String, funcName: String) {
        handler.post {
            mInterface.loadUrlS(url, funcName)
        }
    }

    /** 	Method : checkUrl_S(url, funcName, ms);  */
    @JavascriptInterface
    fun checkUrl_S(url: String, funcName: String, ms: Long) {
        // The check runs ms milliseconds after the page asks; 0 or a negative value runs it on the
        // handler's next pass.
        handler.postDelayed({
            mInterface.checkUrlS(url, funcName)
        }, ms)
    }

    /** M = MD5 */
    @JavascriptInterface
    fun get_MD5(funcName: String) {
        // The delay is fixed here rather than taken from the page, so a call lands about 50 ms
        // later.
        handler.postDelayed({
            mInterface.getMd5(funcName)
        }, 50L)
    }

    /** 	Method : reload_S(ms); 		*/
    @JavascriptInterface
    fun reload_S(ms: Long) {
        handler.postDelayed({
            mInterface.reloadS()
        }, ms)
    }

    /** Method : set_Cancel(ms);   */
    @JavascriptInterface
    fun set_Cancel(ms: Long) {
        handler.postDelayed(Runnable {
            // String.format with no arguments returns the text unchanged.
            Logger.logDebug(String.format("set_Cancel JavascriptInterface"))
            mInterface.setCancel()
        }, ms)
    }

    /** Method : show_S(ms); 		*/
    @JavascriptInterface
    fun show_S(ms: Long) {
        handler.postDelayed(Runnable {
            mInterface.showS()
        }, ms)
    }

    /** E = Execute Script  */
    @JavascriptInterface
    fun evalJS_Result(js: String, funcName: String, ms: Long) {
        handler.postDelayed(Runnable {
            mInterface.evalJsResult(js, funcName)
        }, ms)
    }

    /**
     * Method : get_Comp_Config(comp, _js, funcName, ms);
     */
    @JavascriptInterface
    fun get_Comp_Config(
        comp: String, _js: String, funcName: String,
        ms: Long
    ) {
        handler.postDelayed({
            mInterface.getCompConfig(comp, _js, funcName)
        }, ms)
    }

    /**
     * Method : set_Comp_Config(comp, login_id, login_pwd, isAutoLogin, ms);
     */
    @JavascriptInterface
    fun set_Comp_Config(
        comp: String, login_id: String,
        login_pwd: String, isAutoLogin: Boolean, ms: Long
    ) {
        // The credentials and flag go straight to the listener; the bridge keeps no copy of them.
        handler.postDelayed({
            mInterface.setCompConfig(comp, login_id, login_pwd, isAutoLogin)
        }, ms)
    }

    /** V = Execute Script and View  */
    @JavascriptInterface
    fun evalJS_V(js: String, alertType: String, succMsg: String, ms: Long) {
        handler.postDelayed({
            mInterface.evalJsV(js, alertType, succMsg)
        }, ms)
    }

    @JavascriptInterface
    fun evalJS_S(js: String, alertType: String, succMsg: String, ms: Long) {
        handler.postDelayed({
            mInterface.evalJsS(js, alertType, succMsg)
        }, ms)
    }

    /** V = Show to Visible Layout  */
    @JavascriptInterface
    fun show_V(ms: Long) {
        handler.postDelayed({
            mInterface.showV()
        }, ms)
    }

    @JavascriptInterface
    fun evalJS_Format(js: String, type: String, ms: Long) {
        handler.postDelayed(Runnable {
            mInterface.evalJsFormat(js, type)
        }, ms)
    }

    /** 	Method : go_Alimbang(ms);  */
    @JavascriptInterface
    fun go_Alimbang(ms: Long) {
        // Logged at once on the JavaScript thread, while the listener call waits ms.
        Logger.logDebug("go_Alimbang")
        handler.postDelayed({
            mInterface.goAlimbang()
        }, ms)
    }

    /** 	Method : set_InvoiceList(json, funcName, strReturn, ms);  */
    @JavascriptInterface
    fun set_InvoiceList(json: String, funcName: String, strReturn: String, ms: Long) {
        // The whole json payload is logged on the calling thread before the delayed hand-off.
        Logger.logDebug("set_InvoiceList : $json")
        handler.postDelayed(Runnable {
            mInterface.setInvoiceList(json, funcName, strReturn)
        }, ms)
    }
}
