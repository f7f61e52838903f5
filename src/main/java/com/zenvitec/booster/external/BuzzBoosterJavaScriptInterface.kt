/*
 * Turns JSON messages from a WebView page into BuzzBooster SDK calls. The companion's handle
 * injects a page-side object whose postMessage hands the raw string to window.BuzzBooster, so it
 * only reaches this class if an instance is exposed to the page under NAME. postMessage parses the
 * string, reads "method" and dispatches on it. Any malformed message or failing call is logged and
 * dropped, never thrown back to the page.
 */
package com.zenvitec.booster.external

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.zenvitec.booster.internal.feature.event.infrastructure.EventValueMapper
import com.zenvitec.lib.BuzzLog
import org.json.JSONObject

class BuzzBoosterJavaScriptInterface(private val activity: Activity) {
    private val eventValueMapper = EventValueMapper()

    companion object {
        const val NAME = "BuzzBooster"

        // Defines a JavaScript object in the page that forwards messages to this interface
        fun handle(webView: WebView) {
            webView.evaluateJavascript("const BuzzBoosterJavaScriptInterface = {postMessage: function(message) { window.$NAME.postMessage(message) }};", null)
        }
    }

    /**
     * The annotation is what lets the page call this method. WebView runs these calls on its own
     * bridge thread, not the main thread.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        // A string that is not a JSON object is logged and ignored.
        val jsonObject = try {
            JSONObject(message)
        } catch (e: Exception) {
            BuzzLog.e(NAME, "Error occurred while handling javascript message", e)
            return
        }
        if (!jsonObject.has("method")) {
            BuzzLog.e(NAME, "JsonObject is null or does not have 'method' key")
            return
        }

        try {
            // For example,
            // {"method":"sendEvent","parameters":{"event_name":"a","event_values":{}}} reaches
            // sendEvent. A missing parameters, event_name or event_values key throws
            // JSONException, which the outer catch logs.
            when (val method = jsonObject.getString("method")) {
                "showHome" -> {
                    BuzzBooster.getInstance().showHome(activity)
                }
                "sendEvent" -> {
                    val parameters = jsonObject.getJSONObject("parameters")
                    BuzzBooster.getInstance().sendEvent(
                        parameters.getString("event_name"),
                        parameters.getJSONObject("event_values")
                    )
                }
                "showInAppMessage" -> {
                    BuzzBooster.getInstance().showInAppMessage(activity)
                }
                "showNaverPayExchange" -> {
                    BuzzBooster.getInstance().showNaverPayExchange(activity)
                }
                "setUser" -> {
                    // The "properties" object is converted through eventValueMapper before it
                    // becomes the user's property map.
                    val parameters = jsonObject.getJSONObject("parameters")
                    BuzzBooster.setUser(
                        BuzzBoosterUser(
                            userId = parameters.getString("user_id"),
                            properties = eventValueMapper.eventValuesFrom(parameters.getJSONObject("properties"))
                        )
                    )
                }
                else -> {
                    BuzzLog.e(NAME, "Unknown method: $method")
                }
            }
        } catch (e: Exception) {
            BuzzLog.e(NAME, "Error occurred while handling javascript message", e)
        }
    }
}
