/*
 * Routes the hub page's console messages, with their source and line, to the SDK debug log.
 */
package com.zenvitec.buzzad.benefit.feed.web

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import com.zenvitec.lib.BuzzLog

/**
 * Passes the hub page's console output to the SDK log.
 */
internal class BuzzBenefitHubWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        BuzzLog.d(TAG, "${consoleMessage?.message()} (${consoleMessage?.sourceId()}:${consoleMessage?.lineNumber()})")
        // Returning true marks the message handled, so WebView does not log it again itself.
        return true
    }

    companion object {
        private const val TAG = "BenefitHubWebChromeClient"
    }
}
