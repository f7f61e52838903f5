/*
 * Receives the ad page's outcome through a JavaScript interface and passes it to the host listener
 * on the main thread. Any result other than "success" also clears the ad container's padding
 * before FAIL is reported.
 */
package com.lanvatec.doyouad.view

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import databinding.AdBinding
import model.AdResult

class AdJsBridge(
    private val eventListener: AdView.AdEventListener?,
    private val binding: AdBinding,
    private val activity: Activity?
) {
    @JavascriptInterface
    fun result(result: String, msg: String) {
        // JavaScript interface calls arrive off the UI thread, so the view change and the listener
        // call are posted to the main looper.
        Handler(Looper.getMainLooper()).post {
            if (result == "success") {
                eventListener?.result(AdResult.SUCCESS, msg)
            } else {
                activity?.runOnUiThread {
                    binding.container.setPadding(0,0,0,0)
                }
                eventListener?.result(AdResult.FAIL, msg)
            }
        }
    }
}
